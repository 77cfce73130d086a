/*
 * One message with int OrderRecommendId, PostListId and level; the remaining fields are strings.
 */
package com.brarevio.lottery.model;

public class MyMsgListModel {
    public int OrderRecommendId;
    public int PostListId;
    public String SendMemberId;
    public String NickName;
    public String pic;
    public int level;
    public String Time;
    public String title;
    public String Comment;
    public String Content;
}
