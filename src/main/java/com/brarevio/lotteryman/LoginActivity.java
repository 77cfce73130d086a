/*
 * Signs a user in by phone number and password, or starts a WeChat login. onCreate runs AppInit,
 * ViewInit, ViewListen and DataInit in that order, then registers with EventBus. DataInit
 * pre-fills the saved phone and password and calls checkVipAuth, which reads from the server
 * whether sign-up needs a code. doLogin validates the input and hands off to LoginHelper. A
 * LoginUserState event delivered on the main thread stores the user and loads their info.
 */
package com.brarevio.lotteryman;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.LoginUserState;
import app.async.AsyncPreTask;
import app.async.AsyncBackgroundTask;

import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.UserPrefs;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StartupUtil;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.brarevio.lotteryman.binding.LoginBinding;
import com.brarevio.lotteryman.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
  private EditText phoneEdit, passwordEdit;
  private CheckBox savePwCheck;
  private TextView forgetPwText;
  private Button loginButton, registerButton;
  private ImageView clearPhoneImg, togglePwImg;
  protected Gson gson;
  private LoginBinding binding;
  /**
   * Defaults to true and is replaced when checkVipAuth succeeds. It is passed to LoginHelper.login
   * and to RegisterActivity.
   */
  private boolean signNeedCode = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInit();
    ViewInit();
    ViewListen();
    DataInit();
    // Registered last so onMessageEvent can only run once setup is done. onDestroy unregisters it.
    EventBus.getDefault().register(this);
  }

  private void checkVipAuth() {
    AppUtil.runAsyncTask(new AsyncPreTask<String>() {
      @Override
      public void run() {

      }
    }, new AsyncBackgroundTask<String>() {
      @Override
      public String call() {
        return HttpHelper.getInstance(LoginActivity.this).get(ApiUrls.getAuthSettingUrl());
      }
    }, result -> {
      try {
        // A response with this prefix is an error message: the prefix is stripped and the rest is
        // shown.
        if (result.startsWith("vipErrorMsg")) {
          ToastUtil.showToast(LoginActivity.this, result.replace("vipErrorMsg", ""));
        } else {
          Map<String, Object> authSetting = null;
          try {
            authSetting = gson.fromJson(result, new LoginMapToken(LoginActivity.this).getType());
          } catch (JsonSyntaxException ex) {
            Log.e("iws", "checkVipcAuthSetting  json转换错误 e:" + ex);
          }
          if (authSetting == null) {
            ToastUtil.showToast(this, "请求接口异常");
            return;
          }

          // If the key is absent or not a Boolean, this line throws. The outer catch then logs it,
          // and signNeedCode keeps its previous value.
          signNeedCode = (Boolean) authSetting.get("signNeedCode");
        }
      } catch (Exception e) {
        Log.e("iws", "checkVipcAuthSetting e:" + e);
      }
    });
  }

  @Override
  protected boolean setDisplayHomeAsUpEnabled() {
    return true;
  }

  /**
   * Empty fields are checked in order, phone first, so only one toast shows. For example, with
   * both fields blank the user sees only the phone prompt.
   */
  private void doLogin() {
    String username = phoneEdit.getText().toString().trim();
    String password = passwordEdit.getText().toString().trim();

    if (username.length() == 0) {
      ToastUtil.showToast(this, "请输入手机号");
      return;
    }
    if (password.length() == 0) {
      ToastUtil.showToast(this, "请输入密码");
      return;
    }
    // getCurrentFocus can return null, so one of the two fields is used instead to get a window
    // token for hiding the keyboard.
    View v = getCurrentFocus();
    if (v == null) {
      if (phoneEdit.hasFocus()) {
        v = phoneEdit;
      } else {
        v = passwordEdit;
      }
    }
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    // Both values are trimmed before sending. The checkbox state is passed along as the
    // save-password choice.
    LoginHelper.login(LoginActivity.this, username, password, signNeedCode, savePwCheck.isChecked());
  }

  @Override
  protected void AppInit() {
    Map<String, Object> parram = null;
    parram = new HashMap<String, Object>();
    // gson must exist before DataInit calls checkVipAuth, which parses with it.
    gson = new GsonBuilder().disableHtmlEscaping().create();
    binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    setActionBarTitle("登录");

  }

  @Override
  protected void DataInit() {
    String[] strs = UserPrefs.loadUser(this.getApplicationContext());
    // Only the first element of the saved user is used, as the phone number.
    if (strs != null && strs.length > 0) {
      phoneEdit.setText(strs[0]);
    }
    String pwNew = PrefUtil.getCaibaba(this, "cache_passwordnew");

    // Fills the password with the value cached under "cache_passwordnew".
    passwordEdit.setText(pwNew);
    checkVipAuth();

    StartupUtil.syncVid(getApplicationContext());
  }

  @Override
  protected void ViewInit() {
    phoneEdit = (EditText) findViewById(R.id.phoneNumEt);
    passwordEdit = (EditText) findViewById(R.id.passWordEt);
    savePwCheck = (CheckBox) findViewById(R.id.savePw);
    forgetPwText = (TextView) findViewById(R.id.forgetPw);
    loginButton = (Button) findViewById(R.id.loginBtn);
    registerButton = (Button) findViewById(R.id.registerBtn);
    clearPhoneImg = findViewById(R.id.delNameImg);
    togglePwImg = findViewById(R.id.seePswImg);
  }

  @Override
  protected void ViewListen() {
    // Both fields are cleared here. Because DataInit runs after ViewListen in onCreate, the saved
    // values it fills in are what remain.
    phoneEdit.setText("");
    passwordEdit.setText("");

    // debounceClick wraps the handler so repeated taps do not start several logins.
    AppUtil.debounceClick(loginButton, v -> doLogin());

    AppUtil.debounceClick(registerButton, v -> {
      Bundle bundle = new Bundle();
      bundle.putBoolean("signNeedCode", signNeedCode);
      AppUtil.openActivity(LoginActivity.this, RegisterActivity.class, bundle);
      // Going to registration closes this screen; the forgot-password path below keeps it open.
      LoginActivity.this.finish();
    });
    AppUtil.debounceClick(forgetPwText, v -> {
      Bundle bundle = new Bundle();
      // The current phone text is passed so the recovery screen can start with it.
      bundle.putString("phone", phoneEdit.getText().toString());
      AppUtil.openActivity(LoginActivity.this, GetBackPasswordActivity.class, bundle);
    });

    clearPhoneImg.setOnClickListener(v -> phoneEdit.setText(""));
    // This icon clears the password field.
    togglePwImg.setOnClickListener(v -> passwordEdit.setText(""));

    phoneEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear icon shows only while the field has text. INVISIBLE keeps its layout space, so
        // the row does not shift.
        if (s.toString().length() > 0) {
          clearPhoneImg.setVisibility(View.VISIBLE);
        } else {
          clearPhoneImg.setVisibility(View.INVISIBLE);
        }
      }
    });
    passwordEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
          togglePwImg.setVisibility(View.VISIBLE);
        } else {
          togglePwImg.setVisibility(View.INVISIBLE);
        }
      }
    });

    AppUtil.debounceClick(binding.mWxLoginBtn, v -> WXEntryActivity.login());

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LoginUserState event) {
    // The event is accepted only with a model that has a non-blank _id. Otherwise an error toast
    // is shown and no user is stored.
    if (event.getModel() != null && StringUtils.isNotBlank(event.getModel()._id)) {
      LotteryManApplication.loginUser = event.getModel();
      // The global loginUser is set first, so loadUserInfo and any later screen see the new user.
      LoginHelper.loadUserInfo(this, LotteryManApplication.loginUser, true);
    } else {
      ToastUtil.showToast(this, "登录异常，请稍后再试");
    }
  }

  @Override
  protected void onDestroy() {
    // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
