/*
 * Holds an account balance, coupons and two parallel lists. getTmpRecommendList pairs each
 * recommendkey entry with the recommend entry at the same index. It writes a title, author, text,
 * price, id and team lines into the coupon model, then wraps each one as a RecyclerViewBaseModel
 * with type 0.
 */
package com.brarevio.lottery.model;

import com.brarevio.lottery.model.pay.CouponlistModel2;
import com.brarevio.lottery.model.pay.SecondCouponModel;
import com.brarevio.lottery.uitl.StringUtils;

import java.util.ArrayList;

public class MenberMoneyModel {
    public double account;
    public ArrayList<CouponlistModel2> coupondic;//代金券
    private ArrayList<SecondCouponModel> recommendkey;
    private ArrayList<NewsBriefModel> recommend;

    //组合关联的第二锅
    public ArrayList<RecyclerViewBaseModel<SecondCouponModel>> getTmpRecommendList(){
        ArrayList<RecyclerViewBaseModel<SecondCouponModel>> list = new ArrayList<>();
        // The pairing is by index, so recommend needs at least as many entries as recommendkey. If
        // either list is null or keys outnumber items, the result is empty, not partial. Extra
        // recommend entries are ignored.
        if(recommendkey != null && recommend != null && recommendkey.size() <= recommend.size()){
            for(int i = 0 ; i < recommendkey.size() ; i ++) {
                NewsBriefModel tmp = recommend.get(i);
                SecondCouponModel secondCouponModel = recommendkey.get(i);

                // The type stays 0 when gamecode or gamename is blank. It becomes 1 for gamecode
                // "ZuCai14" with a name, and 2 for any other named game. For example, a blank
                // gamecode gives type 0, so the title is built from gamename.
                int gameType = 0;
                //先判断游戏类型
                if (!StringUtils.isBlank(tmp.gamecode)
                        && !StringUtils.isBlank(tmp.gamename)) {
                    if ("ZuCai14".equals(tmp.gamecode)) {
                        gameType = 1;
                    } else {
                        gameType = 2;
                    }
                }

                if (gameType == 0) {
                    secondCouponModel.title = tmp.gamename + "搭配第二场半价";
                } else if (gameType == 1) {
                    secondCouponModel.title = "胜负彩搭配第二场半价";
                } else {
                    secondCouponModel.title = "串关搭配第二场半价";
                }

                secondCouponModel.nickname = tmp.nickname;
                // A missing forecasttext gives an empty string, not null.
                secondCouponModel.forecasttext = tmp.forecasttext != null ? tmp.forecasttext.Item2 : "";
                secondCouponModel.paymoney = tmp.paymoney;
                secondCouponModel.newsBriefId = tmp.id;
                // With null or empty forecasts, teamNameList is not assigned and keeps whatever
                // the coupon model already held.
                if(tmp.forecasts != null && tmp.forecasts.size() > 0){
                    ArrayList<String> teamNameList = new ArrayList<>();
                    for(ForecastModel forecast : tmp.forecasts){
                        if (gameType == 0) {
                            // For types 0 and 1 the same string is added once per forecast. Three
                            // forecasts give three identical entries.
                            teamNameList.add(new StringBuffer(tmp.gamename != null ? tmp.gamename : "").append(tmp.title).toString());
                        } else if (gameType == 1) {
                            teamNameList.add(tmp.title);
                        } else {
                            teamNameList.add(new StringBuffer(forecast.leaguename).append(" ").append(forecast.hometeam).append("VS").append(forecast.guestteam).toString());
                        }

                    }
                    secondCouponModel.teamNameList = teamNameList;
                }
                // The recommendkey elements are changed in place, so calling this again overwrites
                // the same objects.
                list.add(new RecyclerViewBaseModel(secondCouponModel, 0));
            }
        }
        return list;
    }




}
