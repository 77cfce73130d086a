/*
 * Runs when the push request succeeds and writes the requested state into the row model's ispush,
 * so a later setData shows that state; the response body is not read.
 */
package com.brarevio.lottery.fragment;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.FavlistModel;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

class SwitchPushCallback implements Consumer<BaseDataModel<JsonObject>> {
    final PushSwitchListener listener;
    final boolean isPush;

    SwitchPushCallback(PushSwitchListener listener, boolean isPush) {
        this.listener = listener;
        this.isPush = isPush;
    }

    @Override
    public void accept(BaseDataModel<JsonObject> jsonObjectBaseDataModel) {
        ((FavlistModel) listener.model.getData()).ispush = isPush;
    }
}
