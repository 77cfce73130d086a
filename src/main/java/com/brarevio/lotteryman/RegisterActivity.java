/*
 * Registration screen that collects a phone number, a password and, when required, an SMS code,
 * checks them locally, posts a JSON registration request and then logs the new account in. Sending
 * a code is a chain of calls: a status request supplies a value for the code request, and if the
 * server answers with an image-verification URI, a dialog shows that image and resends the request
 * with the typed answer. Each successful send starts a one-second countdown on the send button.
 * The countdown state (seconds, countdownTimer) is shared between a Timer thread that only posts
 * messages and a main-thread Handler that changes the button. After registration, submitRegister
 * hands the returned tokens to loginWithVipcUser, which either stores the global user and closes
 * the screen or redirects to LoginActivity.
 */
package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import app.api.ApiServices;

import app.async.AsyncBackgroundTask;

import app.async.AsyncPreTask;

import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.StatusModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.StartupUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.brarevio.lotteryman.binding.WebEditBinding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick handles clicks from five views (register, statement, delete-name, password
 * image, send-code) and picks the action by view id.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, passwordEdit;
    private Button registerButton, sendCodeButton;
    private View statementView;
    private ImageView deleteNameImage, showPasswordImage;
    /**
     * Trimmed phone text, refreshed only when register or send-code is clicked; the asynchronous
     * send-code and login callbacks read this field later, so edits made after the click are not
     * seen until the next click.
     */
    private String phoneNumber = "";
    private String password = "";
    private String phoneFromIntent = "";
    /**
     * Countdown value shown on the send button. The handler shows it and then decrements it: from
     * 60 it shows "60 秒" down to "0 秒", and on the next tick, with the value at -1, it restores
     * the button text, re-enables the button and resets the value to 60.
     */
    private int seconds = 60;
    private String messageCode = "";
    /**
     * Holds the most recent login response; loginWithVipcUser replaces it and sets it to null when
     * parsing fails.
     */
    private BaseDataModel<UserModel> userDataModel = new BaseDataModel<UserModel>();
    private Timer countdownTimer;
    private Handler countdownHandler;
    /**
     * Form parameters for the login request; the map is reused and cleared before each login.
     */
    protected HashMap<String, String> requestParams;
    private View smsLayout;
    protected Gson gson;
    protected ProgressDialog progressDialog;
    /**
     * Starts as true, but AppInit overwrites it from the extras. Bundle.getBoolean returns false
     * when the key is absent, so any extras bundle without "signNeedCode" turns the SMS code off.
     */
    private boolean signNeedCode = true;
    /**
     * The order matters: AppInit sets the layout and reads signNeedCode, ViewInit then needs both
     * to find views and hide the SMS row, ViewListen needs those views, and DataInit fills the
     * phone field after the watchers are attached so the delete icon matches the text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInit();
        ViewInit();
        ViewListen();
        DataInit();
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
    
    /**
     * Prepares the request map, the Gson parser, the layout, the intent extras and the countdown
     * handler.
     */
    protected void AppInit() {
        requestParams = new HashMap<String, String>();
        // This Gson instance is used only to parse the registration and login responses.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        // The layout must be set here, before ViewInit calls findViewById.
        setContentView(R.layout.activity_register);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString returns null when the key is missing; DataInit checks for null before
                // using it.
                phoneFromIntent = bundle.getString("phone");
                signNeedCode = bundle.getBoolean("signNeedCode");
            }
        }
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread from onCreate, so handleMessage can change the button while the Timer thread only
        // sends messages.
        countdownHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (seconds >= 0) {
                    sendCodeButton.setText(seconds + " 秒");
                    seconds = seconds - 1;
                } else {
                    sendCodeButton.setText("点击获取验证码");
                    sendCodeButton.setEnabled(true);
                    seconds = 60;
                    // The timer is cancelled only after the final tick, so the button stays
                    // disabled for the whole 60-to-0 run.
                    if(countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                }
            }
        };
    }

    /**
     * Puts the phone number passed in by the caller into the phone field; a missing or empty value
     * leaves the field blank.
     */
    protected void DataInit() {
        if (phoneFromIntent != null && !phoneFromIntent.equals("")) {
            phoneEdit.setText(phoneFromIntent);
        }else {
            phoneEdit.setText("");
        }
        
        StartupUtil.syncVid(getApplicationContext());
    }

    protected void ViewInit() {
        phoneEdit = (EditText) findViewById(R.id.phoneNumEt);
        passwordEdit = (EditText) findViewById(R.id.passWordEt);
        registerButton = (Button) findViewById(R.id.registBtn);
        CheckBox statementCb = (CheckBox) findViewById(R.id.statementCb);
        statementView = (View) findViewById(R.id.statementTv);
        deleteNameImage = (ImageView) findViewById(R.id.delNameImg);
        showPasswordImage = (ImageView) findViewById(R.id.seePswImg1);
        sendCodeButton = (Button) findViewById(R.id.sendMSNCodeBtn);
        // msgCodeEdit is declared further down, next to submitRegister, but found here together
        // with the other views.
        msgCodeEdit = (EditText) findViewById(R.id.msnCodeEt);
        findViewById(R.id.smsLine);
        smsLayout = findViewById(R.id.smsLV);
        // Hiding the SMS row goes together with the check in onClick, which also skips the code
        // when signNeedCode is false.
        if (!signNeedCode) {
            smsLayout.setVisibility(View.GONE);
        }
        setActionBarTitle("注册");
    }

    /**
     * Attaches the click listener to five views and text watchers to both input fields.
     */
    protected void ViewListen() {
        registerButton.setOnClickListener(this);
        statementView.setOnClickListener(this);
        deleteNameImage.setOnClickListener(this);
        showPasswordImage.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // Shows the clear-name icon only while the phone field holds text; INVISIBLE keeps the
        // icon's layout space so the row does not shift.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
            }
            
            @Override
            public void afterTextChanged(Editable str) {
                if (str.toString().length() > 0) {
                    deleteNameImage.setVisibility(View.VISIBLE);
                } else {
                    deleteNameImage.setVisibility(View.INVISIBLE);
                }
            }
        });
        
        // Shows the password image only while the password field holds text, using the same rule
        // as the phone watcher.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
            }
            
            @Override
            public void afterTextChanged(Editable str) {
                if (str.toString().length() > 0) {
                    showPasswordImage.setVisibility(View.VISIBLE);
                } else {
                    showPasswordImage.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Setting empty text after the watchers are attached runs afterTextChanged with empty
        // text, so both icons start INVISIBLE; DataInit may then refill the phone field and make
        // the delete icon visible again.
        phoneEdit.setText("");
        passwordEdit.setText("");
    }
    
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids not listed fall through to the empty
        // default.
        switch (v.getId()) {
            case R.id.registBtn:
                // Fields are trimmed before checking, so " 123456 " counts as a six-character
                // password.
                phoneNumber = phoneEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                messageCode = msgCodeEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure. The phone must be exactly 11
                // characters, so a 10-digit entry such as "1380013800" is rejected before the
                // password is looked at.
                if (phoneNumber.length() != 11) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                } else if (password.length() == 0) {
                    ToastUtil.showToast(this, "请输入密码");
                    return;
                } else if (password.length() < 6 || password.length() > 12) {
                    ToastUtil.showToast(this, "请输入6-12位密码");
                    return;
                } else if (!password.matches("^[A-Za-z0-9]+$")) {
                    ToastUtil.showToast(this, "密码必须由字母或数字组成");
                    return;
                } else if (messageCode.length() == 0 && signNeedCode) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                } else {
                    submitRegister();
                }
                break;
            case R.id.statementTv:
                BrowserNav.openHelpDetail(this);
                break;
            case R.id.delNameImg:
                phoneEdit.setText("");
                break;
            // The password image clears the password field.
            case R.id.seePswImg1:
                passwordEdit.setText("");
                break;
            case R.id.sendMSNCodeBtn: {
                phoneNumber = phoneEdit.getText().toString().trim();
                // The phone is read again here because a code can be requested before register is
                // ever clicked; an empty string also fails the 11-character check.
                if (phoneNumber.equals("") || phoneNumber.length() != 11) {
                    ToastUtil.showToast(this, "请正确输入手机号");
                    return;
                } else {
                    // The progress dialog is dismissed in the code-request result, and in the
                    // error handlers of both requests.
                    final ProgressDialog loadingDialog = DialogUtil.showProgress(this);
                    // Two requests run in sequence: getPhoneStatus first, then its model.getD()
                    // value goes into getValidateCode. The empty second argument means no
                    // image-verification answer has been given yet. Both results are observed on
                    // the main thread, so the dialogs and toasts can be shown directly.
                    ApiServices.INSTANCE.getNetworkServiceInterface().getPhoneStatus()
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataModel<StatusModel>>() {
                                @Override
                                public void accept(final BaseDataModel<StatusModel> model) {
                                    ApiServices.INSTANCE.getNetworkServiceInterface().getValidateCode(phoneNumber, "",
                                            "" + AppUtil.getClientId(), model.model.getD())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataModel<StatusModel>>() {
                                                @Override
                                                public void accept(BaseDataModel<StatusModel> codeResult) {
                                                    DialogUtil.dismissProgress(loadingDialog);
                                                    // The server message is compared with the exact text
                                                    // "账号已存在"; on a match the user is offered the login
                                                    // screen with the phone number passed along, and
                                                    // this screen is finished.
                                                    if (codeResult.msg.equals("账号已存在")) {
                                                        ConfirmDialog dialog = ConfirmDialog.showDialog(RegisterActivity.this, "",
                                                                phoneNumber + "已注册。\n马上登录?", "去登录",
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putString("phone", phoneNumber);
                                                                        AppUtil.openActivity(RegisterActivity.this, LoginActivity.class, bundle);
                                                                        finish();
                                                                    }
                                                                }, null, null, null, false);
                                                        dialog.show();
                                                    } else if (codeResult.status != 0 && (codeResult.model == null || StringUtils.isBlank(codeResult.model.getImageVerifyUri()))) {
                                                        ToastUtil.showToast(RegisterActivity.this, StringUtils.isBlank(codeResult.msg) ? "获取验证码失败，请重试" : codeResult.msg);
                                                    } else {
                                                        // A URI means the server wants an image answer
                                                        // before it sends the SMS. Status 0 without a URI
                                                        // means the code was sent, so the countdown starts
                                                        // straight away.
                                                        if(codeResult.model != null && StringUtils.isNotBlank(codeResult.model.getImageVerifyUri())) {
                                                            // Inflated without a parent because it becomes the
                                                            // custom content view of the confirm dialog created
                                                            // below.
                                                            WebEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RegisterActivity.this),
                                                                    R.layout.layout_msg_code_edit, null, false);
                                                            // The image is fetched with OkHttp's enqueue, whose
                                                            // callbacks run off the main thread; this is why the
                                                            // WebView setup below is scheduled onto the main
                                                            // thread.
                                                            com.lzy.okgo.OkGo.getInstance().getOkHttpClient()
                                                                    .newCall(new Request.Builder().url(codeResult.model.getImageVerifyUri()).build())
                                                                    .enqueue(new Callback() {
                                                                        @Override
                                                                        public void onFailure(Call call, IOException e) {
                                                                            ToastUtil.showToast(RegisterActivity.this, "获取验证码失败，请重试");
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onResponse(Call call, Response response) throws IOException {
                                                                            if(response.isSuccessful()) {
                                                                                // Only an SVG response is rendered as markup.
                                                                                // ResponseBody.string() reads the whole body and
                                                                                // closes it, so this branch needs no separate close.
                                                                                if ("svg+xml".equalsIgnoreCase(response.body().contentType().subtype())) {
                                                                                    String svg = response.body().string();
                                                                                    // WebView methods must be called on the main thread,
                                                                                    // so the WebView setup runs on a worker from
                                                                                    // AndroidSchedulers.mainThread().
                                                                                    AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            WebView webView = binding.webView;
                                                                                            WebSettings settings = webView.getSettings();
                                                                                            // The user agent sent by this WebView is replaced
                                                                                            // with the app's versionName.
                                                                                            String ua = LotteryManApplication.versionName;
                                                                                            settings.setJavaScriptEnabled(true);
                                                                                            settings.setUserAgentString(ua);
                                                                                            settings.setDomStorageEnabled(true);// 启用私有数据存储区域
                                                                                            settings
                                                                                                    .setSupportZoom(false);// 不支持缩放
                                                                                            settings
                                                                                                    .setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
                                                                                            settings.setCacheMode(
                                                                                                    WebSettings.LOAD_NO_CACHE);
                                                                                            settings.setUseWideViewPort(true);
                                                                                            settings.setLoadWithOverviewMode(true);
                                                                                            settings.setLayoutAlgorithm(
                                                                                                    WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                                                                            // 取消垂直滚动条
                                                                                            webView.setVerticalScrollBarEnabled(false);
                                                                                            // 取消水平滚动条
                                                                                            webView.setHorizontalScrollBarEnabled(false);
                                                                                            webView.setWebViewClient(
                                                                                                    new WebViewClient() {
                                                                                                        public void onPageFinished(
                                                                                                                WebView view, String url) {
                                                                                                            super.onPageFinished(view, url);
                                                                                                            // After each page load the view scrolls 9999 pixels
                                                                                                            // down.
                                                                                                            view.scrollTo(0, 9999);
                                                                                                        }
                                                                                                    });
                                                                                            webView.setWebChromeClient(new WebChromeClient());
                                                                                            webView.setVisibility(View.VISIBLE);
                                                                                            //屏蔽webview触摸
                                                                                            webView.setOnTouchListener((v, event) -> true);
                                                                                            // The SVG text is placed inline inside a small HTML
                                                                                            // page whose body centers it and whose viewport uses
                                                                                            // the device width; it is loaded from a string, not
                                                                                            // from the URI.
                                                                                            webView.loadDataWithBaseURL("",
                                                                                                    new StringBuffer()
                                                                                                            .append("<html><head>")
                                                                                                            .append("<meta name=\"viewport\" content=\"width=device-width, minimum-scale=0\">")
                                                                                                            .append("</head><body style=\"margin:auto; text-align:center;\">")
                                                                                                            .append(svg)
                                                                                                            .append("</body></html>")
                                                                                                            .toString(),
                                                                                                    "", "", null);
                                                                                        }
                                                                                    });
                                                                                }else {
                                                                                    // A response that is not SVG shows the URI itself as
                                                                                    // the dialog text instead of an image. The body was
                                                                                    // never read, so the response is closed here.
                                                                                    binding.setText(codeResult.model.getImageVerifyUri());
                                                                                    response.close();
                                                                                }
                                                                            }else {
                                                                                // An unsuccessful HTTP response is handled like the
                                                                                // non-SVG case: the URI is shown as text and the
                                                                                // response is closed.
                                                                                binding.setText(codeResult.model.getImageVerifyUri());
                                                                                response.close();
                                                                            }
                                                                        }
                                                                    });
                                                            // The dialog is shown right after the image request
                                                            // is queued, so it may appear before the image has
                                                            // loaded.
                                                            ConfirmDialog dialog = ConfirmDialog.showCustomViewDialog(RegisterActivity.this, "",
                                                                    "确定", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            // The confirm button repeats the code request with
                                                                            // the text typed into binding.input and the same d
                                                                            // value from the first status call, captured from
                                                                            // the outer model.
                                                                            ApiServices.INSTANCE.getNetworkServiceInterface().getValidateCode(phoneNumber,
                                                                                    binding.input.getText().toString(), "" + AppUtil.getClientId(), model.model.getD())
                                                                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataModel<StatusModel>>() {
                                                                                        @Override
                                                                                        public void accept(BaseDataModel<StatusModel> model) {
                                                                                            // This model parameter hides the outer status model.
                                                                                            // Status 0 means the SMS was sent and starts the
                                                                                            // countdown; any other status shows the server
                                                                                            // message, and the user can press send again.
                                                                                            if(model.status == 0) {
                                                                                                ToastUtil.showToast(RegisterActivity.this, "验证码发送成功");
                                                                                                startCountdown();
                                                                                            }else {
                                                                                                ToastUtil.showToast(RegisterActivity.this, model.msg);
                                                                                            }
                                                                                        }
                                                                                    }, throwable -> {
                                                                                        throwable.printStackTrace();
                                                                                        ToastUtil.showToast(RegisterActivity.this, "获取验证码失败，请重试");
                                                                                    });
                                                                        }
                                                                    }, "取消", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                        }
                                                                    }, "请填写图形验证码", false, binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.view_height_105dp)));
                                                            dialog.show();
                                                        }else {
                                                            startCountdown();
                                                        }
                                                    }
                                                }
                                            }, throwable -> {
                                                throwable.printStackTrace();
                                                DialogUtil.dismissProgress(loadingDialog);
                                                ToastUtil.showToast(RegisterActivity.this, "获取验证码失败，请重试");
                                            });
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                DialogUtil.dismissProgress(loadingDialog);
                                ToastUtil.showToast(RegisterActivity.this, "获取验证码失败，请重试");
                            });
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Stops the countdown ticks when the screen closes, as GetBackPasswordActivity does.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.finish();
    }

    /**
     * Disables the send button and ticks once per second. The first tick runs at once, with zero
     * delay, so "60 秒" appears immediately and the button comes back about 61 seconds later. Each
     * call creates a new Timer and stores it in countdownTimer.
     */
    private void startCountdown() {
        sendCodeButton.setEnabled(false);
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts an empty message;
                // the handler created in AppInit does the view work.
                countdownHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }
    
    private EditText msgCodeEdit;
    /**
     * Builds the registration JSON from the fields that onClick filled: phone, password, the SMS
     * code (empty when not required) and fixed platform values. It then posts the JSON in the
     * background and parses the reply as a VipcLoginUserModel.
     */
    public void submitRegister() {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phoneNumber);
            json.put("password", password);
            json.put("messageCode", messageCode);
            json.put("pf", "android");
            json.put("fr", "daren");
            json.put("appId", "daren");
        }
        catch (JSONException e) {
        }
        // The final copy lets the background task read the JSON without touching the JSONObject
        // again.
        final String requestJson = json.toString();
        
        // AppUtil.runAsyncTask receives three steps: a pre step that shows the progress dialog, a
        // background call that posts the raw JSON, and a result handler.
        AppUtil.runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(RegisterActivity.this);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(RegisterActivity.this).postRaw(ApiUrls.getAuthRegisterUrl(), requestJson);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                DialogUtil.dismissProgress(progressDialog);
                try {
                    // A result that starts with "vipErrorMsg" holds error text; the marker is
                    // stripped and the rest is shown as the toast.
                    if (result.startsWith("vipErrorMsg")) {
                        ToastUtil.showToast(RegisterActivity.this, result.replace("vipErrorMsg", ""));
                        return;
                    }
                    VipcLoginUserModel vipcLoginUserModel = null;
                    // A JsonSyntaxException is only logged and leaves the model null, which leads
                    // to the "请求接口异常" toast below; Gson also returns null for an empty string.
                    try {
                        vipcLoginUserModel = gson.fromJson(result, new TypeToken<VipcLoginUserModel>() {
                        }.getType());
                    }
                    catch (JsonSyntaxException e) {
                        Log.e("iws", "ResetVipcPassword " + " json转换错误 e:" + e);
                    }
                    if (vipcLoginUserModel == null) {
                        ToastUtil.showToast(RegisterActivity.this, "请求接口异常");
                        return;
                    }
                    // A non-blank _id is taken as proof that the account was created. The login
                    // starts asynchronously, and the "register" analytics event is sent right
                    // after, without waiting for the login result.
                    if (StringUtils.isNotBlank(vipcLoginUserModel._id)) {
                        loginWithVipcUser(vipcLoginUserModel);
                        
                        MobclickAgent.onEvent(RegisterActivity.this, "register");
                    }
                    else {
                        ToastUtil.showToast(RegisterActivity.this, "请求异常，请稍后再试");
                    }
                }
                catch (Exception e) {
                    // Any other exception is only logged. The progress dialog is already dismissed
                    // at that point, so the user sees no message.
                    Log.e("iws", "ResetVipcPassword e:" + e);
                }
            }
        });
    }
    
    /**
     * Logs in with the utk, _id and nutk tokens returned by registration, sent as form parameters
     * through HttpHelper.post, and then acts on the login status.
     */
    public void loginWithVipcUser(VipcLoginUserModel vipcUserModel) {
        // Clearing first ensures that only the three token keys are sent.
        requestParams.clear();
        requestParams.put("utk", vipcUserModel.utk);
        requestParams.put("uid", vipcUserModel._id);
        requestParams.put("nutk", vipcUserModel.nutk);
        AppUtil.runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(RegisterActivity.this);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(RegisterActivity.this).post(ApiUrls.getAccountLoginUrl(), requestParams);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                DialogUtil.dismissProgress(progressDialog);
                // An empty result is treated as a network failure and shows the netwrong_str
                // resource text.
                if (result.equals("")) {
                    ToastUtil.showToast(RegisterActivity.this, getResources().getString(R.string.netwrong_str));
                    return;
                }
                // The hall-view update broadcast is sent in finally, so it goes out whether or not
                // parsing succeeds.
                try {
                    userDataModel = gson.fromJson(result, new TypeToken<BaseDataModel<UserModel>>() {
                    }.getType());
                }
                catch (JsonSyntaxException e) {
                    Log.e("iws", "cpdrLogin" + " json转换错误 e:" + e);
                    userDataModel = null;
                }
                finally {
                    AppUtil.sendActionBroadcast(RegisterActivity.this, "update_hallview");
                }
                if (userDataModel != null) {
                    // Addition info is saved before the status check, so it is stored even when
                    // the login itself is refused.
                    AppUtil.saveAdditionInfo(userDataModel.addition);
                    // Status 0 means the user is now logged in. Any other status means the account
                    // exists but the automatic login did not succeed, so the user is sent to
                    // LoginActivity with the phone number filled in.
                    if (userDataModel.status == 0) {
                        // 1、保存当前用户
                        LotteryManApplication.loginUser = vipcUserModel;
                        // Both users are kept in static fields of LotteryManApplication, where
                        // other screens can read them.
                        LotteryManApplication.currentUser = userDataModel.model;
                        if (LotteryManApplication.currentUser != null) {
                            // 2、缓存手机号
                            PrefUtil.putCaibaba(RegisterActivity.this, "cache_mobilenum", phoneNumber);
                        }
                        // 3、打开个人中心，刷新消息界面。
                        AppUtil.sendActionBroadcast(RegisterActivity.this, "into_usercenter");
                        // The user-center and message-view broadcasts are sent even when model was
                        // null and no phone number was cached.
                        AppUtil.sendActionBroadcast(RegisterActivity.this, "update_msgview");
                        // 4、绑定推送。
                        AppUtil.bindPushClientId(RegisterActivity.this);
                        // 5、关闭登录注册界面
                        
                        Intent intent = new Intent();
                        intent.putExtra("needLoadData", 1);
                        // The caller receives result code 1000002 and needLoadData=1; finish()
                        // also cancels any running countdown.
                        setResult(1000002, intent);
                        finish();
                    }
                    else {
                        ToastUtil.showToast(RegisterActivity.this, "注册成功，请登录您的账号");
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phoneNumber);
                        AppUtil.openActivity(RegisterActivity.this, LoginActivity.class, bundle);
                        finish();
                    }
                }
                else {
                    // Reached only when the login response could not be parsed.
                    ToastUtil.showToast(RegisterActivity.this, "登录异常");
                }
            }
        });
    }
}
