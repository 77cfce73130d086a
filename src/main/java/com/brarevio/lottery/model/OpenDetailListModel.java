/*
 * Aggregates game info, prize details, omission balls, a repeatballs array and per-province rows.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class OpenDetailListModel {
    public OpenDetailInfoModel gameInfo;
    public ArrayList<OpenDetailItemModel> details;
    public ArrayList<OpenOmssionballsModel> omssionballs;
    public String[] repeatballs;
    public ArrayList<OpenProvincelistModel> provincelist;
}
