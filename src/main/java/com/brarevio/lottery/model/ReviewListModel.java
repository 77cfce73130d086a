/*
 * A message and picture string together with one ReviewModel in info.
 */
package com.brarevio.lottery.model;

public class ReviewListModel {
    public String message;
    public String pic;
    public ReviewModel info;
}
