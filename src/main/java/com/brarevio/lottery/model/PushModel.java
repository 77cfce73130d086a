/*
 * The fields of one push message: two int type codes, title and content, plus strings such as
 * scheduleId, host, guest, url and gameCode.
 */
package com.brarevio.lottery.model;

public class PushModel {
    public int type;
    public int msgType;
    public String title;
    public String content;
    public String action001;
    public String memberid;
    public String scheduleId;
    public String host;
    public String guest;
    public boolean isJz;
    public String url;
    public String gameCode;
}
