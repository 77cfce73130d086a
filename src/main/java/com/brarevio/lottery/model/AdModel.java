/*
 * Plain holder of three string fields, img, t and url, with no behavior.
 */
package com.brarevio.lottery.model;

public class AdModel {
    public String img;
    public String t;
    public String url;
}
