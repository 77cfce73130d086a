/*
 * Binds one or two ForecastInfoModel records and their ArticleInfoModel into an inflated
 * prediction row. The row shows a result badge, issue and league, the two team names, the match
 * result (or the match time), up to three option/odds labels, a play name, and, when a second
 * forecast is passed, a second row of three labels. Both constructors run initViews, so every
 * child view is looked up before setForecast is called. setForecast chooses the labels from
 * GameName and can highlight the chosen options in the theme colour. It never resets earlier
 * colours or visibility, so each call only adds to the state left by the previous call.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.ForecastInfoModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

/**
 * 我的方案详细情况
 *
 */
public class JcbetForecaseView extends LinearLayout {
    /**
     * Kept for inflation in initViews and for colour lookups in setForecast.
     */
    private Context context = null;
	private TextView issueText;
    private ImageView resultImage;
    private TextView homeTeamText;
    private TextView guestTeamText;
    private TextView resultText;
    private TextView playNameText;
    private TextView info1Text;
    private TextView info2Text;
    private TextView info3Text;
    private TextView info4Text;
    private TextView info5Text;
    private TextView info6Text;
    private View numPanel1;
    private View numPanel2;
    private View numPanel3;
    
    public JcbetForecaseView(Context context) {
        super(context);
        this.context = context;
		initViews();
    }
    
