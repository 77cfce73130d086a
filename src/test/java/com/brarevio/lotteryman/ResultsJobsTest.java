/*
 * Exercises the draw-results, bet-copy, guessing-column and number-picker screens under
 * Robolectric. Each test starts an activity by intent, waits for its lists to fill, then clicks
 * rows, tabs and buttons and checks what they show or which activity they start. The private
 * helpers join a window's texts, read the next started intent from the application or the
 * activity, log in through LoginHelper, and walk view trees for text or a view type. The pay tests
 * fetch the pay page with HttpURLConnection and the cookies CookieManager holds, then reopen or
 * notify the screen to see its locked content appear.
 */
package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevio.lottery.function.lottery.LotteryOpenActivity;
import com.brarevio.lottery.model.BallCheckedDataModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lotteryman.activities.BetOrderCopyActivity;
import com.brarevio.lotteryman.activities.BetOrderCopyDetailActivity;
import com.brarevio.lotteryman.activities.DigitLotteryNumberSelectActivity;
import com.brarevio.lotteryman.activities.LotteryResultActivity;
import com.brarevio.lotteryman.activities.home.guesser.GuesserDetailActivity;
import com.brarevio.lotteryman.activities.home.guesser.LeagueStatisticsActivity;
import com.brarevio.lotteryman.activities.home.guesser.LeagueZhanjiActivity;
import com.brarevio.lotteryman.activities.home.guesser.MainGuesserActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Results, bet copy, guessing and number-picker jobs, reached as a user reaches them, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {

    @After
    public void closeScreens() {
        // Runs after every test so screens from one test are not found by the next.
        AppLauncher.closeScreens();
    }

    /**
     * Extras come as key, value pairs. The test k + 1 < length drops a trailing key with no value,
     * and no extras gives a plain intent.
     */
    private static Activity open(Class<?> c, String... extras) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return AppLauncher.start(i);
    }

    private static String screen(Activity a) {
        // Joins with | so regexes and contains checks can match neighbouring texts in their
        // on-screen order.
        return String.join("|", AppLauncher.texts(a.getWindow().getDecorView()));
    }

    private static boolean shows(Activity a, String text) throws Exception {
        // Unlike ProfileJobsTest.shows this returns false when the wait runs out, so callers
        // assert on the result.
        return AppLauncher.waitFor(() -> screen(a).contains(text));
    }

    private static Intent next(Activity a) {
        // Intents started from the application context are recorded on the application's shadow,
        // not the activity's, so that queue is read first and the activity's second.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivity();
    }

    /** LoginHelper's login from a screen, as LoginActivity does it; waits for the user. */
    private static void logIn(Activity from, String phone, String password) throws Exception {
        // Clearing currentUser and serverUrl first makes sure the wait below is met by this login
        // and not by a user left from an earlier one.
        LotteryManApplication.currentUser = null;
        LotteryManApplication.serverUrl = "";
        LoginHelper.login(from, phone, password, false, false);
        // Done when AppUtil reports a login and loginUser's mobile equals the phone that was asked
        // for.
        assertTrue(AppLauncher.waitFor(() -> AppUtil.isLoggedIn() && phone.equals(LotteryManApplication.loginUser.mobile)));
    }

    /** The row of a list adapter that shows the text, as the list would build it. */
    private static View row(ListView list, String text) {
        // Builds each position's view fresh with no convert view, so rows that are off screen are
        // checked too; returns null when no row holds the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // When AppLauncher.texts finds nothing in the built row, falls back to walking the
            // row's TextViews itself.
            if (AppLauncher.texts(v).isEmpty() ? contains(v, text) : String.join("|", AppLauncher.texts(v)).contains(text)) return v;
        }
        return null;
    }

    /**
     * Depth-first search for any TextView whose text contains the string, ignoring whether it is
     * shown.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Like contains but only accepts a TextView that is shown, and returns the first match in
     * depth-first order.
     */
    private static View containing(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = containing(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Depth-first search that also counts the root; returns the first view of the type, or null.
     */
    private static <T extends View> T firstOf(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Needs the whole text to be equal, unlike contains and containing, so "NBA" does not match
     * "NBA战绩".
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    // the hall lists each game's newest draw; a digit game's row opens its history, a sport row the sport results
    @Test
    public void resultsHallOpensHistories() throws Exception {
        Activity a = open(LotteryResultActivity.class);
        ListView list = a.findViewById(R.id.listView);
        // getCount above 0 means the first draws have arrived.
        assertTrue(AppLauncher.waitFor(() -> list.getCount() > 0));
        // row() builds a detached view, so its inner lotteryOpenItem is clicked instead of
        // performItemClick on the list.
        row(list, "双色球").findViewById(R.id.lotteryOpenItem).performClick();
        Intent history = next(a);
        assertEquals(LotteryOpenHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("ssq", history.getStringExtra("gamecode"));
        row(list, "竞足胜平负").findViewById(R.id.lotteryOpenItem).performClick();
        // A sport row opens the sport-results history instead of the digit history.
        assertEquals(LotteryOpenJcJzJlHistoryActivity.class.getName(), next(a).getComponent().getClassName());
    }

    // pages of draws (load more until none is left); a row opens that draw's detail
    @Test
    public void drawHistoryPagesAndOpensADraw() throws Exception {
        Activity a = open(LotteryOpenHistoryActivity.class, "gamecode", "ssq", "gamename", "双色球");
        ListView list = a.findViewById(R.id.listView);
        // More than two positions means a page of draws plus the load-more footer at the end.
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter().getCount() > 2));
        int first = list.getAdapter().getCount();
        View more = list.getAdapter().getView(first - 1, null, list);
        // A view the adapter builds is not attached, so isShown can be false; VISIBLE on the view
        // itself also counts.
        assertTrue(more.isShown() || more.getVisibility() == View.VISIBLE);
        more.performClick();
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter().getCount() > first));
        // Clicks position 2 with a null view, as the list's item listener would receive it.
        list.performItemClick(null, 2, 0);
        Intent detail = next(a);
        assertEquals(LotteryOpenDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        Activity d = AppLauncher.start(detail);
        // The title uses the issue carried in the detail intent's extras.
        assertTrue(shows(d, "第" + detail.getStringExtra("issue") + "期"));
        assertTrue(shows(d, "元"));
        assertTrue(shows(d, "一等奖|"));
        // The screen text is the failure message; the check needs the prize amount with thousands
        // separators directly before the second-prize label.
        assertTrue(screen(d), screen(d).contains("|5,000,000|二等奖"));
    }

    // 足彩14场's result lines up with its 14 matches; an unknown issue says so
    @Test
    public void poolDrawDetailAndUnknownIssue() throws Exception {
        Activity a = open(LotteryOpenDetailActivity.class, "gamecode", "ZuCai14", "gamename", "足彩14场", "issue", "26189");
        // The title uses its own game name and the issue from the extras.
        assertTrue(shows(a, "胜负彩14场 (26189期)"));
        // One row per match of the pool, 14 in all.
        assertEquals(14, ((ListView) a.findViewById(R.id.teamListView)).getAdapter().getCount());
        open(LotteryOpenDetailActivity.class, "gamecode", "ZuCai14", "gamename", "足彩14场", "issue", "11111");
        // An issue with no draw is reported by toast.
        assertTrue(AppLauncher.waitFor(() -> "未找到该期开奖信息".equals(ShadowToast.getTextOfLatestToast())));
    }

    // this issue's prize table; 更多期数 lists the issues and picking one shows its detail
    @Test
    public void resultsScreenPicksAnotherIssue() throws Exception {
        // An empty issue makes the screen show the newest draw.
        Activity a = open(LotteryOpenActivity.class, "gamecode", "3d", "gamename", "福彩3D", "issue", "");
        assertTrue(shows(a, "直选"));
        assertTrue(screen(a), shows(a, "2026112|每天21:15开奖|0,3,6|试机号: 9 9 2"));   // the newest draw's numbers and test numbers
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.layout_tab)).getTabAt(1).select();
        // A one-element array lets the lambda store the view it found.
        View[] found = new View[1];
        assertTrue(AppLauncher.waitFor(() -> (found[0] = containing(a.getWindow().getDecorView(), "第2026111期")) != null));
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The picked issue replaces the newest draw's numbers.
        assertTrue(shows(a, "2026111|每天21:15开奖|0,9,1"));
    }

    // sport results of the day before the end date up to it
    @Test
    public void sportResultsOfTwoDays() throws Exception {
        Activity a = open(LotteryOpenJcJzJlHistoryActivity.class, "gamecode", "Sporttrey307", "gamename", "竞篮胜负", "endTime", "2026-12-14");
        assertTrue(shows(a, "NBA"));
        String s = screen(a);
        // a day's matches, newest kick-off first
        assertTrue(s, s.matches(".*周一303.*周一302.*周一301.*"));
        // Matches of the day after the end date are not listed.
        assertFalse(s, s.contains("周二30"));
        // each day is its own group under its date title, the newest day first
        assertTrue(s, s.matches(".*\\|2026-12-14 星期一\\|NBA\\|周一303\\|.*"));
        ExpandableListView days = a.findViewById(R.id.listView);
        // Selecting the last group brings the earlier day's views onto the screen so their texts
        // can be read.
        days.setSelectedGroup(days.getExpandableListAdapter().getGroupCount() - 1);   // the last day
        assertTrue(screen(a), AppLauncher.waitFor(() -> screen(a).matches(".*\\|2026-12-13 星期日\\|NBA\\|周日303\\|.*")));
        // the date menu narrows the results to one day
        ((ListView) a.findViewById(R.id.menuListView)).performItemClick(null, 1, 0);
        assertTrue(AppLauncher.waitFor(() -> !screen(a).contains("周一30")));
        assertTrue(shows(a, "周日30"));
    }

    // the hall's orders; an order opens its detail with the picked matches
    @Test
    public void copyHallOpensAnOrder() throws Exception {
        Activity a = open(BetOrderCopyActivity.class);
        assertTrue(shows(a, "红单老王"));
        // EasyRecyclerView wraps a RecyclerView, whose first child carries the first order's data
        // binding.
        RecyclerView rows = ((com.jude.easyrecyclerview.EasyRecyclerView) a.findViewById(R.id.erv_root)).getRecyclerView();
        ((com.brarevio.lotteryman.binding.BetOrderCopyItemBinding) android.databinding.DataBindingUtil.getBinding(rows.getChildAt(0))).cnText.performClick();
        Intent detail = next(a);
        // The order id from the first row is passed as an int extra.
        assertEquals(1001, detail.getIntExtra("id", -1));
        Activity d = AppLauncher.start(detail);
        assertTrue(shows(d, "阿森纳"));
        // 筛选: without 竞足混合投注 the hall reloads with the other games' orders only
        int all = rows.getAdapter().getItemCount();
        // The menu item with id 1 opens the filter dialog.
        android.app.Dialog dialog = AppLauncher.dialogAfter(a, () -> shadowOf(a).clickMenuItem(1));
        android.widget.GridView grid = firstOf(dialog.getWindow().getDecorView(), android.widget.GridView.class);
        // the boxes keep their game and checked state past their bindings' first pass
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // All four games are listed in this order and start checked.
        assertEquals("竞足混合投注|竞篮混合投注|双色球|超级大乐透", String.join("|", AppLauncher.texts(grid)));
        for (int i = 0; i < grid.getChildCount(); i++) assertTrue(((CheckBox) grid.getChildAt(i)).isChecked());
        ((CheckBox) find(grid.getAdapter().getView(0, null, grid), "竞足混合投注")).setChecked(false);
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        // The reload must still have orders, but fewer than before.
        assertTrue(AppLauncher.waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getAdapter().getItemCount() < all));
    }

    // a plan not 完全公开 shows the lock panel without its bets until a share is paid on its pay page
    @Test
    public void lockedCopyPlanShowsAfterPay() throws Exception {
        Activity hall = open(BetOrderCopyActivity.class);
        // Paying needs a logged-in account.
        logIn(hall, "13800000001", "daren2024");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BetOrderCopyDetailActivity.class)
                .putExtra("game_code", "Sporttrey310").putExtra("id", 1002);
        Activity a = AppLauncher.start(i);
        // The locked marker shows and the plan's matches stay hidden.
        assertTrue(shows(a, "截止后公开"));
        assertFalse(screen(a).contains("独行侠"));
        com.brarevio.lotteryman.binding.ActivityBetOrderCopyDetailBinding b =
                android.databinding.DataBindingUtil.findBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        // A quantity of 2 must reach the pay URL as multiple=2.
        b.quantityEdit.setText("2");
        // the pay page opens from the application through the running MainActivity
        LotteryManApplication.mainActivity = org.robolectric.Robolectric.buildActivity(MainActivity.class).get();
        b.buyButton.performClick();
        Intent browser = next(a);
        String url = browser.getStringExtra("url");
        assertTrue(url, url.contains("Project/Pay.html") && url.contains("multiple=2"));
        AppLauncher.start(browser);
        // URI.toASCIIString percent-encodes any non-ASCII characters before the URL is opened.
        HttpURLConnection c = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
        // Sends the cookies set for the site so the page pays as the logged-in user.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie("lottery.example"));
        String page;
        try (InputStream in = c.getInputStream()) { page = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        assertTrue(page, page.contains("支付成功"));
        // The same intent opened again now shows the plan's matches and no lock.
        Activity paid = AppLauncher.start(i);
        assertTrue(shows(paid, "独行侠"));
        assertFalse(screen(paid).contains("截止后公开"));
    }

    // columns; a paid column's matches stay locked until its page takes the price from the balance
    @Test
    public void guessingColumnUnlocksAfterPay() throws Exception {
        Activity hall = open(MainGuesserActivity.class);
        assertTrue(shows(hall, "五大联赛精选"));
        logIn(hall, "13800000001", "daren2024");

        Activity a = open(GuesserDetailActivity.class, "guesserId", "22");
        assertTrue(shows(a, "欧冠专栏"));
        View[] pay = new View[1];
        // Finds the fragment whose arguments carry guesserId 22 and takes its pay button;
        // fragments without arguments are skipped.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if ("22".equals(f.getArguments() == null ? null : f.getArguments().getString("guesserId"))) pay[0] = f.getView().findViewById(R.id.title_text);
        }
        // The matches list is found beside the pay button, under the same parent.
        RecyclerView matches = ((com.jude.easyrecyclerview.EasyRecyclerView) ((ViewGroup) pay[0].getParent()).findViewById(R.id.erv_root)).getRecyclerView();
        assertTrue(AppLauncher.waitFor(() -> pay[0].getVisibility() == View.VISIBLE));
        // The item count while locked, which the unlock must exceed.
        int locked = matches.getAdapter().getItemCount();
        pay[0].performClick();
        Intent browser = next(a);
        String url = browser.getStringExtra("url");
        assertTrue(url, url.contains("guess/pay/22.html"));
        AppLauncher.start(browser);
        // the page as the WebView asks for it, with the cookies BrowserActivity set
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie("lottery.example"));
        String page;
        try (InputStream in = c.getInputStream()) { page = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        assertTrue(page, page.contains("支付成功"));
        // Delivers the finish action the page sends after paying, which hides the pay button and
        // reloads the matches.
        AppUtil.parseSchemeIntent(a, "action001=PayGuesserFinish");
        assertTrue(AppLauncher.waitFor(() -> pay[0].getVisibility() == View.GONE));
        // More than one item beyond the locked count must appear.
        assertTrue(AppLauncher.waitFor(() -> matches.getAdapter().getItemCount() > locked + 1));
    }

    // a column's leagues with their records; a league opens its matches, locked for an unpaid column
    @Test
    public void leagueStatisticsOpenLeagueRecord() throws Exception {
        Activity a = open(LeagueStatisticsActivity.class, "guesserId", "23", "gameCode", "Sporttrey307");
        assertTrue(shows(a, "NBA"));
        View row = find(a.getWindow().getDecorView(), "NBA");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent zhanji = next(a);
        assertEquals(LeagueZhanjiActivity.class.getName(), zhanji.getComponent().getClassName());
        Activity z = AppLauncher.start(zhanji);
        assertTrue(shows(z, "NBA战绩"));
        // Column 23 is unpaid for this account, so the buy prompt shows.
        assertTrue(shows(z, "购买战绩"));
    }

    // a balance short of the price leaves the column locked and unpaid
    @Test
    public void shortBalanceKeepsColumnLocked() throws Exception {
        Activity hall = open(MainGuesserActivity.class);
        logIn(hall, "13800000002", "fan12345");
        // The address is read back from the started activity's intent, as BrowserActivity receives
        // it.
        Activity a = open(BrowserActivity.class, "url", "https://daren.lottery.example/guess/pay/23.html?notop=1");
        HttpURLConnection c = (HttpURLConnection) new URL(a.getIntent().getStringExtra("url")).openConnection();
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie("lottery.example"));
        String page;
        try (InputStream in = c.getInputStream()) { page = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        // This account's balance is below the price, so the page refuses the payment.
        assertTrue(page, page.contains("余额不足"));
        Activity z = open(LeagueZhanjiActivity.class, "guesserId", "23", "gameCode", "Sporttrey307", "league", "NBA");
        // The league record stays locked after the refused payment.
        assertTrue(shows(z, "购买战绩"));
    }

    // a high-frequency forecast's issues, hits marked
    @Test
    public void forecastIssueList() throws Exception {
        // Gson parses leniently here, so unquoted keys and single-quoted strings are accepted.
        com.brarevio.lottery.model.OrderRecommendForecastHighInfoModel info = LotteryManApplication.gson.fromJson(
                "{GameName:'xj115',Status:1,CurrentIssueCount:2,BonusIssueList:['2026121502'],list:[{number:'01,02',issueList:["
                        + "{issue:'2026121501',winningnumber:'05,07,08,09,11'},{issue:'2026121502',winningnumber:'01,02,03,04,06'},{issue:'2026121503'}]}]}",
                com.brarevio.lottery.model.OrderRecommendForecastHighInfoModel.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GaopinForecaseIssueListActivity.class)
                .putExtra("orderRecommendForecastHighInfoModel", info);
        Activity a = AppLauncher.start(i);
        // CurrentIssueCount 2 with three issues and Status 1 gives two followed of three, still
        // running.
        assertTrue(shows(a, "已追2期  共3期(进行中)"));
        // Issue ...502 is in BonusIssueList, so its row is marked as a win.
        assertTrue(shows(a, "中奖"));
        // The last issue has no winning number yet, so it waits for its draw.
        assertTrue(shows(a, "待开奖"));
    }

    // number picker: 六码组选 needs six balls; a ball marked 杀 cannot be picked; confirm writes the picks back
    @Test
    public void numberPickerNeedsItsCount() throws Exception {
        ArrayList<BallCheckedDataModel> balls = new ArrayList<>();
        // Ten balls 0 to 9; the sixth flag is set only for ball 9, the one the grid then shows
        // disabled.
        for (int n = 0; n < 10; n++) balls.add(new BallCheckedDataModel(String.valueOf(n), false, false, false, false, n == 9, false));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DigitLotteryNumberSelectActivity.class)
                .putExtra("ball_type", 1001).putParcelableArrayListExtra("ball_model", balls);
        Activity a = AppLauncher.start(i);
        ViewGroup grid = a.findViewById(R.id.gv_ball_select);
        // The wait's result is not asserted; the count is asserted on the next line.
        AppLauncher.waitFor(() -> grid.getChildCount() == 10);
        assertEquals(10, grid.getChildCount());
        assertFalse(grid.getChildAt(9).findViewById(R.id.cb_ball_num).isEnabled());
        // Checks balls 0 to 5, exactly the six the mode needs.
        for (int n = 0; n < 6; n++) ((CheckBox) grid.getChildAt(n).findViewById(R.id.cb_ball_num)).setChecked(true);
        // Runs the main looper so the checkbox listeners record the picks before confirm.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppLauncher.waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<BallCheckedDataModel> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra("ball_model");
        // Only balls 0 to 5 come back picked: index 5 is set and index 6 is not.
        assertTrue(picked.get(5).dhm);
        assertFalse(picked.get(6).dhm);
    }
}
