/*
 * Holds the IsBuy, IsAuthor and IsStopPay flags, each false until set.
 */
package com.brarevio.lottery.model;

public class Payentity {
    public boolean IsBuy;
    public boolean IsAuthor;
    public boolean IsStopPay;
}
