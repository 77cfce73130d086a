/*
 * Two strings naming a bank and a card type, with no behavior.
 */
package com.brarevio.lottery.model;

public class BankCardTypeModel {
    public String bankname;
    public String cardtype;
}
