/*
 * Drives the account screens under Robolectric as a user would. It opens each activity through
 * AppLauncher, types into its fields, clicks its buttons, then polls with AppLauncher.waitFor for
 * a toast, dialog text, finished screen or session change. The session lives in
 * LotteryManApplication.serverUrl, which is empty when logged out. Each test starts empty and
 * afterwards closes every screen it opened. Tests that need an account build one with signUp,
 * which registers a fresh phone using the code read from the outbox file; logIn then proves a
 * password by a real login.
 */
package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.HttpHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.brarevio.lotteryman.activities.RegisterGoActivity;
import com.brarevio.lotteryman.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, reset and change the password, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Clearing the session before each test means no test inherits a login from an earlier one.
     */
    @Before
    public void loggedOut() {
        LotteryManApplication.serverUrl = "";
    }

    /**
     * Without this, screens from an earlier test could keep polling, take events or show dialogs
     * that a later test's toast and dialog checks would pick up.
     */
    @After
    public void closeScreens() {
        AppLauncher.closeScreens();
    }

    /**
     * Builds the intent for the class and copies any extras into it; AppLauncher.start takes the
     * activity to resumed and records it for closeScreens.
     */
    static <T extends Activity> T open(Class<T> c, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) i.putExtras(extras);
        return AppLauncher.start(c, i);
    }

    /**
     * Sets the text directly, with no key events, so any text watchers fire but no IME is
     * involved.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so a matching toast already replaced by another one fails
     * the check after 15 s.
     */
    static boolean toast(String text) throws Exception {
        return AppLauncher.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Joins the visible texts of the newest dialog with "|", or returns an empty string when no
     * dialog was shown.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : String.join("|", AppLauncher.texts(d.getWindow().getDecorView()));
    }

    /**
     * Reads the file the system property names; each line starts with a phone and ends with a
     * code. For example, the line "13900012345 482913" gives "482913". The last matching line
     * wins, so the newest code is returned. Matching on phone plus a space keeps one number from
     * matching a longer one. Returns null when no line matches or the file cannot be read.
     */
    static String smsCode(String phone) {
        String code = null;
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.outbox")), StandardCharsets.UTF_8)) {
                if (line.startsWith(phone + " ")) code = line.substring(line.lastIndexOf(' ') + 1);
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return code;
    }

    /** Logs in through LoginActivity as a user does; returns once the screen has closed. */
    static void logIn(String phone, String password) throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.phoneNumEt, phone);
        type(a, R.id.passWordEt, password);
        a.findViewById(R.id.loginBtn).performClick();
        // The login screen finishes only on success, so a rejected password fails here.
        assertTrue(AppLauncher.waitFor(a::isFinishing));
    }

    /** Registers a new phone through RegisterActivity (SMS code as the gateway sent it); the new account is logged in. */
    static String signUp(String password) throws Exception {
        // The wait at the end of this method is for a new session value, so a leftover one must
        // not satisfy it early.
        LotteryManApplication.serverUrl = "";   // the wait below is for the new account's session
        // Builds "139" plus eight digits from the clock, zero-padded; for example, nanoTime ending
        // in 12345 gives 13900012345, a number no earlier run is likely to have registered.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        Intent extras = new Intent().putExtra("phone", phone).putExtra("signNeedCode", true);
        RegisterActivity a = open(RegisterActivity.class, extras);
        a.findViewById(R.id.sendMSNCodeBtn).performClick();
        // The send button turns disabled once the code request is taken, so the code is looked up
        // only after that.
        assertTrue(AppLauncher.waitFor(() -> !a.findViewById(R.id.sendMSNCodeBtn).isEnabled()));
        type(a, R.id.passWordEt, password);
        type(a, R.id.msnCodeEt, smsCode(phone));
        a.findViewById(R.id.registBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> !LotteryManApplication.serverUrl.isEmpty()));
        return phone;
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.phoneNumEt, "13800000002");
        type(a, R.id.passWordEt, "fan12345");
        a.findViewById(R.id.loginBtn).performClick();
        assertTrue(AppLauncher.waitFor(a::isFinishing));
        // The result code is checked as the fixed value the login screen sets on success.
        assertEquals(1000002, shadowOf(a).getResultCode());
        assertEquals("球迷小李", LotteryManApplication.currentUser.name);
        assertFalse(LotteryManApplication.serverUrl.isEmpty());
    }

    @Test
    public void loginChecksTheFormThenShowsTheServersReason() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        a.findViewById(R.id.loginBtn).performClick();
        // An empty form is stopped with a toast before any request is made.
        assertTrue(toast("请输入手机号"));
        type(a, R.id.phoneNumEt, "13800000002");
        type(a, R.id.passWordEt, "fan00000");
        // A second click within one second of the first is ignored, so this sleep of 1100 ms lets
        // the click count.
        Thread.sleep(1100);   // the button takes one click a second
        a.findViewById(R.id.loginBtn).performClick();
        // The server's reason is shown as a toast, and the login screen stays open.
        assertTrue(toast("密码错误"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void logInWithWeChat() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        a.findViewById(R.id.btn_wx_login).performClick();
        // The test environment has no WeChat installed, so the app shows its toast; the test then
        // delivers the authorisation response itself.
        assertTrue(toast("没有安装微信"));
        // WeChat answers the authorisation request by starting WXEntryActivity, which hands the response on
        WXEntryActivity wx = open(WXEntryActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // A fresh code on each run makes the server treat every run as a new authorisation.
        resp.code = "wx" + System.nanoTime();
        wx.onResp(resp);
        assertTrue(toast("登录成功"));
        assertTrue(AppLauncher.waitFor(a::isFinishing));
        assertTrue(LotteryManApplication.currentUser.name.startsWith("wechat用户"));
    }

    @Test
    public void unregisteredPhoneOffersRegistration() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.phoneNumEt, "13912345678");
        type(a, R.id.passWordEt, "whatever1");
        a.findViewById(R.id.loginBtn).performClick();
        // An unknown phone gets a dialog naming the number instead of a password error; its
        // positive button starts RegisterActivity with that phone.
        assertTrue(AppLauncher.waitFor(() -> dialogText().contains("13912345678未在红单达人注册")));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra("phone"));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        // MainActivity is opened first so that the user centre exists when the new account logs
        // in.
        MainActivity main = open(MainActivity.class, null);
        String phone = signUp("secret77");
        // The default name is the prefix plus the last four digits; for example, 13900012345 gives
        // substring(7) = "2345".
        assertEquals("用户" + phone.substring(7), LotteryManApplication.currentUser.name);
        // logged in as the new phone: the user centre opens with its name
        assertEquals(phone, LotteryManApplication.loginUser.mobile);
        assertTrue(ProfileJobsTest.shows(main, "用户" + phone.substring(7)));
    }

    @Test
    public void registerBannerLeadsToRegistration() {
        RegisterGoActivity a = open(RegisterGoActivity.class, null);
        a.findViewById(R.id.iv_banner).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerChecksThePasswordBeforeSending() throws Exception {
        // A three-letter password breaks the 6 to 12 rule, and the test checks that it is refused
        // both before and after a code is sent.
        RegisterActivity a = open(RegisterActivity.class, new Intent().putExtra("phone", "13912340000").putExtra("signNeedCode", true));
        type(a, R.id.passWordEt, "abc");
        a.findViewById(R.id.registBtn).performClick();
        assertTrue(toast("请输入6-12位密码"));
        a.findViewById(R.id.sendMSNCodeBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> !a.findViewById(R.id.sendMSNCodeBtn).isEnabled()));
        a.findViewById(R.id.registBtn).performClick();
        assertTrue(toast("请输入6-12位密码"));
        a.finish();   // stops the code countdown
    }

    @Test
    public void registeredPhoneIsSentToLogin() throws Exception {
        // An already registered number gets a dialog when the code is requested, instead of a
        // code.
        RegisterActivity a = open(RegisterActivity.class, new Intent().putExtra("phone", "13800000001").putExtra("signNeedCode", true));
        a.findViewById(R.id.sendMSNCodeBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> dialogText().contains("13800000001已注册")));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = signUp("first123");
        // The password reset is done logged out, as a user who forgot the password would do it.
        LotteryManApplication.serverUrl = "";
        GetBackPasswordActivity a = open(GetBackPasswordActivity.class, new Intent().putExtra("phone", phone));
        a.findViewById(R.id.nextBtn).performClick();
        // pnl2 holds the code and new-password fields and is shown only once the phone is
        // accepted.
        assertTrue(AppLauncher.waitFor(() -> a.findViewById(R.id.pnl2).isShown()));
        // smsCode returns the newest line, so the registration code is kept in order to tell it
        // apart from the reset code that follows.
        String registerCode = smsCode(phone);
        a.findViewById(R.id.sendMSNCodeBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> !registerCode.equals(smsCode(phone)) && !a.findViewById(R.id.sendMSNCodeBtn).isEnabled()));
        type(a, R.id.msnCodeEt, smsCode(phone));
        type(a, R.id.passWordEt, "second456");
        a.findViewById(R.id.sureBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> dialogText().contains("密码设置成功")));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Confirming the success dialog closes the reset screen.
        assertTrue(a.isFinishing());
        // Logging in with the new password proves the reset reached the server.
        logIn(phone, "second456");
    }

    @Test
    public void forgotPasswordOfAnUnknownPhone() throws Exception {
        GetBackPasswordActivity a = open(GetBackPasswordActivity.class, new Intent().putExtra("phone", "13912349999"));
        a.findViewById(R.id.nextBtn).performClick();
        assertTrue(toast("号码不存在"));
    }

    @Test
    public void changePasswordEndsTheSession() throws Exception {
        String phone = signUp("old12345");
        // With igval false and the mobile extra, the screen asks for the old password and checks
        // it on the server.
        PassWordActivity a = open(PassWordActivity.class, new Intent().putExtra("igval", false).putExtra("mobile", phone));
        type(a, R.id.passWordEt, "wrong999");
        type(a, R.id.newPassWordEt, "new12345");
        a.findViewById(R.id.sureBtn).performClick();
        assertTrue(toast("原密码错误"));
        type(a, R.id.passWordEt, "old12345");
        a.findViewById(R.id.sureBtn).performClick();
        assertTrue(toast("修改密码成功"));
        // A successful change clears the session, so the user must log in again.
        assertEquals("", LotteryManApplication.serverUrl);
        logIn(phone, "new12345");
    }

    @Test
    public void settingAFirstPasswordNeedsBothFieldsAlike() throws Exception {
        // With igval true, the screen sets a first password, and both fields must match before
        // anything is sent.
        PassWordActivity a = open(PassWordActivity.class, new Intent().putExtra("igval", true));
        type(a, R.id.passWordEt, "abc12345");
        type(a, R.id.newPassWordEt, "abc12346");
        a.findViewById(R.id.sureBtn).performClick();
        assertTrue(toast("两次输入的密码不一致"));
    }

    @Test
    public void unknownTokenEndsTheSession() throws Exception {
        // A session value the server does not know makes the member request fail with the status
        // checked below and clears the session.
        LotteryManApplication.serverUrl = "no-such-token";
        String reply = HttpHelper.getInstance(RuntimeEnvironment.getApplication()).post(ApiUrls.getMemberUrl());
        assertTrue(reply, reply.contains("\"status\":103"));
        assertEquals("", LotteryManApplication.serverUrl);
        // the user left behind has no name: the nickname screen opens empty
        NickNameActivity a = open(NickNameActivity.class, null);
        // After the session ends, the current user has no name left, so the nickname field starts
        // empty.
        assertEquals("", ((EditText) a.findViewById(R.id.nicknameEt)).getText().toString());
    }
}
