package com.brarevio.lotteryman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import c.d.a.b.g.a_2;
import c.d.a.b.g.b_2;
import c.d.a.b.g.c_2;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.LotteryManApplication;

public class WXPayEntryActivity extends Activity implements b_2 {
	
    private a_2 wxApi;

	@Override
	public void a(c.d.a.b.d.b_2 resp) {
		// Any activity stored in sharedContext is finished and cleared before the response is
		// examined. The cast requires it to be an Activity.
		if (LotteryManApplication.sharedContext != null) {
			Activity activity = (Activity) LotteryManApplication.sharedContext;
			activity.finish();
			LotteryManApplication.sharedContext = null;
		}
		
		// 5: pay response
		if (resp.a() == 5) {
			// On success, broadcasts update_usermoney so that screens listening for it can refresh
			// the balance.
			if (resp.a == 0) {
                AppUtil.sendActionBroadcast(WXPayEntryActivity.this, "update_usermoney");
			    ToastUtil.showToast(this, "充值成功");
                finish();
				return;
			}
			
			if (resp.a == -2) {
				ToastUtil.showToast(this, "用户取消");
                finish();
				return;
			}
			
			ToastUtil.showToast(this, "系统错误，请重新尝试");
            finish();
		}
	}

	@Override
	public void a(c.d.a.b.d.a_2 req) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The handler is registered only when selectedGameName is non-blank. Otherwise wxApi stays
		// null and the intent is not dispatched.
		if (StringUtils.isNotBlank(LotteryManApplication.selectedGameName)) {
			wxApi = c_2.a(
					this, LotteryManApplication.selectedGameName);
			wxApi.a(this.getIntent(), this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
	
	
}
