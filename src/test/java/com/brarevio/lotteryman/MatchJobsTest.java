/*
 * Robolectric tests that open the match list, its league filter, the live-score screen and the
 * football and basketball analysis screens, then check what each one shows. They read that content
 * as view texts, as data-bound rows, or as strings captured from canvas drawing, and for follows
 * they also check what the server records. Every test starts logged out, because the setup clears
 * the application's static user fields, and AppLauncher closes the screens afterwards. Activities
 * the app launches are picked up from Robolectric shadows and started by hand with
 * AppLauncher.start. Most checks poll with AppLauncher.waitFor, because loads reply
 * asynchronously.
 */
package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarevio.lottery.jcanalysis.BettingBriefingView;
import com.brarevio.lottery.jcanalysis.JcBifenzhiboActivity;
import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisActivity;
import com.brarevio.lottery.jcanalysis.JingjicaiAnalysisJLActivity;
import com.brarevio.lottery.jcanalysis.LetgoalView;
import com.brarevio.lottery.jcanalysis.LetgoalViewJl;
import com.brarevio.lottery.jcanalysis.OddsChangeActivity;
import com.brarevio.lottery.jcanalysis.OddsChangeJlActivity;
import com.brarevio.lottery.jcanalysis.SameHistroyJlOddsActivity;
import com.brarevio.lottery.jcanalysis.SameHistroyOddsActivity;
import com.brarevio.lottery.jcanalysis.StandardJlView;
import com.brarevio.lottery.jcanalysis.StandardView;
import com.brarevio.lottery.jcanalysis.TeamRankingView;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameListItemModel;
import com.brarevio.lottery.model.GameListModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lotteryman.activities.GameFilterActivity;
import com.brarevio.lotteryman.activities.GameListActivity;
import com.brarevio.lotteryman.binding.GameListItemBinding;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiServices;

