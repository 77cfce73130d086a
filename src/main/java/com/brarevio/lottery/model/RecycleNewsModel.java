/*
 * The title, url and image string of one news item.
 */
package com.brarevio.lottery.model;

public class RecycleNewsModel {
    public String title;
    public String url;
    public String img;
}
