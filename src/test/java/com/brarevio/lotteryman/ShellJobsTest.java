/*
 * Drives the app's shell screens end to end under Robolectric. Each test starts an activity
 * through AppLauncher and then clicks its views or hands it intents, broadcasts and push payloads.
 * It then checks what the app started next, what it stored in preferences, which toasts and
 * dialogs it showed, and what the backend now reports. A @Before method resets the static session
 * state in LotteryManApplication and AppLauncher's callers, so each test starts logged out; an
 * @After method closes the screens. The helpers nextStarted and started read the next launched
 * activity, and logIn and privacyPage go through the app's own login and browser paths.
 */
package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarevio.lottery.function.help.PrivacyActivity;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.service.GTPushIntentService;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lottery.uitl.Md5Util;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.WebApi;
import com.brarevio.lottery.view.BadgeView;
import com.brarevio.lottery.view.MustDownloadDialog;
import com.brarevio.lotteryman.activities.BetOrderCopyActivity;
import com.brarevio.lotteryman.wxapi.WXEntryActivity;
import com.brarevio.lotteryman.wxapi.WXPayEntryActivity;
import com.igexin.sdk.message.GTNotificationMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Start and shell jobs: splash and consent, main tabs with the login gate and the broadcast commands,
 * in-app browser and scheme links, push messages and push binding, settings, zoom image, WeChat entries.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * The Robolectric application that screens start in; its shadow records the activities and
     * services it started and the permissions granted to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. LotteryManApplication keeps the session in statics shared by the
     * whole process, so a login from an earlier test would otherwise carry over. An empty
     * serverUrl is what the later tests treat as logged out.
     */
    @Before
    public void loggedOut() {
        LotteryManApplication.serverUrl = "";
        LotteryManApplication.loginToken = "";
        LotteryManApplication.loginUser = new VipcLoginUserModel();
        LotteryManApplication.currentUser = null;
        // AppLauncher's callers list is emptied too, so whatever the previous test left in it does
        // not carry over.
        AppLauncher.callers.clear();
    }

    /**
     * The intent the home screen sends (ACTION_MAIN with CATEGORY_LAUNCHER), aimed at
     * BlankActivity; the consent tests follow it through PrivacyActivity to MainActivity.
     */
    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, BlankActivity.class);
    }

    /**
     * Returns the class name of the next activity the application started, or null when none is
     * queued. Intents without a component whose action is the runtime permission request are
     * skipped, so MainActivity's permission prompt is not read as the next screen. Any other
     * intent without a component is returned whole, as its string form.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();   // MainActivity's runtime permission request
        }
        return next == null ? null : String.valueOf(next.getComponent() == null ? next : next.getComponent().getClassName());
    }

    /**
     * Logs in the fan account through LoginHelper and fails the test unless AppUtil.isLoggedIn
     * turns true within AppLauncher.waitFor's wait.
     */
    private void logIn(Context context) throws Exception {
        LoginHelper.login(context, "13800000002", "fan12345", false, false);
        assertTrue(AppLauncher.waitFor(AppUtil::isLoggedIn));
    }

    /** Opens 隐私政策 from settings; returns the page the stand-in serves for the address the browser loads (Robolectric's WebView fetches nothing). */
    private String privacyPage() throws Exception {
        // Clicking the privacy panel only makes settings record a start of the browser, so that
        // intent is then launched by hand.
        AppLauncher.start(new Intent(app, SettingActivity.class)).findViewById(R.id.privacyPnl).performClick();
        Activity browser = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        // The URL is read from the WebView's shadow and fetched with the app's own HttpHelper, so
        // the reply reflects the current login and environment, as the browser and environment
        // tests check.
        return HttpHelper.getInstance(app).get(shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Waits (15 s at most) for the next activity the app starts; its class name as nextStarted gives it, or null. */
    private String started() throws Exception {
        // A one-slot array lets the lambda keep the name it found. Once it is set, the ||
        // short-circuits and later polls stop calling nextStarted, so no second started activity
        // is consumed.
        String[] name = {null};
        AppLauncher.waitFor(() -> name[0] != null || (name[0] = nextStarted()) != null);
        return name[0];
    }

    /**
     * Asks AppLauncher to close the screens the test opened, after each test.
     */
    @After
    public void closeScreens() {
        AppLauncher.closeScreens();
    }

    /**
     * On a first start the splash leads to the consent screen. Accepting stores has_show_privacy
     * as 1 and opens MainActivity on the news tab, which shows a headline loaded from the backend.
     */
    @Test
    public void firstStartAsksConsentThenShowsTheNewsTab() throws Exception {
        Activity a = AppLauncher.follow(AppLauncher.start(launcher()));
        assertTrue(a instanceof PrivacyActivity);
        a.findViewById(R.id.positiveButton).performClick();
        a = AppLauncher.follow(a);
        assertTrue(a instanceof MainActivity);
        assertTrue(AppLauncher.texts(a.getWindow().getDecorView()).contains("英超第一队！切尔西7年后再进欧冠4强 图赫尔的魔力"));
        assertEquals("1", PrefUtil.getCaibaba(app, "has_show_privacy"));
        assertTrue(AppLauncher.waitFor(() -> !PrefUtil.getCaibaba(app, "vid").isEmpty()));   // StartupUtil.syncVid (GetVid)
        // the install was counted once (MatchForCPA): the server knows this device now
        String cpa = HttpHelper.getInstance(app).get(ApiUrls.getMatchForCpaUrl() + "&md5=" + Md5Util.md5(LotteryManApplication.userId + "YOUR_MD5_SALT"));
        // The query is signed with the MD5 of the user id joined to the salt string; a reply
        // containing 已激活 means the install was recorded.
        assertTrue(cpa, cpa.contains("已激活"));
    }

    /**
     * Declining consent finishes the launcher activity and starts nothing after it.
     */
    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        Activity a = AppLauncher.follow(AppLauncher.start(launcher()));
        a.findViewById(R.id.negativeButton).performClick();
        a = AppLauncher.follow(a);
        assertTrue(a instanceof BlankActivity);
        assertTrue(a.isFinishing());
        // nextStarted skips permission requests, so null here means no screen at all was started.
        assertNull(nextStarted());
    }

    /**
     * While logged out, tapping the user center tab opens login and toasts the reason. The later
     * steps show that MainActivity acts on commands sent with AppUtil.sendActionBroadcast.
     */
    @Test
    public void userCenterTabIsBehindTheLoginGateAndCommandsArriveByBroadcast() throws Exception {
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        RadioGroup tabs = main.findViewById(R.id.rgs);
        main.findViewById(R.id.rb_3).performClick();
        String login = started();
        // The checked tab is still rb_news: the switch to rb_3 did not take.
        assertEquals(R.id.rb_news, tabs.getCheckedRadioButtonId());
        assertEquals(LoginActivity.class.getName(), login);
        assertTrue(ShadowToast.showedToast("你还没有登录 ，请先登录"));

        // A bet_clone broadcast makes the main screen open the bet copy screen.
        AppUtil.sendActionBroadcast(app, "bet_clone");
        assertEquals(BetOrderCopyActivity.class.getName(), started());
        // A back key press on the main screen asks for confirmation in a dialog instead of leaving
        // at once.
        Dialog exit = AppLauncher.dialogAfter(main, () -> main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        assertEquals("您确认要退出彩票资讯?", ((TextView) exit.findViewById(R.id.message)).getText().toString());
        // An exit_app broadcast finishes the main screen; waitFor gives its receiver time to run
        // before the check.
        AppUtil.sendActionBroadcast(app, "exit_app");
        AppLauncher.waitFor(main::isFinishing);
        assertTrue(main.isFinishing());
    }

    /**
     * A status 103 reply to the push tag binding logs the user out: serverUrl is emptied and the
     * login screen starts.
     */
    @Test
    public void anExpiredSessionLogsOutAndSendsTheUserToLogIn() throws Exception {
        AppLauncher.start(new Intent(app, MainActivity.class));
        // serverUrl carries the session token in these tests; together with loginUser and
        // currentUser this makes the app look logged in, with a token the backend rejects.
        LotteryManApplication.serverUrl = "expired";
        LotteryManApplication.loginUser = new VipcLoginUserModel("5f1a00000000000000000002", "u", "n");
        LotteryManApplication.currentUser = new UserModel();
        AppUtil.bindPushTags(app, "cid1");   // answered 103: the token is unknown
        assertTrue(AppLauncher.waitFor(() -> LotteryManApplication.serverUrl.isEmpty()));
        assertEquals(LoginActivity.class.getName(), started());
    }

    /**
     * Once the permissions are granted and the fan logs in, the push client is bound with tags for
     * the member and for an account it follows; the tags are read back from the PushManager log.
     */
    @Test
    public void afterLogInThePushClientIsBoundWithTheAccountsTags() throws Exception {
        // Routes android.util.Log output into ShadowLog so the PushManager lines can be searched.
        ShadowLog.setupLogging();
        MainActivity main = (MainActivity) AppLauncher.start(new Intent(app, MainActivity.class));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the activity's permission result handler directly with both permissions granted,
        // as the system would after the user accepts.
        main.onRequestPermissionsResult(123, new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        logIn(main);
        // One log line must name both the member's own id with the member_ prefix and a followed
        // account's id with the follow_ prefix.
        assertTrue(AppLauncher.waitFor(() -> ShadowLog.getLogsForTag("PushManager").stream()
                .anyMatch(l -> l.msg.contains("member_5f1a00000000000000000002") && l.msg.contains("follow_5f1a00000000000000000001"))));
    }

    /**
     * Depth-first search for the first BadgeView at or under v, or null when there is none; the
     * main window's badge is found without knowing its id.
     */
    private static BadgeView badge(View v) {
        if (v instanceof BadgeView) return (BadgeView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BadgeView b = badge(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    /**
     * A notification arriving through the push service shows the badge, which was hidden at start.
     */
    @Test
    public void aPushNotificationMarksTheUserCenterTab() throws Exception {
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        assertFalse(badge(main.getWindow().getDecorView()).isShown());
        // The service is created directly and its callback called as the push SDK would.
        GTPushIntentService service = Robolectric.buildService(GTPushIntentService.class).create().get();
        service.onNotificationMessageArrived(service, new GTNotificationMessage("app", "t1", "m1", app.getPackageName(), "cid1", "消息", "您有一条新的评论"));
        assertTrue(AppLauncher.waitFor(() -> badge(main.getWindow().getDecorView()).isShown()));
    }

    /**
     * A payload given to the service's start command opens its screen. The browser action starts
     * BrowserActivity with the payload's url, and the payload kept in push preferences is blank
     * afterwards.
     */
    @Test
    public void aPushMessageOpensItsScreen() throws Exception {
        AppLauncher.start(new Intent(app, MainActivity.class));
        Intent push = new Intent(app, GTPushIntentService.class).putExtra("payload",
                "{\"action001\":\"browser\",\"title\":\"活动\",\"content\":\"新活动\",\"url\":\"https://daren.lottery.example/activity/3.html\"}"
                        .getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(GTPushIntentService.class, push).create().startCommand(0, 1);
        // The screen is not started by the time startCommand returns, so the test peeks until an
        // activity is queued and then takes it.
        AppLauncher.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://daren.lottery.example/activity/3.html", opened.getStringExtra("url"));
        assertTrue(com.brarevio.lottery.uitl.StringUtils.isBlank(PrefUtil.getPush(app, "payload")));

        // the message center needs a session; an unknown action goes to the splash with the payload
        GTPushIntentService.handlePushPayload(app, "{\"action001\":\"MessageCenter\"}");
        // With no session the message center is not opened, and nothing else starts in its place.
        assertNull(nextStarted());
        GTPushIntentService.handlePushPayload(app, "{\"action001\":\"other\"}");
        // The unknown action starts BlankActivity with the raw payload as its extra.
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BlankActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"action001\":\"other\"}", opened.getStringExtra("payload"));
    }

    /**
     * The older receiver path: an intent with action 10001 and a payload posts a notification
     * whose text is the payload's content. The check reads the notification posted under id 3.
     */
    @Test
    public void theLegacyPushReceiverPostsANotification() {
        Intent msg = new Intent(app, PushReceiver.class).putExtra("action", 10001).putExtra("payload",
                "{\"action001\":\"newfans\",\"title\":\"新粉丝\",\"content\":\"球迷小李关注了你\",\"type\":1,\"msgType\":2}".getBytes(StandardCharsets.UTF_8));
        new PushReceiver().onReceive(app, msg);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("球迷小李关注了你", shadowOf(shadowOf(nm).getNotification(3)).getContentText().toString());
    }

    /**
     * The browser sets the session cookie for the app's host and reports payment through the JS
     * interface android. Links carrying action001 are routed to app screens instead of loading.
     */
    @Test
    public void browserShowsThePageWithCookiesAndRoutesSchemeLinks() throws Exception {
        // AppLauncher.start(Activity.class, null) gives a plain activity to log in from.
        logIn(AppLauncher.start(Activity.class, null));
        // a page of the app's own host is asked for with the session: the stand-in answers it as the user
        assertTrue(privacyPage().contains("当前用户：球迷小李"));
        Intent open = new Intent(app, BrowserActivity.class).putExtra("url", "https://daren.lottery.example/help.html").putExtra("title", "帮助");
        Activity browser = AppLauncher.start(open);
        WebView web = browser.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://daren.lottery.example/help.html", shadow.getLastLoadedUrl());
        assertTrue(AppLauncher.texts(browser.getWindow().getDecorView()).contains("帮助"));
        // The uid cookie holds the logged-in member's id, so pages of that host see the same user.
        assertTrue(CookieManager.getInstance().getCookie("lottery.example").contains("uid=5f1a00000000000000000002"));

        // the page tells a paid order through the JS interface "android"
        ((WebApi) shadow.getJavascriptInterface("android")).PayResult(1);
        // PayResult(1) sets RESULT_OK on the browser, telling its caller the order was paid.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());

        // The hit test result is set to an anchor, as after a tap on a link, before the link URLs
        // are handed to the client.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, ""));
        // a recommendation link opens its screen and keeps the page; a login link opens login and closes it
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://daren.lottery.example/x.html?a=1&action001=ArticleDetail_42"));
        // ArticleDetail_42 opens PostDetailsPageActivity with id 42, the number after the
        // underscore.
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(com.brarevio.lotteryman.activities.PostDetailsPageActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(42, post.getIntExtra("id", 0));
        assertFalse(browser.isFinishing());
        // action001=login opens LoginActivity and finishes the browser.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://daren.lottery.example/x.html?a=1&action001=login"));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(browser.isFinishing());
    }

    /**
     * A page's file input opens a chooser for its accept type, and the picked URI comes back to
     * the page's callback through the activity result.
     */
    @Test
    public void aPagesFileInputGetsThePickedFile() throws Exception {
        BrowserActivity browser = (BrowserActivity) AppLauncher.start(new Intent(app, BrowserActivity.class).putExtra("url", "https://daren.lottery.example/feedback.html"));
        Uri[][] picked = new Uri[1][];
        browser.chromeClient.onShowFileChooser(browser.findViewById(R.id.webView), uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The chooser wraps an inner intent in EXTRA_INTENT, whose type is the page's accept type.
        Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://media/external/images/1");
        // The result is delivered to the browser as the system would after a pick; the callback
        // receives the URI as the first array element.
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
    }

    /**
     * Tapping the update panel asks for the latest version. A newer version shows an upgrade
     * dialog with its notes and makes the new-version icon in settings visible.
     */
    @Test
    public void checkUpdateOffersTheNewerVersion() throws Exception {
        Activity setting = AppLauncher.start(new Intent(app, SettingActivity.class));
        Dialog update = AppLauncher.dialogAfter(setting, () -> setting.findViewById(R.id.updatePnl).performClick());
        assertTrue(update != null && AppLauncher.texts(update.getWindow().getDecorView()).contains("升级软件"));
        assertTrue(AppLauncher.texts(update.getWindow().getDecorView()).toString().contains("修复已知问题"));
        assertEquals(android.view.View.VISIBLE, setting.findViewById(R.id.newIcon).getVisibility());
    }

    /**
     * A forced update dialog starts UpdateService once even when its button is pressed twice. The
     * service enqueues one download, and the back key leaves the dialog showing.
     */
    @Test
    public void aForcedUpdateDownloadsOnceAndOffersOnlyLeaving() throws Exception {
        Activity setting = AppLauncher.start(new Intent(app, SettingActivity.class));
        Dialog must = new MustDownloadDialog(setting, "必须升级", "https://daren.lottery.example/download/lotteryman.apk");
        must.show();
        must.findViewById(R.id.positiveButton).performClick();
        // The second press must not start another download.
        must.findViewById(R.id.positiveButton).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://daren.lottery.example/download/lotteryman.apk", download.getStringExtra("appurl"));
        // No second service start was queued.
        assertNull(shadowOf(app).getNextStartedService());
        // The recorded intent is run through an UpdateService built here to see it hand exactly
        // one request to DownloadManager.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        assertEquals(1, shadowOf((android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals("请等待升级完成", ((TextView) must.findViewById(R.id.positiveButton)).getText().toString());
        // Back does not dismiss a forced update.
        must.onBackPressed();
        assertTrue(must.isShowing());
    }

    /**
     * Settings share the index URL through a chooser, a post page shares its own link, and about
     * shows the version. Logging out clears the session both locally and on the server.
     */
    @Test
    public void settingsShareAboutAndLogOut() throws Exception {
        logIn(AppLauncher.start(Activity.class, null));
        // Kept so that, after logout, the test can prove the server no longer accepts the old
        // token.
        String token = LotteryManApplication.serverUrl;
        Activity setting = AppLauncher.start(new Intent(app, SettingActivity.class));

        setting.findViewById(R.id.sharePnl).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(ApiUrls.indexUrl));
        // a post's share icon (older post page) shares the post's link
        Activity post = AppLauncher.start(new Intent(app, ArticleDetailActivity.class).putExtra("id", 1005));
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.texts(post.getWindow().getDecorView()).toString().contains("皇马 vs 巴萨")));
        post.findViewById(R.id.shareImg).performClick();
        share = shadowOf(app).getNextStartedActivity();
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("detail_1005.html"));

        setting.findViewById(R.id.aboutPnl).performClick();
        Activity about = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        assertEquals("1.2.1", ((TextView) about.findViewById(R.id.versionTv)).getText().toString());

        setting.findViewById(R.id.loginoutBtn).performClick();
        assertEquals("", LotteryManApplication.serverUrl);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(ShadowToast.showedToast("退出成功"));
        AppLauncher.waitFor(() -> ShadowLog.getLogsForTag("Push").stream().anyMatch(l -> l.msg.startsWith("Exit")));   // Quit answered
        // the server ended the session (Quit): the old token is expired now
        LotteryManApplication.serverUrl = token;
        assertTrue(HttpHelper.getInstance(app).post(ApiUrls.getPushBindingUrl()).contains("\"status\":103"));
    }

    /**
     * A debuggable build offers an environment switch in settings. Choosing item 1 and confirming
     * stores 1 in cache_systemenvironment, starts MainActivity and kills the process; the next
     * start then reads the choice.
     */
    @Test
    public void environmentSwitchStoresTheChoiceAndRestarts() throws Exception {
        LotteryManApplication.debugMode = true;   // a debuggable build shows the switch
        LotteryManApplication.isSplashShown = false;   // a new process: the splash has not shown yet
        Activity setting = AppLauncher.start(new Intent(app, SettingActivity.class));
        assertEquals("正式环境", ((TextView) setting.findViewById(R.id.environmentTv)).getText().toString());
        Dialog environments = AppLauncher.dialogAfter(setting, () -> setting.findViewById(R.id.environmentPnl).performClick());
        // Picking an item opens a confirm dialog, and its positive button applies the choice.
        AppLauncher.dialogAfter(setting, () -> shadowOf((android.app.AlertDialog) environments).clickOnItem(1)).findViewById(R.id.positiveButton).performClick();
        assertEquals("1", PrefUtil.getCaibaba(app, "cache_systemenvironment"));
        assertEquals(MainActivity.class.getName(), nextStarted());
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // started again through its splash, the app asks the test hosts
        AppLauncher.follow(AppLauncher.start(launcher()));
        // The privacy page now points at the test environment's host.
        assertTrue(privacyPage().contains("daren.lottery-test.example/article/1091.html"));
    }

    /**
     * The zoom screen loads the address in the data extra into a bitmap; the wait ends once a
     * bitmap 48 pixels wide is shown. A tap on the image finishes the screen.
     */
    @Test
    public void zoomImageShowsTheImageAndATapCloses() throws Exception {
        Activity zoom = AppLauncher.start(new Intent(app, TouchImageViewActivity.class).putExtra("data", "https://img.lottery.example/feedback/1.png"));
        assertTrue(AppLauncher.waitFor(() -> ((android.widget.ImageView) zoom.findViewById(R.id.img)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) zoom.findViewById(R.id.img)).getDrawable()).getBitmap().getWidth() == 48));
        zoom.findViewById(R.id.img).performClick();
        assertTrue(zoom.isFinishing());
    }

    /**
     * A cancelled auth answer (errCode -2) toasts a cancelled share and finishes the entry.
     * Logging in without the WeChat app toasts that it is missing, and a pay answer with errCode 0
     * toasts success and finishes.
     */
    @Test
    public void weChatIsNotInstalledAndAPayAnswerIsHandled() throws Exception {
        WXEntryActivity entry = AppLauncher.start(WXEntryActivity.class, null);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        assertTrue(ShadowToast.showedToast("分享取消"));
        assertTrue(entry.isFinishing());
        WXEntryActivity.login();
        assertTrue(ShadowToast.showedToast("没有安装微信"));

        WXPayEntryActivity pay = AppLauncher.start(WXPayEntryActivity.class, null);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        pay.onResp(paid);
        assertTrue(ShadowToast.showedToast("充值成功"));
        assertTrue(pay.isFinishing());
    }
}
