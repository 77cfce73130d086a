/*
 * Holds img, position and end strings, with no behavior.
 */
package com.brarevio.lottery.model;

public class HuodongImgModel {
    public String img;
    public String position;
    public String end;
}
