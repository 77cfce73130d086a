/*
 * Lists match results from BetDataForJcContentModel entries, one row per match, in the
 * item_opendetail layout. Only the first row shows the header strip. Each row shows the sequence,
 * the home and guest team names joined by " VS ", and the result number, with its views cached in
 * a holder set as the row's tag.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.BetDataForJcContentModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class MatchDetailAdapter extends BaseAdapter {

	private ArrayList<BetDataForJcContentModel> items;
	private LayoutInflater inflater;
	/**
	 * Zero width with weight 2 lets the LinearLayout size the match column by weight. One params
	 * object is shared by the column title and the match cell of every row.
	 */
	private LinearLayout.LayoutParams weightParams;
	public MatchDetailAdapter(Context ctx, ArrayList<BetDataForJcContentModel> models) {
		inflater = LayoutInflater.from(ctx);
		items = models;
		weightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		MatchDetailViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new MatchDetailViewHolder();
			convertView  = inflater.inflate(R.layout.item_opendetail, null);
			viewHolder.topPanel = (LinearLayout) convertView.findViewById(R.id.top);
			viewHolder.seqText = (TextView)convertView.findViewById(R.id.tv1);
			viewHolder.matchText = (TextView)convertView.findViewById(R.id.tv2);
			viewHolder.resultText = (TextView)convertView.findViewById(R.id.tv3);
			viewHolder.titleText1 = (TextView)convertView.findViewById(R.id.titleTv1);
			viewHolder.titleText2 = (TextView)convertView.findViewById(R.id.titleTv2);
			viewHolder.titleText3 = (TextView)convertView.findViewById(R.id.titleTv3);

			// 对阵
			viewHolder.titleText2.setLayoutParams(weightParams);
			viewHolder.matchText.setLayoutParams(weightParams);

			convertView.setTag(viewHolder);
		}else {
			viewHolder = (MatchDetailViewHolder)convertView.getTag();
		}
		
		BetDataForJcContentModel model = items.get(position);

		// The header titles are set only for row 0. Visibility is set on every bind because a
		// recycled view may previously have been the header row.
		if (position == 0) {
			viewHolder.titleText1.setText("场次");
			viewHolder.titleText2.setText("对阵");
			viewHolder.titleText3.setText("彩果");
			viewHolder.topPanel.setVisibility(View.VISIBLE);
		} else {
			viewHolder.topPanel.setVisibility(View.GONE);
		}
		
		viewHolder.seqText.setText(model.Seq);
		// For example, teams "A" and "B" display as "A VS B".
		viewHolder.matchText.setText(model.HomeTeamName+" VS "+model.GuestTeamName);
		viewHolder.resultText.setText(model.ResultNumber);
		
		return convertView;
	}
	
	private class MatchDetailViewHolder {
		public LinearLayout topPanel;
		public TextView seqText;
		public TextView matchText;
		public TextView resultText;
		public TextView titleText1;
		public TextView titleText2;
		public TextView titleText3;
	}
}
