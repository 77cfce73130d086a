/*
 * Gson type token that captures BaseDataModel<MenberMoneyModel> so the full generic type can be
 * read at runtime.
 */
package com.brarevio.lottery.view;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MenberMoneyModel;
import com.google.gson.reflect.TypeToken;

class MemberMoneyTypeToken extends TypeToken<BaseDataModel<MenberMoneyModel>> {
	MemberMoneyTypeToken(DarenToolView view) {
		super();
	}
}
