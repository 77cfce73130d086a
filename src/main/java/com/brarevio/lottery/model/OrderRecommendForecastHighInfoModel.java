/*
 * Bonus figures and issue lists of one game. It implements Serializable, so any field added later
 * needs a serializable type to travel with it.
 */
package com.brarevio.lottery.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderRecommendForecastHighInfoModel implements Serializable {
    public int Id;
    public String GameName;
    public String ChineseGameName;
    public int Status;
    public int Bonus;
    public int BonusCount;
    public int CurrentIssueCount;
    public ArrayList<String> BonusIssueList;
    public ArrayList<IssueListModel> list;
    public boolean tmpNewRecord;
}
