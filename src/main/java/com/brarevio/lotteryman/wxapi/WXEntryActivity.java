package com.brarevio.lotteryman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.api.ApiServices;
import app.event.LoginUserState;
import c.d.a.b.e.d_2;
import c.d.a.b.g.a_2;
import c.d.a.b.g.b_2;
import c.d.a.b.g.c_2;

import com.brarevio.lotteryman.LotteryManApplication;

public class WXEntryActivity extends Activity implements b_2 {
    /**
     * This is static, so login() and the response handler share it across activity instances. It
     * is reset to null after each response.
     */
    private static ThirdPartyAction pendingAction;
    private static a_2 wxApi = null;

    public enum ThirdPartyAction {
        THIRD_BIND,
        THIRD_LOGIN,
    }

    public static void login() {
        pendingAction = ThirdPartyAction.THIRD_LOGIN;

        // Created lazily here, but onCreate replaces it, so after the activity has started the
        // instance is the one built there.
        if(wxApi == null) {
            wxApi = c_2.a(LotteryManApplication.appInstance, "YOUR_WECHAT_APP_ID", false);
        }

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(LotteryManApplication.appInstance, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        final c.d.a.b.e.c_2 req = new c.d.a.b.e.c_2();
        req.c_4 = "snsapi_userinfo";
        req.d = LotteryManApplication.appInstance.getPackageName();
        wxApi.a(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = c_2.a(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is dispatched again so that a response arriving while the activity is on
        // top is still handled.
        wxApi.a(intent, this);
    }

    @Override
    public void a(c.d.a.b.d.a_2 req) {

    }

    @Override
    public void a(c.d.a.b.d.b_2 resp) {
        String result = "";
        String action = "";
        // Any response not preceded by login(), including one with a null pendingAction, is
        // labelled as a share.
        if(pendingAction == ThirdPartyAction.THIRD_LOGIN) {
            action = "登录";
        } else {
            action = "分享";
        }
        pendingAction = null;

        // -2 shows a cancelled toast, -4 a refused toast, and 0 a success toast. Every branch
        // finishes the activity.
        switch (resp.a) {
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
                // Only this response type carries the code used for the server login. Other
                // successful responses skip the login and still show success.
                if (resp instanceof d_2) {
                    d_2 sendAuth = (d_2) resp;
                    String code = sendAuth.b;
                    // The success toast and finish() run immediately. The server login completes
                    // later and hands a LoginUserState to subscribers, and on failure it only
                    // prints the stack trace.
                    ApiServices.INSTANCE.getVipcLoginService().loginByThird("wechat", "daren", "app", code).a(io.reactivex.android.c.a_2.a()).a(model -> {
                        // 发送给订阅用户
                        LoginUserState state = new LoginUserState(model);
                        org.greenrobot.eventbus.c_2.b().a(state);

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
