/*
 * Inflates the choose-section container layout and reports how many item views it tracks.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 投注选号分区视图
 * 
 */
public class BuyChoosePartView extends LinearLayout {
	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<BuyChoosePartItemView> itemViews = new ArrayList<BuyChoosePartItemView>();

	public BuyChoosePartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_buychoosepart, this);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
	}

	public int getCount() {
		// itemViews starts empty and no member here adds to it, so this returns 0; the null check
		// returns 0 as well if the list is absent.
		if (itemViews != null) {
			return itemViews.size();
		}
		return 0;
	}
}
