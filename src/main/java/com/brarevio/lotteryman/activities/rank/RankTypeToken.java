/*
 * Gson type token that parses a response as BaseDataModel with an untyped model.
 */
package com.brarevio.lotteryman.activities.rank;

import com.brarevio.lottery.model.BaseDataModel;
import com.google.gson.reflect.TypeToken;

class RankTypeToken extends TypeToken<BaseDataModel<Object>> {
    RankTypeToken(LotteryRankActivity activity) {
    }
}
