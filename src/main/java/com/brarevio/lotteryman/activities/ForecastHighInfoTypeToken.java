/*
 * Named TypeToken subclass that callers instantiate and ask for getType() to parse the nested
 * forecast-high-info response envelope with Gson.
 */
package com.brarevio.lotteryman.activities;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.OrderRecommendForecastHighInfoModel;
import com.brarevio.lottery.model.SingleObjectModel;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps BaseDataModel<SingleObjectModel<OrderRecommendForecastHighInfoModel>> available
 * to Gson at runtime.
 */
class ForecastHighInfoTypeToken extends TypeToken<BaseDataModel<SingleObjectModel<OrderRecommendForecastHighInfoModel>>> {
	ForecastHighInfoTypeToken(PostDetailsPageActivity activity) {
	}
}
