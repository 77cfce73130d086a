/*
 * A profile picture and remark, level, special and follow status, a league string and a list of
 * LateRecordModel entries.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.model.LateRecordModel;

import java.util.ArrayList;

public class RecommendMasterDetailModel {
    public String memberpic;
    public String masterremark;
    public int level;
    public boolean isspecial;
    public int followstatus;
    public String league;
    public ArrayList<LateRecordModel> laterecord;
}
