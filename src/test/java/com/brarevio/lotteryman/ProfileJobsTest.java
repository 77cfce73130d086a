/*
 * Drives the profile screens under Robolectric as a logged-in or freshly signed-up user would.
 * Each test opens activities through the AccountJobsTest helpers and clicks real views. It then
 * polls with AppLauncher.waitFor until screen text, a toast, a started intent or a field of
 * LotteryManApplication matches. The three static helpers read a window's text, fail with that
 * text when a wait runs out, and press the positive button of a dialog a step opens. Steps inside
 * a test depend on their order, and closeScreens runs after every test so screens left open do not
 * reach the next one.
 */
package com.brarevio.lotteryman;

import static com.brarevio.lotteryman.AccountJobsTest.logIn;
import static com.brarevio.lotteryman.AccountJobsTest.open;
import static com.brarevio.lotteryman.AccountJobsTest.signUp;
import static com.brarevio.lotteryman.AccountJobsTest.toast;
import static com.brarevio.lotteryman.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;

import com.brarevio.lottery.adapter.AccountRecordAdapter;
import com.brarevio.lottery.adapter.PurchasedListAdapter;
import com.brarevio.lottery.model.AccountRecordItemModel;
import com.brarevio.lottery.model.MyMsgListModel;
import com.brarevio.lottery.uitl.SchemeHandler;
import com.brarevio.lottery.view.DarenToolView;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import com.brarevio.lotteryman.activities.MessageCenterActivity;
import com.brarevio.lotteryman.activities.PurchasedRecordActivity;
import com.brarevio.lotteryman.activities.PushMasterListActivity;

