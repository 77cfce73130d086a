/*
 * Five string fields, t0 to t4, and an overdue flag for one coupon.
 */
package com.brarevio.lottery.model;

public class CouponlistModel {
    public String t0;
    public String t1;
    public String t2;
    public String t3;
    public String t4;
    public boolean overdue;
}
