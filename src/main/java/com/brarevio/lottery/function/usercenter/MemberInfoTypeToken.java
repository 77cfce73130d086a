/*
 * Gson type token that keeps the full generic type BaseDataModel<MemberInfo>, so the member
 * response can be parsed at runtime.
 */
package com.brarevio.lottery.function.usercenter;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MemberInfo;
import com.google.gson.reflect.TypeToken;

/**
 * 获取用户信息
 */
class MemberInfoTypeToken extends TypeToken<BaseDataModel<MemberInfo>> {
    MemberInfoTypeToken(UserCenterFragment fragment) {}
}
