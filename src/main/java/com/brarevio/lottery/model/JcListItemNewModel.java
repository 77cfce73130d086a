/*
 * Holds one match row of a betting list, with flag arrays for several selection grids, odds lists,
 * two odds items and display strings. Items sort by id through compareTo. copy() round-trips the
 * whole object through Java serialization, so the result shares no arrays or lists with the
 * original.
 */
package com.brarevio.lottery.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class JcListItemNewModel implements Comparable<JcListItemNewModel>, Serializable{
    /**
     * Serialization checks this value on read; copy() writes and reads within the same class, so
     * it always matches there.
     */
    private static final long serialVersionUID = 1006L;

    public Integer id;
    public String idenStr = "";
    public String leagueStr = "";
    public String matchTime = "";
    public String EndTime = "";
    public String issue = "";
    public String host = "";
    public String guest = "";
    public String pankouStr = "";
    public int Seq;
    public float Concede;
    public String homeorder;
    public String guestorder;
    public String IssueShort = "";

    /**
     * 3*10+2 gives 32 flags, so valid indexes run from 0 to 31.
     */
    public boolean[] chooseItemList = new boolean[3*10+2];
    public boolean[] chooseItemList1 = new boolean[3];
    public boolean[] chooseItemList2 = new boolean[3];
    /**
     * 16*2 gives 32 flags.
     */
    public boolean[] chooseItemList3 = new boolean[16*2];
    public boolean[] chooseItemList4 = new boolean[12];
    public boolean[] chooseItemList5 = new boolean[9];
    public boolean[] chooseItemList6 = new boolean[3];

    public boolean[] chooseItemList7 = new boolean[3];

    public ArrayList<String> oddList;
    public ArrayList<String> oddList1;
    public ArrayList<String> oddList2;
    public ArrayList<String> oddList3;
    public ArrayList<String> oddList4;
    public ArrayList<String> oddList5;

    public JcDataSpItem letgoalOddItem; //让球
    public JcDataSpItem asianOddItem; //亚盘

    public int scheduleId;
    public int dateMatchCount = 0; //当前日期下比赛总数

    /**
     * Callers must cast the returned Object. Any reachable field whose type is not Serializable
     * makes writeObject throw NotSerializableException, which is an IOException.
     */
    public Object copy() throws IOException, ClassNotFoundException {
        //将对象写到流里
        ByteArrayOutputStream bo=new ByteArrayOutputStream();
        ObjectOutputStream oo=new ObjectOutputStream(bo);
        oo.writeObject(this);
        //从流里读出来
        ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi=new ObjectInputStream(bi);
        return(oi.readObject());
    }

    public JcBetBriefingDataModel briefingData = null;

    public int briefingShowType = 0;

    public boolean isdan = false;

    public boolean hhtzChoose  = false;

    /**
     * Id is a boxed Integer with no default, so both items must have id set or unboxing throws
     * NullPointerException.
     */
    @Override
    public int compareTo(JcListItemNewModel o) {
        return this.id.compareTo(o.id);
    }

    public String dateStr = "";

    public String gameIden = "";

    public String chooseStr = "";

    public String leagueTeamStr = "";
    public String leagueMatchTimeStr = "";

    /**
     * Starts at -1, which is outside every array index.
     */
    public int tmpMainChooseItemPos = -1;
}
