package app.api;

import com.brarevio.lottery.model.ActiveModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BetOrderCopyDetailGameModel;
import com.brarevio.lottery.model.BetOrderCopyModel;
import com.brarevio.lottery.model.BetOrderCopyModels;
import com.brarevio.lottery.model.DiscountPackageDetailModels;
import com.brarevio.lottery.model.DiscountPackageListModel;
import com.brarevio.lottery.model.ExpertModels;
import com.brarevio.lottery.model.ExpertRankModels;
import com.brarevio.lottery.model.FavModel;
import com.brarevio.lottery.model.GameListModel;
import com.brarevio.lottery.model.MessageCenterModels;
import com.brarevio.lottery.model.MyDiscountPackageListModel;
import com.brarevio.lottery.model.NewsModel;
import com.brarevio.lottery.model.PurchasedModels;
import com.brarevio.lottery.model.SingleListModel;
import com.brarevio.lottery.model.SoccerBet310Model;
import com.brarevio.lottery.model.StatusModel;
import com.brarevio.lottery.model.guesser.GuesserColumnModel;
import com.brarevio.lottery.model.guesser.GuesserListInfo;
import com.brarevio.lottery.model.guesser.GuesserStatInfo;
import com.brarevio.lottery.model.guesser.GuesserZhanjiInfo;
import com.brarevio.lottery.model.lotteryopen.LotteryOpenDetailModel;
import com.brarevio.lottery.model.lotteryopen.LotteryOpenListModel;
import com.brarevio.lottery.model.rank.RankListModel;
import com.brarevio.lottery.model.recommend.IndexByNumberModel;
import com.brarevio.lottery.model.recommend.IndexBySprotteryModel;
import com.google.gson.JsonObject;

import d.a.g_2;

import g.s.f_2;
import g.s.m;
import g.s.r;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Created by NetworkServiceProvider, so every relative path below, including the v2/ ones,
 * resolves against ApiUrls.getDrBaseUrl().
 */
public interface NetworkServiceInterface {

    /**
     * Keys and paths are sent exactly as spelled, case included. "gamename" and "gameName" are
     * distinct strings, so neither can stand in for the other.
     */
    @f_2("GetValidateCode.action")
    g_2<BaseDataModel<StatusModel>> getValidateCode(@r("phone") String phone,
                                                    @r("validate") String validate,
                                                    @r("tyid") String tyid,
                                                    @r("d") String deviceId);

    /**
     * Takes the same four values as getValidateCode; only the path differs.
     */
    @f_2("GetForgetValidateCode.action")
    g_2<BaseDataModel<StatusModel>> getForgetValidateCode(@r("phone") String phone,
                                                          @r("validate") String validate,
                                                          @r("tyid") String tyid,
                                                          @r("d") String deviceId);

    @g.s.e_2
    @m("ForgetPassword.action")
    g_2<BaseDataModel<JsonObject>> resetPassword(@g.s.c_2("phone") String phone,
                                                 @g.s.c_2("validate") String validate,
                                                 @g.s.c_2("password") String password);

    @f_2("GetPhoneS.action")
    g_2<BaseDataModel<StatusModel>> getPhoneStatus();

    /**
     * Methods returning g.b_2 and methods returning g_2 give back different wrapper types. Moving
     * a method from one to the other changes all of its callers.
     */
    @g.s.f_2("v2/IndexByNumber.action")
    g.b_2<BaseDataModel<IndexByNumberModel>> getIndexByNumber(@r("gamename") String gameName);

    @g.s.f_2("v2/IndexBySprottery.action")
    g.b_2<BaseDataModel<IndexBySprotteryModel>> getIndexBySprottery(@r("gamename") String gameName,@r("issue") String issue);

    /**
     * Both discount-package calls spell the key "gameName" and pass memberId explicitly.
     */
    @g.s.f_2("NumberDiscountPackageDetail.action")
    g_2<BaseDataModel<DiscountPackageDetailModels>> getDiscountPackageDetail(@r("gameName") String gameName, @r("memberId") String memberId,@r("id") String id);
    @g.s.f_2("NumberDiscountPackageBuy.action")
    g_2<BaseDataModel<Map<String,Object>>> buyDiscountPackage(@r("gameName") String gameName, @r("memberId") String memberId);

    /**************************************** zhuandan ******************************/
    @g.s.f_2("Coop.action")
    g_2<BaseDataModel<BetOrderCopyModel<List<BetOrderCopyDetailGameModel>>>> getCoopOrderCopyDetail(@r("id") String id, @r("type") String type, @r("gamename") String gamename);
    /**
     * Uses the same path as getCoopOrderCopyDetail; the two differ only in how the response is
     * read. Callers pick by the expected shape, either a list of games or a String.
     */
    @g.s.f_2("Coop.action")
    g_2<BaseDataModel<BetOrderCopyModel<String>>> getCoopOrderCopy(@r("id") String id, @r("type") String type, @r("gamename") String gamename);
    /**
     * The tabId argument is sent under the key "pn".
     */
    @g.s.f_2("Coophall.action")
    g_2<BaseDataModel<BetOrderCopyModels>> getCoopHall(@r("pn") String tabId, @r("type") String type);

