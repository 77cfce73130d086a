/*
 * A coupon entry with an id, a nested remark and an isSel flag.
 */
package com.brarevio.lottery.model.pay;

public class CouponlistModel2 {
    public int id;
    public Remark remark;
    public boolean isSel;

    /**
     * A double money amount plus the three strings t1, t2 and t3.
     */
    public static class Remark {
        public double money;
        public String t1;
        public String t2;
        public String t3;
    }
}
