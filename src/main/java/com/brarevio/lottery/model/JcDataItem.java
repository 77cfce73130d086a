/*
 * One match row that holds both odds data and selection state: five odds string lists, letgoal and
 * totalscore as JcDataSpItem entries, a float Concede, and picks recorded in unSelectable,
 * checkedOdds and four checked lists.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JcDataItem {
    public String GameName;
    public String IssueShort;
    public String LeagueName;
    public String MatchTime;
    public String HomeTeamName;
    public String GuestTeamName;
    public float Concede;
    public String FullScore;
    public ArrayList<String> Odds;
    public ArrayList<String> Odds1;
    public ArrayList<String> Odds2;
    public ArrayList<String> Odds3;
    public ArrayList<String> Odds4;
    public JcDataSpItem letgoal;
    public JcDataSpItem totalscore;
    public boolean unSelectable;
    public String checkedOdds;
    /**
     * Three LinkedLists of CheckedDataModel pairs and one List of CheckedDataModel2 flags; each
     * one stays null until it is assigned.
     */
    public LinkedList<CheckedDataModel> spfCheckedList;
    public LinkedList<CheckedDataModel> rqspfCheckedList;
    public LinkedList<CheckedDataModel> zjqCheckedList;
    public List<CheckedDataModel2> jlCheckedList;
}
