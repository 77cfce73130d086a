/*
 * A name string and an int count.
 */
package com.brarevio.lottery.model;

public class ZhouguanModel {
    public String name;
    public int count;
}