/** Profile jobs: user centre, account info and its edits, the account's lists, feedback and push settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Reads from the window's decor view rather than the content view, so every text
     * AppLauncher.texts collects in the window is included.
     */
    static List<String> texts(Activity a) {
        return AppLauncher.texts(a.getWindow().getDecorView());
    }

    static boolean shows(Activity a, String text) throws Exception {
        // Joins with | so a caller can match neighbouring strings in their on-screen order, e.g.
        // "-60|成功" needs the amount directly followed by its state. The join is rebuilt on every
        // poll because lists fill in after the screen opens.
        if (AppLauncher.waitFor(() -> String.join("|", texts(a)).contains(text))) return true;
        // Never returns false: a wait that runs out throws with the texts shown at that moment, so
        // assertTrue(shows(...)) fails with the screen's content as its message.
        throw new AssertionError("no " + text + " in " + texts(a));
    }

    /** Presses the positive button of the dialog that the step opens on the screen a. */
    static void confirm(Activity a, Runnable step) throws Exception {
        // Relies on AppLauncher.dialogAfter returning the dialog that step opened; the click goes
        // to the dialog layout's own positiveButton view, not a framework button id.
        AppLauncher.dialogAfter(a, step).findViewById(R.id.positiveButton).performClick();
    }

    @After
    public void closeScreens() {
        // Runs after every test so activities started in one test are not found by the next.
        AppLauncher.closeScreens();
    }

    @Test
    public void userCenterShowsTheMember() throws Exception {
        logIn("13800000001", "daren2024");
        MainActivity a = open(MainActivity.class, null);
        // Clicking rb_3 switches MainActivity to the page that shows the member's name and intro,
        // which are then polled for.
        a.findViewById(R.id.rb_3).performClick();
        assertTrue(shows(a, "红单老王"));
        assertTrue(shows(a, "专注竞彩足球十年"));
        a.findViewById(R.id.rechargeTv).performClick();
        // The recharge button starts another activity; the check turns the next started intent's
        // extras into a string, so it passes whichever extra key carries the recharge page
        // address. A null intent keeps the poll waiting.
        assertTrue(AppLauncher.waitFor(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && String.valueOf(next.getExtras()).contains("pay.lottery.example/recharge.html");
        }));
        // the pay page's WeChat-pay scheme: the app orders a prepay and hands it to WeChat (absent here, so it stays unpaid)
        String pay = "{\"action\":\"page\",\"type\":\"pay\",\"arguments\":{\"item0\":\"wxapp\",\"item1\":\"weixin\",\"item2\":50}}";
        // NO_WRAP keeps the Base64 payload on one line, so no newline ends up inside the scheme
        // URI handed to SchemeHandler.
        SchemeHandler.handleSchemeUri(a, "vipc://" + android.util.Base64.encodeToString(pay.getBytes("UTF-8"), android.util.Base64.NO_WRAP));
        // The wait passes once the WeChat pay branch has stored that value in
        // LotteryManApplication.selectedGameName. Nothing else about the payment is checked.
        assertTrue(AppLauncher.waitFor(() -> "YOUR_WECHAT_APP_ID".equals(LotteryManApplication.selectedGameName)));
    }

    @Test
    public void accountInfoShowsTheDetail() throws Exception {
        logIn("13800000001", "daren2024");
        // ismaster marks the account as an expert, and remark is the intro that the editor opened
        // at the end must show.
        UserInfoActivity a = open(UserInfoActivity.class, new Intent().putExtra("ismaster", true).putExtra("remark", "专注竞彩足球十年"));
        assertTrue(shows(a, "13800000001"));
        assertTrue(shows(a, "招商银行"));
        // the expert's intro editor opens on his present intro
        a.findViewById(R.id.jianjieLv).performClick();
        // getNextStartedActivity removes the intent from the queue, so it is read once and started
        // through AppLauncher to check the editor's text.
        assertTrue(shows(AppLauncher.start(shadowOf(a).getNextStartedActivity()), "专注竞彩足球十年"));
    }

    @Test
    public void changeAvatarFromTheAlbum() throws Exception {
        // A new account is signed up so the avatar change does not touch the logged-in test
        // accounts used elsewhere.
        signUp("pic12345");
        UserInfoActivity a = open(UserInfoActivity.class, null);
        // Camera and storage permissions are granted before the clicks, so the album button starts
        // the picker directly.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.headImagePnl).performClick();
        a.findViewById(R.id.toAlbumBtn).performClick();
        // The album button starts an activity for a result; its intent is kept so the test can
        // answer it as the gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(a.getCacheDir(), "album.png");
        // Writes a real 120x80 PNG to the cache dir, so the app has an image file to read and
        // upload.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's URI back to the activity through its result callback,
        // as a gallery pick would.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done when the photo view's tag holds the uploaded address. String.valueOf
        // turns a null tag into "null", so the poll keeps waiting instead of throwing.
        assertTrue(AppLauncher.waitFor(() -> String.valueOf(a.findViewById(R.id.userphoto).getTag()).startsWith("https://img.lottery.example/avatar/")));
    }

    @Test
    public void changeNickname() throws Exception {
        signUp("nick1234");
        NickNameActivity a = open(NickNameActivity.class, null);
        type(a, R.id.nicknameEt, "红单老王");
        a.findViewById(R.id.sureBtn).performClick();
        // A name another account already uses is rejected with a toast, and the screen stays open.
        assertTrue(toast("该昵称已被使用"));
        // nanoTime % 1000 gives a suffix from 0 to 999, so repeated runs rarely try the same name.
        type(a, R.id.nicknameEt, "新昵称" + System.nanoTime() % 1000);
        a.findViewById(R.id.sureBtn).performClick();
        // A successful save finishes the screen; the new name is then read from
        // LotteryManApplication.currentUser.
        assertTrue(AppLauncher.waitFor(a::isFinishing));
        assertTrue(LotteryManApplication.currentUser.name.startsWith("新昵称"));
    }

    @Test
    public void verifyRealNameThenBindAndRemoveABankCard() throws Exception {
        signUp("bank1234");
        // b stays open across the identity steps below, and its second step is submitted again
        // once the account is verified.
        BankcardActivity b = open(BankcardActivity.class, null);
        type(b, R.id.bankNumEt, "6225881234567890");
        b.findViewById(R.id.sureBtn).performClick();
        // The card number moves the form to its second step, where the same sureBtn submits the
        // binding.
        assertTrue(AppLauncher.waitFor(() -> b.findViewById(R.id.bankCardStep2).isShown()));
        b.findViewById(R.id.sureBtn).performClick();
        // Binding before identity verification is refused with a toast asking for verification
        // first.
        assertTrue(toast("请先完成实名认证"));
        UserInfoActivity unverified = open(UserInfoActivity.class, null);   // the unverified account's 实名认证 row shows
        // For an unverified account namePnl is GONE and the verification row's label shows
        // instead.
        assertTrue(AppLauncher.waitFor(() -> unverified.findViewById(R.id.namePnl).getVisibility() == View.GONE) && shows(unverified, "实名认证"));

        IdentityActivity id = open(IdentityActivity.class, null);
        type(id, R.id.nameEt, "张三");
        // This ID number has 17 digits, one short of 18, so the format check rejects it after the
        // confirm dialog.
        type(id, R.id.idnEt, "11010119900101123");
        confirm(id, () -> id.findViewById(R.id.sureBtn).performClick());
        assertTrue(toast("身份证号码格式不正确"));
        // The 18-digit number passes the format check and the verification succeeds.
        type(id, R.id.idnEt, "110101199001011234");
        confirm(id, () -> id.findViewById(R.id.sureBtn).performClick());
        assertTrue(toast("绑定身份证成功"));

        // The card form b, still on its second step, is submitted again now that the account is
        // verified.
        b.findViewById(R.id.sureBtn).performClick();
        assertTrue(toast("绑定银行卡成功"));

        UserInfoActivity info = open(UserInfoActivity.class, null);
        // The bound card 6225881234567890 shows only its first four and last four digits, with
        // **** for each middle group.
        assertTrue(shows(info, "6225 **** **** 7890"));
        confirm(info, () -> info.findViewById(R.id.bankDeleteIv).performClick());
        assertTrue(toast("删除银行卡成功"));
        // Removing the card finishes UserInfoActivity.
        assertTrue(info.isFinishing());
    }

    @Test
    public void editExpertIntro() throws Exception {
        logIn("13800000003", "expert333");
        DarenJianjieActivity a = open(DarenJianjieActivity.class, new Intent().putExtra("remark", "篮球让分专家"));
        // In this layout the intro field uses the nicknameEt id.
        type(a, R.id.nicknameEt, "篮球让分、大小分专家");
        a.findViewById(R.id.sureBtn).performClick();
        // The save is accepted but held for review, as the toast says.
        assertTrue(toast("保存成功，等待审核！"));
    }

    @Test
    public void accountStatementTabs() throws Exception {
        logIn("13800000001", "daren2024");
        AccountDeatilActivity a = open(AccountDeatilActivity.class, null);
        assertTrue(shows(a, "打赏收入"));
        // 13 fund records: a page of 10, then the rest behind the "load more" footer
        android.widget.ListView list = a.findViewById(R.id.listView);
        // Subtracts header and footer views from the adapter count, so only fund records are
        // counted; the adapter is null until the screen sets it, which counts as 0.
        java.util.function.IntSupplier rows = () -> list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertTrue(AppLauncher.waitFor(() -> rows.getAsInt() == 10 && list.getFooterViewsCount() == 1));
        // The footer sits at the adapter's last position. Building its view and clicking it loads
        // the next page, taking the rows from 10 to 13.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertTrue(AppLauncher.waitFor(() -> rows.getAsInt() == 13));
        // 提款记录: each withdrawal with its amount and state (paid out: 成功; sent back: 失败 and the reason)
        a.findViewById(R.id.tabView).findViewWithTag(2).performClick();
        assertTrue(shows(a, "-60|成功"));
        assertTrue(shows(a, "-40|银行卡信息有误|失败"));
        // a withdrawal still applied for (申请) can be called off from its row
        AccountRecordItemModel applied = new AccountRecordItemModel();
        applied.status = "申请";
        View row = new AccountRecordAdapter(a, new ArrayList<>(List.of(applied)), "record_tikuan").getView(0, null, list);
        // The adapter row is built with the list as parent; clicking its cancel button must open a
        // dialog whose message asks to confirm the cancellation.
        TextView ask = AppLauncher.dialogAfter(a, () -> row.findViewById(R.id.cancelTv).performClick()).findViewById(R.id.message);
        assertEquals("确认取消本次提款？", ask.getText().toString());
    }

    @Test
    public void myFollowsAndUnfollow() throws Exception {
        signUp("follow12");
        // In these tests type 1 opens the follow list, 2 the fans and 3 the coupons; count is
        // passed with the number of entries the list holds.
        UserFansAndCouponAndFollowActivity a = open(UserFansAndCouponAndFollowActivity.class, new Intent().putExtra("type", 1).putExtra("count", 0));
        // A DarenToolView is built on this screen only to send the follow for that expert id.
        new DarenToolView(a).doFollow("5f1a00000000000000000004", "1");
        // The wait's result is not asserted; the reopened list below is what checks that the
        // follow arrived.
        AppLauncher.waitFor(() -> ExpertJobsTest.followStatus("5f1a00000000000000000004") == 1);   // the follow goes out in the background
        // Reopened with count 1 so the list reflects the new follow.
        a = open(UserFansAndCouponAndFollowActivity.class, new Intent().putExtra("type", 1).putExtra("count", 1));
        assertTrue(shows(a, "数字彩老周"));
        // The options menu is built into a RoboMenu and its edit item is selected directly,
        // switching the list into edit mode.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(R.id.edit));
        // a was reassigned above, so it cannot be captured by the lambdas below; list is a copy
        // that never changes.
        UserFansAndCouponAndFollowActivity list = a;
        assertTrue(AppLauncher.waitFor(() -> list.findViewById(R.id.tv_edit).isShown()));
        // In edit mode tv_edit removes the follow after its confirm dialog, and the expert's name
        // then leaves the screen.
        confirm(list, () -> list.findViewById(R.id.tv_edit).performClick());
        assertTrue(AppLauncher.waitFor(() -> !String.join("|", texts(list)).contains("数字彩老周")));
    }

    @Test
    public void myFans() throws Exception {
        logIn("13800000001", "daren2024");
        UserFansAndCouponAndFollowActivity a = open(UserFansAndCouponAndFollowActivity.class, new Intent().putExtra("type", 2).putExtra("count", 4));
        assertTrue(shows(a, "夜猫看球"));
    }

    @Test
    public void myCoupons() throws Exception {
        logIn("13800000001", "daren2024");
        // No count extra is passed for the coupon list.
        UserFansAndCouponAndFollowActivity a = open(UserFansAndCouponAndFollowActivity.class, new Intent().putExtra("type", 3));
        assertTrue(shows(a, "10元推荐券"));
    }

    @Test
    public void boughtRecommendations() throws Exception {
        logIn("13800000002", "fan12345");
        UserPayActivity a = open(UserPayActivity.class, new Intent().putExtra("type", 1).putExtra("count", 2));
        assertTrue(shows(a, "湖人 vs 勇士"));
    }

    @Test
    public void boughtByOthers() throws Exception {
        logIn("13800000001", "daren2024");
        UserPayActivity a = open(UserPayActivity.class, new Intent().putExtra("type", 0));
        assertTrue(shows(a, "夜猫看球"));
    }

    @Test
    public void favourites() throws Exception {
        logIn("13800000005", "fan55555");
        UserFavActivity a = open(UserFavActivity.class, null);
        assertTrue(shows(a, "湖人 vs 勇士"));
        // 收藏我的 (FavView's list): a comment that is only an @name shows that name
        PurchasedListAdapter others = new PurchasedListAdapter(a);
        // Mode 4 is the mode the comment above ties to FavView's list.
        others.setMode(4);
        MyMsgListModel msg = new MyMsgListModel();
        msg.Time = "2026-12-13T09:30:00";
        msg.Comment = "@夜猫看球";
        others.addMessages(new ArrayList<>(List.of(msg)));
        // The row is built with a null parent, which is enough to read its nickname text.
        assertEquals("@夜猫看球", ((TextView) others.getView(0, null, null).findViewById(R.id.nickNameTv)).getText().toString());
    }

    @Test
    public void purchaseRecord() throws Exception {
        logIn("13800000005", "fan55555");
        PurchasedRecordActivity a = open(PurchasedRecordActivity.class, null);
        assertTrue(shows(a, "28"));
        // The joined texts must run in this order: title, pay line with the price, time, then the
        // author.
        assertTrue(shows(a, "周日005 拜仁 vs 多特 进球数分析|付费购买 : 28钻石|2026-12-13 09:30|红单老王"));
    }

    @Test
    public void messageCentre() throws Exception {
        logIn("13800000001", "daren2024");
        MessageCenterActivity a = open(MessageCenterActivity.class, null);
        assertTrue(shows(a, "夜猫看球 关注了你"));
    }

    @Test
    public void feedbackChat() throws Exception {
        logIn("13800000002", "fan12345");
        FeedbackActivity a = open(FeedbackActivity.class, null);
        // the history goes in above the welcome line, scrolled out of view
        assertTrue(AppLauncher.waitFor(() -> ((android.widget.ListView) a.findViewById(R.id.listView)).getCount() == 2));
        type(a, R.id.textEt, "充值没有到账");
        a.findViewById(R.id.postBtn).performClick();
        assertTrue(shows(a, "充值没有到账"));
        // a picture from the album goes up as a reply too
        android.widget.ListView chat = a.findViewById(R.id.listView);
        // The row count before the picture is kept so the check below compares against it.
        int rows = chat.getCount();
        // btn_more starts the picker for a result, answered below with a 60x60 PNG.
        a.findViewById(R.id.btn_more).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File photo = new File(a.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for at least two rows more than before the pick, not an exact count.
        assertTrue(AppLauncher.waitFor(() -> chat.getCount() >= rows + 2));
    }

    @Test
    public void pushSettings() throws Exception {
        logIn("13800000005", "fan55555");
        InfosPushSettingActivity a = open(InfosPushSettingActivity.class, null);
        // The push row shows only once the settings have loaded, so it is waited for before the
        // click.
        assertTrue(AppLauncher.waitFor(() -> a.findViewById(R.id.pushPnl).isShown()));
        a.findViewById(R.id.pushPnl).performClick();
        // The row starts its list screen; the intent is taken off the queue and started to check
        // its class and content.
        Activity list = AppLauncher.start(shadowOf(a).getNextStartedActivity());
        assertEquals(PushMasterListActivity.class, list.getClass());
        assertTrue(shows(list, "红单老王"));
        // the first expert's own switch: off, and so it stays when the list is opened again
        ((SwitchButton) list.findViewById(R.id.btnAlt)).toggle(false);
        // Polls the server's follow list directly until its first entry's ispush is false;
        // blockingFirst waits for the call to return. The wait's result is not asserted.
        AppLauncher.waitFor(() -> !app.api.ApiServices.INSTANCE.getNetworkServiceInterface().getMasterFollowList("1").blockingFirst().model.list.get(0).ispush);   // saved in the background
        // A fresh screen reads the saved state, so the unchecked switch below comes from the
        // server, not from the view toggled above.
        Activity again = open(PushMasterListActivity.class, null);
        assertTrue(shows(again, "红单老王"));
        assertFalse(((SwitchButton) again.findViewById(R.id.btnAlt)).isChecked());
    }
}
