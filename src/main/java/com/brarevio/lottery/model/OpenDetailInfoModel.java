/*
 * Open detail info with code and issue strings, long sale and pool values, and a
 * BetDataForJcContentModel list.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class OpenDetailInfoModel {
    public String code;
    public String issue;
    public String t;
    public long sale;
    public long pool;
    public String shijihao;
    public ArrayList<BetDataForJcContentModel> takingOn;
}
