/*
 * Gson type token that keeps the full generic type BaseDataModel<RechargeLinkModel>, so the
 * recharge response can be parsed at runtime.
 */
package com.brarevio.lottery.function.usercenter;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.RechargeLinkModel;
import com.google.gson.reflect.TypeToken;

/**
 * 获取充值链接
 */
class RechargeLinkTypeToken extends TypeToken<BaseDataModel<RechargeLinkModel>> {
    RechargeLinkTypeToken(UserCenterFragment fragment) {}
}
