/*
 * Captures BaseDataModel of MemberInfo as a full generic type so Gson can deserialize responses.
 */
package com.brarevio.lottery.view;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MemberInfo;
import com.google.gson.reflect.TypeToken;

class UserCenterMemberInfoToken extends TypeToken<BaseDataModel<MemberInfo>> {
    UserCenterMemberInfoToken(UserCenterView view) {}
}
