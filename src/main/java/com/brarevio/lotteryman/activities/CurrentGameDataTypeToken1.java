/*
 * Gives Gson the full generic type BaseDataModel<CurrentGameData>, which a TypeToken subclass
 * keeps at run time.
 */
package com.brarevio.lotteryman.activities;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.CurrentGameData;
import com.google.gson.reflect.TypeToken;

class CurrentGameDataTypeToken1 extends TypeToken<BaseDataModel<CurrentGameData>> {
	CurrentGameDataTypeToken1(ReleaseLotteryPlanActivity activity) {
	}
}
