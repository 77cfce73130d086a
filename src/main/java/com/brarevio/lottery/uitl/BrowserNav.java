/*
 * Opens server web pages inside the app's BrowserActivity. Most methods build an address from
 * ApiUrls.getDarenBaseUrl() plus a path and query, pass it through AppUtil.toAuthUrl, and hand it
 * to openUrl, which puts it in a Bundle under "url". A few openers skip toAuthUrl or use a fixed
 * address. openWebPage and openRecharge also set a "title" key. openRecharge and openShiyiBet
 * start the activity with a request code so the caller can get a result back.
 */
package com.brarevio.lottery.uitl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brarevio.lotteryman.BrowserActivity;

/**
 * WebView导航工具类
 */
public class BrowserNav {

    /**
     * Only the "url" key is set, so no title is passed. Most openers that take a Context end here
     * once their address is built.
     */
    public static void openUrl(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppUtil.openActivity(context, BrowserActivity.class, bundle);
    }

    /** Like openUrl, with the page title under "title". */
    public static void openWebPage(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        AppUtil.openActivity(context, BrowserActivity.class, bundle);
    }

    // 足球方案确认
    public static void openFootballConfirm(Context context, String detailId, String memberId) {
        // member_id is added only when it is not blank, while outtid is always added. For example,
        // detailId "5" with a blank memberId gives "...Confirm.html?detail_id=5&outtid=10293".
        String linkurl = ApiUrls.getDarenBaseUrl()
                + "Project/Sporttrey/football/Confirm.html?detail_id=" + detailId
                + (StringUtils.isNotBlank(memberId) ? "&member_id=" + memberId : "")
                + "&outtid=10293";

        // The address is wrapped only after the whole query is built, so toAuthUrl receives every
        // parameter.
        openUrl(context, AppUtil.toAuthUrl(linkurl));
    }

