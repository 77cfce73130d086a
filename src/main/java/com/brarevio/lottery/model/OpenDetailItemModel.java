package com.brarevio.lottery.model;

public class OpenDetailItemModel {
    public String prize;
    public String bets;
    public String amount;
}
