/*
 * One feedback entry: content, pic, time and an isreply flag.
 */
package com.brarevio.lottery.model;

public class FeedBackModel {
    public String content;
    public String pic;
    public String time;
    public boolean isreply;
}
