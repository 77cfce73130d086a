/*
 * Lets the user either set a first password or change an existing one, with the mode taken from a
 * boolean extra read in AppInit. onCreate runs AppInit, ViewInit, ViewListen and DataInit in that
 * order, so the mode is known and the views are bound before DataInit relabels them. A click on
 * the confirm button checks both fields and posts the old and new password from a background task.
 * The result handler then parses the JSON reply; on status 0 it clears the in-memory session,
 * broadcasts a logout and finishes with result code 2.
 */
package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class PassWordActivity extends BaseActivity implements OnClickListener {
	/**
	 * Created in the pre-task and dismissed in the result handler, so this field links the two
	 * callbacks of one submit.
	 */
	protected ProgressDialog progressDialog;
	/**
	 * Created once in onCreate and reused on every submit; the same two keys are overwritten each
	 * time, so old values never build up.
	 */
	protected HashMap<String, String> params;
	/**
	 * Built with HTML escaping turned off and used only to parse the server reply.
	 */
	protected Gson gson;

	private EditText passWordEditText;
	private EditText newPassWordEditText;
	private Button sureButton;
	private ImageView clearPasswordImage;
	private ImageView clearNewPasswordImage;
	private TextView forgetPasswordView;
	private TextView passWordTipView;
	/**
	 * These three hold the values from the last submit that passed the checks; newPassword is read
	 * again after the reply arrives.
	 */
	private String oldPassword = "";
	private String newPassword = "";
	private String confirmPassword = "";

	/**
	 * Replaced by each parsed reply and set to null when parsing fails.
	 */
	private BaseDataModel<Object> responseModel = new BaseDataModel<Object>();
	/**
	 * Written by the background call and read by the result handler; an empty string means no
	 * reply and leads to the network-error toast.
	 */
	private String responseText = "";
	private boolean isSettingPassword = false; // 是否为设置密码

	/**
	 * Bundle.getBoolean returns false when the "igval" key is absent, so a missing intent, missing
	 * extras or missing key all leave the screen in change mode.
	 */
	protected void AppInit() {
		setContentView(R.layout.activity_password);

		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				isSettingPassword = bundle.getBoolean("igval");
				String mobile = bundle.getString("mobile");
			}
		}
	}

	@Override
	protected boolean setDisplayHomeAsUpEnabled() {
		return true;
	}
	
	/**
	 * Uses the views bound in ViewInit, so it must run after it, or the tip view and fields would
	 * still be null.
	 */
	protected void DataInit() {
		// 处理设置密码和修改密码
        if(isSettingPassword) {
            setActionBarTitle("设置密码");
            // The tip is shown only in set mode; in change mode the layout's own visibility for it
            // stays as it is.
            passWordTipView.setVisibility(View.VISIBLE);
            passWordTipView.setText("为保障资金安全需设手机登录密码");
            passWordEditText.setHint("输入新密码6-20位字符");
            newPassWordEditText.setHint("确认新密码");
            sureButton.setText("确认密码");
        } else {
            setActionBarTitle("修改密码");
            sureButton.setText("确认修改");
        }
	}

	/**
	 * Only binds views; the pwPnl lookup is not stored or used later.
	 */
	protected void ViewInit() {
		passWordTipView = (TextView) findViewById(R.id.passWordTip);
		
		LinearLayout pwPnl = (LinearLayout) findViewById(R.id.pwPnl);
		passWordEditText = (EditText) findViewById(R.id.passWordEt);
		newPassWordEditText = (EditText) findViewById(R.id.newPassWordEt);
		sureButton = (Button) findViewById(R.id.sureBtn);
		clearPasswordImage = (ImageView) findViewById(R.id.seePswImg1);
		clearNewPasswordImage = (ImageView) findViewById(R.id.seePswImg2);
		forgetPasswordView = (TextView) findViewById(R.id.forgetPw);
	}

	protected void ViewListen() {
		sureButton.setOnClickListener(this);
		clearPasswordImage.setOnClickListener(this);
		clearNewPasswordImage.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);

		passWordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// The clear icon is visible only while its field has text; INVISIBLE, not GONE, keeps
			// its space in the layout so the row does not shift.
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					clearPasswordImage.setVisibility(View.VISIBLE);
				} else {
					clearPasswordImage.setVisibility(View.INVISIBLE);
				}
			}
		});

		newPassWordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					clearNewPasswordImage.setVisibility(View.VISIBLE);
				} else {
					clearNewPasswordImage.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// 清空输入框中原有内容
		passWordEditText.setText("");
		// Setting empty text also runs the watchers above, which hides both clear icons at start.
		newPassWordEditText.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sureBtn: {
			// In set mode the first field holds the new password and the second holds its
			// confirmation, and an empty old password is sent.
			if(isSettingPassword) {		// 是否为设置密码
				oldPassword = "";

                // The text is trimmed before the checks. For example, "  abc123 " becomes "abc123"
                // (6 characters) and passes; "abc12" (5) fails the length check; "abc_123" fails
                // the pattern because only ASCII letters and digits are allowed.
                newPassword = passWordEditText.getText().toString().trim();
                if (newPassword.length() == 0) {
                    ToastUtil.showToast(this, "请输入新密码");
                    return;
                } else if(newPassword.length() < 6 || newPassword.length() > 20) {
                    ToastUtil.showToast(this, "请输入6-20位密码");
                    return;
                } else if (!newPassword.matches("^[A-Za-z0-9]+$")) {
                    ToastUtil.showToast(this, "密码必须由字母或数字组成");
                    return;
                }

                confirmPassword = newPassWordEditText.getText().toString().trim();
                if (confirmPassword.length() == 0) {
                    ToastUtil.showToast(this, "请确认新密码");
                    return;
                } else if (!confirmPassword.equals(newPassword)) {
                    ToastUtil.showToast(this, "两次输入的密码不一致");
                    return;
                }
            } else {	// 修改密码
				// In change mode the first field is the old password, and the only check on it is
				// that it is not empty.
				oldPassword = passWordEditText.getText().toString().trim();
				if (oldPassword.length() == 0) {
					ToastUtil.showToast(this, "请输入原密码");
					return;
				}

				newPassword = newPassWordEditText.getText().toString().trim();
				if (newPassword.length() == 0) {
					ToastUtil.showToast(this, "请输入新密码");
					return;
				} else if(newPassword.length() < 6 || newPassword.length() > 20) {
                    ToastUtil.showToast(this, "请输入6-20位密码");
                    return;
                } else if (!newPassword.matches("^[A-Za-z0-9]+$")) {
					ToastUtil.showToast(this, "密码必须由字母或数字组成");
					return;
				}

				// Change mode has no confirmation field, so the new password is copied into the
				// confirmation to keep the fields consistent.
				confirmPassword = newPassword;
			}

			params.put("oldpassword", oldPassword);
			params.put("newpassword", newPassword);

			// The pre-task shows the progress dialog, the background task performs the blocking
			// POST, and the result handler runs last with the stored reply.
			AppUtil.runAsyncTask(new AsyncPreTask<Void>(){
				@Override
				public void run() {
					progressDialog = DialogUtil.showProgress(PassWordActivity.this);
				}
			}, new AsyncBackgroundTask<Void>(){
				@Override
				public Void call() {
					// The reply is kept in a field rather than returned, because the task's result
					// type is Void.
					responseText = HttpHelper.getInstance(PassWordActivity.this)
					.post(ApiUrls.getModifyPasswordUrl(), params);
					return null;
				}
			}, new AsyncResultHandler<Void>(){
				@Override
				public void onResult(Void result) {
					DialogUtil.dismissProgress(progressDialog);
					Log.e("iws", "rs:" + responseText);
					if (responseText.equals("")) {
						ToastUtil.showToast(PassWordActivity.this, getResources().getString(R.string.netwrong_str));
					} else {
						try {
							// The TypeToken keeps the generic BaseDataModel<Object> type so Gson
							// can build it; malformed JSON falls into the catch below.
							responseModel = gson.fromJson(responseText,new TypeToken<BaseDataModel<Object>>(){}.getType());
						} catch (JsonSyntaxException e) {
							Log.e("iws", "PassWord json转换错误 e:" + e);
							responseModel = null;
						}
						
						if(responseModel == null) {
							ToastUtil.showToast(PassWordActivity.this, "修改密码异常");
							return;
						}					

						// The addition data is saved before the status is checked, so it is stored
						// even when the change fails.
						AppUtil.saveAdditionInfo(responseModel.addition);
						if (responseModel.status == 0) {
							PrefUtil.putCaibaba(PassWordActivity.this, "cache_passwordnew",newPassword);
							
							ToastUtil.showToast(PassWordActivity.this, "修改密码成功");

							// Clears the application-wide session; a blank serverUrl also makes
							// PushReceiver skip its message-centre notifications.
							LotteryManApplication.serverUrl = "";
							LotteryManApplication.density = 0;
							LotteryManApplication.currentUser = new UserModel();
							
							PrefUtil.removeCaibaba(PassWordActivity.this, "cache_passwordnew");
							
							AppUtil.sendActionBroadcast(PassWordActivity.this, "into_usercenter");
							AppUtil.sendActionBroadcast(PassWordActivity.this, "logout");
							// Result code 2 tells the calling activity that the password was
							// changed and the user was logged out.
							setResult(2);
							finish();
						} else {
							ToastUtil.showToast(PassWordActivity.this, responseModel.msg);
						}
					}
				}});			
			break;
		}

		case R.id.seePswImg1: {
			passWordEditText.setText("");
			break;
		}

		case R.id.seePswImg2: {
			newPassWordEditText.setText("");
			break;
		}

		case R.id.forgetPw: {
			BrowserNav.openForgotPassword(this);
			// The screen closes once the forgot-password page is opened, so going back does not
			// return here.
			finish();
			break;
		}

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both must exist before any click, since onClick puts values into params and parses the
		// reply with gson.
		params = new HashMap<String, String>();
		gson = new GsonBuilder().disableHtmlEscaping().create();

		AppInit();
		ViewInit();
		ViewListen();
		DataInit();
	}
}
