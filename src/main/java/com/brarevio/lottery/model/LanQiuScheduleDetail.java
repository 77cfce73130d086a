/*
 * One schedule detail with int index, state, type and scores, plus time and detail strings.
 */
package com.brarevio.lottery.model;

public class LanQiuScheduleDetail {
    public int index;
    public int state;
    public String time;
    public int type;
    public String detail;
    public int homescore;
    public int guestscore;
}
