/*
 * Signs a user in and keeps the login persisted. login and loginByType obtain a VipcLoginUserModel
 * from the login service, store it in LotteryManApplication.loginUser and hand it to loadUserInfo.
 * loadUserInfo fetches the full profile, saves or clears the stored credentials according to its
 * autoLogin flag, and announces the change through a broadcast and a LoginStateEvent. autoLogin
 * replays whichever stored credential is present, preferring nutk, then mobile and password, then
 * _id and utk. All network work runs through enqueue callbacks, so results arrive after these
 * methods return.
 */
package com.brarevio.lottery.uitl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.api.ApiServices;
import app.event.LoginStateEvent;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.RegisterActivity;
import com.brarevio.lotteryman.activities.RegisterGoActivity;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginHelper {

    public static void login(Context context, final String phone, final String code, final boolean signNeedCode,
                             final boolean autoLogin) {
        // The dialog is dismissed in onSuccess, onError and onFailure, so it closes whichever way
        // the request ends.
        final ProgressDialog progressDialog = DialogUtil.showProgress(context);

        // buildLoginParams(phone, code) places code under the "password" key, because the second
        // positional item always maps there.
        ApiServices.INSTANCE.getVipcLoginService()
                .loginWithJson(buildLoginParams(phone, code))
                .enqueue(new ResponseCallback<VipcLoginUserModel>() {

                    @Override
                    protected void onSuccess(Response<VipcLoginUserModel> response) {
                        DialogUtil.dismissProgress(progressDialog);
                        VipcLoginUserModel loginModel = response.body();
                        // A body without a non-blank _id is treated like a failed request, and no
                        // login state is stored.
                        if (loginModel == null || !StringUtils.isNotBlank(loginModel._id)) {
                            ToastUtil.showToast(context, "请求异常，请稍后再试");
                        } else {
                            // Set before loadUserInfo, so the global user exists while the profile
                            // request is in flight.
                            LotteryManApplication.loginUser = loginModel;
                            loadUserInfo(context, LotteryManApplication.loginUser, autoLogin);
                        }
                    }

                    @Override
                    protected void onError(Response<VipcLoginUserModel> response) {
                        DialogUtil.dismissProgress(progressDialog);
                        try {
                            if (response.errorBody() != null) {
                                // The error body is parsed as JSON; if parsing fails, the catch
                                // shows the generic message instead.
                                JSONObject jo = new JSONObject(response.errorBody().string());
                                int statusCode = 0;
                                String msg = "";
                                if (jo.has("statusCode")) {
                                    statusCode = jo.getInt("statusCode");
                                }
                                if (jo.has("message")) {
                                    msg = jo.getString("message");
                                }
                                // A 404 leads to a registration offer instead of a toast, and the
                                // phone and signNeedCode values are forwarded to RegisterActivity.
                                if (statusCode == 404) {
                                    ConfirmDialog.showDialog(context, "", phone + "未在红单达人注册\n是否注册新账号?", "去注册", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("phone", phone);
                                            bundle.putBoolean("signNeedCode", signNeedCode);
                                            // The finish call below casts context, so this path
                                            // requires context to be a LoginActivity.
                                            AppUtil.openActivity(context, RegisterActivity.class, bundle);
                                            ((LoginActivity) context).finish();
                                        }
                                    }, null, null, null, false).show();
                                } else {
                                    // msg stays empty when the body has no message field, and
                                    // showToast ignores empty text, so nothing is shown then.
                                    ToastUtil.showToast(context, msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "请求异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<VipcLoginUserModel> call, Throwable t) {
                        super.onFailure(call, t);
                        DialogUtil.dismissProgress(progressDialog);
                    }
                });
    }

    /**
     * startActivity controls only the one-time registration prompt; the credential replay below
     * runs either way.
     */
    public static void autoLogin(final Context context, boolean startActivity) {
        if (startActivity) {
            // Posted to the main thread. cache_register is set right after opening
            // RegisterGoActivity, so that screen opens only while the preference is still blank.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                if (StringUtils.isBlank(PrefUtil.getCaibaba(context, "cache_register"))) {
                    Intent intent = new Intent(context, RegisterGoActivity.class);
                    AppUtil.startActivitySafely(context, intent);
                    PrefUtil.putCaibaba(context, "cache_register", "true");
                }
            });
        }

        // Indexes used below: 0 mobile or user name, 1 password, 3 _id, 4 utk, 5 nutk.
        String[] user = UserPrefs.loadUser(context);
        boolean autoLogin = PrefsUtil.getBoolean2(context, "autoLogin", false);
        // With auto-login off, listeners still get a sticky LoginStateEvent. Every stored value
        // except index 0 is blanked, so later starts find no credentials.
        if (!autoLogin) {
            EventBus.getDefault().postSticky(new LoginStateEvent());
            UserPrefs.saveUser(context, user[0], "", "", "", "", "");
            return;
        }

        // Example: after loadUserInfo saves with autoLogin true, the array holds mobile, "", "",
        // _id, utk, nutk. A non-blank nutk takes this branch. A blank nutk falls through to the
        // _id-and-utk branch, because the password slot was saved empty.
        if (StringUtils.isNotBlank(user[5])) { // nutk
            loginByType(context, 0, "", "", user[5]);
        } else if (StringUtils.isNotBlank(user[0]) && StringUtils.isNotBlank(user[1])) { // username & password
            loginByType(context, 1, user[0], user[1], "");
        } else if (StringUtils.isNotBlank(user[3]) && StringUtils.isNotBlank(user[4])) { // _id & utk
            // No login request here: the stored ids are reused directly and are checked by the
            // profile request in loadUserInfo.
            VipcLoginUserModel loginModel = new VipcLoginUserModel(user[3], user[4], user[5]);
            LotteryManApplication.loginUser = loginModel;
            loadUserInfo(context, LotteryManApplication.loginUser, true);
        }
    }

    /**
     * Positional: the nth argument fills the nth key, and the three fixed keys are always added.
     * Example: buildLoginParams("a", "b") gives mobile=a, password=b, pf=app, fr=daren,
     * appId=daren.
     */
    private static JsonObject buildLoginParams(String... items) {
        JsonObject params = new JsonObject();
        if (items.length > 0) {
            params.addProperty("mobile", items[0]);
        }
        if (items.length > 1) {
            params.addProperty("password", items[1]);    // password
        }
        if (items.length > 2) {
            params.addProperty("messageCode", items[2]);    // code
        }
        if (items.length > 3) {
            params.addProperty("imageVerifyCode", items[3]);
        }
        if (items.length > 4) {
            params.addProperty("nutk", items[4]);
        }
        params.addProperty("pf", "app");
        params.addProperty("fr", "daren");
        params.addProperty("appId", "daren");
        return params;
    }

    private static void loginByType(final Context context, int type, final String... items) {
        Call<VipcLoginUserModel> call = null;
        // Types 0 and 1 are the only values that create a call. Type 0 reads the nutk from
        // items[2]; type 1 reads mobile and password from items[0] and items[1].
        if (type == 0) {
            call = ApiServices.INSTANCE.getVipcLoginService().fetchUserInfo(items[2]);
        } else if (type == 1) {
            call = ApiServices.INSTANCE.getVipcLoginService().loginWithJson(buildLoginParams(items[0], items[1]));
        }

        // Only onSuccess is overridden here, and a body without a non-blank _id is ignored without
        // a message.
        call.enqueue(new ResponseCallback<VipcLoginUserModel>() {
            @Override
            protected void onSuccess(Response<VipcLoginUserModel> response) {
                VipcLoginUserModel loginModel = response.body();
                if (loginModel != null && StringUtils.isNotBlank(loginModel._id)) {
                    LotteryManApplication.loginUser = loginModel;
                    loadUserInfo(context, loginModel, true);
                }
            }
        });
    }

    /**
     * Fetches the profile with _id, utk and nutk and, on status 0, stores it as currentUser.
     * autoLogin decides what is kept: true saves _id, utk and nutk for the next autoLogin call,
     * while false keeps only the mobile. The password slots are saved blank either way.
     */
    public static void loadUserInfo(Context context, VipcLoginUserModel loginModel, boolean autoLogin) {
        ApiServices.INSTANCE.getAuthService()
                .getAuthService(loginModel._id, loginModel.utk, loginModel.nutk)
                .enqueue(new ResponseCallback<BaseDataModel<UserModel>>() {
                    @Override
                    protected void onSuccess(Response<BaseDataModel<UserModel>> response) {
                        BaseDataModel<UserModel> data = response.body();

                        if (data != null) {
                            // Saved whenever a body arrives, even when status is not 0.
                            AppUtil.saveAdditionInfo(data.addition);
                            if (data.status == 0) {
                                LotteryManApplication.currentUser = data.model;
                                if (LotteryManApplication.currentUser != null) {
                                    if (autoLogin) {
                                        PrefsUtil.putBoolean(LotteryManApplication.appInstance, "autoLogin", true);
                                        UserPrefs.saveUser(LotteryManApplication.appInstance,
                                                loginModel.mobile, "", "", loginModel._id, loginModel.utk, loginModel.nutk);
                                    } else {
                                        PrefsUtil.putBoolean(LotteryManApplication.appInstance, "autoLogin", false);
                                        UserPrefs.saveUser(LotteryManApplication.appInstance,
                                                loginModel.mobile, "", "", "", "", "");
                                    }
                                }

                                // These run for status 0 even when the model is null.
                                AppUtil.sendActionBroadcast(context, "update_userinfo");
                                AppUtil.bindPushClientId(context);

                                // LoginActivity receives result 1000002 with needLoadData=1 before
                                // it closes; other contexts stay open.
                                if (context instanceof LoginActivity) {
                                    Intent intent = new Intent();
                                    intent.putExtra("needLoadData", 1);
                                    ((LoginActivity) context).setResult(1000002, intent);
                                    ((LoginActivity) context).finish();
                                }
                            } else if (StringUtils.isNotBlank(data.msg)) {
                                ToastUtil.showToast(context, data.msg);
                            }
                        }

                        // Runs for every response, successful or not. The event, posted
                        // non-sticky, goes out only when AppUtil reports a logged-in user.
                        if (AppUtil.isLoggedIn()) {
                            EventBus.getDefault().post(new LoginStateEvent());
                        }
                    }
                });
    }
}
