/*
 * Shows prize rows (prize name, bets and amount) in the item_opendetail layout, with the header
 * strip visible only on the first row and views cached in a holder stored as the row's tag.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.OpenDetailItemModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class OpenDetailAdapter extends BaseAdapter {

	private ArrayList<OpenDetailItemModel> items;
	private LayoutInflater inflater;
	public OpenDetailAdapter(Context ctx, ArrayList<OpenDetailItemModel> arr) {
		inflater = LayoutInflater.from(ctx);
		items = arr;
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
		OpenDetailViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new OpenDetailViewHolder();
			convertView  = inflater.inflate(R.layout.item_opendetail, null);
			viewHolder.topPanel = (LinearLayout) convertView.findViewById(R.id.top);
			viewHolder.prizeText = (TextView)convertView.findViewById(R.id.tv1);
			viewHolder.betsText = (TextView)convertView.findViewById(R.id.tv2);
			viewHolder.amountText = (TextView)convertView.findViewById(R.id.tv3);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (OpenDetailViewHolder)convertView.getTag();
		}
		
		OpenDetailItemModel model = items.get(position);

		// Visibility is set for every position; otherwise a recycled first row would keep its
		// header.
		if (position == 0) {
			viewHolder.topPanel.setVisibility(View.VISIBLE);
		} else {
			viewHolder.topPanel.setVisibility(View.GONE);
		}
		
		viewHolder.prizeText.setText(model.prize);
		// Concatenating with "" turns the values into strings. If bets or amount is an int,
		// passing it directly would pick the setText(int) overload, which looks up a resource id.
		viewHolder.betsText.setText(model.bets + "");
		viewHolder.amountText.setText(model.amount + "");
		
		return convertView;
	}
	
	private class OpenDetailViewHolder {
		public LinearLayout topPanel;
		public TextView prizeText;
		public TextView betsText;
		public TextView amountText;
	}
}