    // 场次详情
    public static void openMatchDetail(Context context, String gameno, String datetime) {
        // gameno and datetime become path segments as given. For example, "123" and "456" give
        // "match/detail/123/456.html?notop=1&sv=true".
        String url = ApiUrls.getDarenBaseUrl()
                + "match/detail/" + gameno + "/" + datetime + ".html?notop=1&sv=true";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 新闻详情
    public static void openNewsDetail(Context context, String contentId) {
        String url = ApiUrls.getDarenBaseUrl() + "New/" + contentId + ".html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 忘记密码
    public static void openForgotPassword(Context context) {
        // This is a fixed address. It is not built from the base URL and is not passed through
        // toAuthUrl.
        BrowserNav.openUrl(context, "https://account.example/forgot/part1");
    }

    // 文章
    public static void openArticle1035(Context context) {
        // Unlike openArticle1091, this address goes to openUrl without toAuthUrl.
        openUrl(context, ApiUrls.getDarenBaseUrl() + "article/1035.html");
    }

    // 竞猜支付
    public static void openGuessPay(Context context, String guessid) {
        // guessid is placed in the path, so "9" opens "guess/pay/9.html?notop=1".
        String url = ApiUrls.getDarenBaseUrl() + "guess/pay/" + guessid + ".html?notop=1";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 帮助页
    public static void openHelp(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "help.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 绑定手机号
    public static void openBindPhone(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "member/bindphone.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 预测说明
    public static void openKnackReadmeTab(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "knack/readme.html?tab=1";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 提现
    public static void openWithdraw(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "member/Withdraw.html?notop=1";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 文章
    public static void openArticle1091(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "article/1091.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 算法说明
    public static void openKnackAlgorithm(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "knack/algorithm.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 预测说明
    public static void openKnackReadme(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "knack/readme.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 帮助
    public static void openHelpDetail(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "help/detail.html?nid=2319";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 服务方案
    public static void openServiceProject(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "Project/ServiceProject/1.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 任务
    public static void openBonusMission(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "Bonus/mission.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    //编辑
    public static void openEdit(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "Edit.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    /**
     * The caller supplies the full address, and the title is fixed. The requestCode is passed on
     * unchanged, so 0 opens the page without waiting for a result.
     */
    public static void openRecharge(Activity activity, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "充值");
        openBrowserWithBundle(activity, bundle, requestCode);
    }

    // 折扣包
    public static void openDiscountPackage(Context context, String type) {
        // Only the exact value "user" picks the fixed user page. Any other value becomes the file
        // name, so "3" gives "DiscountPackage/number/3.html".
        if("user".equals(type)) {
            String url = ApiUrls.getDarenBaseUrl() + "DiscountPackage/user.html";
            openUrl(context, AppUtil.toAuthUrl(url));
        } else {
            String url = ApiUrls.getDarenBaseUrl() + "DiscountPackage/number/" + type + ".html";
            openUrl(context, AppUtil.toAuthUrl(url));
        }
    }

    //微信券兑换
    public static void openWxCouponExchange(Context context){
        String url = ApiUrls.getDarenBaseUrl() + "subject/wxcoupon/exchange.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 专题列表
    public static void openSpecialList(Context context, String type) {
        String url = ApiUrls.getDarenBaseUrl() + "SpecialList/" + type + ".html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    public static void openYueGaoList(Context context, String type) {
        String url = ApiUrls.getDarenBaseUrl() + "YueGaoList/" + type + ".html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 已购竞猜列表
    public static void openGuessBoughtList(Context context){
        String url = ApiUrls.getDarenBaseUrl() + "guess/issuelist/bought.html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 周易
    public static void openZhouyi(Context context, String gamename){
        // gamename is added to the query string as given, with no encoding step here.
        String url = ApiUrls.getDarenBaseUrl() + "subject/zhouyi/?gamename="+gamename;
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    /**
     * Unlike openBrowserWithBundle, this always starts for a result, whatever the requestCode
     * value. It is used by openShiyiBet.
     */
    private static void openBrowserForResult(Activity activity, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppUtil.openActivityForResult(activity, BrowserActivity.class, bundle, requestCode);
    }

    // 介绍
    public static void openBonusIntro(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "Bonus/Intro.html?redirect=false";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 观点
    public static void openViewpoint(Context context, int pageID) {
        // The int is written into the file name, so 7 gives "viewpoint_7.html". The address is not
        // passed through toAuthUrl.
        String url = ApiUrls.getDarenBaseUrl() + "viewpoint_" + pageID + ".html";
        openUrl(context, url);
    }

    /**
     * A requestCode of 0 means no result is wanted. Every other value, including negative ones,
     * goes through openActivityForResult.
     */
    public static void openBrowserWithBundle(Activity activity, Bundle bundle, int requestCode) {
        if (requestCode == 0) {
            AppUtil.openActivity(activity, BrowserActivity.class, bundle);
        } else {
            AppUtil.openActivityForResult(activity, BrowserActivity.class, bundle, requestCode);
        }
    }

    // 买入
    public static void openBonusBuy(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "Bonus/buy.html?action001=BonusBuy";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    //库存
    public static void openInventory(Context context, String gamename) {
        String url = ApiUrls.getDarenBaseUrl() + "inventory.html?gamename=" + gamename;
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 比赛竞猜
    public static void openGuessMatch(Context context, String groupid, String datetime, String gamename) {
        String url = ApiUrls.getDarenBaseUrl() + "match/detail/" + groupid + "/" + datetime + ".html?notop=1";
        // The "#/guess/<gamename>" fragment is added to what toAuthUrl returns, so it comes after
        // anything that call adds to the address.
        url = AppUtil.toAuthUrl(url) + "#/guess/" + gamename;
        openUrl(context, url);
    }

    // 文章
    public static void openArticle1092(Context context) {
        String url = ApiUrls.getDarenBaseUrl() + "article/1092.html";
        openUrl(context, (url));
    }

    // 号码折扣详情页
    public static void openNumberDiscountDetail(Context context, String gameno, String itemid){
        String url = ApiUrls.getDarenBaseUrl() + "DiscountPackage/number_detail/" + gameno + "/" + itemid + ".html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }

    // 十一选五投注
    public static void openShiyiBet(Activity activity, String bet, int left_card_id, int requestCode) {
        // bet is sent as n and left_card_id as id. For example, "1,2" and 4 give
        // "bet.html?n=1,2&id=4".
        String url = ApiUrls.getDarenBaseUrl() + "mcai88/shiyixuanwu/bet.html?" +
                "n=" + bet + "&id=" + left_card_id;
        openBrowserForResult(activity, AppUtil.toAuthUrl(url), requestCode);
    }

    // 方案支付
    public static void openPayProject(Context context, int projectID, String gamename, int bonus, String title) {
        String url = ApiUrls.getDarenBaseUrl() + "Project/Pay.html?type=1&entry=betclone&id=" + projectID;
        // These parameters are joined with "&" after the wrap, which relies on the query already
        // begun on the line above. bonus is sent as price and title is sent as multiple.
        url = AppUtil.toAuthUrl(url) + "&gamename=" + gamename + "&price=" + bonus + "&multiple=" + title;
        openUrl(context, url);
    }

    // 代理
    public static void openAgent(Context context, boolean isSport) {
        // isSport picks a directory path ending in "/". Otherwise it picks a single .html page.
        String path = isSport ? "subject/agent/" : "knack/agent.html";
        openUrl(context, AppUtil.toAuthUrl(ApiUrls.getDarenBaseUrl() + path));
    }

    // 详情
    public static void openDetail(Context context, int type) {
        // The int type becomes the file name, so 2 gives "detail/2.html".
        String url = ApiUrls.getDarenBaseUrl() + "detail/" + type + ".html";
        openUrl(context, AppUtil.toAuthUrl(url));
    }
}
