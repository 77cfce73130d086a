/*
 * Extra data carried by BaseDataModel: a token, a float money value and a systime string.
 */
package com.brarevio.lottery.model;

public class AdditionModel {
    public String token;
    public float money;
    public String systime;
}
