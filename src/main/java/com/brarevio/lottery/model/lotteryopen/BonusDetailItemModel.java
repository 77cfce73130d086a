/*
 * Three strings per row, awards, count and bonus, with the numbers kept as text.
 */
package com.brarevio.lottery.model.lotteryopen;

public class BonusDetailItemModel {
    public String awards;
    public String count;
    public String bonus;
}
