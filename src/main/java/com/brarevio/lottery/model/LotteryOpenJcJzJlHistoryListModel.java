/*
 * An issueTime string with a list of LotteryOpenJcJzJlModel matches.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class LotteryOpenJcJzJlHistoryListModel {
    public String issueTime;
    public ArrayList<LotteryOpenJcJzJlModel> data;
}
