/*
 * Gson type token that captures BaseDataModel<BetButtonModel>, keeping the generic argument at
 * runtime for JSON parsing.
 */
package com.brarevio.lotteryman;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BetButtonModel;

class MainBetButtonToken extends com.google.gson.reflect.TypeToken<BaseDataModel<BetButtonModel>>
{

    MainBetButtonToken(MainActivity mainactivity)
    {
    }
}
