/*
 * Retrofit description of the main app API. Each method names a relative path, resolved against
 * the primary Retrofit's base URL, and maps its arguments to query parameters or form fields. Gson
 * parses responses into BaseDataModel wrappers around model types. Methods returning Observable go
 * through the RxJava2 adapter and subscribe on the io scheduler; methods returning Call must be
 * executed or enqueued by the caller. NetworkServiceProvider creates the service once, and callers
 * reach it through ApiServices.getNetworkServiceInterface.
 */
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

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

public interface NetworkServiceInterface {

    /**
     * The deviceId argument is sent under the query name d.
     */
    @GET("GetValidateCode.action")
    Observable<BaseDataModel<StatusModel>> getValidateCode(@Query("phone") String phone,
                                                    @Query("validate") String validate,
                                                    @Query("tyid") String tyid,
                                                    @Query("d") String deviceId);

    /**
     * Same parameters as getValidateCode, against a different path.
     */
    @GET("GetForgetValidateCode.action")
    Observable<BaseDataModel<StatusModel>> getForgetValidateCode(@Query("phone") String phone,
                                                          @Query("validate") String validate,
                                                          @Query("tyid") String tyid,
                                                          @Query("d") String deviceId);

    @FormUrlEncoded
    @POST("ForgetPassword.action")
    Observable<BaseDataModel<JsonObject>> resetPassword(@Field("phone") String phone,
                                                 @Field("validate") String validate,
                                                 @Field("password") String password);

    /**
     * No parameters; the data is a StatusModel.
     */
    @GET("GetPhoneS.action")
    Observable<BaseDataModel<StatusModel>> getPhoneStatus();

    /**
     * Methods returning Call and methods returning Observable give back different wrapper types. Moving
     * a method from one to the other changes all of its callers.
     */
    @GET("v2/IndexByNumber.action")
    Call<BaseDataModel<IndexByNumberModel>> getIndexByNumber(@Query("gamename") String gameName);

    /**
     * Both values go in the query string; Retrofit leaves a null argument out of the URL.
     */
    @GET("v2/IndexBySprottery.action")
    Call<BaseDataModel<IndexBySprotteryModel>> getIndexBySprottery(@Query("gamename") String gameName,@Query("issue") String issue);

    /**
     * The query key is gameName here, not the gamename of the v2 methods; keys are sent exactly as
     * written.
     */
    @GET("NumberDiscountPackageDetail.action")
    Observable<BaseDataModel<DiscountPackageDetailModels>> getDiscountPackageDetail(@Query("gameName") String gameName, @Query("memberId") String memberId,@Query("id") String id);
    /**
     * The data is an untyped map, so callers read its fields by key.
     */
    @GET("NumberDiscountPackageBuy.action")
    Observable<BaseDataModel<Map<String,Object>>> buyDiscountPackage(@Query("memberId") String memberId, @Query("id") String id);

    /**************************************** zhuandan ******************************/
    @GET("Coop.action")
    Observable<BaseDataModel<BetOrderCopyModel<List<BetOrderCopyDetailGameModel>>>> getCoopOrderCopyDetail(@Query("id") String id, @Query("type") String type, @Query("gamename") String gamename);
    /**
     * Same path and parameters as getCoopOrderCopyDetail; only the payload type differs, so Gson
     * parses the body as BetOrderCopyModel<String> here.
     */
    @GET("Coop.action")
    Observable<BaseDataModel<BetOrderCopyModel<String>>> getCoopOrderCopy(@Query("id") String id, @Query("type") String type, @Query("gamename") String gamename);
    @GET("Coophall.action")
    Observable<BaseDataModel<BetOrderCopyModels>> getCoopHall(@Query("pn") String pn, @Query("type") String type);

    /**************************************** 个人中心消息 ******************************/
    @GET("MessageList.action")
    Observable<BaseDataModel<MessageCenterModels>> getMessageList(@Query("pn") String pn);

    @GET("SaleList.action")
    Observable<BaseDataModel<PurchasedModels>> getSaleList(@Query("pn") String pn);

    @GET("v2/speciallist.action")
    Observable<BaseDataModel<NewsModel>> getSpecialList(@Query("gamename") String gameName, @Query("pn") String pn);