    public JcbetForecaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
		initViews();
    }

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the layout's children to this LinearLayout, so
		// findViewById on the view itself finds them.
		View view = inflater.inflate(R.layout.item_jcbet_forecase, this);
		issueText = (TextView) view.findViewById(R.id.issueTv);
		resultImage = (ImageView) findViewById(R.id.forecaseResultIv);
		homeTeamText = (TextView) findViewById(R.id.homeTeamTv);
		guestTeamText = (TextView) findViewById(R.id.guestTeamTv);
		resultText = (TextView) findViewById(R.id.resultTv);
		playNameText = (TextView) findViewById(R.id.playNameTv);
		info1Text = (TextView) findViewById(R.id.infoTv1);
		info2Text = (TextView) findViewById(R.id.infoTv2);
		info3Text = (TextView) findViewById(R.id.infoTv3);
		info4Text = (TextView) findViewById(R.id.infoTv4);
		info5Text = (TextView) findViewById(R.id.infoTv5);
		info6Text = (TextView) findViewById(R.id.infoTv6);
		numPanel1 = findViewById(R.id.forecaseNumPnl1);
		numPanel2 = findViewById(R.id.forecaseNumPnl2);
		numPanel3 = findViewById(R.id.forecaseNumPnl3);
	}

	/**
	 * forecastInfos must hold at least one element, because index 0 is read without a check. An
	 * empty array throws ArrayIndexOutOfBoundsException, and any element after the second is
	 * ignored.
	 */
	public void setForecast(ArticleInfoModel article, boolean isShowNumberColor, boolean isShowForecaseResult, ForecastInfoModel... forecastInfos)
    {
    	ForecastInfoModel forecast1 = forecastInfos[0];
    	ForecastInfoModel forecast2 = null;
    	if (forecastInfos.length >= 2) forecast2 = forecastInfos[1];
    	String gamename = forecast1.GameName;
    	String info1 = "";
    	// info2 starts as the concede text and only some game branches below replace it, so
    	// FootballOverdown and Sporttrey309 keep showing concedetext in the middle label.
    	String info2 = forecast1.concedetext;
    	String info3 = "";
    	
    	String result = forecast1.Result;
    	
        // True for every article whose gamename is not the football string. It selects mode 1 for
        // buildMatchKey and moves the concede suffix from the home name to the guest name.
        boolean playType = !"竞彩足球".equals(article.gamename);
        
        float ratio = 0f;
        String[] matchkeys = StringUtils.buildMatchKey(forecast1.hometeam, forecast1.guestteam, ratio, playType ? 1 : 0);
        
        //让球玩法在队名后加让球数
        String conCedeString = "";
        // Only Sporttrey301 and Sporttrey306 get the formatted Concede value after a team name;
        // for other games the suffix stays empty.
        if ("Sporttrey301".equals(gamename) || "Sporttrey306".equals(gamename))
        {
        	conCedeString = " " + StringUtils.formatScoreDelta((float) forecast1.Concede);
        }
        
        //赛果
        int resultImgId = R.drawable.forecase_success_2;
        // An unfinished shidan article always shows the coin badge whatever the forecast outcome.
        // Otherwise the push marker in WinningNumber beats IsWin, and IsWin beats failure, so the
        // initial value is always overwritten.
        if (!article.isfinish&&article.shidan){
            resultImgId = R.drawable.coin_real_order;
        }else{
	        if ("走盘".equals(forecast1.WinningNumber))
	        {
	            resultImgId = R.drawable.forecase_zoupan_2;
	        }
	        else if (forecast1.IsWin)
	        {
	        	resultImgId = R.drawable.forecase_success_2;
	        }
	        else
	        {
	        	resultImgId = R.drawable.forecase_failure_2;
	        }
        }
        resultImage.setImageResource(resultImgId);
        // Shown only when the caller asks for it and either the article is finished with a result
        // other than the cancel marker, or it is an unfinished shidan article. For example,
        // isShowForecaseResult true with isfinish false and shidan false gives GONE.
        resultImage.setVisibility(isShowForecaseResult && ((article.isfinish && !"取消".equals(forecast1.Result)) || (!article.isfinish&& article.shidan))? View.VISIBLE : View.GONE);
        //数据绑定
        issueText.setText(forecast1.ShortIssue + " " + forecast1.league);
        // Html.fromHtml lets matchkeys carry markup. The concede suffix goes on the home name when
        // playType is false and on the guest name when it is true.
        homeTeamText.setText(Html.fromHtml(matchkeys[0] + (playType?"":conCedeString)));
        guestTeamText.setText(Html.fromHtml(matchkeys[1] + (playType?conCedeString:"")));
        
        
        // A blank Result falls back to the match time text, so unplayed matches show when they
        // start.
        resultText.setText(StringUtils.isNotBlank(forecast1.Result) ? forecast1.Result : forecast1.matchtimetext);
        
        
        String playName = "";

        // Each known game fills the labels from originalsp, which needs at least two entries, or
        // three for Sporttrey320 and Sporttrey301. Sporttrey307 and Sporttrey306 put originalsp[0]
        // with the away label in info1 and originalsp[1] with the home label in info3, which is
        // why the highlight code below swaps infoTv1 and infoTv3 for them.
        if ("FootballAsian".equals(gamename))
        {
            info1 = matchkeys[0] + forecast1.originalsp[0];
            info3 = matchkeys[1] + forecast1.originalsp[1];
            info2 = forecast1.concedetext;
            playName = "亚盘";
        }
        else if("FootballOverdown".equals(gamename)){
            info1 = "大球"+forecast1.originalsp[0];
            info3 = "小球"+forecast1.originalsp[1];
            playName = "大小球";
        }else if("Sporttrey320".equals(gamename)){
            info1 = "胜"+forecast1.originalsp[0];
            info2 = "平"+forecast1.originalsp[1];
            info3 = "负"+forecast1.originalsp[2];
            playName = "胜平负";
        }
        else if("Sporttrey301".equals(gamename)){
            info1 = "让球胜"+forecast1.originalsp[0];
            info2 = "让球平"+forecast1.originalsp[1];
            info3 = "让球负"+forecast1.originalsp[2];
            playName = "让球胜平负";
        }
        else if("Sporttrey307".equals(gamename)){
            info1 = "客胜"+forecast1.originalsp[0];
            info2 = "";
            info3 = "主胜"+forecast1.originalsp[1];
            playName = "胜负";
        }else if("Sporttrey306".equals(gamename)){
        	info1 = "客胜"+forecast1.originalsp[0];
            info2 = "";
            info3 = "主胜"+forecast1.originalsp[1];
            playName = "让分胜负";
        }
        else if("Sporttrey309".equals(gamename)){
            info1 = "大分"+forecast1.originalsp[0];
            info3 = "小分"+forecast1.originalsp[1];
            playName = "大小分";
        }
        else{
            // An unknown game leaves info1 and info3 empty and clears info2, so the middle label
            // is hidden below.
            info2 = "";
        }

        //判断是否是混合投注
        boolean isMixBet = forecast2 != null;
        // A second forecast reveals the extra row. Its prefixes are plain for Sporttrey320 and the
        // handicap ones for any other GameName, its originalsp needs three entries, and the play
        // name is overridden.
        if (isMixBet){
        	findViewById(R.id.forecasePnl_rq).setVisibility(View.VISIBLE);
            String spMark = "Sporttrey320".equals(forecast2.GameName )? "胜" : "让球胜";
            String spMark2 = "Sporttrey320".equals(forecast2.GameName )? "平" : "让球平";
            String spMark3 = "Sporttrey320".equals(forecast2.GameName )? "负" : "让球负";
            info4Text.setText(spMark+forecast2.originalsp[0]);
            info5Text.setText(spMark2 + forecast2.originalsp[1]);
            info6Text.setText(spMark3 + forecast2.originalsp[2]);

            playName = "混合投注";
        }
        // Nothing in this method makes info2Text visible again, so a reused view keeps it hidden
        // once a blank info2 has been bound.
        if (StringUtils.isBlank(info2)){
            info2Text.setVisibility(View.GONE);
            numPanel2.setVisibility(View.GONE);
        }

        
        //各选项及赔率
		info1Text.setText(info1);
		info2Text.setText(info2);
		info3Text.setText(info3);
        
        //玩法名字
		playNameText.setText(playName);
        
        // For FootballOverdown and Sporttrey309, Number "1" marks info1 and "2" marks info3. For
        // all other games Number is a comma list of the codes 3, 1 and 0.
        if (isShowNumberColor)
        {
            //高亮所选的选项
            if ("FootballOverdown".equals(gamename) || "Sporttrey309".equals(gamename))
            {
                if ("1".equals(forecast1.Number)){
                    info1Text.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                }else if("2".equals(forecast1.Number)){
                    info3Text.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                }
            }
            else
            {
                //所选项以,号分隔
                String[] numArray = forecast1.Number.split(",");
                if (numArray != null && numArray.length > 0){
                    // The marker panels appear only for multiple choices and follow the first
                    // code. For example, "3,1" shows numPanel1 and leaves the other two INVISIBLE,
                    // which keeps their space, while a single "1" leaves all three INVISIBLE.
                    numPanel1.setVisibility(numArray.length >= 2&&"3".equals(numArray[0])?View.VISIBLE:View.INVISIBLE);
                    numPanel2.setVisibility(numArray.length >= 2&&"1".equals(numArray[0])?View.VISIBLE:View.INVISIBLE);
                    numPanel3.setVisibility(numArray.length >= 2&&"0".equals(numArray[0])?View.VISIBLE:View.INVISIBLE);

                    for(String num : numArray){
                        if ("3".equals(num)){
                            // Code 3 maps to infoTv3 for Sporttrey307 and Sporttrey306 because
                            // their home label sits there, and to infoTv1 otherwise. Code 0 at the
                            // next branch is the mirror case.
                            int textviewId = ("Sporttrey307".equals(gamename) || "Sporttrey306".equals(gamename))?R.id.infoTv3:R.id.infoTv1;
                            TextView targetTextview = (TextView) findViewById(textviewId);
                            targetTextview.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                        }else if("1".equals(num)){
                            info2Text.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                        }else if("0".equals(num)){
                            int textviewId = ("Sporttrey307".equals(gamename) || "Sporttrey306".equals(gamename))?R.id.infoTv1:R.id.infoTv3;
                            TextView targetTextview = (TextView) findViewById(textviewId);
                            targetTextview.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                        }
                    }
                }
                // forecast2 colours use a fixed mapping: 3 marks info4, 1 marks info5 and 0 marks
                // info6. This runs only when the first game is not one of the two over/under
                // games.
                if(forecast2 != null){
                    //forecast2的结构可能是单式或者复式,根据,号来进行区分
                    String[] number2Array = forecast2.Number.split(",");
                    if (number2Array != null && number2Array.length > 0){
                        for(String num2 : number2Array){
                            if ("3".equals(num2)){
                                info4Text.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                            }else if("1".equals(num2)){
                                info5Text.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                            }else if("0".equals(num2)){
                                info6Text.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                            }
                        }
                    }
                }
            }
        }
    }
}
