package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevio.lottery.fragment.ExpertMyFocusListFragment;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lotteryman.activities.MasterRecordActivity;
import com.brarevio.lotteryman.activities.MasterRecordOldActivity;
import com.brarevio.lotteryman.activities.MyMasterRecordActivity;
import com.brarevio.lotteryman.activities.rank.LotteryRankActivity;
import com.brarevio.lotteryman.binding.MasterDetailBaseBinding;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiServices;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Expert jobs through the app's screens against the stand-in backend: the expert tab (focus list,
 * rankings), lottery ranking with follow, the expert pages, and follow / special follow / unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertJobsTest {
    static final String LAOWANG = "5f1a00000000000000000001", BASKET = "5f1a00000000000000000012",
            DAN3D = "5f1a00000000000000000013", SPECIAL = "5f1a00000000000000000014", LENGMEN = "5f1a00000000000000000015";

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

    /** LoginHelper's path after the passport login: the DR session and the current user. */
    private static void logInAsFan() throws Exception {
        logIn("13800000002", "fan12345");
    }

    private static void logIn(String mobile, String password) throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("password", password);
        VipcLoginUserModel login = ApiServices.INSTANCE.getVipcLoginService().loginWithJson(params).execute().body();
        LotteryManApplication.loginUser = login;
        LoginHelper.loadUserInfo(RuntimeEnvironment.getApplication(), login, false);
        assertTrue(AppLauncher.waitFor(AppUtil::isLoggedIn));
    }

    /** What the server has recorded: the logged-in user's follow status of the expert (0, 1, 2 special). */
    static int followStatus(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("pn", "1");
        params.put("gamename", "all");
        params.put("memberId", memberId);
        BaseDataModel<Order2Model> m = LotteryManApplication.gson.fromJson(
                HttpHelper.getInstance(RuntimeEnvironment.getApplication()).post(ApiUrls.getOrderRecommendMasterInfoUrl(), params),
                new TypeToken<BaseDataModel<Order2Model>>() {}.getType());
        return m.model.followstatus;
    }

    private static Activity open(Class<?> c, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return AppLauncher.start(intent);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        return AppLauncher.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Whether the app has started an activity (intents without a component, like permission requests, skipped). */
    private static boolean opened() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) app.getNextStartedActivity();
        return app.peekNextStartedActivity() != null;
    }

    /** The class name of the next activity the app starts. */
    private static String started() throws Exception {
        AppLauncher.waitFor(ExpertJobsTest::opened);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void await(Activity a, String text) throws Exception {
        assertTrue(text + " not in " + AppLauncher.texts(a.getWindow().getDecorView()), AppLauncher.waitFor(() -> shows(a, text)));
    }

    @Test
    public void expertTabAsksToLogInThenRanksTheGamesExperts() throws Exception {
        Activity main = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_expert).performClick();
        await(main, "您还没有登录，点击进行登录。");
        assertEquals("登录", ((TextView) ((ViewGroup) main.findViewById(R.id.tv_tips).getParent()).getChildAt(0)).getText().toString());
        ((ViewGroup) main.findViewById(R.id.tv_tips).getParent()).getChildAt(0).performClick();   // the login button
        assertEquals(LoginActivity.class.getName(), started());
        View expert = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MainExpertFragment").getView();
        ViewPager pager = expert.findViewById(R.id.viewPager);
        // the 竞足 page (set again should the fragment's posted tab setup land after it): by hit rate of the settled
        // posts (4 of 5, 3 of 4, 1 of 2)
        AppLauncher.waitFor(() -> {
            if (pager.getCurrentItem() != 1 || pager.getScrollX() != pager.getWidth()) pager.setCurrentItem(1, false);
            return shows(main, "近5中4");
        });
        await(main, "近5中4");
        List<String> texts = AppLauncher.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("足坛老炮") < texts.indexOf("红单老王") && texts.indexOf("红单老王") < texts.indexOf("冷门猎手"));
    }

    @Test
    public void loggingOutDropsTheOwnRankRowFromTheRanking() throws Exception {
        logInAsFan();
        Activity main = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_expert).performClick();
        AppLauncher.waitFor(() -> {   // the 竞足 page, above its ranking the fan's own-rank row (not ranked)
            Fragment expert = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MainExpertFragment");
            ViewPager pager = expert == null || expert.getView() == null ? null : expert.getView().findViewById(R.id.viewPager);
            if (pager != null && (pager.getCurrentItem() != 1 || pager.getScrollX() != pager.getWidth())) pager.setCurrentItem(1, false);
            return shows(main, "暂无名次");
        });
        await(main, "暂无名次");
        AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).findViewById(R.id.loginoutBtn).performClick();
        assertTrue(AppLauncher.waitFor(() -> {   // logging out shows the hall, which sets up its game tabs
            Fragment hall = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MainHallFragment");
            return ((android.widget.Checkable) main.findViewById(R.id.rb_0)).isChecked() && hall != null && hall.getView() != null
                    && ((android.support.design.widget.TabLayout) hall.getView().findViewById(R.id.layout_tab)).getTabCount() > 0;
        }));
        main.findViewById(R.id.rb_expert).performClick();
        assertTrue(AppLauncher.texts(main.getWindow().getDecorView()).toString(),
                AppLauncher.waitFor(() -> shows(main, "近5中4") && !shows(main, "暂无名次")));   // the ranking, reloaded, without the row
    }

    @Test
    public void focusListShowsTheLatestPostOfEachFollowedExpert() throws Exception {
        logInAsFan();
        Activity main = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_expert).performClick();
        await(main, "命中率75%");   // 红单老王's latest post, with his hit rate in its game
        Fragment expert = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MainExpertFragment");
        View focus = null;
        for (Fragment f : expert.getChildFragmentManager().getFragments()) {
            if (f instanceof ExpertMyFocusListFragment) focus = f.getView();
        }
        View list = focus;
        android.support.v7.widget.RecyclerView rows = ViewpointJobsTest.find(list, android.support.v7.widget.RecyclerView.class);
        // the tab loads its first page more than once, and each reply sets a new adapter whose rows replace the shown ones: a
        // tap whose row is replaced before its click runs opens nothing, so the first row of the rows then shown is tapped
        boolean replaced = true;
        for (int i = 0; i < 5 && replaced; i++) {
            View[] header = {null};
            AppLauncher.waitFor(() -> {   // the first row at rest on screen: the tab's pager settled, the rows of the list's last reload laid out
                header[0] = list.findViewById(R.id.rl_header);
                android.graphics.Rect shown = new android.graphics.Rect();
                return header[0] != null && !header[0].isLayoutRequested() && header[0].getGlobalVisibleRect(shown) && shown.width() == header[0].getWidth();
            });
            Object shownRows = rows.getAdapter();
            ViewpointJobsTest.tap(header[0]);   // the expert on the first row (follows made by other tests come first) opens his record
            AppLauncher.waitFor(() -> opened() || rows.getAdapter() != shownRows);
            replaced = !opened() && rows.getAdapter() != shownRows;
        }
        assertEquals(MasterRecordActivity.class.getName(), started());
    }

    @Test
    public void lotteryRankListsByPlayAndFollowsFromTheRow() throws Exception {
        logInAsFan();
        Activity rank = open(LotteryRankActivity.class, "gamename", "福彩3D", "playcode", "1", "type", "1");   // the game's name, as the digit hall's 更多 passes it
        await(rank, "福彩3D 独胆 命中榜");
        List<String> texts = AppLauncher.texts(rank.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("3D胆王") < texts.indexOf("特约分析师张工"));
        TextView first = rank.findViewById(R.id.tv_focus);
        assertEquals("关注", first.getText().toString());
        first.performClick();
        assertTrue(AppLauncher.waitFor(() -> "已关注".contentEquals(first.getText())));
        assertEquals(1, followStatus(DAN3D));
    }

    @Test
    public void followFromTheRankListNeedsLogin() throws Exception {
        AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));   // the digit hall's "更多" leads here
        Activity rank = open(LotteryRankActivity.class, "gamename", "3d", "playcode", "1", "type", "1");
        assertTrue(AppLauncher.waitFor(() -> rank.findViewById(R.id.tv_focus) != null));
        rank.findViewById(R.id.tv_focus).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("你还没有登录 ，请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expertPageShowsProfileAndPostsOfTheGame() throws Exception {
        Activity page = open(DarenDetailActivity.class, "memberid", LAOWANG, "gamename", "竞足");
        await(page, "胜平负");   // the play of his 竞足 posts
        await(page, "红单老王");
        assertTrue(!shows(page, "Sporttrey320"));   // his record row names the game (竞足)
        await(page, "+关注");
    }

    @Test
    public void masterRecordShowsTheRecordOfTheGame() throws Exception {
        Activity record = open(MasterRecordActivity.class, "memberid", LAOWANG, "gamename", "竞足");
        await(record, "命中率\n近4中3");
        await(record, "周六005 皇马大胜");
        // a special member's (特约分析师) record: a single tab, of the game asked for, which a pull to refresh reloads
        Activity special = open(MasterRecordActivity.class, "memberid", SPECIAL, "gamename", "双色球");
        await(special, "双色球第2026145期 杀红6码");
        BGARefreshLayout pull = ((MasterDetailBaseBinding) DataBindingUtil.getBinding(((ViewGroup) special.findViewById(android.R.id.content)).getChildAt(0))).refreshLayout;
        pull.beginRefreshing();
        assertTrue(AppLauncher.waitFor(() -> pull.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
        assertTrue(shows(special, "命中率\n近2中2"));   // its 双色球 record still, not 竞足's
    }

    @Test
    public void olderMasterRecordShowsHeaderAndPostsOfTheGame() throws Exception {
        Activity old = open(MasterRecordOldActivity.class, "memberid", LAOWANG, "gamename", "竞足");
        await(old, "红单老王");
        // the header, each label in its place: name, back, follow button, tips/follows/fans counts under their captions, intro
        String header = String.join("|", AppLauncher.texts(old.getWindow().getDecorView()));
        assertTrue(header, header.matches("(?s).*\\|红单老王\\|返回\\|[^|]*关注\\|获赏\\|\\d+\\|关注\\|\\d+\\|粉丝\\|\\d+\\|专注[^|]+.*"));
        ViewPager pager = old.findViewById(R.id.viewPager);   // the 竞足 page, its smooth scroll ended at once
        AppLauncher.waitFor(() -> {
            if (pager.getCurrentItem() == 1 && pager.getScrollX() != pager.getWidth()) pager.scrollTo(pager.getWidth(), 0);
            return shows(old, "周六005 皇马大胜");
        });
        // the 命中榜 link opens that game's ranking
        View link = withText(old.getWindow().getDecorView(), "竞足命中榜第2名");
        while (!link.hasOnClickListeners()) link = (View) link.getParent();   // the row listens
        link.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(AppLauncher.waitFor(() -> app.peekNextStartedActivity() != null));
        Activity rank = AppLauncher.start(app.getNextStartedActivity());
        await(rank, "竞足 命中榜");
        await(old, "周六005 皇马大胜");   // below the header
    }

    @Test
    public void myRecordDeletesMyOwnPost() throws Exception {
        logIn("13800000001", "daren2024");   // 红单老王, an expert
        Activity mine = open(MyMasterRecordActivity.class, "memberid", LAOWANG, "gamename", "竞足");
        await(mine, "周日007 利物浦主胜");   // his newest 竞足 post
        View row = withText(mine.getWindow().getDecorView(), "周日007 利物浦主胜");
        while (withText(row, "删除") == null) row = (View) row.getParent();   // its row's 删除 (another test may have released a newer post)
        View delete = withText(row, "删除");
        withText(AppLauncher.dialogAfter(mine, delete::performClick).getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppLauncher.waitFor(() -> !shows(mine, "周日007 利物浦主胜")));
        Map<String, String> params = new HashMap<>();
        params.put("pn", "1");
        params.put("gamename", "Sporttrey320");
        params.put("memberId", LAOWANG);
        String mineNow = HttpHelper.getInstance(RuntimeEnvironment.getApplication()).post(ApiUrls.getMyOrderRecommendUrl(), params);
        assertTrue(mineNow, mineNow.contains("周六005") && !mineNow.contains("周日007"));
    }

    @Test
    public void specialFollowFromTheExpertPage() throws Exception {
        logInAsFan();
        Activity page = open(DarenDetailActivity.class, "memberid", BASKET, "gamename", "竞篮");
        await(page, "篮球数据帝");
        View follow = page.findViewById(R.id.followTv);
        withText(AppLauncher.dialogAfter(page, follow::performClick).getWindow().getDecorView(), "特别关注").performClick();
        assertTrue(AppLauncher.waitFor(() -> "已特别关注".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("特别关注", ((TextView) page.findViewById(R.id.followTv)).getText().toString());
        assertEquals(2, followStatus(BASKET));
    }

    @Test
    public void followThenUnfollowOnTheMasterRecord() throws Exception {
        logInAsFan();
        Activity record = open(MasterRecordActivity.class, "memberid", LENGMEN, "gamename", "竞足");
        MasterDetailBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(AppLauncher.waitFor(() -> binding.getModel() != null));
        binding.followButton.performClick();
        assertTrue(AppLauncher.waitFor(() -> "已关注".contentEquals(binding.followButton.getText())));
        assertEquals(1, followStatus(LENGMEN));
        Thread.sleep(1100);   // past the button's click throttle
        binding.followButton.performClick();
        assertTrue(AppLauncher.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("+ 关注", binding.followButton.getText().toString());
        assertEquals(0, followStatus(LENGMEN));
    }

    @Test
    public void followOnTheExpertPageNeedsLogin() throws Exception {
        Activity page = open(DarenDetailActivity.class, "memberid", BASKET, "gamename", "竞篮");
        page.findViewById(R.id.followTv).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
