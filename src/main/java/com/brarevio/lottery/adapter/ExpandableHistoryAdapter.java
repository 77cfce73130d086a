/*
 * Backs an expandable list of past match draws: each group is a title string shown with an arrow
 * for its expanded state, and each child is one match model whose score, handicap and per-game
 * odds are parsed into result text at bind time. The two lists are parallel, so childItems at a
 * group index must hold that group's matches. Group and child rows both reuse views through one
 * holder type stored in the view tag, each filling only the fields its own layout provides.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.LotteryOpenJcJzJlModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史开奖
 */
public class ExpandableHistoryAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<String> groupTitles=new ArrayList<String>();
	/**
	 * Indexed by group position, so it needs an entry for every group title, even an empty list,
	 * or getChildrenCount and getChild fail for that group.
	 */
	private List<List<LotteryOpenJcJzJlModel>> childItems=new ArrayList<List<LotteryOpenJcJzJlModel>>();
	private Context context;

	public ExpandableHistoryAdapter(Context context, List<String> groupTitles,
			List<List<LotteryOpenJcJzJlModel>> childItems) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.groupTitles = groupTitles;
		this.childItems = childItems;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ExpandHolder holder;
		// A recycled row already carries its holder in the tag, so the view lookups run only when
		// a new row is inflated.
		if (convertView==null) {
			holder = new ExpandHolder();
			convertView = inflater.inflate(R.layout.item_jchistory_spf, null);
			
			LinearLayout ll_matchLayout = (LinearLayout) convertView.findViewById(R.id.ll_match);
			holder.leagueText = (TextView) convertView.findViewById(R.id.tv_match_0);
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_match_1);
			holder.matchTimeText = (TextView) convertView.findViewById(R.id.tv_match_2);
			
			LinearLayout ll_teamLayout = (LinearLayout) convertView.findViewById(R.id.ll_team);	
			holder.homeTeamText = (TextView) convertView.findViewById(R.id.tv_team_0);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv_team_1);
			holder.guestTeamText = (TextView) convertView.findViewById(R.id.tv_team_2);
			
			LinearLayout ll_resultLayout = (LinearLayout) convertView.findViewById(R.id.ll_result);
			holder.resultText = (TextView) convertView.findViewById(R.id.tv_result_0);
			holder.letBallResultText = (TextView) convertView.findViewById(R.id.tv_result_1);
			holder.scoreResultText = (TextView) convertView.findViewById(R.id.tv_result_2);
			holder.totalGoalsText = (TextView) convertView.findViewById(R.id.tv_result_3);
			
			LinearLayout ll_oddsLayout = (LinearLayout) convertView.findViewById(R.id.ll_odds);
			holder.oddsText0 = (TextView) convertView.findViewById(R.id.tv_odds_0);
			holder.oddsText1 = (TextView) convertView.findViewById(R.id.tv_odds_1);
			holder.oddsText2 = (TextView) convertView.findViewById(R.id.tv_odds_2);
			holder.oddsText3 = (TextView) convertView.findViewById(R.id.tv_odds_3);
			
			convertView.setTag(holder);
		}else {
			holder = (ExpandHolder) convertView.getTag();
		}
		LotteryOpenJcJzJlModel jcjl = childItems.get(groupPosition).get(childPosition);
		BigDecimal result_0_1 = null;//全场比分
		BigDecimal result_0_2 = null;
		// 1 marks a cancelled match; 0 means the score is parsed as home:away.
		int resultType = 0;
		// The score is trimmed and stripped of inner spaces before comparing, so padded forms of
		// the cancel word still match; a null or blank score falls through to the parse branch.
		if (StringUtils.isNotBlank(jcjl.FullScore)&&"取消".equals(jcjl.FullScore.trim().replace(" ", ""))) {
			resultType = 1;
		}else {
			// A score like 2:1 gives 2 and 1; a missing colon, a missing side or a non-number
			// leaves both values null, which later blanks the odds columns.
			try {
				result_0_1 = new BigDecimal(jcjl.FullScore.split(":")[0].trim());
				result_0_2 = new BigDecimal(jcjl.FullScore.split(":")[1].trim());
			} catch (Exception e) {
				result_0_1 = null;
				result_0_2 = null;
				Log.e("iws", "lotteryOpenHistory jcjl fullScore Format exception e:" + e);
			}
		}
		
		BigDecimal concedeScore = null;//让球
		// A missing or non-numeric handicap leaves concedeScore null, which drops the handicap
		// suffix, the handicap result and the handicap odds.
		try {
			concedeScore = new BigDecimal(jcjl.Concede.trim());
		} catch (Exception e) {
			concedeScore = null;
			Log.e("iws", "lotteryOpenHistory jcjl fullScore concede exception e:" + e);
		}
		
		String matchTime = "";//比赛时间
		try {
			// Keeps the text after the first T up to the last colon, so a time ending in
			// hours:minutes:seconds shows hours:minutes; with no colon the substring throws and
			// the time stays empty.
			matchTime = jcjl.MatchTime.substring(jcjl.MatchTime.indexOf("T")+1, jcjl.MatchTime.lastIndexOf(":"));
		} catch (Exception e) {
			matchTime = "";
			Log.e("iws", "lotteryOpenHistory jcjl matchTime Format exception e:" + e);
		}
		
		holder.leagueText.setText(jcjl.LeagueName);//联赛
		holder.issueText.setText(jcjl.IssueShort);//赛事
		holder.matchTimeText.setText(matchTime);//比赛时间
		String homeName = jcjl.HomeTeamName;
		// A positive handicap gets an explicit plus sign in one colour, a negative one keeps its
		// own minus sign in another, and zero adds nothing; the markup is why the text goes
		// through Html.fromHtml.
		if (concedeScore!=null) {
			if (concedeScore.compareTo(BigDecimal.ZERO)>0) {
				homeName=homeName+"<font color=\"#e03e3f\">(+"+jcjl.Concede+")</font>";
			}else if (concedeScore.compareTo(BigDecimal.ZERO)<0) {
				homeName=homeName+"<font color=\"#82ce38\">("+jcjl.Concede+")</font>";
			}
		}
		holder.homeTeamText.setText(Html.fromHtml(homeName));//home
		holder.scoreText.setText(Html.fromHtml("<font color=\"#e03e3f\">"+jcjl.FullScore+"</font>"));//比分
		holder.guestTeamText.setText(jcjl.GuestTeamName);//guest
		
		String result = "";//赛果
		String letBallResult = "";//让球赛果
		String halfResult = "";//比分
		String zongjinqiu = "";//总进球
		// The four odds columns default to -- so a game with no matching bet entry still shows a
		// placeholder.
		String sporttrey320 = "--";//具体投注
		String sporttrey301 = "--";
		String sporttrey302 = "--";
		String sporttrey303 = "--";
		if (resultType==1) {
			//取消的比赛所有栏都显示比分文字
			result = jcjl.FullScore;
			letBallResult = result;
			halfResult = result;
			zongjinqiu = result;
			sporttrey320 = result;
			sporttrey301 = result;
			sporttrey302 = result;
			sporttrey303 = result;
		}else {
			if (result_0_1!=null&&result_0_2!=null) {
				// Win, loss or draw is decided on the full-time score alone; with 2:1 the home
				// side wins.
				if (result_0_1.compareTo(result_0_2)>0) {
					result = context.getResources().getString(R.string.history_win);
				}else if (result_0_1.compareTo(result_0_2)<0) {
					result = context.getResources().getString(R.string.history_loss);
				}else {
					result = context.getResources().getString(R.string.history_even);
				}
				
				if (concedeScore!=null) {
					// The handicap is added to the home score before comparing: with 2:1 and a
					// handicap of -1 the adjusted 1 equals 1, giving the handicap-draw text.
					if (result_0_1.add(concedeScore).compareTo(result_0_2)>0) {
						letBallResult = context.getResources().getString(R.string.history_let_ball_win);
					}else if (result_0_1.add(concedeScore).compareTo(result_0_2)<0) {
						letBallResult = context.getResources().getString(R.string.history_let_ball_loss);
					}else {
						letBallResult = context.getResources().getString(R.string.history_let_ball_even);
					}
				}
				
				halfResult = jcjl.FullScore;
				// Total goals is the sum of both scores passed as a format argument, so 2:1 gives
				// 3.
				zongjinqiu = context.getResources().getString(R.string.history_scorers,result_0_1.add(result_0_2)) ;
				
				// Each bet entry's game name picks one odds column; a later entry with the same
				// name overwrites an earlier one, names matching no column are ignored, and a
				// blank final odds value shows the no-odds text instead.
				for (LotteryOpenJcJzJlModel.LotteryOpenJcJzJlBetModel lotteryBet : jcjl.list) {
					String finalSp = context.getResources().getString(R.string.common_message_no_odds);
					if (StringUtils.isNotBlank(lotteryBet.FinalSp)) {
						finalSp = lotteryBet.FinalSp; 
					}
					
					String gameName = "";
					if (StringUtils.isNotBlank(lotteryBet.GameName)) {
						gameName = lotteryBet.GameName.trim();
					}
					
					if ("Sporttrey320".equals(gameName)) {
						sporttrey320 = finalSp;
					}else if ("Sporttrey301".equals(gameName)) {
						// Handicap odds appear only when the handicap itself parsed; otherwise the
						// column keeps its placeholder.
						if (concedeScore!=null) {
							sporttrey301 = finalSp;
						}
					}else if ("Sporttrey302".equals(gameName)) {
						sporttrey302 = finalSp;
					}else if ("Sporttrey303".equals(gameName)||"Sporttrey305_dg2".equals(gameName)) {
						sporttrey303 =finalSp;
					}
				}
			}else {
				//比分无法解析时所有栏留空
				sporttrey320 = "";
				sporttrey301 = "";
				sporttrey302 = "";
				sporttrey303 = "";
			}
		}
		
		holder.resultText.setText(result);
		holder.letBallResultText.setText(letBallResult);
		holder.scoreResultText.setText(halfResult);
		holder.totalGoalsText.setText(zongjinqiu);
		holder.oddsText0.setText(sporttrey320);
		holder.oddsText1.setText(sporttrey301);//让球
		holder.oddsText2.setText(sporttrey302);
		holder.oddsText3.setText(sporttrey303);
		
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return childItems.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	public int getGroupCount() {
		return groupTitles.size();
	}

	/**
	 * Ids are plain positions, which is why hasStableIds reports false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	

	
	/**
	 * Group rows fill only dateText and arrowImage; child rows fill the other text views.
	 */
	private class ExpandHolder{
		TextView dateText,leagueText,issueText,matchTimeText,homeTeamText,scoreText,guestTeamText,resultText,letBallResultText,scoreResultText,totalGoalsText,oddsText0,oddsText1,oddsText2,oddsText3;
		ImageView arrowImage;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandHolder holder;
		if (convertView==null) {
			holder = new ExpandHolder();
			convertView = inflater.inflate(R.layout.item_jcbet_part1, null);

			RelativeLayout pnl =(RelativeLayout) convertView.findViewById(R.id.datePnl);
			holder.dateText = (TextView) convertView.findViewById(R.id.dateTv);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.jtIv);
			
			convertView.setTag(holder);
		}else {
			holder = (ExpandHolder) convertView.getTag();
		}
		String text = groupTitles.get(groupPosition);
		holder.dateText.setText(text);
		// The arrow is set on every bind because a recycled group view may still show another
		// group's state.
		if (isExpanded) {
			holder.arrowImage.setImageResource(R.drawable.up);
		}else {
			holder.arrowImage.setImageResource(R.drawable.down);
		}
		return convertView;
	}

}
