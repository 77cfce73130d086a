/*
 * Captures BaseDataModel of NewsModel as a full generic type for Gson deserialization.
 */
package com.brarevio.lottery.view;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.NewsModel;
import com.google.gson.reflect.TypeToken;

class UserPayNewsToken extends TypeToken<BaseDataModel<NewsModel>> {
    UserPayNewsToken(UserPayView view) {}
}
