/*
 * Serializable holder for one match's briefing data: team and league ids, odds snapshots, vote and
 * remark arrays, recent and historical results, head-to-head records and standings, grouped in
 * inner classes. The copy constructor builds a reduced copy. It shares four odds-related
 * references with the source and recomputes the three win, standoff and loss tallies from the
 * source's History and Confrontation records. Every other field keeps its default.
 */
package com.brarevio.lottery.model;

import java.io.Serializable;
import java.util.ArrayList;

public class JcBetBriefingDataModel implements Serializable {

    /**
     * String fields start as empty strings, so a fresh instance reads as empty rather than null.
     */
    public String HomeTeamLocationName = "";
    public String GuestTeamLocationName = "";
    public String HomeTeamName = "";
    public String GuestTeamName = "";
    public String SclassName = "";
    public int SclassId = 0;
    public int HomeTeamId;
    public int GuestTeamId;
    public int sclassid = 0;
    public String MatchSeason = "";
    public String Grouping = "";
    public String MatchTime = "";
    public int Round;
    public String status = "";
    public String score = "";
    public String hmp = "";
    public String gmp = "";
    //入球盘口
    public BriefingOdds Letgoal;

    //全场历史主客相同赔率比对
    public BriefingOdds TotalScore;

    //标准欧赔
    public BriefingOdds Standard;

    //指数对比
    public  String[] Vote;

    //相同赔率对应赔率
    public SameOdds sameHistroyOdds1;

    //六大指数历史对比表（指每家公司的初赔-终赔）
    public SameOdds sameHistroyOdds2;

    public String[] remarkList;

    //战绩数据（最近赛事）
    public HS Futrue;

    //所有历史赛果数据
    public HS History;

    //交战记录
    public ArrayList<Record> Confrontation;

    //相同赔率数据(即指数对比表)
    public SameOdds HistroyOdds;

    //积分排名数据
    public RankModel Rank;
    public ResultCount ConfrointationResultCount;
    public ResultCount HomeTeamResultCount;
    public ResultCount GuestTeamResultCount;

    /**
     * Each nested type is an inner (non-static) class, so every instance holds a reference to an
     * enclosing JcBetBriefingDataModel.
     */
    public class BriefingOdds implements Serializable {
        public float Lose;
        public float Standoff;
        public float Win;
        public String Goal;
        //升降
        public String UpOdds;

        public String DownOdds;
    }

    public class RankModel implements Serializable {
        public int HomeTeamOrder;
        public int GuestTeamOrder;
        public int HomeTeamHomeOrder;
        public int HomeTeamGuestOrder;
        public int GuestTeamHomeOrder;
        public int GuestTeamGuestOrder;
        public int homeTeamRank;
        public int guestTeamRank;
        public String Home_order = "";
        public String Guest_order = "";
        public TeamOrderInfo GuesTeamOrderInfo;
        public TeamOrderInfo HomeTeamOrderInfo;
    }

    public class TeamOrderInfo implements Serializable {
        public int Id;
        public int SclassId;
        public String MatchSeason;
        public int TeamId;
        public int HomeScore;
        public int GuestScore;
        public float WinScale;
        public float HomeWinScale;
        public float GuestWinScale;
        //全览state:0 主场 1 客场
        public int State;
        public int MatchAddrID;
        public int HomeLossScore;
        public int Homewin;
        public int Homeloss;
        public int GuestLossScore;
        public int Guestwin;
        public int Guestloss;
    }

    public class SameOdds implements Serializable {
        public int TotalCount;
        public int Win;
        public int Standoff;
        public int Lose;

    }

    //主客队记录
    public class HS implements Serializable {
        /**
         * The copy constructor tallies this list for HomeTeamId and GuestTeam for GuestTeamId.
         */
        public ArrayList<Record> HomeTeam;
        public ArrayList<Record> GuestTeam;
    }
    public class Record implements Serializable {
        public String SclassName = "";
        public String Time = "";
        public int HomeHalfScore;
        public int GuestHalfScore;

        public int HomeTeamId;
        public int GuestTeamId;
        public String HomeTeam = "";
        public String GuestTeam = "";

