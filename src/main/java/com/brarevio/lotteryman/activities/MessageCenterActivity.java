/*
 * Opens the message screen titled "消息", removes the stored "newPushMessage" push flag and
 * broadcasts "action_push_info_arrived", so receivers of that action see that the pending push was
 * cleared.
 */
package com.brarevio.lotteryman.activities;

import android.os.Bundle;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lotteryman.R;

public class MessageCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setActionBarTitle("消息");

        PrefUtil.removePush(getApplicationContext(), "newPushMessage");
        AppUtil.sendActionBroadcast(MessageCenterActivity.this, "action_push_info_arrived");
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
}