/**
 * The match tab and the match analysis screens against the stand-in backend's match data
 * (stubs/server/data/match.json): 拜仁-多特 (1003) is playing, 利物浦-切尔西 and 马竞-塞维利亚 start later today,
 * 凯尔特人-热火 (2002) is playing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured and drawn as on a device (and in the start command's screenshot)
public class MatchJobsTest {

    /**
     * Clears the static user state so that a login made by an earlier test in the same JVM cannot
     * make a logged-out check pass or fail.
     */
    @Before
    public void loggedOut() {
        LotteryManApplication.currentUser = null;
        LotteryManApplication.loginUser = null;
        LotteryManApplication.serverUrl = "";
    }

    @After
    public void closeScreens() {
        AppLauncher.closeScreens();
    }

    /**
     * Posts the credentials through the login service on the test thread, since execute() blocks
     * until the reply. It stores the reply as the application's loginUser and passes it to
     * LoginHelper.loadUserInfo, the same step the app takes after a login. The assertion fails the
     * test if AppUtil.isLoggedIn does not turn true within waitFor's wait.
     */
    private static void logIn(String phone, String password) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("mobile", phone);
        p.addProperty("password", password);
        p.addProperty("pf", "app");
        p.addProperty("fr", "daren");
        p.addProperty("appId", "daren");
        VipcLoginUserModel user = ApiServices.INSTANCE.getVipcLoginService().loginWithJson(p).execute().body();
        LotteryManApplication.loginUser = user;
        LoginHelper.loadUserInfo(RuntimeEnvironment.getApplication(), user, false);
        assertTrue(AppLauncher.waitFor(AppUtil::isLoggedIn));
    }

    /**
     * Collects views depth-first in pre-order: a view is tested before its children, so matches
     * come back in tree order. For example, a matching layout holding two matching TextViews
     * yields the layout, then the first child, then the second.
     */
    private static List<View> views(View v, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), p));
        }
        return out;
    }

    private static List<String> texts(Activity a) {
        return AppLauncher.texts(a.getWindow().getDecorView());
    }

    /**
     * Matches any text that contains the fragment, not only an equal one, and polls until it
     * appears. On time-out it prints the screen's texts and returns false instead of throwing, so
     * callers wrap it in assertTrue.
     */
    private static boolean shows(Activity a, String text) throws Exception {
        boolean shown = AppLauncher.waitFor(() -> texts(a).stream().anyMatch(t -> t.contains(text)));
        if (!shown) System.out.println("NOT SHOWN " + text + " IN " + texts(a));
        return shown;
    }

    /** The texts the shown 参考 tables draw (they draw them on their canvas). */
    private static List<String> drawn(Activity a) {
        // BettingBriefingView draws its labels on a canvas, so they never appear among TextView
        // texts; only views that are shown are drawn here.
        List<String> out = new ArrayList<>();
        for (View v : views(a.getWindow().getDecorView(), x -> x instanceof BettingBriefingView && x.isShown())) {
            // The anonymous Canvas records each drawText string instead of painting it.
            // Math.max(1, …) keeps createBitmap from getting a zero width or height for a view
            // that has not been laid out yet, because createBitmap rejects zero sizes.
            v.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                    out.add(text);
                }
            });
        }
        return out;
    }

    private static void clickText(Activity a, String text) {
        // Only TextViews that are shown, have a visible rectangle on screen and carry exactly this
        // text qualify. get(0) throws when none does, which fails the test at the tap rather than
        // later.
        View v = views(a.getWindow().getDecorView(), x -> x instanceof TextView && x.isShown() && x.getGlobalVisibleRect(new android.graphics.Rect()) && ((TextView) x).getText().toString().equals(text)).get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();   // a tab listens on its frame
        // The click goes to the nearest view with a listener, either the TextView itself or an
        // ancestor such as a tab's frame.
        v.performClick();
    }

    /** The followed matches the server holds for the logged-in account, through the app's own call. */
    private static List<String> followedIssues() {
        // blockingFirst waits on the test thread for the service's first emission, so the returned
        // list reflects the server at the moment of the call, as one issue per followed match.
        BaseDataModel<GameListModel> m = ApiServices.INSTANCE.getNetworkServiceInterface().getSprotteryMatch("1", "", "0").blockingFirst();
        List<String> out = new ArrayList<>();
        for (GameListItemModel i : m.model.getList()) out.add(i.getIssue());
        return out;
    }

    /**
     * Starts the match list with gamecode Sporttrey320 and waits for a row whose odds text begins
     * with 胜 and contains 平, which means the list has been loaded and bound.
     */
    private static GameListActivity footballList() throws Exception {
        GameListActivity a = (GameListActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class)
                .putExtra("gamecode", "Sporttrey320"));
        // the list opens at the first match to come; the playing 拜仁-多特 is above it, above that day's header too when
        // midnight (China time) lies between the two: scrolled up to as a user would
        assertTrue(AppLauncher.waitFor(() -> texts(a).stream().anyMatch(t -> t.startsWith("胜") && t.contains("平"))));
        RecyclerView list = (RecyclerView) views(a.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown()).get(0);
        // Scrolls up by a tenth of the list's height, for at most 20 steps (two screen heights in
        // all), and idles the main looper after each step so the RecyclerView binds the rows it
        // exposes. It stops as soon as the playing match's odds line is shown.
        for (int i = 0; i < 20 && !texts(a).contains("胜1.45  平4.5  负5.8"); i++) {
            list.scrollBy(0, -list.getHeight() / 10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(shows(a, "拜仁"));
        return a;
    }

    /** The rows of the shown match list with their bindings. */
    private static List<GameListItemBinding> rows(Activity a) {
        // Only rows currently attached to a RecyclerView are collected, so matches scrolled off
        // screen are missing. Children whose binding is not a GameListItemBinding are skipped.
        List<GameListItemBinding> out = new ArrayList<>();
        for (View r : views(a.getWindow().getDecorView(), v -> v instanceof RecyclerView)) {
            for (int i = 0; i < ((RecyclerView) r).getChildCount(); i++) {
                Object b = DataBindingUtil.getBinding(((RecyclerView) r).getChildAt(i));
                if (b instanceof GameListItemBinding) out.add((GameListItemBinding) b);
            }
        }
        return out;
    }

    @Test
    public void matchListShowsFootballByDayAndBasketballOnItsTab() throws Exception {
        GameListActivity a = footballList();
        assertTrue(texts(a).stream().anyMatch(t -> t.matches("\\d+月\\d+日 周.")));   // a day header
        assertTrue(shows(a, "胜1.45  平4.5  负5.8"));
        assertFalse(texts(a).contains("凯尔特人"));
        a.findViewById(R.id.rb1).performClick();
        assertTrue(shows(a, "凯尔特人"));
        assertFalse(texts(a).contains("拜仁"));
    }

    @Test
    public void followingAMatchTogglesItOnTheServer() throws Exception {
        logIn("13800000002", "fan12345");
        GameListActivity a = footballList();
        // Takes the first attached row whose star icon is visible; get() throws if no row shows
        // one.
        GameListItemBinding row = rows(a).stream().filter(b -> b.tagImg.getVisibility() == View.VISIBLE).findFirst().get();
        List<String> before = followedIssues();
        row.tagImg.performClick();
        assertTrue(AppLauncher.waitFor(() -> followedIssues().size() != before.size()));
        // Another test may already have followed this match, so the tap can add or remove it. Only
        // a change of exactly one is checked, never its direction.
        assertEquals(1, Math.abs(followedIssues().size() - before.size()));
        Thread.sleep(1100);   // the star takes one click a second
        row.tagImg.performClick();   // and back
        assertTrue(AppLauncher.waitFor(() -> followedIssues().size() == before.size()));
    }

    @Test
    public void filterKeepsOnlyTheChosenLeagues() throws Exception {
        GameListActivity a = footballList();
        a.findViewById(R.id.iv_filter).performClick();
        // The filter icon starts GameFilterActivity for a result. The test reads that recorded
        // intent, starts it itself, and later hands the result back with receiveResult.
        Intent filter = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GameFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertTrue(filter.getStringArrayListExtra("game_name").containsAll(java.util.Arrays.asList("英超", "西甲", "德甲")));

        GameFilterActivity f = (GameFilterActivity) AppLauncher.start(filter);
        AppLauncher.waitFor(() -> views(f.getWindow().getDecorView(), v -> v instanceof CheckBox).size() == 3);
        clickText(f, "反选");   // none left
        // All three boxes must be unchecked before 确定 is pressed, so that the press reaches the
        // empty-selection case, which shows a toast and keeps the screen open.
        AppLauncher.waitFor(() -> views(f.getWindow().getDecorView(), v -> v instanceof CheckBox && ((CheckBox) v).isChecked()).isEmpty());
        clickText(f, "确定");
        assertEquals("请至少选择一项赛事", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        for (View v : views(f.getWindow().getDecorView(), v -> v instanceof CheckBox)) {
            if (((CheckBox) v).getText().toString().equals("德甲")) v.performClick();
        }
        Thread.sleep(1100);   // the button takes one click a second
        clickText(f, "确定");
        // The second 确定 must finish the screen, and its result must carry only the one league that
        // was checked.
        assertTrue(f.isFinishing());
        Intent chosen = shadowOf(f).getResultIntent();
        assertEquals(java.util.Collections.singletonList("德甲"), chosen.getStringArrayListExtra("game_name"));

        // Delivers the chosen intent back as if the filter screen had returned it, so the list
        // reloads with 德甲 alone.
        shadowOf(a).receiveResult(filter, Activity.RESULT_OK, chosen);
        assertTrue(shows(a, "拜仁"));
        // allMatch runs over the attached rows only, and the wait covers the reload arriving after
        // the result.
        assertTrue(AppLauncher.waitFor(() -> rows(a).stream().allMatch(b -> !b.nameText.getText().toString().equals("利物浦"))));
    }

    @Test
    public void periodicRefreshUpdatesShownRowsAndKeepsTheFilter() throws Exception {
        GameListActivity a = footballList();
        com.brarevio.lottery.fragment.GameListFragment list =
                (com.brarevio.lottery.fragment.GameListFragment) a.getSupportFragmentManager().findFragmentById(R.id.containerLayout);
        // Applies the filter on the fragment directly, skipping the filter screen, so the refresh
        // below is tested against a filter already in force.
        list.applyGameFilter(new ArrayList<>(java.util.Collections.singletonList("德甲")));
        assertTrue(AppLauncher.waitFor(() -> rows(a).size() == 2));   // 拜仁-多特 and 勒沃库森-莱比锡
        list.refreshGameList();   // what the 60 s timer runs: increment=1 answers the playing match only
        // Idling runs the refresh's queued main-thread work before the rows are counted. Two rows
        // with no 利物浦 means the refresh neither dropped the filter nor brought back filtered-out
        // matches.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, rows(a).size());
        assertTrue(rows(a).stream().noneMatch(b -> b.nameText.getText().toString().equals("利物浦")));
    }

    @Test
    public void matchRowOpensItsDetailPage() throws Exception {
        GameListActivity a = footballList();
        GameListItemBinding row = rows(a).stream().filter(b -> b.nameText.getText().toString().equals("拜仁")).findFirst().get();
        row.getRoot().performClick();
        // The started intent is read right after the click with no wait, and its url extra must
        // point at the football match-detail path.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("match/detail/Sporttrey320/"));
    }

    private static JcBifenzhiboActivity liveScores() throws Exception {
        Bundle b = new Bundle();
        b.putBoolean("isJz", true);
        // The extras Bundle sets isJz to true. The helper waits for 拜仁 so callers begin on a
        // loaded score list.
        JcBifenzhiboActivity a = (JcBifenzhiboActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), JcBifenzhiboActivity.class).putExtras(b));
        assertTrue(shows(a, "拜仁"));
        return a;
    }

    @Test
    public void liveScoresShowTheRunningScoreAndFollowNeedsLogin() throws Exception {
        JcBifenzhiboActivity a = liveScores();
        assertTrue(shows(a, "2 : 1"));
        assertTrue(shows(a, "上半场 2:1"));
        a.findViewById(R.id.favLv).performClick();
        // Logged out, the follow icon starts LoginActivity for a result rather than following, so
        // the intent is read from the activity's result queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The same screen is reused after the login, without restarting it, so the second tap must
        // see the new login state and reach the server.
        logIn("13800000001", "daren2024");
        List<String> before = followedIssues();
        a.findViewById(R.id.favLv).performClick();
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("关注")));
        assertEquals(1, Math.abs(followedIssues().size() - before.size()));
    }

    @Test
    public void liveScoresDayPickerLoadsThatDaysMatches() throws Exception {
        JcBifenzhiboActivity a = liveScores();
        assertFalse(texts(a).contains("曼城"));
        clickText(a, "日期");
        android.widget.ListView days = a.findViewById(R.id.menuListView);
        java.text.SimpleDateFormat china = new java.text.SimpleDateFormat("yyyyMMdd");
        china.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));   // the server's match days are China days
        // Subtracts 24 hours and formats the time in GMT+8, so the date is the China day before,
        // whatever the JVM's own zone.
        String yesterday = china.format(new java.util.Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        int pos = 0;
        while (pos < days.getAdapter().getCount() && !yesterday.equals(days.getAdapter().getItem(pos))) pos++;
        // A null view with the position as id goes through the ListView's item-click listener, as
        // a tap on that day's row would.
        days.performItemClick(null, pos, pos);
        clickText(a, "已结束");
        assertTrue(shows(a, "曼城"));   // yesterday's 曼城-阿森纳, finished 2 : 1
        assertFalse(texts(a).contains("拜仁"));
    }

    @Test
    public void footballAnalysisFromLiveScoresShowsBriefingEventsAndOdds() throws Exception {
        JcBifenzhiboActivity live = liveScores();
        live.findViewById(R.id.clickLv).performClick();
        // The row's analysis button starts JingjicaiAnalysisActivity for a result; the test starts
        // that recorded intent by hand.
        Activity a = AppLauncher.start(shadowOf(live).getNextStartedActivityForResult().intent);
        assertTrue(a instanceof JingjicaiAnalysisActivity);
        assertTrue(shows(a, "拜仁近"));   // remark computed from the finished matches
        assertTrue(shows(a, "凯恩"));  // live events tab (the match is playing)

        // 参考: the bettors' shares beside the chances the odds give, and a suggestion from the two; 让球胜平负 with its handicap
        clickText(a, "分析");
        clickText(a, "参考");
        // The failure message is built from drawn(a) before the wait runs, so it shows what was
        // drawn at the first look. The condition itself redraws the shown tables on each poll.
        assertTrue(String.valueOf(drawn(a)), AppLauncher.waitFor(() -> drawn(a).contains("72%") && drawn(a).contains("45%") && drawn(a).contains("投注建议：")
                && !drawn(a).contains("暂无投注建议")));
        assertTrue(shows(a, "(-1)"));

        clickText(a, "积分");
        assertTrue(AppLauncher.waitFor(() -> !views(a.getWindow().getDecorView(), v -> v instanceof TeamRankingView).isEmpty()));   // the league table

        clickText(a, "欧赔");
        assertTrue(shows(a, "Bet365"));
        assertTrue(drawnRows(a, StandardView.class) >= 4);   // 平均值 and three bookmakers, each with its odds
        clickText(a, "变化");
        // Screens opened from the odds tabs are taken from the application's started-activity
        // queue and started by hand, so their own loads can be checked.
        Activity change = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(change instanceof OddsChangeActivity);
        assertTrue(shows(change, "欧赔变化"));
        assertTrue(AppLauncher.waitFor(() -> texts(change).stream().anyMatch(t -> t.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"))));

        clickText(a, "历史同赔");
        Activity same = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(same instanceof SameHistroyOddsActivity);
        assertTrue(shows(same, "德甲"));
        assertTrue(AppLauncher.waitFor(() -> texts(same).stream().anyMatch(t -> t.matches("共有\\d+场比赛.*"))));   // whole counts
        assertTrue(texts(same).stream().anyMatch(t -> t.matches("\\d\\d-\\d\\d-\\d\\d")));   // each past match's date

        clickText(a, "亚盘");
        assertTrue(shows(a, "易胜博"));
        assertTrue(drawnRows(a, LetgoalView.class) >= 4);

        clickText(a, "分析");   // 筛选 of 历史交锋: 主场 keeps the meetings at 拜仁's ground
        clickText(a, "战绩");
        // dialogAfter runs the tap and returns the dialog it opens. The choices are then clicked
        // in order, 主场 before 确定.
        android.app.Dialog filter = AppLauncher.dialogAfter(a, () -> clickText(a, "筛选"));
        for (String choice : new String[] {"主场", "确定"}) {
            views(filter.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(choice)).get(0).performClick();
        }
        assertTrue(shows(a, "场主场交战"));
    }

    /** How many odds rows of the given view class are on screen and drawn with a height. */
    private static int drawnRows(Activity a, Class<? extends View> c) {
        // Counts views of the class that are shown and laid out with a nonzero height, so rows
        // that are attached but collapsed do not count.
        return views(a.getWindow().getDecorView(), v -> c.isInstance(v) && v.isShown() && v.getHeight() > 0).size();
    }

    @Test
    public void basketballAnalysisShowsQuartersAndHandicapMoves() throws Exception {
        // Only the host and guest names are set on the match model. The scheduleId 2002 picks the
        // match from the server's data, and tabIndex 5 is passed as the screen's starting tab
        // argument.
        JcListItemNewModel game = new JcListItemNewModel();
        game.host = "凯尔特人";
        game.guest = "热火";
        Bundle b = new Bundle();
        b.putString("scheduleId", "2002");
        b.putString("title", "赛事分析");
        b.putInt("tabIndex", 5);
        b.putSerializable("gameModel", game);
        Activity a = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), JingjicaiAnalysisJLActivity.class).putExtras(b));
        assertTrue(shows(a, "凯尔特人近"));
        assertTrue(shows(a, "NBA"));

        clickText(a, "欧赔");
        assertTrue(shows(a, "Bet365"));
        assertTrue(drawnRows(a, StandardJlView.class) >= 4);

        clickText(a, "让分");
        assertTrue(shows(a, "易胜博"));
        // indexOf returns -1 when a text is missing, so a missing 主负 would still pass this order
        // check; the message prints the texts if it fails.
        assertTrue(texts(a).toString(), texts(a).indexOf("主负") < texts(a).indexOf("澳门"));   // the column labels head the rows
        assertTrue(drawnRows(a, LetgoalViewJl.class) >= 4);
        clickText(a, "变化");
        Activity change = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(change instanceof OddsChangeJlActivity);
        assertTrue(shows(change, "让分变化"));
        assertTrue(AppLauncher.waitFor(() -> texts(change).stream().anyMatch(t -> t.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"))));

        clickText(a, "历史同赔");
        Activity same = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(same instanceof SameHistroyJlOddsActivity);
        assertTrue(shows(same, "NBA"));

        // 大小分's history: the past matches on the bookmaker's opening total, counted 大分 / 小分 against it
        clickText(a, "大小分");
        assertTrue(shows(a, "历史同赔"));
        clickText(a, "历史同赔");
        Activity totals = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shows(totals, "212.5"));
        assertTrue(texts(totals).stream().anyMatch(t -> t.matches("\\d\\d-\\d\\d-\\d\\d")));
        // The summary must count two matches that share the opening total, split one 大分 and one
        // 小分, which adds up to the two.
        assertTrue(texts(totals).toString(), texts(totals).stream().anyMatch(t -> t.startsWith("共有2场比赛初盘赔率相同，大分1场，小分1场")));
    }
}
