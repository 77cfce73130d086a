/*
 * Static helpers used across the app's screens. They cover unit and screen-size conversion,
 * network classification, activity navigation with back-stack flags and a login gate, deep-link
 * parsing into intents, session-parameter URLs for recognized hosts, image-loader presets,
 * push-tag binding, sharing and click throttling. Many helpers read or write session and app-wide
 * state held in static fields of LotteryManApplication (serverUrl, loginUser, channelId, deviceId,
 * appInstance, mainActivity), so their results depend on what login code has stored there.
 * parseSchemeIntent is the central path: it decodes a link, picks an action and returns an intent,
 * sends a broadcast, or builds an authorized browser URL through toAuthUrl and appendLoginParams.
 * Push binding runs its request through AsyncRunner and passes the reply to saveAdditionInfo.
 */
package com.brarevio.lottery.uitl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import core.event.bus.message.RefreshEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brarevio.lottery.jcanalysis.JcBifenzhiboActivity;
import com.brarevio.lottery.model.AdditionModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.DiscountPackageDetailModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.PushBindingModel;
import com.brarevio.lotteryman.BrowserActivity;
import com.brarevio.lotteryman.FeedbackActivity;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.MainActivity;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.RegisterActivity;
import com.brarevio.lotteryman.ViewPointListActivity;
import com.brarevio.lotteryman.activities.DiscountPackageActivity;
import com.brarevio.lotteryman.activities.DiscountPackageDetailActivity;
import com.brarevio.lotteryman.activities.LotteryResultActivity;
import com.brarevio.lotteryman.activities.MasterRecordActivity;
import com.brarevio.lotteryman.activities.PostDetailsPageActivity;
import com.brarevio.lotteryman.activities.home.guesser.GuesserDetailActivity;
import com.brarevio.lotteryman.activities.home.guesser.MainGuesserActivity;
import com.brarevio.lotteryman.activities.rank.LotteryRankActivity;
import com.brarevio.lotteryman.activities.user_center.MyMasterRecordBrowserActivity;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import com.jakewharton.rxbinding2.view.RxView;

import retrofit2.HttpException;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.functions.Consumer;

public class AppUtil {

    /**
     * Captured when the class is first initialized, which is the first access to any AppUtil
     * static member, not necessarily process start.
     */
    public static Date launchDate = new Date(System.currentTimeMillis());

