/*
 * Hosts the settings screen: AppInit sets the layout, ViewInit wires each panel's click to this
 * activity and shows or hides debug-only and login-only rows, and onClick routes each tap by view
 * id. The update row calls checkUpdate, which fetches version data off the main flow and then
 * shows a forced or optional upgrade dialog. The logout button clears the user state held in
 * LotteryManApplication and UserPrefs, then opens the login screen and notifies other components
 * through broadcasts and an EventBus event.
 */
package com.brarevio.lotteryman;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.async.AsyncRunner;
import app.event.LoginStateEvent;

import com.brarevio.lottery.model.CheackUpdateModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.UserPrefs;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.MustDownloadDialog;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as an empty model so that a failed parse at the fromJson call still leaves an object
     * to read; a failed parse on a later check keeps the model from the last successful one.
     */
    private CheackUpdateModel updateModel = new CheackUpdateModel();

    private RelativeLayout pushPanel;

    private RelativeLayout updatePanel;

    private RelativeLayout feedbackPanel;

    private RelativeLayout sharePanel;

    private RelativeLayout downloadPanel;

    private RelativeLayout environmentPanel;

    private TextView environmentText;

    private RelativeLayout aboutPanel;

    private ImageView newIcon;

    private Button logoutButton;

    /**
     * Must run before ViewInit, because every findViewById there needs this layout in place.
     */
    protected void AppInit() {
        setContentView(R.layout.activity_setting);
    }

    protected void ViewInit() {
        pushPanel = (RelativeLayout) findViewById(R.id.pushPnl);
        pushPanel.setOnClickListener(this);
        updatePanel = (RelativeLayout) findViewById(R.id.updatePnl);
        updatePanel.setOnClickListener(this);
        feedbackPanel = (RelativeLayout) findViewById(R.id.feedbackPnl);
        feedbackPanel.setOnClickListener(this);
        newIcon = (ImageView) findViewById(R.id.newIcon);

        sharePanel = (RelativeLayout) findViewById(R.id.sharePnl);
        sharePanel.setOnClickListener(this);
        downloadPanel = (RelativeLayout) findViewById(R.id.downloadPnl);
        downloadPanel.setOnClickListener(this);

        environmentPanel = (RelativeLayout) findViewById(R.id.environmentPnl);
        environmentPanel.setOnClickListener(this);
        environmentText = (TextView) findViewById(R.id.environmentTv);

        aboutPanel = (RelativeLayout) findViewById(R.id.aboutPnl);
        aboutPanel.setOnClickListener(this);

        logoutButton = (Button) findViewById(R.id.loginoutBtn);
        logoutButton.setOnClickListener(this);

        // The privacy row uses a debounced listener rather than onClick, and passes this activity
        // as the Context for opening the article.
        AppUtil.debounceClick(findViewById(R.id.privacyPnl), n -> BrowserNav.openArticle1091((Context) new WeakReference<>(this).get()));

        // The environment row exists only in debug builds; a stored value of "1" labels it as the
        // internal test environment, and any other value, including none, labels it as production.
        if (LotteryManApplication.debugMode) {
            environmentPanel.setVisibility(View.VISIBLE);

            if ("1".equals(PrefUtil.getCaibaba(this, "cache_systemenvironment"))) {
                environmentText.setText("内部测试环境");
            } else {
                environmentText.setText("正式环境");
            }
        } else {
            environmentPanel.setVisibility(View.GONE);
        }

        // A blank serverUrl is treated as logged out, so there is nothing to log out of; the
        // logout branch in onClick blanks serverUrl for the same reason.
        if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * AsyncRunner.execute gets three lambdas: one shows a progress dialog, one posts to the
     * version URL and returns the response text, and one handles that text. The dialog sits in a
     * one-element array because lambdas can only capture effectively final locals, and the first
     * and third lambdas must share it.
     */
    public void checkUpdate() {
        final ProgressDialog[] pd = new ProgressDialog[1];

        AsyncRunner.execute(
                () -> pd[0] = DialogUtil.showProgress(this),
                () -> {
                    String url = ApiUrls.getVersionUrl();
                    return HttpHelper.getInstance(this).post(url);
                },
                (json) -> {
                    DialogUtil.dismissProgress(pd[0]);
                    // An empty or blank response is read as "no newer version", not as an error.
                    if (StringUtils.isBlank(json)) {
                        ToastUtil.showToast(this, "当前已是最新版本");
                        return;
                    }
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();

                    try {
                        updateModel = gson.fromJson(json, new SettingUpdateToken(this).getType());
                    } catch (JsonSyntaxException ex) {
                        Log.e("iws", "CheackUpdate json转换错误 e:" + ex);
                    }

                    try {
                        // Versions are compared as integers with the dots removed; for example, a
                        // server "2.3.1" becomes 231 and a local "2.2.9" becomes 229, so 229 < 231
                        // and the upgrade is offered. A version that is not numeric throws
                        // NumberFormatException, which the outer catch logs.
                        if (StringUtils.isNotBlank(updateModel.content)) {
                            int version = Integer.parseInt(updateModel.version.replace(".", ""));
                            int current_version = Integer.parseInt(LotteryManApplication.deviceId.replace(".", ""));
                            if (current_version >= version) {
                                ToastUtil.showToast(this, "当前已是最新版本");
                                return;
                            }
                            // The "new" marker stays visible until the user accepts the optional
                            // upgrade.
                            setNewIconVisible(true);
                            // When must is true, the blocking download dialog is used. Otherwise
                            // the user can confirm, which opens the apk URL with ACTION_VIEW, or
                            // can decline.
                            if (updateModel.must) {
                                new MustDownloadDialog(SettingActivity.this, updateModel.content, updateModel.apk).show();
                            } else {
                                ConfirmDialog.showDialog(this, "", updateModel.content, "升级软件", (di, which) -> {
                                    try {
                                        setNewIconVisible(false);
                                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(updateModel.apk));
                                        // NEW_TASK lets the browser or download handler start in
                                        // its own task.
                                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        AppUtil.startActivitySafely(SettingActivity.this, it);
                                    } catch (Exception ex1) {
                                        Log.e("iws", "open apk e:" + ex1);
                                    }

                                }, "暂不升级", null, "我们变强了", false).show();
                            }
                        }

                    } catch (Exception ex) {
                        Log.e("iws", "CheackUpdate e:" + ex);
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloadPnl:
                Intent download = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://download.example/ent.ashx?redirectandroidnative=1&amp;tid=0&amp;tyid=2&amp;r=4658525"));
                download.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtil.startActivitySafely(SettingActivity.this, download);

                break;
            case R.id.environmentPnl:
                // The stored value "1" preselects index 1, and anything else preselects index 0.
                // The chosen index is passed on as the string "0" or "1", which is the same value
                // ViewInit checks.
                String environment = PrefUtil.getCaibaba(this, "cache_systemenvironment");
                new AlertDialog.Builder(this).setTitle("请选择")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(new String[]{"正式环境", "内部测试环境"}, environment.equals("1") ? 1 : 0, (di, which) -> {
                            di.dismiss();
                            String selected = "" + which;
                            // switching the environment restarts the app after confirmation
                            ConfirmDialog.showSimpleDialog(this, "", "切换环境会自动重启应用，确认切换?",
                                    new SystemEnvironmentClickListener(this, selected)).show();
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.pushPnl:
                AppUtil.openActivity(this, InfosPushSettingActivity.class, null);
                break;
            case R.id.updatePnl:
                checkUpdate();
                break;
            case R.id.feedbackPnl:
                AppUtil.openActivity(this, FeedbackActivity.class, null);
                break;
            case R.id.sharePnl:
                AppUtil.shareContent(this, "红单达人", "我正在使用红单达人客户端，做红单达人，轻松月入过万，" + ApiUrls.indexUrl, ApiUrls.darenLogoUrl,
                        ApiUrls.indexUrl, null);
                break;
            case R.id.aboutPnl:
                AppUtil.openActivity(this, AboutActivity.class, null);
                break;
            // Push tags are unbound while the old login is still present. The mobile number is
            // read before loginUser is replaced, so it survives in UserPrefs while the other saved
            // fields are blanked.
            case R.id.loginoutBtn:
                AppUtil.unbindPushTags(this);
                String mobile = LotteryManApplication.loginUser.mobile;
                LotteryManApplication.serverUrl = "";
                LotteryManApplication.density = 0f;
                LotteryManApplication.currentUser = new UserModel();
                LotteryManApplication.loginUser = new VipcLoginUserModel();
                UserPrefs.saveUser(this, mobile, "", "", "", "", "");

                // The login screen opens, the broadcasts and the EventBus event go out, and finish
                // then removes the settings screen from the back stack.
                AppUtil.openActivity(this, LoginActivity.class, null);
                ToastUtil.showToast(this, "退出成功");
                // 登出广播
                AppUtil.sendActionBroadcast(this, "into_buyhall");
                AppUtil.sendActionBroadcast(this, "logout");

                //EventBus发送登出事件
                EventBus.getDefault().post(new LoginStateEvent());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppInit must come before ViewInit so that the views exist when ViewInit looks them up.
        AppInit();
        ViewInit();
        setActionBarTitle("设置");
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * GONE is used instead of INVISIBLE, so the icon takes up no layout space while hidden.
     */
    public void setNewIconVisible(boolean newflag) {
        if (newflag) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.GONE);
        }
    }
}
