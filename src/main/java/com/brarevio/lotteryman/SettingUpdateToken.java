/*
 * Gson type token for parsing JSON into a CheackUpdateModel.
 */
package com.brarevio.lotteryman;

import com.brarevio.lottery.model.CheackUpdateModel;

class SettingUpdateToken extends com.google.gson.reflect.TypeToken<CheackUpdateModel>
{
    SettingUpdateToken(SettingActivity settingactivity)
    {
    }
}
