/*
 * A time string, an int tag and an int array named list.
 */
package com.brarevio.lottery.model.order;

public class OrderGroupModel {
    public String time;
    public int tag;
    public int[] list;
}
