/*
 * Robolectric tests that drive the app's news, hall, post, comment, favourite and package screens
 * through real activities and fragments, then assert on the texts the screens show, the toasts
 * they raise and the intents they start. Each test logs in when it needs an account, opens a
 * screen with an intent or hosts a page fragment over MainActivity, and polls with
 * AppLauncher.waitFor until the expected text appears. The text helper flattens every visible
 * TextView into one '|'-separated string, and byText finds a view by its exact text. Several tests
 * share app statics (currentUser, density), the latest ShadowToast and the application's queue of
 * started activities. Some tests read server state that earlier steps of the same test changed,
 * such as a like, a coupon or a purchase.
 */
package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarevio.lottery.fragment.MainTabFragment;
import com.brarevio.lottery.function.lottery.LotteryOpenActivity;
import com.brarevio.lottery.function.home.MainDigitFragment;
import com.brarevio.lottery.function.home.MainSportteryFragment;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lotteryman.activities.DiscountPackageDetailActivity;
import com.brarevio.lotteryman.activities.GetMorePostActivity;
import com.brarevio.lotteryman.activities.PostDetailsPageActivity;
import com.brarevio.lotteryman.binding.ArticleInfoBindingBase;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import app.api.ApiServices;
import app.event.HomeRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** News, hall and recommendation jobs through the app's screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsJobsTest {

    /**
     * Clears the static user so that AppUtil.isLoggedIn cannot already be true from an earlier
     * test, then logs in and fails the test if waitFor gives up before the login lands.
     */
    private static void logIn(String phone, String password) throws Exception {
        LotteryManApplication.currentUser = null;   // the app's statics outlive a test
        LoginHelper.login(RuntimeEnvironment.getApplication(), phone, password, false, false);
        assertTrue("logged in", AppLauncher.waitFor(AppUtil::isLoggedIn));
    }

    /** Shows a hall page over the main screen (whose activity the app's pages start others from), as the hall would. */
    private static MainActivity host(Fragment page) {
        // Starts the main screen first because the hall's pages start other screens from that
        // activity.
        MainActivity host = AppLauncher.start(MainActivity.class, null);
        // commitNow creates the page's view before returning, so scrollTo and byText can call
        // page.getView() at once. Adding to android.R.id.content lays the page over the activity's
        // own layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    /** Scrolls the page's list from the top row by row until the shown texts hold the part; false if they never do. */
    private static boolean scrollTo(Fragment page, String part) {
        // The page must already have a view, and erv_root must be an EasyRecyclerView. The inner
        // RecyclerView is the one that scrolls.
        RecyclerView list = ((EasyRecyclerView) page.getView().findViewById(R.id.erv_root)).getRecyclerView();
        // The item count is read again on each pass, so rows that arrive while scrolling are still
        // reached. With an empty adapter the loop never runs and the method returns false.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling the main looper runs the layout pass that binds the rows just scrolled in.
            // Without it, the text below would still hold the old rows.
            shadowOf(Looper.getMainLooper()).idle();
            // Returns at the first position whose on-screen rows hold the part. For example, with
            // 12 items and the part in row 7, it returns true at i = 7 at the latest, or earlier
            // if row 7 is already laid out.
            if (text(list).contains(part)) return true;
        }
        return false;
    }

    /**
     * Starts the intent and waits until the activity's texts contain expected. The same string is
     * the assertion message, so a timeout reports what was missing.
     */
    private static Activity open(Intent intent, String expected) throws Exception {
        Activity a = AppLauncher.start(intent);
        assertTrue(expected, AppLauncher.waitFor(() -> text(a).contains(expected)));
        return a;
    }

    /**
     * Opens the post page for the post with the given integer id and waits for expected on it.
     */
    private static Activity post(int id, String expected) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), PostDetailsPageActivity.class).putExtra("id", id), expected);
    }

    /**
     * Reads only the activity's own window. A dialog has its own window, so its texts must be read
     * from the dialog's decor view.
     */
    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /** Texts of the shown views, also those scrolled off the small test screen. */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // A view that is INVISIBLE or GONE adds nothing, and neither does any of its children,
        // because the recursion stops here.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each text is followed by '|', so one string can check neighbouring views in order. For
        // example, a group holding the texts A and B gives "A|B|". Buttons are TextViews too.
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            // Children are visited in child order, depth first, so the string follows the layout
            // tree.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(text(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * The post page keeps its bound content as the tag of sv_post_details. The tests use its
     * tvGood, btnTip and btnShare controls, so call this only after the page has loaded.
     */
    private static ArticleInfoBindingBase content(Activity a) {
        return (ArticleInfoBindingBase) a.findViewById(R.id.sv_post_details).getTag();
    }

    /**
     * Matches the whole text with contentEquals, not a part of it, and returns the first match in
     * depth-first child order, or null if there is none. Unlike text(), it does not skip hidden
     * views.
     */
    private static View byText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = byText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs after every test so that screens opened by one test do not linger into the next.
     */
    @After
    public void closeScreens() {
        AppLauncher.closeScreens();
    }

    @Test
    public void newsRowOpensItsArticleInTheBrowser() throws Exception {
        // Waits on the start of the headline. The lookup below needs the full title because byText
        // matches exactly.
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), "英超第一队");
        View row = byText(main.getWindow().getDecorView(), "英超第一队！切尔西7年后再进欧冠4强 图赫尔的魔力");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above climbs from the title's TextView to the list row itself, because the row
        // carries the click handler.
        row.performClick();
        // getNextStartedActivity pops the application's queue. The loop below skips intents that
        // have no component until it reaches an explicit one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The first explicit intent after the click must open BrowserActivity.
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // Checks the article path in the extras' string form, which also serves as the failure
        // message.
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("article/1068.html"));
    }

    @Test
    public void hallBuildsGameTabsAndSectionsFromTheServer() throws Exception {
        Activity main = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // rb_0 selects the hall tab, which loads its game tabs and sections.
        main.findViewById(R.id.rb_0).performClick();
        assertTrue(AppLauncher.waitFor(() -> text(main).contains("足彩老李")));
        // head tabs, then the 竞彩足球 page: experts of its posts (特约分析师) and the 更多 entry
        String shown = text(main);
        // Passes the whole shown text as the message, so a failure lists what the screen held.
        assertTrue(shown, shown.contains("竞彩足球") && shown.contains("竞彩篮球") && shown.contains("红单老王") && shown.contains("足彩老李"));
    }

    @Test
    public void oldHallTabShowsTheSectionsTheServerSends() throws Exception {
        // MainTabFragment has no host in the app: the test shows it with its game_model; the hall's refresh event loads it
        MainTabFragment tab = new MainTabFragment();
        // The page reads its game from the "game_model" argument, so the arguments must be set
        // before the fragment is hosted.
        Bundle args = new Bundle();
        args.putParcelable("game_model", new GameModel("ssq", "双色球"));
        tab.setArguments(args);
        MainActivity a = host(tab);
        // Posted only after host has added the page, so the page is already registered to receive
        // the event and start loading.
        EventBus.getDefault().post(new HomeRefreshEvent());
        assertTrue(text(a), AppLauncher.waitFor(() -> text(a).contains("今日推荐")));

        // header tabs and the game's expert, 今日推荐 with its post, the game's packages with price, 热门预测
        for (String part : new String[] {"达人榜|", "今日推荐|数字彩老周", "双色球第2026143期 红球冷热分析", "优惠套餐|数字彩老周|红球杀六码|30", "热门预测|"}) {
            // scrollTo restarts from the top row on each call, so the parts can be found in any
            // order. Each part's '|' separators pin texts that sit next to each other.
            assertTrue(part, scrollTo(tab, part));
        }
        a.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();   // unregisters it from EventBus
    }

    @Test
    public void digitPageOpensTheLatestDrawsResultsAndTheExpert() throws Exception {
        // the hall's digit tab page, as the hall makes it
        MainActivity a = host(MainDigitFragment.newInstance(new GameModel("ssq", "双色球"), null));
        // Waits for both the draw panel and the expert, because they can arrive separately.
        assertTrue(text(a), AppLauncher.waitFor(() -> text(a).contains("2026143期开奖结果") && text(a).contains("数字彩老周")));
        // lotteryPnl is the panel that shows the latest draw. Clicking it opens the draw results
        // for that game.
        a.findViewById(R.id.lotteryPnl).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LotteryOpenActivity.class.getName(), next.getComponent().getClassName());
        // Joins the three extras with '|' so one assert checks them all. A missing extra would
        // show up as "null" in the joined string.
        assertEquals("ssq|2026143|双色球", next.getStringExtra("gamecode") + "|" + next.getStringExtra("issue") + "|" + next.getStringExtra("gamename"));

        // the expert of the hotmaster tabs opens his detail page
        View cell = byText(a.getWindow().getDecorView(), "数字彩老周");
        while (!(cell.getParent() instanceof android.widget.GridView)) cell = (View) cell.getParent();
        // The climb above reaches the GridView's cell, whose click opens the expert's page.
        cell.performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The expert page's address, with the expert id and game code, travels inside the started
        // intent's extras.
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("DaRenDetail/5f1a00000000000000000004/ssq"));
    }

    @Test
    public void zucaiIssuePickerReloadsThePageForThatIssue() throws Exception {
        MainSportteryFragment page = MainSportteryFragment.newInstance(new GameModel("ZuCai14", "胜负彩"), null);
        MainActivity a = host(page);
        // Waits for the page's first load before scrolling its list.
        assertTrue(text(a), AppLauncher.waitFor(() -> text(a).contains("特约分析师")));
        assertTrue(scrollTo(page, "十四场防冷方案"));
        assertTrue(scrollTo(page, "26190期"));
        // dialogAfter returns the dialog that the issue row's click raises. clickOnItem(1) picks
        // the second entry, which the check below expects to be the next issue.
        shadowOf((android.app.AlertDialog) AppLauncher.dialogAfter(a, () -> byText(page.getView(), "26190期").performClick())).clickOnItem(1);
        // the page asks the server for 26191: the 26190 plan goes, the 26191 post stays
        assertTrue(AppLauncher.waitFor(() -> scrollTo(page, "26191期")));
        // The plan from the first issue must no longer be in the reloaded list.
        assertFalse(scrollTo(page, "十四场防冷方案"));
        assertTrue(scrollTo(page, "稳胆先看"));

        page.onRefresh();   // pull to refresh drops the picked issue
        // After the refresh, the first issue's plan is back.
        assertTrue(AppLauncher.waitFor(() -> scrollTo(page, "十四场防冷方案")));
    }

    @Test
    public void morePostsOpenOnTheNewestPostsOfTheGame() throws Exception {
        // GetMorePostActivity reads the game from the "game_model" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetMorePostActivity.class)
                .putExtra("game_model", new GameModel("Sporttrey320", "竞彩足球"));
        Activity a = open(intent, "红单老王");
        // The first text in the window must be the game's name, followed by the '|' separator.
        assertTrue(text(a), text(a).startsWith("竞彩足球|"));
    }

    @Test
    public void postListsPageByPnAndTellTheEnd() {
        // GetMorePostFragment's request: 6 football posts, 5 a page; l = 1 while another page follows
        NewsModel first = ApiServices.INSTANCE.getNetworkServiceInterface().getRecommendNewsList("Sporttrey320", "1").blockingFirst().model;
        NewsModel last = ApiServices.INSTANCE.getNetworkServiceInterface().getRecommendNewsList("Sporttrey320", "2").blockingFirst().model;
        assertEquals(5, first.list.size());
        // l is 1 when another page follows, as on page 1 of 2 here.
        assertEquals(1, first.l);
        assertEquals(1, last.list.size());
        // The second page holds the sixth post and ends the list.
        assertEquals(0, last.l);
        // pn echoes the page number that was asked for.
        assertEquals(2, last.pn);
        // the focus list holds only 今日推荐 posts
        assertEquals(3, ApiServices.INSTANCE.getNetworkServiceInterface().getSpecialList("Sporttrey320", "1").blockingFirst().model.list.size());
    }

    @Test
    public void lockedPostOpensOncePaidFromTheBalance() throws Exception {
        logIn("13800000002", "fan12345");
        Activity a = post(1006, "立即查看");
        assertFalse(text(a).contains("国米三线作战"));   // the server sends no analysis for a locked post
        // Reads the value after login and page load but before paying, so the difference checked
        // below is only the purchase.
        float before = LotteryManApplication.density;

        // The lock tip opens the pay dialog, and its positive button confirms the purchase.
        AppLauncher.dialogAfter(a, () -> a.findViewById(R.id.bdBuyTipTv).performClick()).findViewById(R.id.positiveButton).performClick();

        // Once paid, the page loads the analysis it lacked before.
        assertTrue(AppLauncher.waitFor(() -> text(a).contains("国米三线作战")));
        assertEquals(before - 8, LotteryManApplication.density, 0.001);   // balance from the reply's addition.money
    }

    @Test
    public void lockedPostStaysLockedWithoutBalance() throws Exception {
        logIn("13800000002", "fan12345");
        Activity a = post(1002, "立即查看");      // 28 钻石 against a balance of at most 20
        // The first dialog asks to pay. Confirming it raises a second dialog with the outcome.
        Dialog pay = AppLauncher.dialogAfter(a, () -> a.findViewById(R.id.bdBuyTipTv).performClick());
        Dialog prompt = AppLauncher.dialogAfter(a, () -> pay.findViewById(R.id.positiveButton).performClick());
        // Reads the prompt's own window, since text(a) covers only the activity.
        assertTrue(text(prompt.getWindow().getDecorView()).contains("余额不足"));
        // Reopening the post still shows the pay prompt and no analysis, so nothing was unlocked.
        assertFalse(text(post(1002, "请支付后查看")).contains("两队近五次交锋"));
    }

    @Test
    public void likeCountsOncePerAccount() throws Exception {
        logIn("13800000002", "fan12345");
        Activity a = post(1009, "赞 4");
        // Likes the post through the bound content's like control.
        content(a).tvGood.performClick();
        // Adds the latest toast to the message, so a failed like shows the server's answer.
        assertTrue(text(a) + ShadowToast.getTextOfLatestToast(), AppLauncher.waitFor(() -> text(a).contains("赞 5")));

        Thread.sleep(1100);   // the button takes one click a second
        content(a).tvGood.performClick();     // the server keeps one like per account
        // The result of waitFor is not asserted here. The check that counts is the reopened page
        // below, which must still show 5.
        AppLauncher.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        post(1009, "赞 5");
    }

    @Test
    public void tipMovesMoneyToTheExpert() throws Exception {
        logIn("13800000002", "fan12345");
        Activity a = post(1005, "皇马主场不败");
        float before = LotteryManApplication.density;
        // The tip control opens a dialog of amounts.
        Dialog tip = AppLauncher.dialogAfter(a, () -> content(a).btnTip.performClick());
        // Picking an amount opens a confirmation dialog.
        Dialog confirm = AppLauncher.dialogAfter(a, () -> tip.findViewById(R.id.infoTv1).performClick());   // 2 钻石
        confirm.findViewById(R.id.positiveButton).performClick();   // 确认打赏

        // waitFor's result is ignored here, and the assert below does the check.
        AppLauncher.waitFor(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));   // the reply
        // String.valueOf turns a missing toast into "null", so the assert reports a mismatch
        // instead of throwing.
        assertEquals("打赏成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 2, LotteryManApplication.density, 0.001);
    }

    @Test
    public void favouriteFromAnExpertsPostsShowsInMyFavouritesUntilTakenOff() throws Exception {
        logIn("13800000002", "fan12345");
        // the posts on a match (ArticleGroupActivity, which the analysis screen and the pick summary open): today's 001, a China day
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
        // Formats the day in GMT+8, so the issue names the same day the server uses whatever the
        // host's zone. The issue is eight date digits followed by "001".
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        Activity group = open(new Intent(RuntimeEnvironment.getApplication(), ArticleGroupActivity.class)
                .putExtra("issue", day.format(new java.util.Date()) + "001").putExtra("gameName", "Sporttrey305"), "球迷小李");
        assertTrue(text(group), text(group).contains("竞彩足球") && !text(group).contains("Sporttrey305"));   // a row names the game
        // Finds the poster's name. The loop below climbs to the ListView row, which holds that
        // row's star.
        View groupRow = byText(group.getWindow().getDecorView(), "球迷小李");
        while (!(groupRow.getParent() instanceof android.widget.ListView)) groupRow = (View) groupRow.getParent();
        android.widget.ImageView groupStar = groupRow.findViewById(R.id.collectionIv);
        // Clicking the star adds the post to the account's favourites.
        groupStar.performClick();
        // getCreatedFromResId tells which drawable the star shows. The wait ends once it switches
        // to coin_collection.
        assertTrue(AppLauncher.waitFor(() -> shadowOf(groupStar.getDrawable()).getCreatedFromResId() == R.drawable.coin_collection));

        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), DarenDetailActivity.class)
                .putExtra("memberid", "5f1a00000000000000000011").putExtra("gamename", "竞足"), "足坛老炮");
        android.widget.ImageView star = page.findViewById(R.id.collectionIv);
        star.performClick();
        // Looks the star up again on each poll rather than reusing the earlier reference.
        assertTrue(AppLauncher.waitFor(() -> shadowOf(((android.widget.ImageView) page.findViewById(R.id.collectionIv)).getDrawable()).getCreatedFromResId() == R.drawable.coin_collection));

        // Waits for the expert page's favourite on the favourites screen.
        Activity mine = open(new Intent(RuntimeEnvironment.getApplication(), UserFavActivity.class), "足坛老炮");
        assertTrue(text(mine), text(mine).contains("球迷小李"));   // the match page's favourite, below the newer one
        // findViewById returns the first collectionIv in the tree, which is the newer favourite's
        // star, since it is listed above.
        mine.findViewById(R.id.collectionIv).performClick();
        assertTrue(AppLauncher.waitFor(() -> "取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // After the removal toast, only that favourite is gone.
        assertFalse(text(mine).contains("足坛老炮"));
        // The favourite added from the match page stays.
        assertTrue(text(mine), text(mine).contains("球迷小李"));
    }

    @Test
    public void discountPackageIsBoughtOnceFromTheBalance() throws Exception {
        logIn("13800000001", "daren2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountPackageDetailActivity.class)
                .putExtra("game_code", "3d").putExtra("member_id", "5f1a00000000000000000004").putExtra("package_id", "304");
        Activity a = open(intent, "订阅后可见");
        // byText finds the subscribe button by its exact label. The dialog it raises is confirmed
        // through its positive button.
        AppLauncher.dialogAfter(a, () -> byText(a.getWindow().getDecorView(), "立即订阅").performClick()).findViewById(R.id.positiveButton).performClick();

        // The toast is added to the message, so a failed purchase shows why.
        assertTrue(text(a) + ShadowToast.getTextOfLatestToast(), AppLauncher.waitFor(() -> text(a).contains("已订阅")));
        // Once subscribed, the package's hidden content is shown.
        assertTrue(text(a), text(a).contains("独胆 第2026331期"));
    }

    @Test
    public void expertPostsANoticeUnderHisRecommendation() throws Exception {
        logIn("13800000001", "daren2024");
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", 1005), "皇马主场不败");
        assertTrue(text(a), text(a).contains("周日007 西甲"));   // the match's short issue before its league
        // commentLv opens the comment dialog. When the author writes there, the entry counts as a
        // notice, as the count below shows.
        Dialog d = AppLauncher.dialogAfter(a, () -> a.findViewById(R.id.commentLv).performClick());
        ((android.widget.EditText) d.findViewById(R.id.editComments)).setText("今晚首发已出，维持推荐");
        // Sends the text typed into editComments.
        d.findViewById(R.id.sendTv).performClick();

        // The notice count on the page rises to 2.
        assertTrue(AppLauncher.waitFor(() -> text(a).contains("公告 2")));
        // the server keeps it: a reader opening the page gets it in the comment list (GetPost)
        open(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", 1005), "今晚首发已出");
    }

    @Test
    public void pickSummaryListsMatchesAndARowOpensTheMatchsPosts() throws Exception {
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), ArticleSummaryActivity.class), "2位达人推荐");
        // byText matches the team name exactly. The loop below climbs to the ExpandableListView
        // row.
        View row = byText(a.getWindow().getDecorView(), "国米");
        while (!(row.getParent() instanceof android.widget.ExpandableListView)) row = (View) row.getParent();
        // Clicking the row starts the match's post group. The test then reads the intent the click
        // queued.
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleGroupActivity.class.getName(), next.getComponent().getClassName());

        // Starts the captured intent itself, so the group page gets the same extras the summary
        // sent.
        Activity group = AppLauncher.start(next);
        // both experts' picks on that match (GroupNews)
        assertTrue(text(group), AppLauncher.waitFor(() -> text(group).contains("红单老王") && text(group).contains("球迷小李")));
    }

    @Test
    public void postShareControlOpensTheFeedbackChat() throws Exception {
        Activity a = post(1005, "皇马主场不败");
        content(a).btnShare.performClick();     // IntPair 2003: the page sends it to FeedbackActivity
        // peekNextStartedActivity leaves the intent in the activity's queue, so the next line can
        // still pop it.
        assertTrue(AppLauncher.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readerRepliesToAComment() throws Exception {
        logIn("13800000005", "fan55555");
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", 1001), "跟了，老王稳！");
        View row = byText(a.getWindow().getDecorView(), "跟了，老王稳！");
        while (row.findViewById(R.id.reviewTv) == null) row = (View) row.getParent();
        View reply = row.findViewById(R.id.reviewTv);
        // The reply control opens the same comment dialog, tied to the comment in that row.
        Dialog d = AppLauncher.dialogAfter(a, reply::performClick);
        ((android.widget.EditText) d.findViewById(R.id.editComments)).setText("同感，曼城主场稳");
        d.findViewById(R.id.sendTv).performClick();

        // the reply names the comment it answers, on the page and in the server's list
        assertTrue(text(a), AppLauncher.waitFor(() -> text(a).contains("@球迷小李 同感，曼城主场稳")));
        // Reopening the page checks that the server kept the reply with the name of the comment it
        // answers.
        open(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", 1001), "@球迷小李 同感，曼城主场稳");
    }

    @Test
    public void couponTakesItsValueOffThePriceAndIsUsedUp() throws Exception {
        logIn("13800000001", "daren2024");   // holds a 5 and a 10 coupon
        Activity a = post(1007, "立即查看");   // 12
        float before = LotteryManApplication.density;
        Dialog pay = AppLauncher.dialogAfter(a, () -> a.findViewById(R.id.bdBuyTipTv).performClick());
        // The price is 12, and the dialog applies the 5 coupon, so 12 - 5 = 7 is shown. A single
        // TextView's text ends with '|'.
        assertEquals("立即支付7元|", text(pay.findViewById(R.id.positiveButton)));
        pay.findViewById(R.id.positiveButton).performClick();

        assertTrue(AppLauncher.waitFor(() -> text(a).contains("阿森纳主场难以大胜")));
        // The balance drops by the 7 actually paid, not by the full 12.
        assertEquals(before - 7, LotteryManApplication.density, 0.001);
        // the next post offers only the 10 coupon
        Activity next = post(1003, "立即查看");
        // a basketball post names the guest first, each team with its side
        assertTrue(text(next), text(next).matches("(?s).*\\|勇士 \\[客]\\|客胜 1.75\\|.*\\|湖人 \\[主]\\|主胜 1.95\\|.*"));
        // Opens the pay dialog of the second post to see which coupon it now offers.
        Dialog nextPay = AppLauncher.dialogAfter(next, () -> next.findViewById(R.id.bdBuyTipTv).performClick());
        // With the 5 coupon used up, only the 10 coupon is offered.
        assertEquals("10元代金券|", text(nextPay.findViewById(R.id.tagTv)));
    }

    @Test
    public void packageTabsListTheGamesPackagesAndTheBoughtOnes() throws Exception {
        logIn("13800000001", "daren2024");
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), com.brarevio.lotteryman.activities.DiscountPackageActivity.class)
                .putExtra("game_code", "ssq"), "30钻石/4");
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.view_pager);
        // The pager's adapter keeps the created pages, so the fragment on the current tab can be
        // read back.
        com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapter pages = (com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapter) pager.getAdapter();
        View game = pages.getItemAt(pager.getCurrentItem()).getView();
        // The current tab lists this game's packages and not the other price.
        assertTrue(text(game), text(game).contains("数字彩老周") && !text(game).contains("25钻石/3"));

        // a row opens the package's detail (named by game and expert), where it is bought
        View row = byText(game, "30钻石/4");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb above reaches the RecyclerView row, whose click starts the detail page.
        row.performClick();
        // Pops the intent the row queued on the activity and starts it, so the detail gets the
        // row's extras.
        Activity detail = AppLauncher.start(shadowOf(a).getNextStartedActivity());
        assertTrue(AppLauncher.waitFor(() -> byText(detail.getWindow().getDecorView(), "立即订阅") != null));
        // the row's own package, not the game's other one (特约分析师张工's 蓝球三码)
        assertTrue(text(detail), AppLauncher.waitFor(() -> text(detail).contains("30钻石")) && !text(detail).contains("20钻石"));
        // Confirms the subscription in the dialog the subscribe button raises.
        AppLauncher.dialogAfter(detail, () -> byText(detail.getWindow().getDecorView(), "立即订阅").performClick()).findViewById(R.id.positiveButton).performClick();
        assertTrue(text(detail) + ShadowToast.getTextOfLatestToast(), AppLauncher.waitFor(() -> text(detail).contains("已订阅")));

        // Opens the package screen again so that its tabs are loaded after the purchase.
        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), com.brarevio.lotteryman.activities.DiscountPackageActivity.class)
                .putExtra("game_code", "ssq"), "30钻石/4");
        // Page 4 is the bought-packages tab, going by the comment at the end of the line.
        View mine = ((com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapter) ((android.support.v4.view.ViewPager) again.findViewById(R.id.view_pager)).getAdapter()).getItemAt(4).getView();   // 我的
        // The bought package shows its issue range and its active state.
        assertTrue(text(mine), AppLauncher.waitFor(() -> text(mine).contains("2026144-2026147") && text(mine).contains("订阅中")));
    }
}
