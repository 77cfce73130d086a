/*
 * Holds a list of HotmasterModel entries in hotmaster.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.model.HotmasterModel;

import java.util.List;

public class HotmasterListModel {
    public List<HotmasterModel> hotmaster;
}
