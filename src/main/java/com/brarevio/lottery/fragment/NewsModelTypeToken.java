/*
 * Captures the generic type BaseDataModel<NewsModel> at runtime so Gson can deserialize responses
 * into it.
 */
package com.brarevio.lottery.fragment;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.NewsModel;
import com.google.gson.reflect.TypeToken;

class NewsModelTypeToken extends TypeToken<BaseDataModel<NewsModel>> {
    NewsModelTypeToken(MainTabFragment fragment) {
    }
}
