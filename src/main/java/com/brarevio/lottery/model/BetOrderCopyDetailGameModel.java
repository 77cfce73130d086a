/*
 * Read-mostly record of one game in a copied bet order: ten private fields, each exposed through a
 * getter. IsDan is read through getIsDan rather than an is-prefixed accessor. No constructor is
 * declared, so every field starts as null or false.
 */
package com.brarevio.lottery.model;

public class BetOrderCopyDetailGameModel {
    private String Week;
    private String Seq;
    private String HomeTeamName;
    private String GuestTeamName;
    private String Key;
    private String Concede;
    private String BetNumber;
    private String Sp;
    private boolean IsDan;
    private String ResultNumber;

    public String getWeek() {
        return Week;
    }

    public String getSeq() {
        return Seq;
    }

    public String getHomeTeamName() {
        return HomeTeamName;
    }

    public String getGuestTeamName() {
        return GuestTeamName;
    }

    public String getKey() {
        return Key;
    }

    public String getConcede() {
        return Concede;
    }

    public String getBetNumber() {
        return BetNumber;
    }

    public String getSp() {
        return Sp;
    }

    public boolean getIsDan() {
        return IsDan;
    }

    public String getResultNumber() {
        return ResultNumber;
    }

    /**
     * This is the only setter, so ResultNumber is the one field that code outside the class can
     * change after creation.
     */
    public void setResultNumber(String resultNumber) {
        ResultNumber = resultNumber;
    }
}
