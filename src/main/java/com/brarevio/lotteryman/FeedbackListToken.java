/*
 * Gson type token that captures BaseDataModel<FeedBackListModel> so JSON can be parsed into that
 * generic type.
 */
package com.brarevio.lotteryman;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.FeedBackListModel;

class FeedbackListToken extends com.google.gson.reflect.TypeToken<BaseDataModel<FeedBackListModel>>
{
    FeedbackListToken(FeedbackActivity feedbackactivity)
    {
    }
}