    @GET("GetGameDetail.action")
    Call<BaseDataModel<LotteryOpenDetailModel>> getGameDetail(@Query("gameName") String gameName,@Query("issue") String issue);

    /**
     * pn is the only int page parameter in this interface; every other method takes it as a
     * String.
     */
    @GET("GameList.action")
    Call<BaseDataModel<LotteryOpenListModel>> getGameList(@Query("gameName") String gameName,@Query("pn") int pageIndex);

    @GET("v2/GetOrderRecommendNewList.action")
    Observable<BaseDataModel<NewsModel>> getRecommendNewsList(@Query("gamename") String gameName,@Query("pn") String pn);

    @GET("v2/GetOrderRecommendMasterFollowList.action")
    Observable<BaseDataModel<FavModel>> getMasterFollowList(@Query("pn") String pn);

    @GET("v2/FollowMasterList.action")
    Observable<BaseDataModel<ExpertModels>> getFollowMasterList(@Query("pn") String pn);

    @GET("OrderRecommendRaking.action")
    Call<BaseDataModel<ExpertRankModels>> getOrderRecommendRanking(@Query("gamename") String gameName);

    /**
     * The key foucs is sent exactly as spelled; increment is passed through as given.
     */
    @GET("SprotteryMatch.action")
    Observable<BaseDataModel<GameListModel>> getSprotteryMatch(@Query("foucs") String foucs, @Query("gamename") String gameName, @Query("increment") String increment);

    /**
     * The data is a JSON array, parsed into a list of ActiveModel.
     */
    @GET("getactives.action")
    Observable<BaseDataModel<List<ActiveModel>>> getActives(@Query("position") String position);

    @GET("GetRaking.action")
    Call<BaseDataModel<RankListModel>> getRankings(@Query("gamename") String gameName,@Query("playcode") String playCode,@Query("type") String type);

    @GET("getgame.action")
    Observable<BaseDataModel<SoccerBet310Model>> getGame(@Query("type") String type);

    /**
     * Same path as getGame, plus a secondtype query parameter.
     */
    @GET("getgame.action")
    Observable<BaseDataModel<SoccerBet310Model>> getGameBySecondType(@Query("type") String type, @Query("secondtype") String secondtype);

    /**
     * Sends only gamename and issue; the response data stays a raw JsonObject.
     */
    @GET("MatchFoucsToggle.action")
    Observable<BaseDataModel<JsonObject>> toggleMatchFocus(@Query("gamename") String gameName, @Query("issue") String issue);

    @GET("MyNumberDiscountPackageList.action")
    Observable<BaseDataModel<MyDiscountPackageListModel>> getMyDiscountPackageList(@Query("pn") String pn);

    @GET("NumberDiscountPackageList.action")
    Observable<BaseDataModel<DiscountPackageListModel>> getDiscountPackageList(@Query("gameName") String currentGameName, @Query("pn") String pn);

    /**************************************** 免费赛事竞猜 *************************************/
    @POST("GetVid.action")
    Observable<BaseDataModel<HashMap<String,String>>> getVid();

    @POST("GetGuesserList.action")
    @FormUrlEncoded
    Observable<BaseDataModel<GuesserListInfo>> getGuesserList(@Field("id") String id);

    @POST("GetGuessPayList.action")
    Observable<BaseDataModel<SingleListModel<GuesserColumnModel>>> getGuessPayList();

    @POST("GuessLeagueList.action")
    @FormUrlEncoded
    Observable<BaseDataModel<GuesserStatInfo>> getGuessLeagueList(@Field("guessid") String guessId);

    @POST("GuessLeagueDetail.action")
    @FormUrlEncoded
    Observable<BaseDataModel<GuesserZhanjiInfo>> getGuessLeagueDetail(@Field("guessid") String guessId, @Field("league") String league);

    /**
     * ispush is sent as a String, so the caller picks its exact text form.
     */
    @POST("SetRecommendMessageConfig.action")
    @FormUrlEncoded
    Observable<BaseDataModel<JsonObject>> setRecommendMessageConfig(@Field("memberid") String memberId, @Field("ispush") String isPush);
}
