/*
 * Shows the push-notification settings screen and keeps it in sync with the server. onCreate
 * checks for a server URL, builds the layout through AppInit and ViewInit, then calls
 * loadSettings. loadSettings fetches the config in the background, stores its model in
 * pushSettings, sets the two switches from it, and only then attaches the switch listeners and the
 * panel click handler. Each switch change, and each result returned from the master-list screen,
 * updates pushSettings and calls saveSettings, which posts the full set of flags.
 */
package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.async.AsyncPreTask;
import app.async.AsyncBackgroundTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.PushMessageConfigModel;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.brarevio.lotteryman.activities.PushMasterListActivity;
import com.brarevio.lotteryman.binding.ButtonBarBinding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 推送消息设置
 */
public class InfosPushSettingActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Holds the last parsed server envelope. Each load replaces it, and a JSON parse failure sets it
   * to null.
   */
  private BaseDataModel<PushMessageConfigModel> pushConfig = new BaseDataModel<>();
  /**
   * The flags that saveSettings sends. It starts as a fresh model, is replaced by the server's
   * model when a load returns status 0, and is then edited in place by the switches and by the
   * picker result.
   */
  private PushMessageConfigModel pushSettings = new PushMessageConfigModel();
  private RelativeLayout pushPanel;
  private ButtonBarBinding binding;

  @Override
  protected void AppInit() {
    // The binding exposes firstPanel and secondPanel, whose switch buttons loadSettings sets and
    // listens to.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_infospush_setting_new_2);
  }

  @Override
  protected void ViewListen() {
  }

  @Override
  protected void ViewInit() {
    pushPanel = findViewById(R.id.pushPnl);
  }

  @Override
  protected boolean setDisplayHomeAsUpEnabled() {
    return true;
  }

  /**
   * 保存推送消息设置参数到服务器
   */
  public void saveSettings() {
    // Every flag is sent on each save, not only the changed one, as the string "1" or "0". For
    // example, isdontdisturb true and packagepush false give "isdontdisturb"="1" and
    // "packagepush"="0".
    HashMap<String, String> params = new HashMap<>();
    params.put("_default", (pushSettings._default ? 1 : 0) + "");
    params.put("isopen", (pushSettings.isopen ? 1 : 0) + "");
    params.put("isbonuscodepush", (pushSettings.isbonuscodepush ? 1 : 0) + "");
    params.put("highresult", (pushSettings.highresult ? 1 : 0) + "");
    params.put("matchresult", (pushSettings.matchresult ? 1 : 0) + "");
    params.put("isissuepush", (pushSettings.isissuepush ? 1 : 0) + "");
    params.put("isdontdisturb", (pushSettings.isdontdisturb ? 1 : 0) + "");

    params.put("isnewfans", (pushSettings.isnewfans ? 1 : 0) + "");
    params.put("iscomment", (pushSettings.iscomment ? 1 : 0) + "");
    params.put("isatme", (pushSettings.isatme ? 1 : 0) + "");
    params.put("isreward", (pushSettings.isreward ? 1 : 0) + "");
    params.put("ismyfocus", (pushSettings.ismyfocus ? 1 : 0) + "");
    params.put("recommendpush", (pushSettings.recommendpush ? 1 : 0) + "");
    params.put("packagepush", (pushSettings.packagepush ? 1 : 0) + "");
    // The pre-step does nothing and the result is only logged, so a failed save does not turn the
    // switch back.
    AppUtil.runAsyncTask(new AsyncPreTask<String>() {
      @Override
      public void run() {

      }
    }, new AsyncBackgroundTask<String>() {
      @Override
      public String call() {
        return HttpHelper.getInstance(InfosPushSettingActivity.this).post(ApiUrls.getSetPushMessageConfigUrl(), params);
      }
    }, new AsyncResultHandler<String>() {
      @Override
      public void onResult(String result) {
        Log.e("iws", "SetPushMessageConfig pCallbackValue " + result);
      }
    });
  }

  /**
   * 从服务器加载推送消息设置参数
   */
  public void loadSettings() {
    // A one-element array is used because the anonymous classes cannot assign a captured local.
    // The pre-task stores the dialog here and the result handler dismisses it.
    final ProgressDialog[] progressDialogs = new ProgressDialog[1];
    AppUtil.runAsyncTask(new AsyncPreTask<String>() {
      @Override
      public void run() {
        progressDialogs[0] = DialogUtil.showProgress(InfosPushSettingActivity.this);
      }
    }, new AsyncBackgroundTask<String>() {
      @Override
      public String call() {
        return HttpHelper.getInstance(InfosPushSettingActivity.this).post(ApiUrls.getPushMessageConfigUrl(), new HashMap<>(), false);
      }
    }, new AsyncResultHandler<String>() {
      @Override
      public void onResult(String result) {
        // The dialog is dismissed before any check, so it closes on every path, including an empty
        // result or bad JSON.
        DialogUtil.dismissProgress(progressDialogs[0]);
        try {
          // An empty response is treated as a network failure.
          if (result.equals("")) {
            ToastUtil.showToast(InfosPushSettingActivity.this, getResources().getString(R.string.netwrong_str));
            return;
          }

          try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            pushConfig = gson.fromJson(result, new TypeToken<BaseDataModel<PushMessageConfigModel>>() {
            }.getType());
          } catch (JsonSyntaxException ex) {
            Log.e("iws", "Feedback json转换错误 e:" + ex);
            // Nulling here sends a parse failure to the data-error toast below.
            pushConfig = null;
          }

          if (pushConfig == null) {
            ToastUtil.showGetDataError(InfosPushSettingActivity.this);
            return;
          }

          // The addition data is saved whenever the envelope parsed, whatever the status.
          AppUtil.saveAdditionInfo(pushConfig.addition);

          // Only status 0 applies the settings. With any other status the switches keep their
          // layout state and the panel stays without a click handler.
          if (pushConfig.status == 0) {
            pushSettings = pushConfig.model;

            // The switches are set before their listeners are attached, so showing the server
            // values does not trigger saveSettings.
            binding.firstPanel.switchButton.setChecked(pushSettings.isdontdisturb);
            binding.secondPanel.switchButton.setChecked(pushSettings.packagepush);

            // The panel becomes clickable only after a successful load, so the picker always
            // receives the loaded recommendpush value.
            pushPanel.setOnClickListener(InfosPushSettingActivity.this);
            binding.firstPanel.switchButton.setOnCheckedChangeListener((button, isdontdisturb) -> {
              pushSettings.isdontdisturb = isdontdisturb;
              saveSettings();
            });
            binding.secondPanel.switchButton.setOnCheckedChangeListener((button, packagepush) -> {
              pushSettings.packagepush = packagepush;
              saveSettings();
            });
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1100 matches the request code used in onClick. The "boolean" extra carries recommendpush in
    // both directions.
    if (requestCode == 1100) {
      if (resultCode == RESULT_OK) {
        pushSettings.recommendpush = data.getBooleanExtra("boolean", false);
        saveSettings();
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.pushPnl:
        Intent intent = new Intent(this, PushMasterListActivity.class);
        intent.putExtra("boolean", pushSettings.recommendpush);
        AppUtil.startActivityForResultSafely(InfosPushSettingActivity.this, intent, 1100);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a server URL the user is sent to login. Returning before AppInit means no layout is
    // set and no load starts.
    if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
      AppUtil.openActivity(this, LoginActivity.class, null);
      ToastUtil.showNotLoggedInError(this);
      finish();
      return;
    }
    AppInit();
    ViewInit();
    ViewListen();
    setActionBarTitle("推送设置");
    loadSettings();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
