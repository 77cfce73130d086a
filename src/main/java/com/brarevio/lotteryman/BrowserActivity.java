/*
 * Hosts a bridged WebView for a URL taken from the "url" extra or, failing that, from the text
 * after the first "=" in the intent's data string. onCreate calls AppInit, ViewInit, ViewListen
 * and DataInit in that order: AppInit fills url, ViewInit finds the views and configures the
 * WebView, ViewListen installs the clients, and DataInit sets session cookies before loading. The
 * WebViewClient routes links: action001 links become native intents, vipc links go to the scheme
 * handler, other http links are reloaded through an auth URL, and other schemes launch external
 * apps. Back and the top bar unwind web history before finishing, and file-chooser results are
 * handed back to the chrome client.
 */
package com.brarevio.lotteryman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarevio.lottery.listen.OnActionListener;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.MyWebChromeClient;
import com.brarevio.lottery.uitl.SchemeHandler;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.WebApi;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.TopView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BrowserActivity extends com.brarevio.lotteryman.activities.BaseActivity {
    private BridgeWebView webView;
    private String url = "";// 需要显示的网址
    private String title = "";

    private LinearLayout closeBtn;
    public LinearLayout shareBtn;
    public TopView topView;
    protected ProgressDialog pgView;
    private RelativeLayout topPnl;
    /**
     * Set from the "nanim" extra; when true the screen slides in from the bottom and slides out
     * downward on close.
     */
    private boolean needAnimation = false;

    private void finishThis() {
        // The exit transition is applied right after finish so it replaces the default close
        // animation.
        finish();
        if (needAnimation)
            overridePendingTransition(R.anim.donothing, R.anim.bottom_view_downout);
    }

    protected void AppInit() {
        setContentView(R.layout.activity_browser);
        // 通过getIntent()获得传递过来的数据
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                url = data.getString("url");
                title = data.getString("title");
                needAnimation = data.getBoolean("nanim");
            }
            if (needAnimation)
                overridePendingTransition(R.anim.bottom_view_in, R.anim.donothing);
            try {
                if(url==null || url.length() == 0){
                    String rawUrl = intent.getDataString();
                    url = rawUrl.substring(rawUrl.indexOf("=")+1);
                    if(!url.startsWith("http")){
                        url = "http://"+ url;
                    }
                    // action001 links are forwarded to the native screen they describe and this
                    // browser closes.
                    if(url.contains("&action001=")){
                        Intent newIntent = AppUtil.parseSchemeIntent(this, url);
                        AppUtil.startActivitySafely(this, newIntent);
                        finishThis();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("iws", "url:" + url);
    }


    protected void DataInit() {
        if (StringUtils.isBlank(title))
            topView.setTitle(getResources().getString(R.string.app_name));
        else
            topView.setTitle(title);
        topView.setBackBtn("");

        topView.setOnBackListener(new OnActionListener() {
            @Override
            public void onAction() {
                // Pops web history first; the activity closes only when there is no page to go
                // back to.
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finishThis();
                }
            }
        });
        // Cookies are written before loadUrl so the first request already carries the login.
        setCookie();

        if (url != null && !url.equals(""))
            webView.loadUrl(this.url);
        else
            ToastUtil.showToast(this, "链接地址有误");
    }


    private void setCookie() {
        try {
            // Without a logged-in user no cookies are touched at all; otherwise every existing
            // cookie is wiped and only the uid and token cookies are written, so a previous user's
            // session cannot linger.
            if (LotteryManApplication.loginUser == null)
                return;
            CookieSyncManager.createInstance(this);
            //创建CookieManager实例
            CookieManager cookieManager = CookieManager.getInstance();
            //打开cookie开关
            cookieManager.setAcceptCookie(true);

            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            String cookie0 = "uid=" + LotteryManApplication.loginUser._id + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String cookie1 = "utk=" + LotteryManApplication.loginUser.utk + "; nutk=" + LotteryManApplication.loginUser.nutk + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT; HttpOnly";
            AppUtil.logDebug(cookie0);
            cookieManager.setCookie("lottery.example", cookie0);
            cookieManager.setCookie("lottery.example", cookie1);

            // API 21 and later persist cookies with flush; older versions need the
            // CookieSyncManager created above and its sync.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception ex) {
            AppUtil.logDebug(ex.toString());
        }
    }


    @SuppressLint("JavascriptInterface")
    protected void ViewInit() {
        topPnl = (RelativeLayout) findViewById(R.id.topPnl);
        topView = (TopView) findViewById(R.id.topView);
        closeBtn = (LinearLayout) findViewById(R.id.closeBtn);
        closeBtn.setVisibility(View.GONE);
        shareBtn = (LinearLayout) findViewById(R.id.shareBtn);
        webView = (BridgeWebView) findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebApi webApi = new WebApi(this);

        // A pay result of 1 marks this activity's result as RESULT_OK for the caller; other values
        // leave the result unchanged.
        webApi.setOnPayResultListner((result)->{
            if(result == 1) {
                setResult(Activity.RESULT_OK);
            }
        });

        // Exposes webApi to page JavaScript under the name "android".
        webView.addJavascriptInterface(webApi, "android");
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setDatabaseEnabled(true);

        webSettings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The user agent carries the app version, device id and channel id separated by slashes.
        webSettings.setUserAgentString(LotteryManApplication.versionName + " VipcTools_cpdr_Android/" + (LotteryManApplication.deviceId) + "/" + LotteryManApplication.channelId);
        AppUtil.logDebug(webSettings.getUserAgentString());
        webView.requestFocusFromTouch();

        webApi.setOnshareStatusListener(new WebApi.ShareStatusListener() {
        });
    }

    protected void ViewListen() {
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishThis();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.shareContent(
                        BrowserActivity.this,
                        getResources().getString(R.string.app_name),
                        webView.getTitle(), ApiUrls.darenLogoUrl,
                        webView.getUrl(), null);
            }
        });

        chromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                String url = url1;
                AppUtil.logDebug("shouldOverrideUrlLoading:" + url);

                // http, https, vipc and action001 links are handled in place; any other scheme
                // falls to the external-app branch below.
                if (url.contains("action001=") ||url.startsWith("http") || url.startsWith("https") || url.startsWith("vipc://")) {
                    // 获取当前webview的点击类型
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    int type = -1;
                    if (hitTestResult != null) {
                        type = hitTestResult.getType();
                    }
                    // type stays -1 only when getHitTestResult returned null; the WebView then
                    // loads the URL itself.
                    if (type == -1) {
                        // 非人为按钮的点击;可能是异步加载自动点击的
                        return false;
                    }

                    if (url.contains("action001=")) {
                        Intent secondIntent = AppUtil.parseSchemeIntent(BrowserActivity.this, url);
                        if (secondIntent != null) {
                            //先判断目标activity是不是自己,如果是就改为加载
                            try {
                                ComponentName comp = secondIntent.getComponent();

                                // If the target is this same activity, the URL is loaded in place
                                // instead of stacking a second browser; a null component throws,
                                // is caught, and the intent is started normally.
                                if (BrowserActivity.class.getName().equals(comp.getClassName())) {
                                    //当前是自己,加载并返回true
                                    String authUrl = AppUtil.toAuthUrl(url);
                                    view.loadUrl(authUrl);
                                    return true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            AppUtil.startActivitySafely(BrowserActivity.this, secondIntent);
                        }

                        // The browser closes unless the intent carries a "boolean" extra set to
                        // false; a null intent also closes it.
                        if (secondIntent == null || secondIntent.getBooleanExtra("boolean", true)) {
                            finishThis();
                        }
                        return true;
                    } else if (url.startsWith("vipc://")) {
                        // Handled natively; falling through to the final return true stops the
                        // WebView from loading it.
                        SchemeHandler.handleSchemeUri(BrowserActivity.this, url);
                    }
                    // 检测到是wx的支付链接的处理
                    else if (url.contains("wx.tenpay.com")) {
                        // That payment host is left for the WebView to load directly.
                        return false;
                    } else {
                        // 非wx的支付链接的处理
                        String authUrl = AppUtil.toAuthUrl(url);
                        view.loadUrl(authUrl);
                    }
                } else {
                    // 非action001链接处理逻辑
                    try {
                        Intent intent = new Intent();
                        // The URI is parsed as an intent, limited to browsable handlers, and its
                        // component and selector cleared so only its action and data choose the
                        // target app.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent != null) {
                            BrowserActivity.this.startActivity(intent);
                        }
                        // Links containing "pay" keep this browser open for the return trip; other
                        // external links close it.
                        if (url.contains("pay")) {
                            return true;
                        }

                        finish();
                        return false;
                    } catch (Exception e) {
                        // A parse failure or a missing target app lands here; returning true keeps
                        // the WebView from trying the unknown scheme.
                        AppUtil.logDebug("INTENT_SCHEME e:" + e);
                        ToastUtil.showToast(getApplicationContext(), "无法调起第三方客户端, 请确认是否已经安装");
                        return true;
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String Url, Bitmap f) {
                String url = Url;
                AppUtil.logDebug("onPageStarted:" + url);
                super.onPageStarted(view, url, f);
                // Any earlier dialog is dismissed first so at most one progress dialog is showing.
                DialogUtil.dismissProgress(pgView);
                pgView = DialogUtil.showProgress(BrowserActivity.this);

                try {
                    // Decoding lets the notop parameter be found even when it is percent-encoded.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String notop = AppUtil.getUrlParamValue(url, "notop");
                // notop=1 hides the top panel; nothing in this activity shows it again.
                if (notop.equals("1")) {
                    topPnl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.dismissProgress(pgView);
                // The close button appears only when there is web history, since otherwise back
                // already closes.
                if (webView.canGoBack()) {
                    closeBtn.setVisibility(View.VISIBLE);
                } else {
                    closeBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the top-bar back button; other keys return false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                finishThis();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        DialogUtil.dismissProgress(pgView);
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return false;
    }

    public MyWebChromeClient chromeClient = null;
    public int FILECHOOSER_RESULTCODE = 10023;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Without a pending upload callback the result is ignored; a cancelled pick or a
            // missing intent passes null so the page's chooser is released, and the callback is
            // cleared so it is used once.
            if (chromeClient.mUploadMessage == null) return;

            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

            chromeClient.mUploadMessage.onReceiveValue(result);

            chromeClient.mUploadMessage = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The four setup steps must run in this order because each depends on fields set by the
        // previous ones.
        super.onCreate(savedInstanceState);
        this.AppInit();
        this.ViewInit();
        this.ViewListen();
        this.DataInit();
    }
}
