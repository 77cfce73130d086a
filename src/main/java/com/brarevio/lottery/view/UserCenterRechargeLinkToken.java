/*
 * Captures BaseDataModel of RechargeLinkModel as a full generic type so Gson can deserialize
 * responses into it.
 */
package com.brarevio.lottery.view;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.RechargeLinkModel;
import com.google.gson.reflect.TypeToken;

class  UserCenterRechargeLinkToken extends TypeToken<BaseDataModel<RechargeLinkModel>> {
    UserCenterRechargeLinkToken(UserCenterView view) {}
}