        public int HomeScore;
        public int GuestScore;
        //三个欧赔
        public float HomeWin;
        public float Goal;
        public float GuestWin;

    }

    /**
     * Counts filled only by the copy constructor; each record adds exactly one to win, standoff or
     * lose.
     */
    public class ResultCount implements Serializable {
        public int win;
        public int standoff;
        public int lose;
    }



    public JcBetBriefingDataModel() {
    }

    //拷贝一份信息
    public JcBetBriefingDataModel(JcBetBriefingDataModel model) {
        // These four are the same objects as in the source, so a change made through either model
        // shows in both; no other field is carried over.
        Letgoal = model.Letgoal;
        Standard = model.Standard;
        HistroyOdds = model.HistroyOdds;
        Vote = model.Vote;


        // New tallies start at zero, so in a copy they are non-null even when the source has no
        // records.
        ConfrointationResultCount = new ResultCount();
        HomeTeamResultCount = new ResultCount();
        GuestTeamResultCount = new ResultCount();

        // A null History or a null team list is skipped, and the matching tally stays at zero.
        if (model.History != null) {
            if (model.History.HomeTeam != null) {
                for (Record record : model.History.HomeTeam) {
                    // A record counts from this team's side. When its HomeTeamId matches, a higher
                    // HomeScore is a win. Any other record is scored as if the team were the
                    // guest, so a lower HomeScore is a win. Example: with HomeTeamId 7, a 2-1
                    // record hosted by 7 is a win, and a 2-1 record hosted by any other team is a
                    // loss.
                    if (model.HomeTeamId == record.HomeTeamId) {
                        if (record.HomeScore > record.GuestScore) {
                            HomeTeamResultCount.win++;
                        } else if (record.HomeScore == record.GuestScore) {
                            HomeTeamResultCount.standoff++;
                        } else {
                            HomeTeamResultCount.lose++;
                        }
                    } else {
                        if (record.HomeScore < record.GuestScore) {
                            HomeTeamResultCount.win++;
                        } else if (record.HomeScore == record.GuestScore) {
                            HomeTeamResultCount.standoff++;
                        } else {
                            HomeTeamResultCount.lose++;
                        }
                    }
                }
            }

            if (model.History.GuestTeam != null) {
                for (Record record : model.History.GuestTeam) {
                    // Same rule for the guest team: GuestTeamId is compared with each record's
                    // HomeTeamId, and equal scores count as a standoff.
                    if (model.GuestTeamId == record.HomeTeamId) {
                        if (record.HomeScore > record.GuestScore) {
                            GuestTeamResultCount.win++;
                        } else if (record.HomeScore == record.GuestScore) {
                            GuestTeamResultCount.standoff++;
                        } else {
                            GuestTeamResultCount.lose++;
                        }
                    } else {
                        if (record.HomeScore < record.GuestScore) {
                            GuestTeamResultCount.win++;
                        } else if (record.HomeScore == record.GuestScore) {
                            GuestTeamResultCount.standoff++;
                        } else {
                            GuestTeamResultCount.lose++;
                        }
                    }
                }
            }
        }

        if (model.Confrontation != null) {
            for (Record record : model.Confrontation) {
                // Head-to-head records are judged from HomeTeamId's side with the same
                // home-or-otherwise rule.
                if (model.HomeTeamId == record.HomeTeamId) {
                    if (record.HomeScore > record.GuestScore) {
                        ConfrointationResultCount.win++;
                    } else if (record.HomeScore == record.GuestScore) {
                        ConfrointationResultCount.standoff++;
                    } else {
                        ConfrointationResultCount.lose++;
                    }
                } else {
                    if (record.HomeScore < record.GuestScore) {
                        ConfrointationResultCount.win++;
                    } else if (record.HomeScore == record.GuestScore) {
                        ConfrointationResultCount.standoff++;
                    } else {
                        ConfrointationResultCount.lose++;
                    }
                }
            }
        }

    }



    /**
     * Neither constructor sets this field, so it reads 0 in a copy.
     */
    public int MatchCount;


}
