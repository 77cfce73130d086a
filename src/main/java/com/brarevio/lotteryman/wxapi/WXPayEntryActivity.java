/*
 * Receives WeChat OpenSDK payment results. onCreate builds the API only when
 * LotteryManApplication.selectedGameName is non-blank, passing it as the app id, and hands the
 * launch intent to handleIntent. onNewIntent does the same for later intents when the API exists.
 * onResp finishes the activity held in sharedContext, then maps the pay result to a broadcast, a
 * toast and finish.
 */
package com.brarevio.lotteryman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
    private IWXAPI wxApi;

	@Override
	public void onResp(BaseResp resp) {
		// The shared activity is finished and cleared before the response type is checked, so this
		// happens for every response.
		if (LotteryManApplication.sharedContext != null) {
			Activity activity = (Activity) LotteryManApplication.sharedContext;
			activity.finish();
			LotteryManApplication.sharedContext = null;
		}
		
		// 5: pay response
		if (resp.getType() == 5) {
			// Code 0 sends the update_usermoney broadcast, -2 shows a cancel toast, and any other
			// code shows a retry message, each then finishing. Responses of any other type leave
			// this activity open.
			if (resp.errCode == 0) {
                AppUtil.sendActionBroadcast(WXPayEntryActivity.this, "update_usermoney");
			    ToastUtil.showToast(this, "充值成功");
                finish();
				return;
			}
			
			if (resp.errCode == -2) {
				ToastUtil.showToast(this, "用户取消");
                finish();
				return;
			}
			
			ToastUtil.showToast(this, "系统错误，请重新尝试");
            finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (StringUtils.isNotBlank(LotteryManApplication.selectedGameName)) {
			wxApi = WXAPIFactory.createWXAPI(
					this, LotteryManApplication.selectedGameName);
			wxApi.handleIntent(this.getIntent(), this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// wxApi stays null when onCreate found no app id, so later intents are ignored.
		if (wxApi != null) {
			wxApi.handleIntent(intent, this);
		}
	}
	
	
}
