/*
 * An instance's getType() gives Gson the nested response type, which a plain class literal cannot
 * express because of type erasure.
 */
package com.brarevio.lotteryman.activities;

import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.SingleObjectModel;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps BaseDataModel<SingleObjectModel<ArticleInfoModel>> available to Gson at
 * runtime.
 */
class ArticleInfoTypeToken extends TypeToken<BaseDataModel<SingleObjectModel<ArticleInfoModel>>> {
	ArticleInfoTypeToken(PostDetailsPageActivity activity) {
	}
}
