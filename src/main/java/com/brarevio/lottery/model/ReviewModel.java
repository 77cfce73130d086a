/*
 * One review: member id and name, content, a time string, a master flag and a picture kept in
 * tmpPic.
 */
package com.brarevio.lottery.model;

public class ReviewModel {
    public int id;
    public String memberid;
    public String membername;
    public String content;
    public String time;
    public boolean ismaster;
    public String tmpPic;
}
