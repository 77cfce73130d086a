/*
 * Runs a WeChat OpenSDK authorization round trip. The static login() records the pending action,
 * registers the app and sends an auth request. The SDK then launches this activity, whose onCreate
 * or onNewIntent passes the intent to handleIntent, which calls back onResp. onResp turns the
 * error code into a toast and finishes; on success it also exchanges the returned code through the
 * login service and posts a LoginUserState on EventBus. pendingAction and wxApi are static and
 * shared between the static entry point and activity instances.
 */
package com.brarevio.lotteryman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.api.ApiServices;
import app.event.LoginUserState;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.brarevio.lotteryman.LotteryManApplication;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * onResp reads this once to pick the toast label and then resets it to null, so each action
     * labels a single response.
     */
    private static ThirdPartyAction pendingAction;
    private static IWXAPI wxApi = null;

    public enum ThirdPartyAction {
        THIRD_BIND,
        THIRD_LOGIN,
    }

    /**
     * A new API instance is created only when none exists, so after onCreate has run, its instance
     * is reused here. When the app is not installed, the method shows a toast and returns early,
     * with pendingAction already set to THIRD_LOGIN.
     */
    public static void login() {
        pendingAction = ThirdPartyAction.THIRD_LOGIN;

        if(wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(LotteryManApplication.appInstance, "YOUR_WECHAT_APP_ID", false);
        }

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(LotteryManApplication.appInstance, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The package name is sent as the request's state value. onResp does not read it back.
        req.state = LotteryManApplication.appInstance.getPackageName();
        wxApi.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always replaces the static instance, this time with signature checking on, so a later
        // login() call uses this one.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        String action = "";
        // Any value other than THIRD_LOGIN, including null, selects the share label.
        if(pendingAction == ThirdPartyAction.THIRD_LOGIN) {
            action = "登录";
        } else {
            action = "分享";
        }
        pendingAction = null;

        // Codes -2 and -4 show the action label with cancel or refusal text, and any code not
        // listed gets a generic message. Every branch finishes the activity.
        switch (resp.errCode) {
            case -2:
                result = action + "取消";
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                WXEntryActivity.this.finish();
                break;
            case -4:
                result = action + "被拒绝";
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                WXEntryActivity.this.finish();
                break;
            case 0:
                // The success toast and finish run at once, while loginByThird completes
                // asynchronously. Its result is observed on the main thread and posted as a
                // LoginUserState, and errors only print a stack trace. A code-0 response that is
                // not a SendAuth.Resp skips the service call.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendAuth = (SendAuth.Resp) resp;
                    String code = sendAuth.code;
                    ApiServices.INSTANCE.getVipcLoginService().loginByThird("wechat", "daren", "app", code).observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
                        // 发送给订阅用户
                        LoginUserState state = new LoginUserState(model);
                        EventBus.getDefault().post(state);

                    }, (t) -> {
                        t.printStackTrace();
                    });
                }

                result = action + "成功";
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                WXEntryActivity.this.finish();
                break;
            default:
                result = "发送返回";
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                WXEntryActivity.this.finish();
                break;
        }
    }

}
