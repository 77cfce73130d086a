/*
 * Screen for editing a profile introduction text. The "remark" extra prefills the input; on
 * confirm the trimmed text is length-checked and posted to the server on a background task. The
 * JSON reply is parsed into a status plus a map, and only status 0 with a true "result" entry
 * shows success and closes the screen; every other outcome shows a toast and stays. The request
 * map and Gson instance are created in onCreate before the setup steps run.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.async.AsyncRunner;
import app.async.AsyncPreTask;
import app.async.AsyncBackgroundTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class DarenJianjieActivity extends com.brarevio.lotteryman.activities.BaseActivity {

    protected HashMap<String, String> params;
    protected Gson gson;

    private EditText nicknameEditText;
    private String remark = "";
    private Button sureButton;

    public DarenJianjieActivity() {
        new BaseDataModel<>();
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    protected void AppInit() {
        setContentView(R.layout.activity_darenjianjie);

        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                // getString may return null for a missing key, which the check in ViewInit guards
                // against.
                remark = data.getString("remark");
            }
        }
    }

    protected void ViewInit() {
        nicknameEditText = (EditText) findViewById(R.id.nicknameEt);
        sureButton = (Button) findViewById(R.id.sureBtn);

        if (remark != null) {
            nicknameEditText.setText(remark);
        }
    }

    protected void ViewListen() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark = nicknameEditText.getText().toString().trim();
                // Accepted lengths are 1 to 88 characters after trimming; whitespace-only input
                // trims to zero and is rejected.
                if(remark.length() > 88 || remark.length() < 1){
                    ToastUtil.showToast(DarenJianjieActivity.this, "简介必须在2到88个字之间");
                    return;
                }
                submitRemark(remark);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = new HashMap<String, String>();
        // HTML escaping is disabled so characters such as "<" and "&" keep their literal form in
        // the JSON this instance produces.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        this.AppInit();
        this.ViewInit();
        this.ViewListen();

        setActionBarTitle("编辑简介");
    }

    public void submitRemark(String remark) {
        params.clear();
        params.put("remark", remark);
        // A copy is handed to the background task so later changes to the shared params map cannot
        // alter this request.
        final HashMap<String, String> requestParams = new HashMap<String, String>(params);
        AsyncPreTask<String> pre = () -> {
        };
        AsyncBackgroundTask<String> bgTask = () -> {
            String result = HttpHelper.getInstance(this).post(ApiUrls.getOrderRecommendMasterRemarkUrl(), requestParams);
            return result;
        };
        AsyncResultHandler<String> callback = result -> {
            try {
                // An empty response is reported as a network error.
                if (result.equals("")) {
                    ToastUtil.showToast(this, getResources().getString(R.string.netwrong_str));
                } else {
                    BaseDataModel<HashMap<String,Boolean>> resultModel = null;
                    try {
                        resultModel = gson.fromJson(result, new TypeToken<BaseDataModel<HashMap<String,Boolean>>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", "HemaiListView json转换错误 e:" + e);
                        ToastUtil.showToast(this, getResources().getString(R.string.netwrong_str));
                        return;
                    }
                    // A null parse result is reported with the not-logged-in message.
                    if (resultModel == null) {
                        ToastUtil.showNotLoggedInError(this);
                        return;
                    }

                    AppUtil.saveAdditionInfo(resultModel.addition);

                    if (resultModel.status == 0) {
                        // A missing "result" key fails unboxing; that exception is caught by the
                        // outer catch and only printed, so no toast appears.
                        if(resultModel.model.get("result")){
                            ToastUtil.showToast(this, "保存成功，等待审核！");
                            finish();
                        }else{
                            ToastUtil.showToast(this, "设置失败！");
                        }
                    } else {
                        ToastUtil.showToast(this, resultModel.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Runs the empty pre step, then the post in the background, then the callback with the
        // response text.
        AsyncRunner.execute(pre, bgTask, callback);
    }
}
