/*
 * Binds a list of historical match records with matching odds to list rows, one record per row,
 * all from one row layout. getView reuses each row's views through a cached holder, alternates row
 * backgrounds, zero-pads a 1-based index and parses a date from the match time. It then fills the
 * result column according to the mode fixed at construction. Mode 2 labels a win, draw or loss
 * from the score; any other mode reformats the two handicap columns and labels the result by
 * comparing the goal difference with the handicap.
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

public class SameHistroyOddsAdapter extends BaseAdapter {

	private ArrayList<SameHistroyOddsModel.OddStandard> items;
	private LayoutInflater inflater;
	/**
	 * Fixed for the adapter's lifetime; getView only checks whether it equals 2, so every other
	 * value takes the handicap branch.
	 */
	private int mode;
	/**
	 * Two-digit year, month and day, applied to the millisecond value taken out of MatchTime.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
	public SameHistroyOddsAdapter(Context context, int mode, ArrayList<SameHistroyOddsModel.OddStandard> items) {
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
		// A new row is inflated and its text views and divider are looked up once, then kept as
		// the view's tag so recycled rows skip the lookups.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_standard_samehistoryodds, null);

			holder.homeText = (TextView)convertView.findViewById(R.id.tv1);
			holder.scoreText = (TextView)convertView.findViewById(R.id.tv2);
			holder.guestText = (TextView)convertView.findViewById(R.id.tv3);
			holder.resultText = (TextView)convertView.findViewById(R.id.tv4);
			holder.firstHomeWinText = (TextView)convertView.findViewById(R.id.tv5);
			holder.firstScoreText = (TextView)convertView.findViewById(R.id.tv6);
			holder.firstGuestWinText= (TextView)convertView.findViewById(R.id.tv7);
			holder.homeWinText = (TextView)convertView.findViewById(R.id.tv8);
			holder.scoreValueText = (TextView)convertView.findViewById(R.id.tv9);
			holder.guestWinText = (TextView)convertView.findViewById(R.id.tv10);
			holder.leagueText = (TextView)convertView.findViewById(R.id.tv11);
			holder.indexText = (TextView)convertView.findViewById(R.id.tv12);
			holder.dateText = (TextView)convertView.findViewById(R.id.tv13);
			holder.dividerView = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Even positions get a white background and odd ones a light gray, so rows alternate.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffffffff);
		} else {
			convertView.setBackgroundColor(0xffeeeef0);
		}
		
		// Only the last row shows the divider; other rows hide it explicitly because a recycled
		// view may have been the last row before.
		if(position==items.size()-1){
			holder.dividerView.setVisibility(View.VISIBLE);
		}else{
			holder.dividerView.setVisibility(View.GONE);
		}
		
		SameHistroyOddsModel.OddStandard vo = items.get(position);
		holder.homeText.setText(""+vo.HomeTeam.trim());
		holder.scoreText.setText(vo.HomeScore+":"+vo.GuestScore);
		holder.guestText.setText(""+vo.GuestTeam.trim());
		holder.firstHomeWinText.setText(""+vo.FirstHomeWin);
		holder.firstScoreText.setText(""+vo.FirstScore);
		holder.firstGuestWinText.setText(""+vo.FirstGuestWin);
		holder.homeWinText.setText(""+vo.HomeWin);
		holder.scoreValueText.setText(""+vo.Score);
		holder.guestWinText.setText(""+vo.GuestWin);
		holder.leagueText.setText(vo.SclassName.trim());
		// The 1-based index is padded to three digits: position 0 shows "001", position 41 shows
		// "042", and from position 99 on the number prints unpadded.
		String indexValue = position + 1 + "";
		if (indexValue.length() == 1) {
			holder.indexText.setText("00"+indexValue);
		} else if (indexValue.length() == 2) {
			holder.indexText.setText("0"+indexValue);
		} else {
			holder.indexText.setText(""+indexValue);
		}
		try{
			// The digits between the first "(" and the first ")" of MatchTime are read as epoch
			// milliseconds; a missing bracket or non-numeric text throws and is swallowed, so the
			// rest of the row still renders.
			Date dt = new Date(Long.parseLong(vo.MatchTime.substring(vo.MatchTime.indexOf("(") + 1, vo.MatchTime.indexOf(")"))));
			holder.dateText.setText(dateFormat.format(dt));
		}catch(Exception e){
			
		}

		if(mode ==2){
			if(vo.HomeScore>vo.GuestScore){
				holder.resultText.setText("胜");
			}else if(vo.HomeScore==vo.GuestScore){
				holder.resultText.setText("平");
			}else{
				holder.resultText.setText("负");
			}
		}else{
			// These calls overwrite the raw values set above: the handicap is scaled to hundredths
			// and truncated to int before formatting, so 0.25 passes 25 and 1.5 passes 150.
			holder.firstScoreText.setText(OddsChangeAdapter.formatHandicap((int) (vo.FirstScore*100)));
			holder.scoreValueText.setText(OddsChangeAdapter.formatHandicap((int) (vo.Score*100)));
			//盘路模式下
			if((vo.HomeScore-vo.GuestScore)>vo.Score){
				// Reached when the goal difference is greater than Score: a 2:0 result against a
				// Score of 1.5 gives 2 > 1.5; with a Score of 2 the difference is not greater and
				// the other label is shown.
				holder.resultText.setText("赢盘");
			}else{
				holder.resultText.setText("输盘");
			}
		}
		
		
		return convertView;
	}

	private class ViewHolder {
		public TextView homeText;
		public TextView scoreText;
		public TextView guestText;
		public TextView resultText;
		
		public TextView firstHomeWinText;
		public TextView firstScoreText;
		public TextView firstGuestWinText;
		public TextView homeWinText;
		public TextView scoreValueText;
		public TextView guestWinText;
		public TextView leagueText;
		public TextView indexText;
		public TextView dateText;

		public View dividerView;
	}
}
