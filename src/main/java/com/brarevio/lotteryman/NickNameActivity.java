/*
 * Lets the user change their nickname. The field is filled with the current user's name, and the
 * trimmed input must be 1 to 12 characters. It is posted to the server, and on success the
 * in-memory user name is updated, an update_userinfo broadcast is sent, result code 1 is set and
 * the screen closes. onCreate creates params and gson itself and then calls AppInit, ViewInit,
 * ViewListen and DataInit in that order, so the views exist before DataInit fills the text.
 */
package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class NickNameActivity extends com.brarevio.lotteryman.activities.BaseActivity {
    private EditText nickEditText;
    private Button confirmButton;

    /**
     * Created in onCreate before any init method runs, so the click listener can rely on both.
     */
    protected HashMap<String, String> params;
    protected Gson gson;
    protected ProgressDialog progressDialog;
    private BaseDataModel<HashMap<String, Object>> responseModel = new BaseDataModel<HashMap<String, Object>>();
    private String responseJson = "";
    /**
     * Kept in a field so the success path stores the exact value that was sent, not whatever is in
     * the field by then.
     */
    private String newNickname;

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    protected void AppInit() {
        setContentView(R.layout.activity_nickname);
    }

    protected void DataInit() {
        if (LotteryManApplication.currentUser != null && StringUtils.isNotBlank(LotteryManApplication.currentUser.name)) {
            nickEditText.setText(LotteryManApplication.currentUser.name);
        }
    }

    protected void ViewInit() {
        nickEditText = findViewById(R.id.nicknameEt);
        confirmButton = findViewById(R.id.sureBtn);
    }

    protected void ViewListen() {
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                newNickname = nickEditText.getText().toString().trim();
                // Length is counted in Java chars after trimming. Example: "  ab " becomes "ab"
                // with length 2 and passes, while a 13-char name is refused.
                if (newNickname.length() > 12 || newNickname.length() < 1) {
                    ToastUtil.showToast(NickNameActivity.this, "昵称必须在1到12个字之间");
                } else {
                    // Repeated taps overwrite this one key, so the map never holds more than the
                    // latest nickname.
                    params.put("newnickname", newNickname);
                    AppUtil.runAsyncTask(new AsyncPreTask<Void>() {

                        @Override
                        public void run() {
                            progressDialog = DialogUtil.showProgress(NickNameActivity.this);
                        }
                    }, new AsyncBackgroundTask<Void>() {
                        @Override
                        public Void call() {
                            // The response is handed over through the responseJson field rather
                            // than the return value, which is always null.
                            responseJson = HttpHelper.getInstance(NickNameActivity.this).post(ApiUrls.getEditNickNameUrl(), params);
                            return null;
                        }
                    }, new AsyncResultHandler<Void>() {
                        @Override
                        public void onResult(Void result) {
                            DialogUtil.dismissProgress(progressDialog);
                            if (responseJson.equals("")) {
                                ToastUtil.showToast(NickNameActivity.this, getResources().getString(R.string.netwrong_str));
                            } else {
                                try {
                                    responseModel = gson.fromJson(responseJson, new TypeToken<BaseDataModel<HashMap<String, Object>>>() {
                                    }.getType());
                                } catch (JsonSyntaxException e) {
                                    Log.e("iws", "NickName json转换错误 e:" + e);
                                    responseModel = null;
                                }
                                if (responseModel == null) {
                                    ToastUtil.showToast(NickNameActivity.this, "修改昵称异常");
                                    return;
                                }

                                AppUtil.saveAdditionInfo(responseModel.addition);
                                if (responseModel.status == 0) {
                                    // The server's optional msg is shown only when it is present
                                    // and not blank.
                                    Object objMsg = responseModel.model != null ? responseModel.model.get("msg") : null;
                                    if (objMsg != null) {
                                        String msg = objMsg.toString();
                                        if (StringUtils.isNotBlank(msg)) {
                                            ToastUtil.showToast(NickNameActivity.this, msg);
                                        }
                                    }

                                    if (LotteryManApplication.currentUser != null) {
                                        LotteryManApplication.currentUser.name = newNickname;
                                    }

                                    AppUtil.sendActionBroadcast(NickNameActivity.this, "update_userinfo");
                                    // Result code 1 tells the calling screen that the nickname
                                    // changed.
                                    setResult(1);
                                    finish();
                                } else {
                                    ToastUtil.showToast(NickNameActivity.this, responseModel.msg);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = new HashMap<String, String>();
        gson = new GsonBuilder().disableHtmlEscaping().create();
        // Layout first, then views, then listeners, then data. DataInit would fail on a null field
        // if it ran before ViewInit.
        AppInit();
        ViewInit();
        ViewListen();
        DataInit();
        setActionBarTitle("修改昵称");
    }
}