    /**************************************** 个人中心消息 ******************************/
    @g.s.f_2("MessageList.action")
    g_2<BaseDataModel<MessageCenterModels>> getMessageList(@r("pn") String pn);

    @g.s.f_2("SaleList.action")
    g_2<BaseDataModel<PurchasedModels>> getSaleList(@r("pn") String pn);

    @g.s.f_2("v2/speciallist.action")
    g_2<BaseDataModel<NewsModel>> getSpecialList(@r("gamename") String gameName, @r("pn") String pn);

    @g.s.f_2("GetGameDetail.action")
    g.b_2<BaseDataModel<LotteryOpenDetailModel>> getGameDetail(@r("gameName") String gameName,@r("issue") String issue);

    /**
     * The only page index sent as an int; every other "pn" value here is a String.
     */
    @g.s.f_2("GameList.action")
    g.b_2<BaseDataModel<LotteryOpenListModel>> getGameList(@r("gameName") String gameName,@r("pn") int pageIndex);

    @g.s.f_2("v2/GetOrderRecommendNewList.action")
    g_2<BaseDataModel<NewsModel>> getRecommendNewsList(@r("gamename") String gameName,@r("pn") String pn);

    @g.s.f_2("v2/GetOrderRecommendMasterFollowList.action")
    g_2<BaseDataModel<FavModel>> getMasterFollowList(@r("pn") String pn);

    @g.s.f_2("v2/FollowMasterList.action")
    g_2<BaseDataModel<ExpertModels>> getFollowMasterList(@r("pn") String pn);

    @g.s.f_2("OrderRecommendRaking.action")
    g.b_2<BaseDataModel<ExpertRankModels>> getOrderRecommendRanking(@r("gamename") String gameName);

    @g.s.f_2("SprotteryMatch.action")
    g_2<BaseDataModel<GameListModel>> getSprotteryMatch(@r("foucs") String foucs, @r("gamename") String gameName, @r("increment") String increment);

    @g.s.f_2("getactives.action")
    g_2<BaseDataModel<List<ActiveModel>>> getActives(@r("position") String position);

    @g.s.f_2("GetRaking.action")
    g.b_2<BaseDataModel<RankListModel>> getRankings(@r("gamename") String gameName,@r("playcode") String playCode,@r("type") String type);

    /**
     * getGame and getGameBySecondType share one path; the second also sends "secondtype".
     */
    @g.s.f_2("getgame.action")
    g_2<BaseDataModel<SoccerBet310Model>> getGame(@r("type") String type);

    @g.s.f_2("getgame.action")
    g_2<BaseDataModel<SoccerBet310Model>> getGameBySecondType(@r("type") String type, @r("secondtype") String secondtype);

    @g.s.f_2("MatchFoucsToggle.action")
    g_2<BaseDataModel<JsonObject>> toggleMatchFocus(@r("gamename") String gameName, @r("issue") String issue);

    @g.s.f_2("MyNumberDiscountPackageList.action")
    g_2<BaseDataModel<MyDiscountPackageListModel>> getMyDiscountPackageList(@r("pn") String pn);

    @g.s.f_2("NumberDiscountPackageList.action")
    g_2<BaseDataModel<DiscountPackageListModel>> getDiscountPackageList(@r("gameName") String currentGameName, @r("pn") String pn);

    /**************************************** 免费赛事竞猜 *************************************/
    @m("GetVid.action")
    g_2<BaseDataModel<HashMap<String,String>>> getVid();

    @m("GetGuesserList.action")
    @g.s.e_2
    g_2<BaseDataModel<GuesserListInfo>> getGuesserList(@g.s.c_2("id") String id);

    @m("GetGuessPayList.action")
    g_2<BaseDataModel<SingleListModel<GuesserColumnModel>>> getGuessPayList();

    @m("GuessLeagueList.action")
    @g.s.e_2
    g_2<BaseDataModel<GuesserStatInfo>> getGuessLeagueList(@g.s.c_2("guessid") String guessId);

    @m("GuessLeagueDetail.action")
    @g.s.e_2
    g_2<BaseDataModel<GuesserZhanjiInfo>> getGuessLeagueDetail(@g.s.c_2("guessid") String guessId, @g.s.c_2("league") String league);

    /**
     * isPush is a String, so the caller chooses the exact text that is sent.
     */
    @m("SetRecommendMessageConfig.action")
    @g.s.e_2
    g_2<BaseDataModel<JsonObject>> setRecommendMessageConfig(@g.s.c_2("memberid") String memberId, @g.s.c_2("ispush") String isPush);
}
