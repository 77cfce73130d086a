/*
 * A picture plus three nested parts. regist, identity and banks are each null until assigned, and
 * banks may hold any number of Bank entries.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class UserDetailInfoModel {
    public String pic;
    public Regist regist;
    public Identity identity;
    public List<Bank> banks;

    /**
     * The name and mobile fields plus the igval flag, which is false until set.
     */
    public static class Regist {
        public String name;
        public String mobile;
        public boolean igval;
    }

    public static class Identity {
        public String name;
        public String card;
    }

    public static class Bank {
        public int bankid;
        public String name;
        public String card;
    }
}
