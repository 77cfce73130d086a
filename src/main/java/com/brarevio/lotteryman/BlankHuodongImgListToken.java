/*
 * Gson type token that keeps the generic type BaseDataModel of an ArrayList of HuodongImgModel
 * available for JSON parsing.
 */
package com.brarevio.lotteryman;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.HuodongImgModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BlankHuodongImgListToken extends TypeToken<BaseDataModel<ArrayList<HuodongImgModel>>> {
    BlankHuodongImgListToken(BlankActivity blankactivity) {
    }
}
