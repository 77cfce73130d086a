/*
 * Gson type token that captures BaseDataModel<ReviewListModel> so the full generic type can be
 * read at runtime.
 */
package com.brarevio.lottery.view;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.ReviewListModel;
import com.google.gson.reflect.TypeToken;

class ReviewListTypeToken extends TypeToken<BaseDataModel<ReviewListModel>> {
	ReviewListTypeToken(DarenToolView view) {
		super();
	}
}
