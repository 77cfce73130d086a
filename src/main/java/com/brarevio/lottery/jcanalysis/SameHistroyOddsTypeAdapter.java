/*
 * Binds historical match records to rows of the same row layout used by the home-first listing,
 * but with the guest team in the first column and the home team in the third. The mode fixed at
 * construction picks both which odds columns are shown and how the outcome label is derived. Mode
 * 1 compares the two scores, mode 2 compares them after subtracting the handicap from the home
 * score, and mode 3 compares the total score with a line. League, padded index and date are filled
 * before the mode branch, so they appear for any mode.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.SameHistroyOddsModel;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SameHistroyOddsTypeAdapter extends BaseAdapter {

	private ArrayList<SameHistroyOddsModel.OddStandard> items;
	private LayoutInflater inflater;
	/**
	 * Only 1, 2 and 3 are handled; any other value fills just the league, index and date.
	 */
	private int mode;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");;

	
	public SameHistroyOddsTypeAdapter(Context context, int mode, ArrayList<SameHistroyOddsModel.OddStandard> items) {
		this.items = items;
		this.mode = mode;
		this.inflater = LayoutInflater.from(context);
	}
	
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_standard_samehistoryodds, null);

			// tv1 is bound to the guest team and tv3 to the home team, the reverse of how the
			// home-first adapter binds this layout.
			holder.guestText = (TextView)convertView.findViewById(R.id.tv1);
			holder.scoreText = (TextView)convertView.findViewById(R.id.tv2);
			holder.homeText = (TextView)convertView.findViewById(R.id.tv3);
			holder.outcomeText = (TextView)convertView.findViewById(R.id.tv4);
			
			holder.firstWinText = (TextView)convertView.findViewById(R.id.tv5);
			holder.firstScoreText = (TextView)convertView.findViewById(R.id.tv6);
			holder.secondFirstWinText= (TextView)convertView.findViewById(R.id.tv7);
			holder.secondWinText = (TextView)convertView.findViewById(R.id.tv8);
			holder.scoreValueText = (TextView)convertView.findViewById(R.id.tv9);
			holder.lastWinText = (TextView)convertView.findViewById(R.id.tv10);
			holder.leagueText = (TextView)convertView.findViewById(R.id.tv11);
			holder.indexText = (TextView)convertView.findViewById(R.id.tv12);
			holder.dateText = (TextView)convertView.findViewById(R.id.tv13);
			holder.dividerView = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Even rows white, odd rows light gray.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffffffff);
		} else {
			convertView.setBackgroundColor(0xffeeeef0);
		}
		
		// Only the last row shows the divider; it is reset on every bind because views are
		// recycled.
		if(position==items.size()-1){
			holder.dividerView.setVisibility(View.VISIBLE);
		}else{
			holder.dividerView.setVisibility(View.GONE);
		}
		
		SameHistroyOddsModel.OddStandard vo = items.get(position);
		holder.leagueText.setText(vo.SclassName.trim());
		// Pads the 1-based index to three digits: position 8 shows "009", position 98 shows "099".
		String indexValue = position + 1 + "";
		if (indexValue.length() == 1) {
			holder.indexText.setText("00"+indexValue);
		} else if (indexValue.length() == 2) {
			holder.indexText.setText("0"+indexValue);
		} else {
			holder.indexText.setText(""+indexValue);
		}
		try{
			// The digits between the first "(" and the first ")" are taken as epoch milliseconds;
			// failures are swallowed so the row still renders.
			Date dt = new Date(Long.parseLong(vo.MatchTime.substring(vo.MatchTime.indexOf("(") + 1, vo.MatchTime.indexOf(")"))));
			holder.dateText.setText(dateFormat.format(dt));
		}catch(Exception e){
			
		}
		
		if(mode ==1){
			// Mode 1 has no handicap or line, so the two columns that hold those values in the
			// other modes are removed from the layout.
			holder.firstScoreText.setVisibility(View.GONE);
			holder.scoreValueText.setVisibility(View.GONE);
			//主客反一反
			holder.guestText.setText(""+vo.GuestTeam.trim());
			// The score is written guest first to match the team columns: HomeScore 3 and
			// GuestScore 1 show "1:3".
			holder.scoreText.setText(vo.GuestScore+":"+vo.HomeScore);
			holder.homeText.setText(""+vo.HomeTeam.trim());
			

			// With no draw label, equal scores take the else branch and show "负".
			if(vo.HomeScore>vo.GuestScore){
				holder.outcomeText.setText("胜");
			}else{
				holder.outcomeText.setText("负");
			}
			
			// The odds columns follow the reversed team order, with guest odds first and home odds
			// last.
			holder.firstWinText.setText(""+vo.FirstGuestWin);
			holder.secondFirstWinText.setText(""+vo.FirstHomeWin);
			holder.secondWinText.setText(""+vo.GuestWin);
			holder.lastWinText.setText(""+vo.HomeWin);
			
		} else if(mode ==2){
			// Set visible explicitly since mode 1 hides these two views, so the visibility is
			// never left to whatever state a recycled row carries.
			holder.firstScoreText.setVisibility(View.VISIBLE);
			holder.scoreValueText.setVisibility(View.VISIBLE);
		
			//主客反一反
			holder.guestText.setText(""+vo.GuestTeam.trim());
			holder.scoreText.setText(vo.GuestScore+":"+vo.HomeScore);
			holder.homeText.setText(""+vo.HomeTeam.trim());
			

			//盘路模式下
			if((vo.HomeScore-vo.Score)>vo.GuestScore){
				// Reached when the home score minus Score exceeds the guest score: 100, 95 and a
				// Score of 3.5 give 96.5 > 95; a Score of 5 gives 95, which is not greater, so the
				// other label shows.
				holder.outcomeText.setText("赢盘");
			}else{
				holder.outcomeText.setText("输盘");
			}
		
			holder.firstWinText.setText(""+vo.FirstGuestWin);
			// The handicap is negated to fit the reversed team order; the unary minus applies to
			// the number before concatenation, so a Score of -3.5 displays "3.5".
			holder.firstScoreText.setText(""+-vo.FirstScore);
			holder.secondFirstWinText.setText(""+vo.FirstHomeWin);
			holder.secondWinText.setText(""+vo.GuestWin);
			holder.scoreValueText.setText(""+-vo.Score);
			holder.lastWinText.setText(""+vo.HomeWin);

		}else if(mode ==3){
			holder.firstScoreText.setVisibility(View.VISIBLE);
			holder.scoreValueText.setVisibility(View.VISIBLE);

			holder.guestText.setText(""+vo.GuestTeam.trim());
			holder.scoreText.setText(vo.GuestScore+":"+vo.HomeScore);
			holder.homeText.setText(""+vo.HomeTeam.trim());
			
		
			// Example: 102 + 98 = 200 exceeds a Score of 195.5 and gives "大分"; a total equal to
			// Score shows "小分".
			if((vo.HomeScore+vo.GuestScore)>vo.Score){
				holder.outcomeText.setText("大分");
			}else{
				holder.outcomeText.setText("小分");
			}
		
			// Unlike modes 1 and 2, the odds columns here stay home first even though the team
			// names remain guest first.
			holder.firstWinText.setText(""+vo.FirstHomeWin);
			holder.firstScoreText.setText(""+vo.FirstScore);
			holder.secondFirstWinText.setText(""+vo.FirstGuestWin);
			holder.secondWinText.setText(""+vo.HomeWin);
			holder.scoreValueText.setText(""+vo.Score);
			holder.lastWinText.setText(""+vo.GuestWin);
		}
		
		return convertView;
	}

	private class ViewHolder {
		public TextView guestText;
		public TextView scoreText;
		public TextView homeText;
		public TextView outcomeText;
		
		public TextView firstWinText;
		public TextView firstScoreText;
		public TextView secondFirstWinText;
		public TextView secondWinText;
		public TextView scoreValueText;
		public TextView lastWinText;
		public TextView leagueText;
		public TextView indexText;
		public TextView dateText;

		public View dividerView;
	}
}
