/*
 * Binds historical match records of a second model type to list rows, one record per row, reusing
 * views through a holder cached as each row's tag. Each row gets team names, the result text, a
 * remark, three odds values, the league, a zero-padded 1-based index and a date parsed from the
 * time field. The win, draw or loss label is derived by splitting the result text at ":" and
 * comparing the two parsed scores.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.SameHistroyOddsJcModel;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SameHistroyOddsJcAdapter extends BaseAdapter {

	private ArrayList<SameHistroyOddsJcModel.OddStandardJc> items;
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");;

	public SameHistroyOddsJcAdapter(Context context, ArrayList<SameHistroyOddsJcModel.OddStandardJc> items) {
		this.items = items;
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
			// Lookups run once per inflated row; the holder stored as the tag lets recycled rows
			// reuse them.
			convertView = inflater.inflate(R.layout.item_standard_samehistoryodds_jc, null);

			holder.homeText = (TextView)convertView.findViewById(R.id.tv1);
			holder.resultScoreText = (TextView)convertView.findViewById(R.id.tv2);
			holder.guestText = (TextView)convertView.findViewById(R.id.tv3);
			
			holder.outcomeText = (TextView)convertView.findViewById(R.id.tv4);
			holder.remarkText = (TextView)convertView.findViewById(R.id.tv5);
			final TextView oddValueText1 = (TextView)convertView.findViewById(R.id.tv6);
			final TextView oddValueText2 = (TextView)convertView.findViewById(R.id.tv7);
			
			holder.winText = (TextView)convertView.findViewById(R.id.tv8);
			holder.standOffText = (TextView)convertView.findViewById(R.id.tv9);
			holder.loseText = (TextView)convertView.findViewById(R.id.tv10);
			holder.leagueText = (TextView)convertView.findViewById(R.id.tv11);
			holder.indexText = (TextView)convertView.findViewById(R.id.tv12);
			holder.dateText = (TextView)convertView.findViewById(R.id.tv13);
			holder.dividerView = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Even positions are white and odd positions light gray.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffffffff);
		} else {
			convertView.setBackgroundColor(0xffeeeef0);
		}
		
		// The divider shows only under the final row and is hidden otherwise, since rows are
		// recycled.
		if(position==items.size()-1){
			holder.dividerView.setVisibility(View.VISIBLE);
		}else{
			holder.dividerView.setVisibility(View.GONE);
		}
		
		SameHistroyOddsJcModel.OddStandardJc vo = items.get(position);
		holder.homeText.setText(""+vo.home.trim());
		holder.resultScoreText.setText(""+vo.result);
		holder.guestText.setText(""+vo.guest.trim());
		holder.remarkText.setText(""+vo.remark);
		holder.winText.setText(""+vo.win);
		holder.standOffText.setText(""+vo.standOff);
		holder.loseText.setText(""+vo.lose);
		holder.leagueText.setText(vo.league.trim());
		// Three-digit padding of the 1-based index: position 4 shows "005", position 11 shows
		// "012", position 99 shows "100".
		String indexValue = position + 1 + "";
		if (indexValue.length() == 1) {
			holder.indexText.setText("00"+indexValue);
		} else if (indexValue.length() == 2) {
			holder.indexText.setText("0"+indexValue);
		} else {
			holder.indexText.setText(""+indexValue);
		}
		
		try{
			// The text between the first "(" and the first ")" is parsed as epoch milliseconds;
			// any bracket or parse failure is swallowed so the row still renders.
			Date dt = new Date(Long.parseLong(vo.time.substring(vo.time.indexOf("(") + 1, vo.time.indexOf(")"))));
			holder.dateText.setText(dateFormat.format(dt));
		}catch(Exception e){
			
		}
		// Both start at 0, so if result has no ":" or a non-numeric part, the comparison below
		// sees 0:0 and shows the draw label.
		int homeScore=0;
		int guestScore=0;
		try{
			// Example: "3 : 1" splits into "3 " and " 1", trims to 3 and 1, and yields "胜"; "1:1"
			// yields "平"; "0:2" yields "负".
			String[] scores = vo.result.split(":");
			homeScore = Integer.parseInt(scores[0].trim());
			guestScore = Integer.parseInt(scores[1].trim());
		}catch(Exception e){
			e.printStackTrace();
		}
	
		if(homeScore>guestScore){
			holder.outcomeText.setText("胜");
		}else if(homeScore==guestScore){
			holder.outcomeText.setText("平");
		}else{
			holder.outcomeText.setText("负");
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView homeText;
		public TextView resultScoreText;
		public TextView guestText;
		public TextView outcomeText;
		public TextView remarkText;
		
		
		public TextView winText;
		public TextView standOffText;
		public TextView loseText;
		public TextView leagueText;
		public TextView indexText;
		public TextView dateText;

		public View dividerView;
	}
}
