/*
 * A list of issue strings and a list of SoccerBet310DataModel rows, the Parcelable match type.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.model.SoccerBet310DataModel;

import java.util.List;

public class ZucaiModel {
    public List<String> zucaiissue;
    public List<SoccerBet310DataModel> zucaitakingon;
}
