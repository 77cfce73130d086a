/*
 * Exercises viewpoints and recommendation plans through the app's screens. Tests log an account in
 * over the API, open list, edit and release activities, and drive them with clicks, touch events
 * and frame-by-frame drawing. They then check the on-screen lists against what the backend returns
 * for the same account. The helpers share the process-wide session held in LotteryManApplication,
 * so logIn must run before post and mine whenever a call needs a session. find, has, row and box
 * search view trees, while tap, frames and dragUntil play the role of a finger and the display.
 */
package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.api.ApiServices;
import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.fragment.SoccerBet310Fragment;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.view.UserNewsView;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lotteryman.activities.ReleaseLotteryPlanActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Viewpoints and publishing, driven through the app's screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ViewpointJobsTest {
    /**
     * Two phone numbers: EXPERT logs in as the expert account and FAN as a plain user, and logIn
     * picks each one's password.
     */
    static final String EXPERT = "13800000001", FAN = "13800000002";
    /**
     * 130 copies of one character, enough for the rule that a viewpoint needs more than 120
     * characters.
     */
    static final String TEXT = new String(new char[130]).replace('\0', '析');

    /**
     * Logs in over the API, then loads the user info. serverUrl is emptied first, so the wait ends
     * only once loadUserInfo sets a new session token, not on one left by an earlier logIn.
     */
    static void logIn(String phone) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("mobile", phone);
        p.addProperty("password", phone.equals(EXPERT) ? "daren2024" : "fan12345");
        VipcLoginUserModel u = ApiServices.INSTANCE.getVipcLoginService().loginWithJson(p).execute().body();
        LotteryManApplication.loginUser = u;
        LotteryManApplication.serverUrl = "";
        LoginHelper.loadUserInfo(RuntimeEnvironment.getApplication(), u, false);
        assertTrue(AppLauncher.waitFor(() -> !LotteryManApplication.serverUrl.isEmpty()));
    }

    /**
     * Sets the class on the given intent, keeping its extras, and starts it through AppLauncher.
     */
    static Activity open(Class<? extends Activity> c, Intent extras) throws Exception {
        return AppLauncher.start(extras.setClass(RuntimeEnvironment.getApplication(), c));
    }

    /** What the server now holds: the raw reply of a DR form post with the session token. */
    static String post(String url, String... kv) {
        // kv is read as key, value pairs: an odd count throws on the last key, and a repeated key
        // keeps its last value.
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return HttpHelper.getInstance(RuntimeEnvironment.getApplication()).post(url, m);
    }

    /** The signed-in account's viewpoint of that title, as the server holds it. */
    static JsonObject mine(String title) {
        // Only page 1 of the account's viewpoints is searched; a title found only on a later page
        // fails the test.
        JsonObject m = LotteryManApplication.gson.fromJson(post(ApiUrls.getMyViewPointUrl(), "pn", "1"), JsonObject.class).getAsJsonObject("model");
        for (JsonElement e : m.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        throw new AssertionError("no viewpoint " + title);
    }

    /** Presses the positive button of the dialog that the step opens on the screen a. */
    static void clickPositive(Activity a, Runnable step) throws Exception {
        // dialogAfter runs step and returns the dialog it opened, or null. The assert makes a
        // missing dialog fail here rather than as a NullPointerException.
        Dialog d = AppLauncher.dialogAfter(a, step);
        assertNotNull(d);
        d.findViewById(R.id.positiveButton).performClick();
    }

    /**
     * Asks AppLauncher to close the screens the test opened, after each test.
     */
    @After
    public void closeScreens() {
        AppLauncher.closeScreens();
    }

    /** Waits until a visible text of v contains part; fails with the texts shown. */
    static void waitText(View v, String part) throws Exception {
        // texts is read again for the message, so a failure lists what the screen showed when the
        // wait ran out.
        if (!AppLauncher.waitFor(() -> AppLauncher.texts(v).toString().contains(part))) {
            throw new AssertionError("no \"" + part + "\" in " + AppLauncher.texts(v));
        }
    }

    /**
     * Text of the latest toast, or null when none has been shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger tap on the middle of v, delivered to its window as the screen would. */
    static void tap(View v) throws Exception {
        // Window coordinates are what the root view expects in dispatchTouchEvent.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The middle of the view: a 200 by 80 view at (10, 300) is tapped at (110, 340).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN by 50 ms at the same point, well under the long-press timeout, so the
        // gesture counts as a click.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of frames lets click handlers, posted work and scroll animations finish.
        frames(v.getRootView(), 1000);
    }

    /** Lets ms pass frame by frame, drawing root each frame as a screen would (scroll animations run in draw). */
    static void frames(View root, int ms) throws Exception {
        // Width and height are at least 1, because createBitmap refuses a zero size and a view not
        // yet laid out has one.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // ms / 20 frames of 20 ms each: 1000 gives 50 frames and 200 gives 10, while a remainder
        // under 20 ms is dropped.
        for (int i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** Drags the activity's pull view up with a finger, one drag after another (each scrolls on), until done holds. */
    static boolean dragUntil(Activity a, BooleanSupplier done) throws Exception {
        View pull = a.findViewById(R.id.pullToRefreshView);
        // At most 8 drags, and done is checked before each one, so no drag follows once it holds.
        for (int i = 0; i < 8 && !done.getAsBoolean(); i++) {
            int[] at = new int[2];
            pull.getLocationInWindow(at);
            // The finger starts at 80% of the view's height, leaving room to move up.
            float x = at[0] + pull.getWidth() / 2f, y = at[1] + pull.getHeight() * 0.8f;
            long t = SystemClock.uptimeMillis();
            View root = pull.getRootView();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int s = 1; s <= 20; s++) {
                // 20 moves 20 ms apart, each 3% of the height further up: the finger travels 60%
                // in 400 ms, which for an 800-pixel view is 24 pixels a step and 480 in all.
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 20, MotionEvent.ACTION_MOVE, x, y - s * pull.getHeight() * 0.03f, 0));
            }
            // UP comes at 420 ms at the same 60% point, so the release carries the upward speed of
            // the moves.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y - pull.getHeight() * 0.6f, 0));
            // Up to ten rounds of 200 ms of frames, with a short real sleep between them, so a
            // page load finishing on another thread can land.
            for (int s = 0; s < 10 && !done.getAsBoolean(); s++) {
                frames(root, 200);
                Thread.sleep(20);
            }
        }
        // A final wait decides the result, so a load that arrives after the last drag still
        // counts.
        boolean ok = AppLauncher.waitFor(done);
        frames(pull.getRootView(), 1000);   // the footer slides back
        return ok;
    }

    /**
     * The viewpoint list for 竞彩足球 shows 5 rows and grows to 10 when dragged past its end; after
     * that it only toasts. Tab rb_b filters it to one row, and tapping that row opens its web
     * page.
     */
    @Test
    public void viewpointListPagesFiltersAndOpensARow() throws Exception {
        Activity a = open(ViewPointListActivity.class, new Intent().putExtra("gamename", "竞彩足球"));
        ListView list = a.findViewById(R.id.listView);
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter().getCount() == 5));
        assertTrue(dragUntil(a, () -> list.getAdapter().getCount() == 10));   // a drag past the end loads page 2
        // The return value is ignored because the next line asserts the toast.
        dragUntil(a, () -> "没有更多了".equals(toast()));   // last page passed: no request
        assertEquals("没有更多了", toast());

        a.findViewById(R.id.rb_b).performClick();   // flag 2
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter().getCount() == 1));
        assertTrue(AppLauncher.texts(a.getWindow().getDecorView()).contains("西甲前瞻：皇马客场难言乐观"));
        // The row's click starts a screen whose url ends with the viewpoint's own page.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("viewpoint_7002.html"));
    }

    /**
     * An expert's list shows drafts. Resubmitting a draft from its row makes the server report
     * status 1, and deleting a rejected row removes it from the server.
     */
    @Test
    public void myViewpointsResubmitADraftAndDeleteARejectedOne() throws Exception {
        logIn(EXPERT);
        Activity a = open(MyViewPointsActivity.class, new Intent());
        ListView list = a.findViewById(R.id.listView);
        waitText(a.getWindow().getDecorView(), "未提交");
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(dragUntil(a, () -> list.getAdapter().getCount() > 5));   // page 2 on a drag

        View draft = row(list, "德甲草稿：拜仁轮换分析");
        clickPositive(a, () -> draft.findViewById(R.id.orderResultTv).performClick());
        assertTrue(AppLauncher.waitFor(() -> mine("德甲草稿：拜仁轮换分析").get("status").getAsInt() == 1));

        View rejected = row(list, "意甲冷门预警");
        clickPositive(a, () -> rejected.findViewById(R.id.orderDelBtn).performClick());
        // Both pages are checked because the rejected row may have been on page 2.
        assertTrue(AppLauncher.waitFor(() -> !post(ApiUrls.getMyViewPointUrl(), "pn", "1").contains("意甲冷门预警")
                && !post(ApiUrls.getMyViewPointUrl(), "pn", "2").contains("意甲冷门预警")));
    }

    /**
     * A viewpoint deleted through the API before the screen deletes it makes the server answer
     * 内容不存在, which the screen shows as a toast.
     */
    @Test
    public void deletingAViewpointAlreadyDeletedElsewhereSaysWhy() throws Exception {
        logIn(EXPERT);
        // Written through the API, so the test owns a viewpoint it can delete.
        post(ApiUrls.getAddViewPointUrl(), "title", "法甲速递：巴黎连胜", "content", TEXT, "gameName", "竞彩足球");
        Activity a = open(MyViewPointsActivity.class, new Intent());
        waitText(a.getWindow().getDecorView(), "法甲速递：巴黎连胜");
        // The row is built from the adapter loaded before the server-side delete, so it still
        // carries the viewpoint.
        View written = row(a.findViewById(R.id.listView), "法甲速递：巴黎连胜");
        post(ApiUrls.getDeleteOrderRecommendUrl(), "id", mine("法甲速递：巴黎连胜").get("id").getAsString());   // deleted on another device
        clickPositive(a, () -> written.findViewById(R.id.orderDelBtn).performClick());
        assertTrue(AppLauncher.waitFor(() -> "内容不存在".equals(toast())));
    }

    /** The row of that title, as the list's adapter makes it (rows below the fold included). */
    static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView asks the adapter to build the row for position i, even when the
            // list has not laid it out.
            View v = list.getAdapter().getView(i, null, list);
            if (find(v, TextView.class, title) != null) return v;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * A fan writes a viewpoint for 竞彩篮球 with one picked image. The server's copy has pics 1, that
     * game name and status 1.
     */
    @Test
    public void writeANewViewpointWithAnImage() throws Exception {
        logIn(FAN);
        Activity a = open(EditViewPointActivity.class, new Intent());
        a.findViewById(R.id.lotteryTv).performClick();
        // The game chooser is a PopupWindow, and the application shadow keeps the latest one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView games = popup.getContentView().findViewById(R.id.mListView);
        games.performItemClick(null, 1, 1);   // 竞彩篮球
        ((EditText) a.findViewById(R.id.titleTv)).setText("CBA前瞻：广东客场");
        ((EditText) a.findViewById(R.id.contentEt)).setText(TEXT);

        // A three-byte file in the cache directory is the image the picker returns, as a file URI.
        File img = new File(a.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) { out.write(new byte[] {1, 2, 3}); }
        a.findViewById(R.id.uploadBtn).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // uploadBtn2 turning visible shows the picked image was taken.
        assertEquals(View.VISIBLE, a.findViewById(R.id.uploadBtn2).getVisibility());

        a.findViewById(R.id.otherBtn).performClick();
        // The save has not finished when the click returns, so page 1 is polled until it lists the
        // title.
        assertTrue(AppLauncher.waitFor(() -> post(ApiUrls.getMyViewPointUrl(), "pn", "1").contains("CBA前瞻：广东客场")));
        JsonObject v = mine("CBA前瞻：广东客场");
        assertEquals(1, v.get("pics").getAsInt());
        assertEquals("竞彩篮球", v.get("gamename").getAsString());
        assertEquals(1, v.get("status").getAsInt());
    }

    /**
     * Tapping a row opens the editor with that viewpoint loaded. Submitting refuses an empty title
     * and content shorter than 120 characters, then saves with TEXT.
     */
    @Test
    public void editAViewpointLoadsItAndRefusesAnEmptyTitle() throws Exception {
        logIn(EXPERT);
        Activity mine = open(MyViewPointsActivity.class, new Intent());
        waitText(mine.getWindow().getDecorView(), "NBA：湖人背靠背体能存疑");
        tap(find(mine.getWindow().getDecorView(), TextView.class, "NBA：湖人背靠背体能存疑"));   // the row opens its editor
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditViewPointActivity.class.getName(), edit.getComponent().getClassName());
        // The recorded intent is started by hand, because Robolectric only records activity
        // starts.
        Activity a = AppLauncher.start(edit);
        EditText title = a.findViewById(R.id.titleTv);
        assertTrue(AppLauncher.waitFor(() -> title.getText().toString().equals("NBA：湖人背靠背体能存疑")));

        title.setText("");
        a.findViewById(R.id.otherBtn).performClick();
        assertEquals("标题不能为空", toast());
        title.setText("NBA：湖人轮休");
        ((EditText) a.findViewById(R.id.contentEt)).setText("太短");
        a.findViewById(R.id.otherBtn).performClick();
        assertEquals("观点必须120个字以上", toast());

        ((EditText) a.findViewById(R.id.contentEt)).setText(TEXT);
        a.findViewById(R.id.otherBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> post(ApiUrls.getMyViewPointUrl(), "pn", "1").contains("NBA：湖人轮休")));
    }

    /**
     * Without a chosen game the editor toasts and sends nothing; with an empty serverUrl it starts
     * login instead of saving.
     */
    @Test
    public void newViewpointNeedsAGameAndASession() throws Exception {
        logIn(FAN);
        Activity a = open(EditViewPointActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.titleTv)).setText("标题");
        a.findViewById(R.id.otherBtn).performClick();
        assertEquals("请选择具体彩种", toast());
        // Matching the whole JSON field avoids counting another title that merely contains the
        // word.
        assertFalse(post(ApiUrls.getMyViewPointUrl(), "pn", "1").contains("\"title\":\"标题\""));

        LotteryManApplication.serverUrl = "";   // the session token is gone: the login screen opens instead
        a.findViewById(R.id.otherBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The intro screen refuses a fan with the server's message and stays open. For the expert it
     * refuses 89 characters, then saves, closes and shows the new remark in the member record.
     */
    @Test
    public void expertIntroIsSavedForAnExpertOnly() throws Exception {
        logIn(FAN);
        Activity a = open(DarenJianjieActivity.class, new Intent().putExtra("remark", "老球迷"));
        EditText remark = a.findViewById(R.id.nicknameEt);
        remark.setText("十年竞彩经验");
        a.findViewById(R.id.sureBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> "只有达人才能编辑简介".equals(toast())));
        assertFalse(a.isFinishing());

        logIn(EXPERT);
        a = open(DarenJianjieActivity.class, new Intent().putExtra("remark", "专注竞彩足球十年"));
        remark = a.findViewById(R.id.nicknameEt);
        // 89 characters, one over the 88 the toast names.
        remark.setText(new String(new char[89]).replace('\0', '球'));
        a.findViewById(R.id.sureBtn).performClick();
        assertEquals("简介必须在2到88个字之间", toast());
        remark.setText("专注英超与西甲");
        a.findViewById(R.id.sureBtn).performClick();
        // An effectively final copy of a, which is reassigned above, so the lambda can use it.
        Activity shown = a;
        assertTrue(AppLauncher.waitFor(shown::isFinishing));
        assertEquals("保存成功，等待审核！", toast());
        assertTrue(post(ApiUrls.getMemberUrl()).contains("\"remark\":\"专注英超与西甲\""));
        post(ApiUrls.getOrderRecommendMasterRemarkUrl(), "remark", "专注竞彩足球十年");   // his intro back, as other classes show it
    }

    /**
     * The pick summary for Sporttrey305 lists matches by day. The 曼城 match shows 2 expert picks
     * and a state that agrees with the clock, and tapping it opens its group. The 竞篮 tab switches
     * to basketball.
     */
    @Test
    public void pickSummaryOpensTheGroupOfAMatch() throws Exception {
        Activity a = open(ArticleSummaryActivity.class, new Intent().putExtra("gamecode", "Sporttrey305"));
        ExpandableListView list = a.findViewById(R.id.listView);
        // loaded, the list goes to the last finished match, else (none finished) to the last day; the first
        // day's matches are above it, where a user scrolls back to
        assertTrue(AppLauncher.waitFor(() -> list.getCount() > 0));
        list.setSelection(0);
        waitText(a.getWindow().getDecorView(), "曼城");
        View match = null;
        // The last laid-out child that mentions 曼城 is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppLauncher.texts(list.getChildAt(i)).contains("曼城")) match = list.getChildAt(i);
        }
        assertTrue(AppLauncher.texts(match).toString(), AppLauncher.texts(match).contains("2位达人推荐"));
        // its state agrees with the clock (the kick-off it shows is China time)
        java.text.SimpleDateFormat china = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        china.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        // The shown time has no year, so the first five characters of the current China-time stamp
        // (the year and its dash) go before it to make a full yyyy-MM-dd HH:mm string.
        String kickoff = china.format(new java.util.Date()).substring(0, 5) + ((TextView) match.findViewById(R.id.timeTv)).getText();
        // A kick-off at or before now must read 进行中 and a later one 未开场; the built time string is
        // the failure message.
        assertEquals(kickoff, china.parse(kickoff).getTime() <= System.currentTimeMillis() ? "进行中" : "未开场",
                ((TextView) match.findViewById(R.id.statusTv)).getText().toString());
        match.performClick();
        Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Sporttrey305", group.getStringExtra("gameName"));
        Activity g = AppLauncher.start(group);
        ListView picks = find(g.getWindow().getDecorView(), ListView.class);
        assertTrue(AppLauncher.waitFor(() -> picks.getAdapter() != null && picks.getAdapter().getCount() == 3));   // header + the 2 published picks
        assertTrue(has(g.getWindow().getDecorView(), "100%"));
        // 竞篮: the basketball matches
        a.findViewById(R.id.tabJl).performClick();
        waitText(a.getWindow().getDecorView(), "NBA");   // whatever the hour, a basketball league
    }

    /** The tab of the release screen with that title (each tab is a fragment, all of them kept). */
    static View tab(Activity a, String title) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // A tab is found by its title argument, and the 足彩 tab is matched by its fragment
            // class as well.
            if (f.getArguments() != null && title.equals(f.getArguments().getString("title"))) return f.getView();
            if (title.equals("足彩") && f instanceof SoccerBet310Fragment) return f.getView();
        }
        throw new AssertionError("no tab " + title);
    }

    /** Lays the whole list out (as if scrolled through) and returns the pick box showing those odds. */
    static CompoundButton box(View root, String odds) {
        RecyclerView rv = find(root, RecyclerView.class);
        // An exact 720 by 20000 layout makes the RecyclerView bind far more rows than a screen
        // holds, so boxes below the fold exist as views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        CompoundButton b = find(rv, CompoundButton.class, odds);
        if (b == null) throw new AssertionError("no box " + odds + " in " + AppLauncher.texts(rv));
        return b;
    }

    /** Whether a view below v (shown or not) has exactly that text. */
    static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> c, String... textEnd) {
        if (c.isInstance(v) && (textEnd.length == 0 || ((TextView) v).getText().toString().contains(textEnd[0]))) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c, textEnd);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * With the two lowest odds picked, the send button shows the return and the rule instead of
     * its label, and a click starts nothing. Swapping one pick for higher odds restores the label.
     */
    @Test
    public void releasePlanRefusesALowReturnParlay() throws Exception {
        Activity a = open(ReleaseLotteryPlanActivity.class, new Intent());

        View parlay = tab(a, "2串1");
        assertTrue(AppLauncher.waitFor(() -> find(parlay, RecyclerView.class).getAdapter() != null));
        box(parlay, "1.25").setChecked(true);
        box(parlay, "1.28").setChecked(true);   // 1.25 x 1.28 = 1.6: not above the minimum return
        TextView send = parlay.findViewById(R.id.tv_send);
        assertEquals("当前最低返奖率160%\n最低返奖率必须大于160%", send.getText().toString());
        send.performClick();
        // A refused plan opens no next screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        box(parlay, "1.28").setChecked(false);
        box(parlay, "3.20").setChecked(true);   // 1.25 x 3.20 = 4.0: the plan passes
        assertEquals(a.getString(R.string.go_release_plan), send.getText().toString());
    }

    /**
     * The expert picks one 单关 match; odds of 1.25 are refused as not above 1.3, and 3.20 on
     * another match replaces it. The next screen refuses a remark with a shielded word, then
     * publishes. The server's list shows the price, the remark and the pick.
     */
    @Test
    public void releaseASinglePlanChecksOddsAndShieldWords() throws Exception {
        logIn(EXPERT);
        Activity a = open(ReleaseLotteryPlanActivity.class, new Intent());
        // Waits for LotteryManApplication.valueMap to be loaded before any tab is used.
        assertTrue(AppLauncher.waitFor(() -> LotteryManApplication.valueMap != null));
        tap(find(a.getWindow().getDecorView(), TextView.class, "单关"));   // the tab, picked by a finger
        View single = tab(a, "单关");
        assertTrue(AppLauncher.waitFor(() -> find(single, RecyclerView.class).getAdapter() != null));
        box(single, "1.25").setChecked(true);
        TextView go = single.findViewById(R.id.tv_send);
        assertEquals("赔率必须大于1.3", go.getText().toString());
        box(single, "3.20").setChecked(true);   // another match takes its place
        assertEquals(a.getString(R.string.go_release_plan), go.getText().toString());
        waitText(a.getWindow().getDecorView(), go.getText().toString());   // shown under the list
        go.performClick();
        Activity edit = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.texts(edit.getWindow().getDecorView()).toString().contains("巴黎 VS 马赛")));

        ((EditText) edit.findViewById(R.id.et_price)).setText("8");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("主队稳赚不赔");
        edit.findViewById(R.id.tv_submit).performClick();
        assertEquals("推荐理由含有屏蔽词：稳赚", toast());
        ((EditText) edit.findViewById(R.id.et_remark)).setText("客队客场弱，主队不败");
        Thread.sleep(1100);   // the button takes one click a second
        edit.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppLauncher.waitFor(edit::isFinishing));
        assertEquals("发布成功", toast());
        String mine = post(ApiUrls.getMyOrderRecommendUrl(), "pn", "1", "gamename", "Sporttrey320");
        assertTrue(mine, mine.contains("客队客场弱，主队不败") && mine.contains("\"paymoney\":8") && mine.contains(":Sporttrey320:0\""));   // 负 picked
    }

    /**
     * In the 足彩 helper, picking the second issue in the dialog replaces the rows with that
     * issue's. A pick in each of 14 matches then shows 已经选择:14场, and 下一步 leads to the 任九 step.
     */
    @Test
    public void footballPoolHelperSwitchesIssues() throws Exception {
        logIn(EXPERT);
        Activity a = open(ReleaseLotteryPlanActivity.class, new Intent());
        View pool = tab(a, "足彩");
        assertTrue(AppLauncher.waitFor(() -> has(pool, "主队1")));
        // The issue label opens an AlertDialog of issues, and item 1 is the second one.
        find(pool, TextView.class, "26180").performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getListView().performItemClick(null, 1, 1);
        assertTrue(AppLauncher.waitFor(() -> has(pool, "主队15")));
        assertFalse(has(pool, "主队1"));

        tap(find(a.getWindow().getDecorView(), TextView.class, "足彩"));   // the tab, picked by a finger
        ViewGroup rows = pool.findViewById(R.id.layout_root);
        waitText(a.getWindow().getDecorView(), "胜(3)");
        waitText(a.getWindow().getDecorView(), "下一步");
        Throwable[] crash = {null};
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);   // where a device would crash
        // i % 3 cycles the pick through cb_3, cb_1 and cb_0: row 0 gets cb_3, row 1 cb_1, row 2
        // cb_0 and row 3 cb_3 again, up to row 13.
        for (int i = 0; i < 14; i++) rows.getChildAt(i).findViewById(i % 3 == 0 ? R.id.cb_3 : i % 3 == 1 ? R.id.cb_1 : R.id.cb_0).performClick();
        rows.getChildAt(0).findViewById(R.id.cb_1).performClick();   // a second pick in a row counts no new match
        // The default handler is put back so later tests are not affected.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(null, crash[0]);
        assertTrue(find(pool, TextView.class, "已经选择:14场") != null);
        tap(pool.findViewById(R.id.tv_b));   // 下一步
        assertTrue(has(pool, "选择任九方案"));
        assertTrue(has(pool, "去发布"));
    }

    /**
     * An expert's recommendation list holds only his own posts, 5 to a page. The 竞足 tab lists
     * football recommendations whose first forecast's playcode reads 竞彩足球.
     */
    @Test
    public void myRecommendationsListTheExpertsOwn() throws Exception {
        logIn(EXPERT);
        Activity a = open(MyArticlesActivity.class, new Intent());
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        PredictionAdapter rows = (PredictionAdapter) list.getAdapter();
        assertTrue(AppLauncher.waitFor(() -> rows.getCount() == 5));   // a page
        assertTrue(AppLauncher.waitFor(() -> !AppLauncher.texts(list).isEmpty()));   // its rows show on the screen
        for (NewsBriefModel m : rows.getItems()) {
            assertEquals("5f1a00000000000000000001", m.memberid);   // the expert's own only
        }
        // the champion blocks of his games, then the 竞足 tab with his 竞足 recommendations, of every football code (2串1 too), named 竞彩足球
        waitText(a.findViewById(R.id.zhouguanLv), "竞足");
        ((ViewGroup) a.findViewById(R.id.tabView)).getChildAt(1).performClick();
        PredictionAdapter jz = (PredictionAdapter) find(((ViewGroup) a.findViewById(R.id.myViewFlipper)).getChildAt(1), ListView.class).getAdapter();
        assertTrue(AppLauncher.waitFor(() -> jz.getItems().stream().anyMatch(m -> "Sporttrey305".equals(m.gamecode))));
        for (NewsBriefModel m : jz.getItems()) assertEquals("竞彩足球", m.forecasts.get(0).playcode);
    }

    @Test
    public void myRecommendationIsDeletedOrSubmittedForAuditFromItsRow() throws Exception {
        logIn(EXPERT);
        Activity a = open(MyArticlesActivity.class, new Intent());
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        PredictionAdapter rows = (PredictionAdapter) list.getAdapter();
        // Rows must be both in the adapter and laid out before row can find one on screen.
        assertTrue(AppLauncher.waitFor(() -> rows.getCount() > 0 && list.getChildCount() > 0));

        View inReview = row(list, 8005);    // status 1: in review, may be deleted
        clickPositive(a, () -> inReview.findViewById(R.id.deleteTv).performClick());
        assertTrue(AppLauncher.waitFor(() -> rows.getItems().stream().noneMatch(m -> m.id == 8005)));
        assertFalse(post(ApiUrls.getMyOrderRecommendUrl(), "pn", "1", "gamename", "").contains("\"id\":8005"));

        find(a.getWindow().getDecorView(), UserNewsView.class).refresh();   // pull to refresh: the draft moves up to page 1
        assertTrue(AppLauncher.waitFor(() -> rows.getItems().stream().anyMatch(m -> m.id == 8002)));
        View draft = row(list, 8002);      // status 5: not yet submitted
        clickPositive(a, () -> draft.findViewById(R.id.auditTv).performClick());
        assertTrue(AppLauncher.waitFor(() -> String.valueOf(toast()).startsWith("提交方案成功")));
    }

    /**
     * Deleting a published row toasts the server's refusal, and the reloaded list keeps it even
     * after the row's slide-out animation ends.
     */
    @Test
    public void deletingAPublishedRecommendationIsRefusedAndItsRowStays() throws Exception {
        logIn(EXPERT);
        Activity a = open(MyArticlesActivity.class, new Intent());
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        PredictionAdapter rows = (PredictionAdapter) list.getAdapter();
        assertTrue(AppLauncher.waitFor(() -> rows.getCount() > 0 && list.getChildCount() > 0));

        // The first item with status 2 in the adapter; get fails the test if page 1 has none.
        int id = rows.getItems().stream().filter(m -> m.status == 2).findFirst().get().id;   // published: the server keeps it
        View published = row(list, id);
        clickPositive(a, () -> published.findViewById(R.id.deleteTv).performClick());
        assertTrue(AppLauncher.waitFor(() -> "已发布的内容不能删除".equals(toast())));
        assertTrue(AppLauncher.waitFor(() -> rows.getItems().stream().anyMatch(m -> m.id == id)));   // the reloaded list
        frames(list.getRootView(), 1000);   // the row's slide-out runs to its end
        assertTrue(rows.getItems().stream().anyMatch(m -> m.id == id));
    }

    /** The list row of a post, scrolled into view. */
    static View row(ListView list, int id) throws Exception {
        PredictionAdapter rows = (PredictionAdapter) list.getAdapter();
        // Selects the last position with that id, so the list lays that row out.
        for (int p = 0; p < rows.getCount(); p++) if (rows.getItem(p).id == id) list.setSelection(p);
        // The wait's result is ignored: if the row never shows, null is returned.
        AppLauncher.waitFor(() -> shown(list, id) != null);
        return shown(list, id);
    }

    /**
     * Finds a laid-out child whose tag under R.id.itemPnl equals the id, or null. Only children
     * now on screen are searched.
     */
    static View shown(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Integer.valueOf(id).equals gives false for a missing tag or a tag of another type,
            // without throwing.
            if (Integer.valueOf(id).equals(list.getChildAt(i).getTag(R.id.itemPnl))) return list.getChildAt(i);
        }
        return null;
    }
}
