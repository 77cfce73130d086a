/*
 * Builds the endpoint strings the app requests, each from a host prefix, an action path and, for
 * most of them, a shared query string. Host choice goes through isDebugMode, which reads an
 * application flag and a stored preference. The get...BaseUrl and getPassportApiUrl methods
 * consult it on every call, while the static prefix fields consult it only once. The private
 * builders buildDarenUrl, buildCaiApiUrl and buildPassportUrl, and appendCommonParams, add
 * buildQueryParams, whose millisecond timestamp makes URLs built at different moments differ;
 * buildDataCenterUrl adds nothing. buildCommonParams produces a separate " ;"-joined string of
 * client and login values.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;

import com.brarevio.lotteryman.LotteryManApplication;

public class ApiUrls {
    /**
     * Fixed production prefix; unlike getDrBaseUrl it never switches to the test host.
     */
    public static String drApiUrl = "https://dr.lottery.example/api/";
    /**
     * Read only by buildDataCenterUrl, and it has no test-host variant.
     */
    private static String dataCenterApiUrl = "https://data-center.lottery.example/api/";
    /**
     * This prefix and the three below are computed once, when the class is initialised, by calling
     * getDarenBaseUrl. They keep the host chosen at that moment, so a later change to the debug
     * preference does not reach them. If the class loads before the splash flag is set, they stay
     * on the production host.
     */
    private static String dataApiUrl = getDarenBaseUrl() + "dataapi/";
    private static String newsApiUrl = getDarenBaseUrl() + "newsapi/";
    private static String caiApiUrl = getDarenBaseUrl() + "caiapi/";
    /**
     * A plain page address with no query string appended.
     */
    public static String indexUrl = getDarenBaseUrl() + "index.html";
    /**
     * Fixed image address, unaffected by the debug switch.
     */
    public static String darenLogoUrl = "https://img.lottery.example/logo.png";

    /**
     * Re-evaluated on every call, so buildDarenUrl and the order-recommend getters follow the
     * current debug setting, not the one at class load.
     */
    public static String getDrBaseUrl() {
        return isDebugMode() ? "http://dr.lottery-test.example/api/" : "https://dr.lottery.example/api/";
    }

    /**
     * Called by the static prefix initialisers above, so its result is captured at class
     * initialisation.
     */
    public static String getDarenBaseUrl() {
        return isDebugMode() ? "http://daren.lottery-test.example/" : "https://daren.lottery.example/";
    }

    /**
     * Base for buildPassportUrl; like getDrBaseUrl it is re-evaluated per call.
     */
    public static String getPassportApiUrl() {
        return isDebugMode() ? "http://beta.passport.lottery-test.example/api/" : "https://passport.lottery.example/api/";
    }

    /**
     * Both conditions are needed. Until LotteryManApplication.isSplashShown is true the result is
     * false whatever the preference holds. After that, only the stored value "1" for
     * cache_systemenvironment selects the test hosts; a missing or different value keeps
     * production.
     */
    public static boolean isDebugMode() {
        return LotteryManApplication.isSplashShown &&
                "1".equals(PrefUtil.getCaibaba(LotteryManApplication.appInstance,
                "cache_systemenvironment"));
    }

    /**
     * Same shape as a buildDarenUrl result: the current dr base, the action file name, then
     * buildQueryParams.
     */
    public static String getMessageUrl() {
        return appendCommonParams(getDrBaseUrl() + "GetMessage.action");
    }

    /**
     * Example: with debug off this yields the dr production base followed by
     * "version.action?r=<millis>&version=121&tid=..."; every buildDarenUrl getter below follows
     * this pattern.
     */
    public static String getVersionUrl() {
        return buildDarenUrl("version");
    }

    public static String getRechargeUrl() {
        return buildDarenUrl("Recharge");
    }

    public static String getWithdrawListUrl() {
        return buildDarenUrl("withdrawlist");
    }

    public static String getMoneyListUrl() {
        return buildDarenUrl("moneylist");
    }

    public static String getModifyPasswordUrl() {
        return buildDarenUrl("modifypassword");
    }

    public static String getPushListUrl() {
        return buildDarenUrl("PushList");
    }

    public static String getPushBindingUrl() {
        return buildDarenUrl("PushBinding");
    }

    public static String getGameUrl() {
        return buildDarenUrl("getgame");
    }

    /**
     * Goes to the caiapi prefix fixed at class load, not to the dr base.
     */
    public static String getProxyUrl() {
        return buildCaiApiUrl("proxy");
    }

    public static String getActivesUrl() {
        return buildDarenUrl("getactives");
    }

    public static String getIdentityUrl() {
        return buildDarenUrl("Identity");
    }

    public static String getEditNickNameUrl() {
        return buildDarenUrl("EditNickName");
    }

    public static String getQuitUrl() {
        return buildDarenUrl("Quit");
    }

    public static String getUserDetailUrl() {
        return buildDarenUrl("getuserdetail");
    }

    public static String getGetPostUrl() {
        return buildDarenUrl("GetPost");
    }

    /** Posts of one issue's group (pn, issue, gamename). */
    public static String getGroupNewsUrl() {
        return buildDarenUrl("GroupNews");
    }

    public static String getAddGoodUrl() {
        return buildDarenUrl("AddGood");
    }

    public static String getReplyUrl() {
        return buildDarenUrl("Reply");
    }

    @Deprecated
    public static String getCancelReturnChargeUrl() {
        return buildDarenUrl("CancelReturnCharge");
    }

    public static String getAddPostListUrl() {
        return buildDarenUrl("AddPostList");
    }

    public static String getBetButtonUrl() {
        return buildDarenUrl("BetButton");
    }

    @Deprecated
    public static String getAddSportteryMatchAttentionUrl() {
        return buildDarenUrl("AddSportteryMatchAttention");
    }

    public static String getSportteryDetailUrl() {
        return buildDarenUrl("SportteryDetail");
    }

    public static String getBindBankCardUrl() {
        return buildDarenUrl("BindBankCard");
    }

    public static String getDeleteBankCardUrl() {
        return buildDarenUrl("DeleteBankCard");
    }

    public static String getBankNameUrl() {
        return buildDarenUrl("GetBankName");
    }

    public static String getMemberUrl() {
        return buildDarenUrl("Member");
    }

    public static String getMatchForCpaUrl() {
        return buildDarenUrl("MatchForCPA");
    }

    public static String getAccountLoginUrl() {
        return buildDarenUrl("VipcLogin");
    }

    public static String getUploadPicJsonUrl() {
        return buildDarenUrl("UploadPicJson");
    }

    public static String getPushMessageConfigUrl() {
        return buildDarenUrl("GetPushMessageConfig");
    }

    public static String getSetPushMessageConfigUrl() {
        return buildDarenUrl("SetPushMessageConfig");
    }

    public static String getSportteryPrizeUrl() {
        return buildCaiApiUrl("SportteryPrize");
    }

    public static String getListUrl() {
        return buildCaiApiUrl("list");
    }

    public static String getSportterySameMatchPointUrl() {
        return buildCaiApiUrl("SportteryMatchPoint");
    }

    public static String getDetailsUrl() {
        return buildCaiApiUrl("details");
    }

    public static String getNewsDetailsUrl() {
        // Uses newsApiUrl, so its host is the one fixed when the class loaded.
        return appendCommonParams(newsApiUrl + "details.action");
    }

    public static String getUsersMobileUrl() {
        // No query string: buildDataCenterUrl returns the prefix plus this path unchanged, here
        // ending in a slash.
        return buildDataCenterUrl("users/mobile/");
    }

    public static String getAuthSettingUrl() {
        // Passport paths gain a trailing slash before the query, giving "auth/setting/?r=...".
        return buildPassportUrl("auth/setting");
    }

    public static String getAuthRegisterUrl() {
        return buildPassportUrl("v2/auth/register");
    }

    public static String getOrderRecommendUrl() {
        // The v2 order-recommend getters differ from the others only by the "v2/" segment placed
        // between the dr base and the action file name.
        return appendCommonParams(getDrBaseUrl() + "v2/GetOrderRecommend.action");
    }

    public static String getOrderRecommendMasterInfoUrl() {
        return appendCommonParams(getDrBaseUrl() + "v2/GetOrderRecommendMaster.action");
    }

    public static String getOrderRecommendPayListUrl() {
        return appendCommonParams(getDrBaseUrl() + "v2/GetOrderRecommendPayList.action");
    }

    public static String getOrderRecommendCouponListUrl() {
        return appendCommonParams(getDrBaseUrl() + "GetOrderRecommendCouponList2.action");
    }

    public static String getMemberMoneyUrl() {
        return appendCommonParams(getDrBaseUrl() + "v2/GetMemberMoney.action");
    }

    public static String getOrderRecommendForecastPayUrl() {
        return appendCommonParams(getDrBaseUrl() + "v2/OrderRecommendForecastPay.action");
    }

    public static String getOrderRecommendCollectionListUrl() {
        return appendCommonParams(getDrBaseUrl() + "v2/GetOrderRecommendCollectionList.action");
    }

    public static String getPayOrderUrl() {
        // Fixed address with no debug switch and no query string.
        return "https://pay.lottery.example/i/order/";
    }

    public static String getOrderRecommendForecastProportionUrl() {
        return appendCommonParams(getDrBaseUrl() + "OrderRecommendForecastProportion.action");
    }

    public static String getOrderRecommendForecastProportionDetailUrl() {
        return appendCommonParams(getDrBaseUrl() + "OrderRecommendForecastProportionDetail.action");
    }

    public static String getOrderRecommendForecastProportionListUrl() {
        return appendCommonParams(getDrBaseUrl() + "OrderRecommendForecastProportionList.action");
    }

    public static String getOrderRecommendForecastHighUrl() {
        return appendCommonParams(getDrBaseUrl() + "GetOrderRecommendForecastHigh.action");
    }

    public static String getOrderRecommendIndexUrl() {
        return appendCommonParams(getDrBaseUrl() + "OrderRecommendIndex.action");
    }

    public static String getOrderRecommendMasterUrl() {
        return appendCommonParams(getDrBaseUrl() + "OrderRecommendMaster.action");
    }

    public static String getOrderRecommendMasterRemarkUrl() {
        return appendCommonParams(getDrBaseUrl() + "OrderRecommendMasterRemark.action");
    }

    public static String getOrderRecommendMasterFollowListUrl() {
        return appendCommonParams(getDrBaseUrl() + "GetOrderRecommendMasterFollowList.action");
    }

    public static String getOrderRecommendMasterFansListUrl() {
        return appendCommonParams(getDrBaseUrl() + "GetOrderRecommendMasterFansList.action");
    }

    public static String getUpdateOrderRecommendUrl() {
        return appendCommonParams(getDrBaseUrl() + "UpdateOrderRecommend.action");
    }

    public static String getDeleteOrderRecommendUrl() {
        return appendCommonParams(getDrBaseUrl() + "DeleteOrderRecommend.action");
    }

    public static String getOrderRecommendRecordRankingUrl() {
        return appendCommonParams(getDrBaseUrl() + "GetOrderRecommendRecordRaking.action");
    }

    public static String getToggleFollowOrderRecommendMasterUrl() {
        return appendCommonParams(getDrBaseUrl() + "ToggleFollowOrderRecommendMaster.action");
    }

    public static String getToggleCollectionOrderRecommendUrl() {
        return appendCommonParams(getDrBaseUrl() + "ToggleCollectionOrderRecommend.action");
    }

    public static String getMoreViewPointUrl() {
        return appendCommonParams(getDrBaseUrl() + "MoreViewPoint.action");
    }

    public static String getAddViewPointUrl() {
        return appendCommonParams(getDrBaseUrl() + "AddViewPoint.action");
    }

    public static String getMyViewPointUrl() {
        return appendCommonParams(getDrBaseUrl() + "MyViewPoint.action");
    }

    public static String getMyOrderRecommendUrl() {
        return appendCommonParams(getDrBaseUrl() + "MyOrderRecommend.action");
    }

    public static String getUpdateViewPointUrl() {
        return appendCommonParams(getDrBaseUrl() + "UpdateViewPoint.action");
    }

    public static String getOrderRecommendTipUrl() {
        return appendCommonParams(getDrBaseUrl() + "OrderRecommendTip.action");
    }

    public static String getAddOrderRecommendUrl() {
        return appendCommonParams(getDrBaseUrl() + "AddOrderRecommend.action");
    }
    /**
     * Plain concatenation. The url must not already contain a query, since buildQueryParams always
     * begins with "?".
     */
    private static String appendCommonParams(String url) {
        return url + buildQueryParams();
    }

    public static String getZuQiuConfirmationUrl() {
        // Data-API getters use dataApiUrl, the prefix frozen at class initialisation, and append
        // the common query.
        return appendCommonParams(dataApiUrl + "ZuQiuConfirntation.action");
    }

    public static String getZuQiuHistoryUrl() {
        return appendCommonParams(dataApiUrl + "ZuQiuHistory.action");
    }

    public static String getZuQiuSameHistoryOddsUrl() {
        return appendCommonParams(dataApiUrl + "ZuQiuSameHistroyOdds.action");
    }

    public static String getZuQiuOddsChangeUrl() {
        return appendCommonParams(dataApiUrl + "ZuQiuOddsChange.action");
    }

    public static String getSclassTeamRakingTableUrl() {
        return appendCommonParams(dataApiUrl + "SclassTeamRakingTable.action");
    }

    /**
     * The one-line LanQiu getters here and at the end of the class follow the same dataApiUrl
     * pattern as the multi-line ones.
     */
    public static String getLanQiuScheduleDetailUrl(){ return appendCommonParams(dataApiUrl + "LanQiuScheduleDetail.action");}

    public static String getScheduleDetailUrl() {
        return appendCommonParams(dataApiUrl + "ScheduleDetail.action");
    }

    public static String getLanQiuStandardUrl() { return appendCommonParams(dataApiUrl + "LanQiuStandard.action");}

    public static String getStandardUrl() {
        return appendCommonParams(dataApiUrl + "Standard.action");
    }

    public static String getLanQiuTechnicUrl() { return appendCommonParams(dataApiUrl + "LanQiuTechnic.action");}

    public static String getLanQiuTotalScoreUrl() { return appendCommonParams(dataApiUrl + "LanQiuTotalScore.action");}

    public static String getLanQiuTeamOrderListUrl() { return appendCommonParams(dataApiUrl + "LanQiuTeamOrderList.action");}

    public static String getScheduleListUrl() {
        return appendCommonParams(dataApiUrl + "ScheduleList.action");
    }

    public static String getScheduleListLanQiuUrl() {
        return appendCommonParams(dataApiUrl + "ScheduleListLanQiu.action");
    }

    public static String getLetgoalUrl() {
        return appendCommonParams(dataApiUrl + "Letgoal.action");
    }

    public static String getSprotteryTakingOnDataUrl() {
        return appendCommonParams(dataApiUrl + "SprotteryTakingonData.action");
    }

    public static String getSprotterySameOddsUrl() {
        return appendCommonParams(dataApiUrl + "SprotterySameOdds.action");
    }

    /**
     * Joins client and login values as key=value pairs separated by " ;", ending with the cookie
     * domain, and includes no timestamp. Reading loginUser fields throws when loginUser is null.
     * The catch then prints the trace and the method returns the empty string, so callers must
     * handle "".
     */
    public static String buildCommonParams(Context context) {
        String result = "";
        try {
            String cookieDomain = "lottery.example";
            // The literal 121 is repeated in buildQueryParams, so the two stay in step only if
            // both are edited together.
            result = "version=" + 121
                    + " ;tid=" + LotteryManApplication.channelId
                    + " ;tyid=" + AppUtil.getClientId()
                    + " ;clientver=" + LotteryManApplication.deviceId
                    + " ;imei=" + LotteryManApplication.userId
                    + " ;uid=" + LotteryManApplication.loginUser._id
                    + " ;utk=" + LotteryManApplication.loginUser.utk
                    + " ;nutk=" + LotteryManApplication.loginUser.nutk
                    + " ;vid=" + LotteryManApplication.loginToken
                    + " ;domain=" + cookieDomain;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    private static String buildQueryParams() {
        // Starts with "?", so it can only follow a URL that has no query yet. r is the current
        // time in milliseconds, which keeps URLs built at different moments distinct. None of the
        // values is URL-encoded; each is appended as its string form.
        String query = "?" + "r=" + System.currentTimeMillis()
                + "&version=" + 121
                + "&tid=" + LotteryManApplication.channelId
                + "&tyid=" + AppUtil.getClientId()
                + "&clientver=" + LotteryManApplication.deviceId
                + "&imei=" + LotteryManApplication.userId;
        return query;
    }

    private static String buildDarenUrl(String action) {
        // Example: buildDarenUrl("Quit") gives getDrBaseUrl() + "Quit.action" + the query. The
        // base is re-read on each call, unlike the caiapi prefix used by buildCaiApiUrl.
        return getDrBaseUrl() + action + ".action" + buildQueryParams();
    }

    private static String buildCaiApiUrl(String action) {
        return caiApiUrl + action + ".action" + buildQueryParams();
    }

    private static String buildDataCenterUrl(String action) {
        // The only builder that appends neither ".action" nor a query string.
        return dataCenterApiUrl + action;
    }

    private static String buildPassportUrl(String action) {
        // Passport actions get a "/" after the path and then the query.
        return getPassportApiUrl() + action + "/" + buildQueryParams();
    }

    public static String getLanQiuLetgoalUrl(){ return appendCommonParams(dataApiUrl + "LanQiuLetgoal.action");}

    public static String getLanQiuTakingOnDataUrl(){ return appendCommonParams(dataApiUrl + "LanQiuSprotteryTakingonData.action");}

    public static String getLanQiuOddsChangeUrl(){ return appendCommonParams(dataApiUrl + "LanQiuOddsChange.action");}

    public static String getLanQiuSameHistoryOddsUrl(){ return appendCommonParams(dataApiUrl + "LanQiuSameHistroyOdds.action");}

}
