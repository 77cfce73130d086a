/*
 * Holds one article or recommendation record as public fields, plus checks derived from them.
 * isGaopei and isYouzhi read boolean entries from the flag map and fall back to false.
 * getForecastgame and getFirstForecastInfoModel read the first forecast entry. needPaid combines
 * the payment, finish and ownership fields, the payentity state and the forecast game's category
 * from GameListUtil.
 */
package com.brarevio.lottery.model;

import com.brarevio.lottery.model.recommend.RecommendMasterDetailModel;
import com.brarevio.lottery.uitl.GameListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleInfoModel {
	public  int id;  
	public String title;
	public String content;
	public String salepointtext;
	public boolean isrefund;
	public int Good;
	public int paymoney;
	public boolean ispay = false;
	public Payentity payentity;
	public  String memberId;
	public String gamename ;
	public String profitmessage;
	public boolean shidan = false;
	public boolean isfinish = false;
	public boolean ismy;
	public String forecasttime;
	public long forecastseconds;//剩余时间
	public long forecastfinishseconds;//预测结束剩余时间
	public int forecasttimedelaytime;
    public String sprotterytime;
	public String nickname;
	public String Reason;
	public boolean isgood = false;

	public String[] piclist;
	public HashMap<String,Boolean> flag;

	/**
	 * Returns false when flag is null or lacks the key; a present key has its Boolean unboxed.
	 */
	public boolean isGaopei(){
		if(flag!=null && flag.containsKey("isgaopei")){
			return flag.get("isgaopei");
		}else {
			return false;
		}
	}

	public boolean isYouzhi(){
		if(flag!=null && flag.containsKey("isyouzhi")){
			return flag.get("isyouzhi");
		}else {
			return false;
		}
	}


	/**
	 * Reads element 0 directly, so the list must be non-null and non-empty;
	 * getFirstForecastInfoModel returns null instead in those cases.
	 */
	public String getForecastgame(){
		 return orderrecommendforecastlist.get(0).GameName;
	}
	public List<ForecastInfoModel> orderrecommendforecastlist;
	public ArrayList<OrderRecommendForecastHighInfoModel> OrderRecommendForecastHighInfos;
	public ArrayList<NewsBriefModel> morelist;
	public RecommendMasterDetailModel master;
	public ArrayList<TipInfoModel> tiplist;

	public String BackupTitle;
	public String BackupPic;
	public String BackupContent;
	public ForecastInfoModel getFirstForecastInfoModel(){
		if(orderrecommendforecastlist != null && !orderrecommendforecastlist.isEmpty()){
			return orderrecommendforecastlist.get(0);
		}else {
			return null;
		}
	}

	/**
	 * 是否需要付款
	 */
	public boolean needPaid(){
		// True only when ispay is set, and isfinish and ismy are false, and either payentity is
		// null or it is neither author nor bought and the game is not gaopin or is gaopin with
		// forecastfinishseconds above zero. Short-circuiting means a null payentity never reaches
		// getForecastgame.
		if(ispay == true && isfinish == false && ismy == false && (payentity == null || (payentity !=null && payentity.IsAuthor == false && payentity.IsBuy == false
				&& (!GameListUtil.isGaopin(getForecastgame()) || GameListUtil.isGaopin(getForecastgame()) && forecastfinishseconds > 0)))){
			return true;
		}else {
			return false;
		}
	}
}
