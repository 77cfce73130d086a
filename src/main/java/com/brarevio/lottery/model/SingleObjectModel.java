/*
 * A generic holder of one T in info plus two first-coupon fields.
 */
package com.brarevio.lottery.model;

public class SingleObjectModel<T> {
    public T info;
    public boolean ishavefirstcoupon;
    public double firstcouponmoney;
}
