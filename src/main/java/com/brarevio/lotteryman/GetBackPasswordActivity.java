/*
 * Runs a two-step password recovery by phone number. The user enters an 11-character number, the
 * server is asked whether it is registered, an SMS code is requested, and then the code and a new
 * password are submitted together. Step one and step two are two panels in one layout; a
 * successful code request hides the first and shows the second. The code request may first demand
 * an image captcha, which is fetched separately, shown inside a dialog and sent back with a second
 * request. A Timer posts a message every second to a Handler that counts down on the send button,
 * and the fields phone, verifyCode and newPassword carry user input from the click listeners into
 * the network calls.
 */
package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiServices;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.StatusModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.StartupUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.binding.WebEditBinding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GetBackPasswordActivity extends com.brarevio.lotteryman.activities.BaseActivity
{
    private LinearLayout pnlStep1;
    private EditText phoneEt;
    private EditText codeEt;
    private Button sendCodeBtn;
    private Button nextBtn;
    private LinearLayout pnlStep2;
    private TextView phoneTv;
    private EditText passwordEt;
    private Button sureBtn;
    private ImageView delNameImg;
    private ImageView seePswImg;

    private String verifyCode = "";
    /**
     * Overwritten from the phone field on every send or next click, before the length check runs;
     * sendSmsCode and resetPassword read it later, so they use the number from the most recent
     * accepted click.
     */
    private String phone = "";
    private String newPassword = "";
    /**
     * Holds the phone number passed in the launching intent's extras under "phone". It stays empty
     * when there are no extras and becomes null when the bundle lacks that key, which DataInit
     * tests for.
     */
    private String initialPhone = "";

    private Handler handler;
    private Timer timer;
    /**
     * Seconds left on the send-button countdown; the handler decrements it on each tick and puts
     * it back to 60 when the countdown ends.
     */
    private int second = 60;

    protected ProgressDialog progressDialog;
    protected Gson gson;


    /**
     * Runs first in onCreate: it sets the layout, reads the incoming phone number and creates the
     * handler that the countdown timer posts to.
     */
    protected void AppInit()
    {
        setContentView(R.layout.activity_getback_password);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                initialPhone = bundle.getString("phone");
            }
        }

        //每秒更新倒计时，结束后恢复发送按钮
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick shows the current value and then decrements it. Starting from 60, the
                // button reads 60, 59 … 0 over 61 ticks, and the 62nd tick sees -1 and takes the
                // else branch.
                if (second >= 0) {
                    sendCodeBtn.setText(second + " 秒");
                    second--;
                } else {
                    sendCodeBtn.setText("点击获取验证码");
                    sendCodeBtn.setEnabled(true);
                    // Resetting here lets the next code request count down from 60 again, and
                    // cancelling the timer stops further ticks until a new timer is created.
                    second = 60;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        };
    }
    protected void DataInit()
    {
        setActionBarTitle("找回密码");

        // initialPhone is null when the extras bundle has no phone entry, so both null and empty
        // values are skipped.
        if(initialPhone != null && !initialPhone.equals(""))
        {
            phoneEt.setText(initialPhone);
        }

        StartupUtil.syncVid(getApplicationContext());
    }
    /**
     * Must run after setContentView in AppInit, because every lookup targets the activity layout;
     * pnl1 and pnl2 are the two step panels.
     */
    protected void ViewInit()
    {
        pnlStep1 = (LinearLayout) findViewById(R.id.pnl1);
        phoneEt = (EditText) findViewById(R.id.phoneNumEt);
        codeEt = (EditText) findViewById(R.id.msnCodeEt);
        sendCodeBtn = (Button) findViewById(R.id.sendMSNCodeBtn);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        pnlStep2 = (LinearLayout) findViewById(R.id.pnl2);
        phoneTv = (TextView) findViewById(R.id.phoneNumTv);
        passwordEt = (EditText) findViewById(R.id.passWordEt);
        sureBtn = (Button) findViewById(R.id.sureBtn);

        delNameImg = (ImageView) findViewById(R.id.delNameImg);
        seePswImg = (ImageView) findViewById(R.id.seePswImg1);
    }
    protected void ViewListen()
    {
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                phone = phoneEt.getText().toString().trim();
                // Only the length is checked: exactly 11 characters after trimming, with no test
                // that they are digits.
                if( phone.length() != 11)
                {
                    ToastUtil.showToast(GetBackPasswordActivity.this, "请输入手机号");
                    return;
                }
                sendSmsCode();

            }});

        //判断手机号是否注册
        nextBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                phone = phoneEt.getText().toString().trim();
                if( phone.length() != 11)
                {
                    ToastUtil.showToast(GetBackPasswordActivity.this, "请输入手机号");
                    return;
                }
                // Code sending goes through the registration check, which calls sendSmsCode only
                // when the server reports that the number exists.
                checkPhoneRegistered();
            }});

        sureBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                newPassword = passwordEt.getText().toString().trim();
                if( newPassword.length() == 0)
                {
                    ToastUtil.showToast(GetBackPasswordActivity.this, "请输入新密码");
                    return;
                }
                // The code is read only here, when the new password is confirmed, so whatever is
                // in the code field at that moment is what gets submitted.
                verifyCode = codeEt.getText().toString().trim();
                if( verifyCode.length() == 0)
                {
                    ToastUtil.showToast(GetBackPasswordActivity.this, "请输入验证码");
                    return;
                }
                resetPassword();
            }});

        delNameImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEt.setText("");
            }
        });
        seePswImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEt.setText("");
            }
        });
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Cancelling the timer stops its thread from posting ticks to the handler after the screen
     * closes; nulling it makes a second finish call skip this block.
     */
    @Override
    public void finish() {
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: AppInit sets the layout, ViewInit finds views in it, ViewListen attaches
        // listeners to those views, and DataInit writes into phoneEt, which must already have been
        // found.
        super.onCreate(savedInstanceState);
        AppInit();
        ViewInit();
        ViewListen();
        DataInit();

        new HashMap<>();
        // Created after the listeners are attached but still inside onCreate, so it exists before
        // any click can reach checkPhoneRegistered, which parses with it.
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    //修改密码
    public void resetPassword() {
        // Submits the phone, code and new password in one request; the response is observed on the
        // main thread because it shows toasts and dialogs.
        ApiServices.INSTANCE.getNetworkServiceInterface()
                .resetPassword(phone, verifyCode, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataModel<JsonObject>>() {
                    @Override
                    public void accept(BaseDataModel<JsonObject> model) {
                        // A non-zero status is a failure and the server's message is shown as it
                        // is; zero means the password was changed.
                        if (model.status != 0) {
                            ToastUtil.showToast(GetBackPasswordActivity.this, model.msg);
                        } else {
                            // Stores the phone number under cache_mobilenum and removes any value
                            // under cache_passwordnew; the dialog's confirm handler removes that
                            // key once more.
                            PrefUtil.putCaibaba(GetBackPasswordActivity.this, "cache_mobilenum", phone);
                            PrefUtil.removeCaibaba(GetBackPasswordActivity.this, "cache_passwordnew");
                            ConfirmDialog.showDialog(GetBackPasswordActivity.this,
                                    "", "密码设置成功， 去登录", "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Clears the application-wide server URL, density and
                                            // current user before this screen closes.
                                            LotteryManApplication.serverUrl = "";
                                            LotteryManApplication.density = 0f;
                                            LotteryManApplication.currentUser = new UserModel();
                                            PrefUtil.removeCaibaba(GetBackPasswordActivity.this, "cache_passwordnew");
                                            finish();
                                        }
                                    }, "", null, null, false)
                                    .show();
                        }
                    }
                }, error -> {
                    // Inside this lambda, this refers to the activity, so the toast uses the
                    // activity as its context.
                    ToastUtil.showToast(this, "请求异常，请稍后再试");
                    error.printStackTrace();
                });
    }

    /**
     * Makes two chained requests. getPhoneStatus supplies a value read through getD(), which is
     * then passed with the phone and client id to the code request, and that first code request
     * carries an empty image-captcha argument.
     */
    public void sendSmsCode() {
        ApiServices.INSTANCE.getNetworkServiceInterface()
                .getPhoneStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataModel<StatusModel>>() {
                    @Override
                    public void accept(BaseDataModel<StatusModel> model) {
                        ApiServices.INSTANCE.getNetworkServiceInterface()
                                .getForgetValidateCode(phone, "", "" + AppUtil.getClientId(), model.model.getD())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseDataModel<StatusModel>>() {
                                    @Override
                                    public void accept(BaseDataModel<StatusModel> model2) {
                                        // Failure is reported only when the status is non-zero and
                                        // no captcha image URI came back; a non-zero status that
                                        // carries a URI falls through to the captcha branch
                                        // instead. The server message is used when present, and a
                                        // generic retry text otherwise.
                                        if (model2.status != 0 && (model2.model == null || StringUtils.isBlank(model2.model.getImageVerifyUri()))) {
                                            ToastUtil.showToast(GetBackPasswordActivity.this, StringUtils.isBlank(model2.msg) ? "请求异常，请稍后再试" : model2.msg);
                                            return;
                                        }
                                        //判断图形验证码是否需要填写
                                        if (model2.model == null || !StringUtils.isNotBlank(model2.model.getImageVerifyUri())) {
                                            ToastUtil.showToast(GetBackPasswordActivity.this, model2.msg);
                                            sendCodeBtn.setEnabled(false);
                                            // Ticks start at once (delay 0) and repeat every 1000
                                            // ms on the timer's own thread, while the handler does
                                            // the button update.
                                            timer = new Timer();
                                            //每1000毫秒执行一次
                                            timer.schedule(new TimerTask() {
                                                public void run() {
                                                    //发送消息
                                                    handler.sendEmptyMessage(0);
                                                }
                                            }, 0, 1000);
                                            phoneTv.setText(phone);
                                            pnlStep1.setVisibility(View.GONE);
                                            pnlStep2.setVisibility(View.VISIBLE);
                                        } else {
                                            // Inflated once and captured by both the image
                                            // download callback and the dialog, so the picture and
                                            // the typed captcha live in the same view.
                                            WebEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(GetBackPasswordActivity.this), R.layout.layout_msg_code_edit, null, false);
                                            // The captcha image is fetched with a plain OkHttp
                                            // call on OkGo's client rather than through
                                            // ApiServices.
                                            com.lzy.okgo.OkGo.getInstance().getOkHttpClient()
                                                    .newCall(new Request.Builder().url(model2.model.getImageVerifyUri()).build())
                                                    .enqueue(new okhttp3.Callback() {
                                                        @Override
                                                        public void onFailure(Call call, IOException e) {
                                                            ToastUtil.showToast(GetBackPasswordActivity.this, "获取验证码失败，请重试");
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, Response response) throws IOException {
                                                            // Only a successful response whose content subtype
                                                            // is svg+xml is rendered as markup. Any other
                                                            // successful response, and any failed status, closes
                                                            // the body and passes the URI itself to the binding
                                                            // as text.
                                                            if (response.isSuccessful()) {
                                                                if ("svg+xml".equalsIgnoreCase(response.body().contentType().subtype())) {
                                                                    // The body is read here on OkHttp's callback thread,
                                                                    // and only the resulting string is handed to the
                                                                    // main thread.
                                                                    String svgResp = response.body().string();
                                                                    // WebView calls must happen on the main thread, so
                                                                    // the setup and the load are scheduled there.
                                                                    AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            WebView imageVerifyWebView = binding.webView;
                                                                            WebSettings mWebSettings = imageVerifyWebView.getSettings();
                                                                            String mAgent = LotteryManApplication.versionName;

                                                                            // JavaScript and file access are turned off, because
                                                                            // the page holds only SVG markup wrapped in plain
                                                                            // HTML.
                                                                            mWebSettings.setJavaScriptEnabled(false);
                                                                            mWebSettings.setAllowFileAccess(false);
                                                                            mWebSettings.setUserAgentString(mAgent);
                                                                            mWebSettings.setDomStorageEnabled(true);
                                                                            mWebSettings.setSupportZoom(false);
                                                                            mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                                                            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                                                            mWebSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
                                                                            mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
                                                                            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                                                            //设置是否隐藏webview中的垂直滚动
                                                                            imageVerifyWebView.setVerticalScrollBarEnabled(false);
                                                                            //设置是否隐藏webview中的水平滚动
                                                                            imageVerifyWebView.setHorizontalScrollBarEnabled(false);

                                                                            imageVerifyWebView.setWebViewClient(new WebViewClient() {
                                                                                @Override
                                                                                public void onPageFinished(WebView webView, String s) {
                                                                                    super.onPageFinished(webView, s);
                                                                                    imageVerifyWebView.scrollTo(0, 9999);
                                                                                }
                                                                            });
                                                                            imageVerifyWebView.setWebChromeClient(new WebChromeClient());
                                                                            imageVerifyWebView.setVisibility(View.VISIBLE);
                                                                            //禁用WebView的长按和点击
                                                                            imageVerifyWebView.setOnTouchListener((v, event) -> true);

                                                                            // The SVG text is placed unchanged in a centred
                                                                            // body, with a device-width viewport so that the
                                                                            // wide-viewport and overview settings above fit it
                                                                            // to the view.
                                                                            StringBuffer newHtml = new StringBuffer();
                                                                            newHtml.append("<html>").append("<head>")//head 标签中可以添加自己的CSS，以及JavaScript
                                                                                    .append("<meta name=\"viewport\" content=\"width=device-width, minimum-scale=0\">")
                                                                                    .append("</head><body style=\"margin:auto; text-align:center;\">").append(svgResp).append("</body></html>");

                                                                            // The page is loaded from the built string rather
                                                                            // than from the URI, with an empty base URL and
                                                                            // empty MIME type and encoding arguments.
                                                                            imageVerifyWebView.loadDataWithBaseURL("", newHtml.toString(), "", "", null);
                                                                        }
                                                                    });
                                                                } else {
                                                                    response.close();
                                                                    binding.setText(model2.model.getImageVerifyUri());
                                                                }
                                                            } else {
                                                                response.close();
                                                                binding.setText(model2.model.getImageVerifyUri());
                                                            }
                                                        }
                                                    });
                                            // The dialog is shown right away, while the image may
                                            // still be downloading, so the picture appears inside
                                            // it once loading completes. The custom view is sized
                                            // to the 100dp height dimension.
                                            ConfirmDialog.showCustomViewDialog(GetBackPasswordActivity.this,
                                                    "", "确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            // Resends the code request with the typed captcha,
                                                            // reusing the getD() value from the first status
                                                            // response instead of asking for a new one.
                                                            ApiServices.INSTANCE.getNetworkServiceInterface()
                                                                    .getForgetValidateCode(phone, binding.input.getText().toString(), "" + AppUtil.getClientId(), model.model.getD())
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(new Consumer<BaseDataModel<StatusModel>>() {
                                                                        @Override
                                                                        public void accept(BaseDataModel<StatusModel> model) {
                                                                            // Any non-zero status, or a returned image URI that
                                                                            // asks for a new captcha, counts as a wrong captcha;
                                                                            // only status 0 with no URI counts as success.
                                                                            if (model.status != 0 || (model.model != null && !StringUtils.isBlank(model.model.getImageVerifyUri()))) {
                                                                                ToastUtil.showToast(GetBackPasswordActivity.this, StringUtils.isBlank(model.msg) ? "验证码输入错误" : model.msg);
                                                                                return;
                                                                            } else {
                                                                                ToastUtil.showToast(GetBackPasswordActivity.this, "验证码发送成功");
                                                                                // Unlike the path without a captcha, this success
                                                                                // path also retitles the screen for the
                                                                                // password-setting step.
                                                                                setActionBarTitle("设置密码");
                                                                                sendCodeBtn.setEnabled(false);
                                                                                timer = new Timer();
                                                                                //每1000毫秒执行一次
                                                                                timer.schedule(new TimerTask() {
                                                                                    public void run() {
                                                                                        //发送消息
                                                                                        handler.sendEmptyMessage(0);
                                                                                    }
                                                                                }, 0, 1000);
                                                                                phoneTv.setText(phone);
                                                                                pnlStep1.setVisibility(View.GONE);
                                                                                pnlStep2.setVisibility(View.VISIBLE);
                                                                            }
                                                                        }
                                                                    }, error -> {
                                                                        ToastUtil.showToast(GetBackPasswordActivity.this, "请求异常，请稍后再试");
                                                                        error.printStackTrace();
                                                                    });
                                                        }

                                                    }, "取消", new DialogInterface.OnClickListener() {
                                                        // The cancel handler is empty, so cancelling sends
                                                        // no request and leaves step one showing.
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {

                                                        }

                                                    }, "请填写图形验证码", false, binding.getRoot(), new ViewGroup.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            getResources().getDimensionPixelOffset(R.dimen.view_height_100dp))).show();

                                        }
                                    }
                                }, error -> {
                                    ToastUtil.showToast(GetBackPasswordActivity.this, "请求异常，请稍后再试");
                                    error.printStackTrace();
                                });
                    }
                }, error -> {
                    ToastUtil.showToast(GetBackPasswordActivity.this, "请求异常，请稍后再试");
                    error.printStackTrace();
                });
    }

    /**
     * Runs on AppUtil's async helper in three stages. The pre task shows a progress dialog, the
     * background task does a GET of the users-mobile URL with the phone appended, and the result
     * handler parses the reply.
     */
    public void checkPhoneRegistered() {
        AppUtil.runAsyncTask(new AsyncPreTask<String>() {
                    @Override
                    public void run() {
                        progressDialog = DialogUtil.showProgress(GetBackPasswordActivity.this);
                    }
                }, new AsyncBackgroundTask<String>() {

                    @Override
                    public String call() {
                        return HttpHelper.getInstance(GetBackPasswordActivity.this).get(
                                ApiUrls.getUsersMobileUrl() + phone);
                    }
                },
                new AsyncResultHandler<String>() {
                    @Override
                    public void onResult(String rs) {
                        DialogUtil.dismissProgress(progressDialog);

                        try {
                            // A reply starting with vipErrorMsg is treated as an error message;
                            // the prefix is stripped and the remaining text is shown.
                            if (rs.startsWith("vipErrorMsg")) {
                                ToastUtil.showToast(GetBackPasswordActivity.this, rs.replace("vipErrorMsg", ""));
                            } else {
                                Map<String, Object> rsjson = null;
                                try {
                                    // A syntax error leaves rsjson null, which falls through to
                                    // the generic failure toast below.
                                    rsjson = gson.fromJson(rs,
                                            new TypeToken<Map<String, Object>>() {}.getType());
                                } catch (JsonSyntaxException e) {
                                    Log.e("iws", "checkVipcUserExists  json转换错误 e:" + e);
                                }

                                if (rsjson != null) {
                                    // Gson reads a JSON boolean inside a Map as Boolean, so this
                                    // cast unboxes it. A reply without exists, or with a
                                    // non-boolean value there, throws and ends in the outer
                                    // catch's toast.
                                    boolean isExists = (boolean) rsjson.get("exists");
                                    if (isExists) {
                                        sendSmsCode();
                                    } else if (!isExists) {
                                        ToastUtil.showToast(GetBackPasswordActivity.this, "号码不存在");
                                    }
                                } else {
                                    ToastUtil.showToast(GetBackPasswordActivity.this, "请求接口异常");
                                }
                            }
                        } catch (Exception e) {
                            // Also catches a null rs from startsWith. The progress dialog is
                            // already dismissed, so a generic error message is shown.
                            Log.e("iws", "GetBackPassword e:" + e);
                            ToastUtil.showToast(GetBackPasswordActivity.this, "请求接口异常");
                        }
                    }
                });
    }
}
