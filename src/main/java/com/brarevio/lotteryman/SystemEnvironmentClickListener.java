/*
 * Dialog click handler that works the same for any button. It stores the string given at
 * construction under the "cache_systemenvironment" key through PrefUtil, then calls
 * AppUtil.restartApp. The which argument is not read.
 */
package com.brarevio.lotteryman;

import android.content.DialogInterface;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.PrefUtil;

class SystemEnvironmentClickListener implements DialogInterface.OnClickListener
{
    final SettingActivity settingActivity;
    final String cacheValue;

    SystemEnvironmentClickListener(SettingActivity settingactivity, String s)
    {
        settingActivity = settingactivity;
        cacheValue = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        PrefUtil.putCaibaba(settingActivity, "cache_systemenvironment", cacheValue);
        AppUtil.restartApp();
    }
}
