/*
 * A list of NewsBriefModel entries plus the morespecial flag.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.model.NewsBriefModel;

import java.util.List;

public class SpecialMasterListModel {
    public boolean morespecial;
    public List<NewsBriefModel> speciallist;
}
