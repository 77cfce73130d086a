/*
 * The fields of a ReviewModel plus perpostlistmemberid, good and isgood. The second constructor
 * builds one from a ReviewModel.
 */
package com.brarevio.lottery.model;

public class ReviewModel2 {
    public int id;
    public String memberid;
    public String membername;
    public String pic;
    public String content;
    public String time;
    public boolean ismaster;
    public String perpostlistmemberid;
    public int good;
    public boolean isgood;

    public ReviewModel2() {
    }

    /**
     * Copies the shared fields and takes pic from tmpPic, so perpostlistmemberid, good and isgood
     * stay null, 0 and false. Passing a null model throws NullPointerException at the first read.
     */
    public ReviewModel2(ReviewModel model) {
        this.id = model.id;
        this.memberid = model.memberid;
        this.membername = model.membername;
        this.pic = model.tmpPic;
        this.content = model.content;
        this.time = model.time;
        this.ismaster = model.ismaster;
    }
}