    /**
     * Converts density-independent pixels to physical pixels, rounding half up for positive input;
     * e.g. 2dp at density 1.5 gives 3.0 + 0.5 = 3.5, truncated to 3. Unlike getScreenDensity, this
     * reads the density fresh on every call.
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * density + 0.5F);
    }

    public static float getScreenDensity(Context context) {
        // A zero value means not yet measured, so the metrics are read once per process and the
        // cached value is returned from then on.
        if (screenDensity == 0.0F) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            screenDensity = metrics.density;
        }

        return screenDensity;
    }

    public static int getScreenHeight(Context context) {
        // Cached the same way as the density: measured on the first call only, later calls return
        // the stored height without asking the display again.
        if (screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }

        return screenHeight;
    }

    /**
     * 网络类型：0 无网络，1 cmwap，2 其他移动网络，3 wifi
     */
    public static int getNetworkType(Context context) {
        // Declared outside the try so the catch block can return whatever classification had been
        // reached before the exception.
        int networkType = 0;
        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No connectivity service or no active network both map to 0, the "no network" value
            // from the doc comment.
            if (manager == null) {
                return 0;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return 0;
            }
            String typeName = info.getTypeName();
            // The type name is upper-cased before comparing, so "mobile" and "MOBILE" are treated
            // alike. A mobile network with no extra info counts as no network rather than as type
            // 2.
            if (typeName.toUpperCase().equals("MOBILE")) {
                String extraInfo = info.getExtraInfo();
                if (extraInfo != null) {
                    if (extraInfo.toUpperCase().equals("CMWAP")) {
                        networkType = 1;
                    } else {
                        networkType = 2;
                    }
                } else {
                    networkType = 0;
                }
            } else if (typeName.toUpperCase().equals("WIFI")) {
                networkType = 3;
            } else {
                networkType = 0;
            }

            // 正在连接且不是 cmwap 时视为无网络
            if (info.getState() != NetworkInfo.State.CONNECTED
                    && (info.getState() == NetworkInfo.State.CONNECTING && networkType != 1)) {
                return 0;
            }
            return networkType;
        } catch (Exception e) {
            e.printStackTrace();
            return networkType;
        }
    }

    public static int getScreenWidth(Context context) {
        // Same lazy caching as getScreenHeight; zero means the width has not been measured yet.
        if (screenWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        }
        return screenWidth;
    }

    /**
     * Fetches the push SDK's client id and hands it to bindPushTags, which returns without any
     * request when the id is blank.
     */
    public static void bindPushClientId(Context appContext) {
        String clientId = PushManager.getInstance().getClientid(appContext);
        bindPushTags(appContext, clientId);
    }

    /**
     * Reads the channel string from the application's meta-data and strips every occurrence of
     * "cid", so a value of "cid42" becomes "42". Only a missing package is caught here; the result
     * is "" in that case.
     */
    public static String getUmengChannel(Context context) {
        String channel = "";

        try {
            PackageManager packageManager;
            ApplicationInfo appInfo = (packageManager = context.getPackageManager()).getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            channel = channel.replace("cid", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    public static String getUserAgent(Context context) {
        // A new WebView is constructed on each call just to read the platform's default user
        // agent, so this must run on the UI thread; the app's own suffix is then appended.
        String userAgent = (new WebView(context)).getSettings().getUserAgentString();
        userAgent = userAgent + buildUserAgentSuffix();
        return userAgent;
    }

    /**
     * Returns "" when the package info cannot be read, so callers always get a non-null string
     * from this path.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The suffix is the user_agent string resource immediately followed by the channel id, then a
     * space, the device id, and a fixed parenthesized tag ending in "for Android".
     */
    public static String buildUserAgentSuffix() {
        String name = LotteryManApplication.appInstance.getResources().getString(R.string.user_agent);
        String channelId = LotteryManApplication.channelId;
        String version = LotteryManApplication.deviceId;
        String platform = "for Android";
        return name + channelId + " " + version + " " + "(" + "dr310" + ", "
                + platform + ")";
    }

    /**
     * Logged in only when all six checks pass: a current user, a non-blank serverUrl, a login
     * user, and non-blank _id, utk and nutk. The first failing check returns false.
     */
    public static boolean isLoggedIn() {
        if (LotteryManApplication.currentUser == null) {
            return false;
        } else {
            if (!StringUtils.isNotBlank(LotteryManApplication.serverUrl)) {
                return false;
            } else {
                if (LotteryManApplication.loginUser == null) {
                    return false;
                } else {
                    if (!StringUtils.isNotBlank(LotteryManApplication.loginUser._id)) {
                        return false;
                    } else {
                        if (!StringUtils.isNotBlank(LotteryManApplication.loginUser.utk)) {
                            return false;
                        } else {
                            if (!StringUtils.isNotBlank(LotteryManApplication.loginUser.nutk)) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The start request for MainActivity in a fresh, cleared task is sent before the process kills
     * itself, so the activity comes up in a new process where every static field, including the
     * session state, is re-initialized.
     */
    public static void restartApp() {
        Intent intent = new Intent(LotteryManApplication.appInstance, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LotteryManApplication.appInstance.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * A null starting context is ignored silently, so callers get no error and no navigation.
     */
    public static void openActivity(Context startActivity, Class<?> targetClass, Bundle bundle) {

        if(startActivity == null){
            return;
        }

        Intent intent = new Intent(startActivity, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Comparing toString() and getName() both identify the class by its fully qualified name;
        // either way the listed screens get the clear-top and bring-to-front flags so an existing
        // instance is reused.
        if(targetClass.toString().equals(MainActivity.class.toString())
                || targetClass.getName().equals(MasterRecordActivity.class.getName())
                || targetClass.getName().equals(PostDetailsPageActivity.class.getName())
                || (targetClass.getName().equals(LoginActivity.class.getName()))
                || (targetClass.getName().equals(RegisterActivity.class.getName())))
        {
                // 清除指定Activity之上的所有Activity，如果指定的Activity是标准启动模式的，这个标准模式的Activity也会被清除
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            Log.v("iws","toActivity");
        }

        // The two discount-package screens need a session token. When serverUrl is blank, the user
        // is sent to LoginActivity with a not-logged-in toast instead of opening the requested
        // screen.
        if ((targetClass.toString().equals(DiscountPackageActivity.class.toString()) ||
                targetClass.toString().equals(DiscountPackageDetailActivity.class.toString())) && StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            openActivity(startActivity, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(startActivity);
        } else {

            try{
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // throws AndroidRuntimeException; the catch retries from the stored main activity,
                // which is an Activity context.
                startActivity.startActivity(intent);
            }catch(AndroidRuntimeException e){
                LotteryManApplication.mainActivity.startActivity(intent);
            }
        }
    }

    /**
     * Avatar preset: every placeholder is the default user picture, images are cached in memory
     * and on disk, EXIF orientation is honoured, and the bitmap is drawn through a circular
     * displayer.
     */
    public static DisplayImageOptions getDefaultAvatarOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // 占位图均使用默认头像
        builder.showImageOnLoading(R.drawable.user_default);
        builder.showImageForEmptyUri(R.drawable.user_default);
        builder.showImageOnFail(R.drawable.user_default);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new CircleBitmapDisplayer(Integer.valueOf(0)));
        DisplayImageOptions options = builder.build(); // 构建完成
        return options;
    }

    /**
     * Session parameters are added only for recognized hosts. Each production host is accepted
     * with either http or https because the replace() calls derive the other scheme from the
     * literal. The parsed host must also match exactly, so a longer host that merely shares the
     * prefix is rejected. The two test hosts are matched by http prefix alone.
     */
    public static String toAuthUrl(String src){
        boolean realDrUrl = ((src
                .startsWith("http://dr.lottery.example")
                || src.startsWith("http://dr.lottery.example"
                .replace("http","https"))) && hasHost(src, "dr.lottery.example"))
                || ((src.startsWith("https://daren.lottery.example")
                || src.startsWith("https://daren.lottery.example"
                .replace("https","http"))) && hasHost(src, "daren.lottery.example"))
                || src.startsWith("http://dr.lottery-test.example/")
                || src.startsWith("http://daren.lottery-test.example/");
        // For unrecognized URLs the input string is returned unchanged.
        String dest = src;
        if (realDrUrl) {
            dest = appendLoginParams(src);
        }
        return dest;
    }

    /**
     * Uri.parse yields a null host for URLs without an authority, which is treated as a mismatch;
     * the comparison ignores case.
     */
    private static boolean hasHost(String url, String host) {
        String actualHost = Uri.parse(url).getHost();
        return actualHost != null && actualHost.equalsIgnoreCase(host);
    }

    public static String getAppPackageName() {
        return LotteryManApplication.appInstance.getPackageName();
    }

    /**
     * Picks the start-screen image by the installed package name. Five package names are known,
     * split across the outer switch and a nested one in its default branch; any other package
     * yields null.
     */
    public static Drawable getStartDrawable() {
        switch (getAppPackageName()) {
            case "com.dr310.cpyc":
                return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.start_lottery);
            case "com.dr310.zqbfyc.home":
                return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.start_score);
            case "com.brarevio.lotteryman":
                return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.start);
            default:
                switch (getAppPackageName()) {
                    case "com.dr310.rrzj":
                        return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.start_rrzj);

                    case "com.dr310.xhbd":
                        return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.start_xhbd);

                    default:
                        return null;
                }

        }
    }

    /**
     * Every app-wide broadcast uses the single action name from getBroadcastAction; the specific
     * command travels in the "action" extra.
     */
    public static void sendActionBroadcast(Context startActivity, String action) {
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("action", action);
        startActivity.sendBroadcast(intent);
    }

    /**
     * Returns the text after "action001=" up to the next '&'; e.g. "x?action001=login&gcode=5"
     * gives "login". If the marker is missing, the split has no second element, the resulting
     * exception is logged and "" is returned.
     */
    private static String parseActionFromUrl(String intentUrl) {
        String urlAction = "";
        try {
            String[] urlUtilities = intentUrl.split("action001=");
            int endPos = urlUtilities[1].indexOf("&");
            if (endPos > 0) {
                urlAction = urlUtilities[1].substring(0, endPos);
            } else {
                urlAction = urlUtilities[1];
            }
        } catch (Exception e) {
            Log.e("iws", ("getUrlActionPart e:" + e));
        }
        return urlAction;
    }

    /**
     * Maps any string that StringUtils.isBlank accepts, including null, to "" and returns other
     * strings unchanged.
     */
    public static String emptyIfNull(String str) {
        return StringUtils.isBlank(str) ? "" : str;
    }

    public static boolean isNumeric(String string) {
        // Matches ASCII digits only, with no sign or decimal point; because of the * quantifier
        // the empty string also counts as numeric. A null argument throws from matcher().
        return Pattern.compile("[0-9]*").matcher(string).matches();
    }

    /**
     * Same package-name dispatch as getStartDrawable but returns the notification icon resource
     * id, with -1 for an unknown package instead of null.
     */
    public static int getPushIconRes() {
        switch (getAppPackageName()) {
            case "com.dr310.cpyc":
                return R.drawable.push_lottery;
            case "com.dr310.zqbfyc.home":
                return R.drawable.push_score;

            case "com.brarevio.lotteryman":
                return R.drawable.push;

            default:
                switch (getAppPackageName()) {

                    case "com.dr310.xhbd":
                        return R.drawable.push_xhbd;

                    case "com.dr310.rrzj":
                        return R.drawable.push_rrzj;

                    default:
                        return  -1;
                }
        }
    }

    /**
     * Cache-only preset with no placeholder images, so nothing is shown while loading, for an
     * empty URI or on failure.
     */
    public static DisplayImageOptions createCheckedOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        DisplayImageOptions options = builder.build(); // 构建完成
        return options;
    }

    /**
     * Builds the same settings as createLoadingOptions: resId is used for loading, empty-URI and
     * failure states.
     */
    public static DisplayImageOptions createDisplayOptions(int resId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // 占位图均使用 resId
        builder.showImageOnLoading(resId);
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        DisplayImageOptions options = builder.build(); // 构建完成
        return options;
    }

    /**
     * Appends the session token (serverUrl, URL-encoded), fixed and app identifiers, and the login
     * user's _id, utk and nutk. Only the token is URL-encoded; the other values are inserted as
     * they are.
     */
    public static String appendLoginParams(String src) {

		/*note:
        如果地址中token已经包含app的标记则不再添加
			token=与mediaandroid=1出现有任意一个则不添加
		*/
        if (!src.contains("mediaandroid=1") && !src.contains("token=")) {

            // Picks the separator so the parameters join an existing query string or start a new
            // one; e.g. "a.html" becomes "a.html?token=..." and "a.html?x=1" becomes
            // "a.html?x=1&token=...".
            if (src.contains("?")) {
                src += "&";
            } else {
                src += "?";
            }
            try {

                // A fixed literal sent as the version parameter, independent of getAppVersionName.
                String versionCode = "121";

                // The whole right-hand side is built before it is assigned. If anything inside
                // throws, for example when loginUser is null, src keeps only the separator added
                // above and no parameters.
                src += "token=" + URLEncoder.encode(LotteryManApplication.serverUrl, "UTF-8")
                        + "&mediaandroid=" + 1
                        + "&version=" + versionCode
                        + "&tid=" + LotteryManApplication.channelId
                        + "&tyid=" + getClientId()
                        + "&clientver=" + LotteryManApplication.deviceId
                        + "&imei=" + LotteryManApplication.userId
                        + "&uid=" + LotteryManApplication.loginUser._id
                        + "&utk=" + LotteryManApplication.loginUser.utk
                        + "&nutk=" + LotteryManApplication.loginUser.nutk;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return src;
    }

    public static DisplayImageOptions createLoadingOptions(int resId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // 占位图均使用 resId
        builder.showImageOnLoading(resId);
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        DisplayImageOptions options = builder.build(); // 构建完成
        return options;
    }

    /**
     * True only for an exact match of the literal; any other code, including null, gives false.
     */
    public static boolean isSpecialCode(String code) {
        if ("11选5".equals(code)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same package-name dispatch as getStartDrawable for the about-screen header image; unknown
     * packages give null.
     */
    public static Drawable getAboutTopDrawable() {
        switch (getAppPackageName()) {
            case "com.dr310.cpyc":
                return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.about_top_lottery);
            case "com.dr310.zqbfyc.home":
                return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.about_top_score);
            case "com.brarevio.lotteryman":
                return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.about_top);
            default:
                switch (getAppPackageName()) {
                    case "com.dr310.xhbd":
                        return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.about_top_xhbd);
                    case "com.dr310.rrzj":
                        return LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.about_top_rrzj);

                    default:
                        return null;
                }
        }
    }

    /**
     * Applies the same null guard and discount-package login gate as openActivity, but adds no
     * back-stack flags and has no fallback if the start throws.
     */
    public static void openActivityForResult(Activity startActivity,
                                             Class<?> targetClass, Bundle bundle, int requestCode) {

        if(startActivity == null){
            return;
        }

        Intent intent = new Intent(startActivity, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if ((targetClass.toString().equals(DiscountPackageActivity.class.toString()) ||
                targetClass.toString().equals(DiscountPackageDetailActivity.class.toString())) && StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            openActivity(startActivity, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(startActivity);
        } else {
            startActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Read from an integer resource on every call; it is sent as the tyid parameter by
     * appendLoginParams.
     */
    public static int getClientId() {
        int clientId = LotteryManApplication.appInstance.getResources().getInteger(R.integer.client_id);
        return clientId;
    }

    public static String getBroadcastAction() {
        String broadcastAction = LotteryManApplication.appInstance.getResources().getString(R.string.broadcast_name);
        return broadcastAction;
    }

    /**
     * Builds "<daren base>MyOrderRecommend[/anchor].html"; e.g. anchor "a1" gives
     * ".../MyOrderRecommend/a1.html". The URL goes through toAuthUrl, so login parameters are
     * added only when the base URL is a recognized host.
     */
    public static void openMyOrderRecommend(Context context, String anchorTag) {
        StringBuilder builder = new StringBuilder(ApiUrls.getDarenBaseUrl());
        builder.append("MyOrderRecommend");
        if(!TextUtils.isEmpty(anchorTag)){
            builder.append("/").append(anchorTag);
        }
        builder.append(".html");
        Bundle bundle = new Bundle();
        bundle.putString("url",
                com.brarevio.lottery.uitl.AppUtil.toAuthUrl(builder.toString()));
        bundle.putString("title", "我的推荐");

        com.brarevio.lottery.uitl.AppUtil.openActivity(context, MyMasterRecordBrowserActivity.class, bundle);
    }

    /**
     * Produces "<daren base>DaRenDetail/<memberId>[/<anchorTag>].html"; e.g. memberId "7" and
     * anchor "tab" give ".../DaRenDetail/7/tab.html". An empty or null anchor omits the segment,
     * then toAuthUrl adds session parameters for recognized hosts.
     */
    public static String buildDaRenDetailUrl(String memberId, String anchorTag) {
        StringBuilder builder = new StringBuilder(ApiUrls.getDarenBaseUrl());
        builder.append("DaRenDetail/").append(memberId);
        if(!TextUtils.isEmpty(anchorTag)){
            builder.append("/").append(anchorTag);
        }
        builder.append(".html");
        String url = builder.toString();
        url = AppUtil.toAuthUrl(url);
        return url;
    }

    /**
     * Does nothing when either the activity or the intent is null, rather than throwing.
     */
    public static void startActivityForResultSafely(Activity context, Intent intent, int requestCode){
        if(intent!=null && context !=null){
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The flag and login-gate block sits in its own try. An intent without an explicit component
     * makes getComponent() null, the lookup throws, the exception is printed, and the intent is
     * still started below without the extra flags or the gate.
     */
    public static void startActivitySafely(Context context, Intent intent){
        try{
        /*formatter:off*/

        String className = intent.getComponent().getClassName();
        // Same reuse flags as openActivity for the main, post-detail, login and register screens.
        if (   className.equals(MainActivity.class.getName()) // activity全名
                || className.equals(PostDetailsPageActivity.class.getName()) // activity全名

                || (className.equals(LoginActivity.class.getName()))
                || (className.equals(RegisterActivity.class.getName())))
        {

            // 清除指定Activity之上的所有Activity，如果指定的Activity是标准启动模式的，这个标准模式的Activity也会被清除
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        }

        if (className
                .equals(DiscountPackageActivity.class.getName())
                || className.equals(DiscountPackageDetailActivity.class
                .getName())) {
            // With no session token the discount screens are replaced by the login screen and a
            // toast, and the early return skips the start below.
            if (StringUtils
                    .isBlank(LotteryManApplication.serverUrl)) {
                openActivity(context, LoginActivity.class,
                        null);

                ToastUtil.showNotLoggedInError(context);
                return;
            }
        }
        /*formatter:on*/
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Same fallback as openActivity: a non-Activity context that cannot start the intent
            // hands it to the stored main activity.
            context.startActivity(intent);
        }catch(AndroidRuntimeException e){
            LotteryManApplication.mainActivity.startActivity(intent);
        }
    }

    /**
     * response json有一条提示信息，例如：{"message":"您没有登录或登录超时"}
     */
    public static void showServerMessage(String strJson) throws JSONException {
        // Throws JSONException for input that is not a JSON object. A missing or blank "message"
        // shows nothing.
        JSONObject json = new JSONObject(strJson);
        String message = "";
        if (json.has("message")) {
            message = json.getString("message");
        }

        if (StringUtils.isNotBlank(message)) {
			/*formatter:off*/
                ToastUtil.showToast(LotteryManApplication.appInstance,
                        message);
            /*formatter:on*/
        }
    }

    /**
     * 发送广播
     *
     * @param tag     广播标签
     * @param bundle  数据
     */
    public static void sendBroadcastWithExtras(Context context, String tag, Bundle bundle) {

        // The bundle is merged after the "action" extra is set, so a bundle key named "action"
        // would replace the tag.
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("action", tag);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /** 专家战绩页: MasterRecordActivity opens on the tab of the given game. */
    public static void sendBroadcastWithExtras(Context context, String memberid, GameModel game) {
        // Goes through openActivity, so MasterRecordActivity receives the clear-top and
        // bring-to-front flags; the game name is read from the GameModel, so a null game throws
        // here.
        Bundle bundle = new Bundle();
        bundle.putString("memberid", memberid);
        bundle.putString("gamename", game.gameName);
        openActivity(context, MasterRecordActivity.class, bundle);
    }

    public static void saveAdditionInfo(AdditionModel addition) {


        // Token and money are updated together and only when a non-blank token is present;
        // otherwise both static fields keep their previous values.
        if (addition != null && StringUtils.isNotBlank(addition.token)) {
            LotteryManApplication.serverUrl = addition.token;
            LotteryManApplication.density = addition.money;
        }
    }

    /**
     * The context must be an Activity because of the cast below, and nothing happens when no view
     * currently has focus.
     */
    public static void toggleSoftInput(Context context, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            if (isShow) {
                imm.showSoftInput(view, 0);
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * params[0] is the link; params[1] is optional and used only as the game code for the
     * DiscountPackage action. The default result, also used after any exception, is an intent for
     * MainActivity.
     */
    public static Intent parseSchemeIntent(Context context, String... params) {
        try {
            String intentUrl = params[0];
            String url = intentUrl;
            String dealUrl = intentUrl;

            Intent intent = new Intent(context, MainActivity.class);
            // Action matching works on the decoded URL. The browser action and the final fallback
            // use the original undecoded link, and the DiscountPackageDetail case splits it.
            dealUrl = URLDecoder.decode(intentUrl, "UTF-8");

            // Links without the action marker are treated as plain web pages and opened in
            // BrowserActivity with session parameters for recognized hosts.
            if (!dealUrl.contains("action001=")) {
                intent = new Intent(context, BrowserActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", com.brarevio.lottery.uitl.AppUtil.toAuthUrl(dealUrl));
                intent.putExtras(bundle);
                return intent;
            } else {

                // 10 is the length of "action001=", so this is the text after the marker, which is
                // where getUrlParamValue later finds gcode or gameName.
                String urlPartBehindAction = dealUrl.substring(dealUrl.indexOf("action001=") + 10);
                String urlAction = parseActionFromUrl(dealUrl);
                // eg: <Custom_Scheme>://<Host_Url>?<launcMode>=<action_Param>&<parma1>&<parma2>&...

                if (urlAction.contains("login")) // login
                {
                    intent = new Intent(context, LoginActivity.class);
                    return intent;
                } else if (urlAction.contains("register")) // register
                {
                    intent = new Intent(context, RegisterActivity.class);
                    return intent;
                } else if (urlAction.contains("usercenter")) // usercenter
                {
                    // Broadcast-only actions send a command under the app's broadcast action and
                    // still return the default MainActivity intent.
                    sendActionBroadcast(context, "into_usercenter");
                    return intent;
                } else if (urlAction.contains("MainHall")) // MainHall
                {
                    sendActionBroadcast(context, "into_buyhall");
                    return intent;
                } else if (urlAction.contains("browser")) // browser
                {
                    // The original, undecoded link is handed to any app that handles ACTION_VIEW,
                    // in a new task.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return intent;
                } else if (urlAction.contains("lotterymanHall")) // lotterymanHall
                {
                    // getUrlParamValue needs "&gcode" or "?gcode" in the text after the marker;
                    // e.g. "lotterymanHall&gcode=X1" yields "X1".
                    String gameCode = getUrlParamValue(urlPartBehindAction, "gcode");
                    Bundle bundle = new Bundle();
                    bundle.putString("gcode", gameCode);
                    sendBroadcastWithExtras(context, "into_game", bundle);
                    return intent;
                } else if (urlAction.contains("viewPoint")) // viewPoint
                {
                    String gameName = getUrlParamValue(urlPartBehindAction, "gameName");
                    intent = new Intent(context, ViewPointListActivity.class);
                    intent.putExtra("gamename", gameName);
                    return intent;
                } else if (urlAction.contains("lotterymanRank")) // lotterymanRank
                {
                    sendActionBroadcast(context, "into_rank");
                    return intent;
                } else if (urlAction.contains("lotterymanLotteryopen")) //
                // lotterymanLotteryopen
                {
                    intent = new Intent(context, LotteryResultActivity.class);
                    return intent;
                } else if (urlAction.contains("bifen")) {
                    intent = new Intent(context, JcBifenzhiboActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isJz", true);
                    intent.putExtras(bundle);
                    return intent;
                } else if (urlAction.contains("finish")) // finish
                {
                    // Returns null instead of an intent, unlike the broadcast actions, which still
                    // return one.
                    return null;
                } else if (urlAction.contains("feedback")) {
                    intent = new Intent(context, FeedbackActivity.class);
                    return intent;
                } else if (urlAction.contains("DaRenDetail")) {
                    // "DaRenDetail_123_tab" becomes "123_tab" and then ["123", "tab"], giving
                    // member 123 with anchor tab; without a second underscore the whole remainder
                    // is used as the member id.
                    String articleId = urlAction.replace("DaRenDetail_", "");
                    String[] params2 = articleId.split("_");
                    intent = new Intent(context, BrowserActivity.class);
                    if (params2 != null && params2.length > 1) {
                        intent.putExtra("url",
                                buildDaRenDetailUrl(params2[0], params2[1]));
                    } else {
                        intent.putExtra("url",
                                buildDaRenDetailUrl(articleId, null));
                    }
                    return intent;
                } else if (urlAction.contains("ArticleDetail")) {
                    String articleId = urlAction.replace("ArticleDetail_",
                            "");
                    intent = new Intent(context,
                            PostDetailsPageActivity.class);
                    // A non-numeric id makes Integer.valueOf throw; the outer catch then leads to
                    // the default MainActivity intent.
                    intent.putExtra("id", Integer.valueOf(articleId));
                    intent.putExtra("boolean", false);
                    return intent;
                } else if (urlAction.endsWith("DiscountPackage")) {
                    intent = new Intent(context, DiscountPackageActivity.class);
                    if (params.length >= 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("game_code", params[1]);
                        intent.putExtras(bundle);
                    }
                    return intent;
                } else if (urlAction.endsWith("DiscountPackageDetail")) {
                    intent = new Intent(context, DiscountPackageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    String[] pages = url.split("/");
                    bundle.putString("game_code", pages[5]);
                    bundle.putString("member_id", pages[6]);
                    bundle.putString("package_id", pages[7].split(".html")[0]);

                    intent.putExtras(bundle);
                    return intent;
                } else if (urlAction.endsWith("EditArticleActivity")) {
                    intent = new Intent(context, BrowserActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", com.brarevio.lottery.uitl.AppUtil.toAuthUrl(ApiUrls.getDarenBaseUrl() + "Edit.html"));
                    intent.putExtras(bundle);
                    return intent;
                } else if (urlAction.contains("BetClone")) {
                    sendActionBroadcast(context, "bet_clone");
                    return intent;
                } else if (urlAction.contains("GuesserDetail")) {
                    intent = new Intent(context, GuesserDetailActivity.class);
                    Bundle bundle = new Bundle();
                    String prefix = "GuesserDetail_";
                    bundle.putString("guesserId", urlAction.replace(prefix, ""));
                    intent.putExtras(bundle);
                    return intent;
                } else if (urlAction.contains("GuesserPayList")) {
                    intent = new Intent(context, MainGuesserActivity.class);
                    return intent;
                } else if (urlAction.contains("PayGuesserFinish")) {
                    // Posts a refresh event and asks for a user-info update, then returns null so
                    // no screen is opened.
                    EventBus.getDefault().post(new RefreshEvent());
                    sendActionBroadcast(context, "update_userinfo");
                    return null;
                } else {
                    // Unmatched actions on an http(s) link open in the browser; anything else
                    // drops out of the chain to the MainActivity intent at the end.
                    if (url.startsWith("http")) {
                        intent = new Intent(context, BrowserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", AppUtil.toAuthUrl(url));
                        intent.putExtras(bundle);
                        return intent;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Intent(context, MainActivity.class);
    }

    /**
     * argType 1 stores values as ints, 2 as strings; any other value leaves the bundle empty. Only
     * the text between the first and second '?' is parsed.
     */
    public static Bundle parseQueryBundle(String intentUrl, int argType) {

        Bundle bundle = new Bundle();
        String params[];

        try {
            params = intentUrl.split("\\?");

            if (params.length <= 1) {
                return bundle;
            }

            if (StringUtils.isBlank(params[1])) {
                return bundle;
            }

            String[] args = params[1].split("&");

            for (String str : args) {
                if (StringUtils.isBlank(str)) {
                    continue;
                }

                // A pair without '=' or with extra '=' characters becomes "" for string arguments.
                // A non-integer value in int mode throws, is logged, and ends the loop with the
                // pairs parsed so far.
                String[] p = str.split("=");

                if (argType == 1) {
                    bundle.putInt(p[0], Integer.parseInt(p[1]));
                } else if (argType == 2) {
                    bundle.putString(p[0], p.length == 2 ? p[1] : "");
                }

            }
        } catch (Exception e) {
            Log.e("iws", ("getBundleWithParam e:" + e));
        }

        return bundle;
    }

    /**
     * Finds the first "&key" and otherwise "?key", then assumes one '=' follows. The match is a
     * prefix match, so key "g" also matches "&gcode".
     */
    public static String getUrlParamValue(String url, String key) {

        int startPos = 0;
        String paramValue = "";

        startPos = url.indexOf(("&" + key));
        if (startPos == -1) {
            startPos = url.indexOf(("?" + key));
        }

        if (startPos != -1) {
            // Skips the separator, the key and the '='; e.g. in "?a=1&gcode=7&b=2" "&gcode" is at
            // 4, so the value starts at 4 + 5 + 2 = 11 and runs to the '&' at 12, giving "7". A
            // missing key returns "".
            startPos += key.length() + 2;
            int endPos = url.indexOf("&", startPos);
            if (endPos > 0) {
                paramValue = url.substring(startPos, endPos);
            } else {
                paramValue = url.substring(startPos);
            }
        }

        return paramValue;
    }

    /**
     * Logs at error level, but only once LotteryManApplication.isSplashShown is set; earlier calls
     * are dropped.
     */
    public static void logDebug(String s){
        if (LotteryManApplication.isSplashShown) {
            Log.e("iws", s);
        }
    }

    public static void shareContent(Context context, String title,
                                    String content, String imageUrl, String targetUrl,
                                    String imagePath) {
        // Configures a one-click share in dialog mode with silent sharing and SSO disabled. The
        // target URL is used for the title link, the page URL and the site URL.
        OnekeyShare sh = new OnekeyShare();
        // title标题
        sh.setTitle(title);
        // titleUrl跳转链接
        sh.setTitleUrl(targetUrl);
        // text是分享文本
        sh.setText(content);
        // 有图片链接时使用图片链接，否则使用本地图片
        if (StringUtils.isNotBlank(imageUrl)) {
            sh.setImageUrl(imageUrl);
        } else {
            sh.setImagePath(imagePath);
        }

        sh.setUrl(targetUrl);
        sh.setSite(context.getString(R.string.app_name));
        sh.setSiteUrl(targetUrl);

        sh.setSilent(true);
        // 对话框分享模式
        sh.setDialogMode(true);
        sh.disableSSOWhenAuthorize();
        // 定义分享菜单项被点击后的回调
        sh.setShareContentCustomizeCallback(new ShareCustomizer());
        try {
            // Failures while showing the share UI are only logged, so callers get no signal that
            // sharing did not open.
            sh.show(context);
        } catch (Exception e) {
            Log.e("iws", ("share e:" + e));
        }
    }

    /**
     * No request is made for a blank token. The background step posts the push channel id and the
     * token prefixed with "android_"; the reply is handled in onResult.
     */
    public static void bindPushTags(final Context context, final String token) {

        if (StringUtils.isBlank(token)) {
            return;
        }

        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {

            }
        }, new AsyncBackgroundTask<String>() {

            @Override
            public String call() {
                HashMap<String, String> params = new HashMap<>();
                params.put("channel", "" + context.getResources().getInteger(R.integer.push_client_id));
                params.put("channeltoken", "android_" + token);
                String strJson = HttpHelper.getInstance(context).post(ApiUrls.getPushBindingUrl(), params);

                return strJson;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String strJson) {
                try {
                    Type dataType = new TypeToken<BaseDataModel<PushBindingModel>>() {
                    }.getType();
                    // saveAdditionInfo runs for any parsed reply, even one with a non-zero status,
                    // so a returned token is stored either way.
                    BaseDataModel<PushBindingModel> bindingResult = new GsonBuilder().disableHtmlEscaping().create().fromJson(strJson, dataType);
                    if (bindingResult != null) {
                        saveAdditionInfo(bindingResult.addition);

                        // Status 0 means success here: each tag name in the model becomes a push
                        // Tag, and the current time in milliseconds is passed as the call's serial
                        // string.
                        if (bindingResult.status == 0) {
                            Tag tags[] = new Tag[bindingResult.model.getTags().size()];

                            for (int i = 0; i < bindingResult.model.getTags().size(); i++) {
                                Tag tag = new Tag();
                                tag.setName(bindingResult.model.getTags().get(i));
                                tags[i] = tag;
                            }

                            PushManager.getInstance().setTag(context, tags, System.currentTimeMillis() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void unbindPushTags(final Context context) {
        // the session's token, taken now: the caller clears it before the request goes out
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", LotteryManApplication.serverUrl);
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {

            }
        }, new AsyncBackgroundTask<String>() {

            @Override
            public String call() {
                // Posts the captured token to the quit URL; the reply is only logged and does not
                // change any app state.
                String strJson = HttpHelper.getInstance(context).post(ApiUrls.getQuitUrl(), params);

                return strJson;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String strJson) {

                Log.v("Push", "Exit pCallbackValue = " + strJson);
            }
        });
    }

    /**
     * Opens the brief by its id alone; no other field of the model is used.
     */
    public static void openNewsBrief(Context context, NewsBriefModel model) {

        BrowserNav.openDetail(context, model.id);
    }

    /**
     * Maps a level to [tier, 2^(tier-1) * 10] with tier boundaries at 3, 8, 18, 38, 68, 108, 158
     * and 218; e.g. level 20 is in [18, 38), tier 3, giving [3, 40]. Levels below 3, including
     * negatives, give [0, 0], and 218 or more gives [8, 1280].
     */
    public static int[] getLevelRange(int lev) {
        int flag = 0;
        if (lev < 3) {
            flag = 0;
            return new int[]{0, 0};
        } else if (lev >= 3 && lev < 8) {
            // 2^(n-1) * 10
            flag = 1;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        } else if (lev >= 8 && lev < 18) {
            flag = 2;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        } else if (lev >= 18 && lev < 38) {
            flag = 3;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        } else if (lev >= 38 && lev < 68) {
            flag = 4;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        } else if (lev >= 68 && lev < 108) {
            flag = 5;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        } else if (lev >= 108 && lev < 158) {
            flag = 6;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        } else if (lev >= 158 && lev < 218) {
            flag = 7;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        } else if (lev >= 218) {
            flag = 8;
            return new int[]{flag, (int) Math.pow(2, flag - 1) * 10};
        }

        return new int[]{0, 0};
    }

    /** A click handler for debounceClick that is handed the clicked view. */
    public static abstract class IDoListener implements io.reactivex.functions.Consumer<Object> {
        /**
         * Set by debounceClick before subscribing; when the listener is used anywhere else this
         * stays null and doSomething receives null.
         */
        private View view;

        public abstract void doSomething(View v);

        @Override
        public void accept(Object click) {
            // The emitted click value is ignored and the stored view is passed instead.
            doSomething(view);
        }
    }

    /**
     * Only the first click in each 1000 ms window reaches the subscriber; later clicks inside the
     * window are dropped. Each click is mapped to the view itself, and an IDoListener also gets
     * the view stored for its own use.
     */
    public static void debounceClick(View view, Consumer subscriber){
        if (subscriber instanceof IDoListener) ((IDoListener) subscriber).view = view;
        RxView.clicks(view)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .map(click -> view).subscribe(subscriber);
    }

    /**
     * Same throttling with a caller-chosen window in milliseconds. The subscriber receives the raw
     * click emission, and an IDoListener's view is not set here.
     */
    public static void throttleClick(View view, Consumer subscriber, int ms){
        RxView.clicks(view)
                .throttleFirst(ms, TimeUnit.MILLISECONDS)
                .subscribe(subscriber);
    }

    public static void openDaRenDetail(Context context, String memberId, String  anchorTag){
        // Uses the same URL, with session parameters for recognized hosts, that the DaRenDetail
        // deep link builds.
        BrowserNav.openUrl(context, buildDaRenDetailUrl(memberId, anchorTag));
    }

    public static void openLotteryRank(Context context, String gameCode, String playCode, String type){
        Intent intent = new Intent();
        intent.setClass(context, LotteryRankActivity.class);
        intent.putExtra("gamename", gameCode);
        intent.putExtra("playcode", playCode);// 玩法
        intent.putExtra("type", type);
        // Goes through startActivitySafely, so a non-Activity context is handled by the
        // main-activity fallback there.
        AppUtil.startActivitySafely(context, intent);
    }

    /**
     * 检查登录状态，如果未登录则跳转到登录界面并返回false
     */
    public static boolean checkLoginOrRedirect(){
        // Uses the application context, so the login start normally throws for lack of
        // FLAG_ACTIVITY_NEW_TASK and openActivity retries it from the stored main activity.
        if (!isLoggedIn()) {
            openActivity(LotteryManApplication.appInstance, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(LotteryManApplication.appInstance);
            return false;
        }

        return true;
    }

    /**
     * 统一异步任务调用
     */
    public static <T> void runAsyncTask(AsyncPreTask<T> preTask, AsyncBackgroundTask<T> backgroundTask, AsyncResultHandler<T> resultHandler){
        // Thin pass-through so callers need not reference AsyncRunner directly; the three stages
        // are handed over unchanged.
        AsyncRunner.execute(preTask, backgroundTask, resultHandler);
    }

    /**
     * 统一处理 http 错误
     * @return 是否已经处理
     */
    public static boolean handleHttpError(Throwable error){
        // Any retrofit HTTP error counts as handled and returns true, even if its body cannot be
        // read or parsed; other throwables return false so the caller can deal with them.
        if(error instanceof HttpException){
            HttpException httpError = (HttpException) error;
            try {
                // string() consumes the error body, so it cannot be read again after this call.
                showServerMessage(httpError.response().errorBody().string());
            } catch (Exception parseError) {
                parseError.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Screen measurements cached by the getters above; 0 means not yet measured.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static float screenDensity;
}
