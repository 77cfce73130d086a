/*
 * A footer that switches between a load-more prompt and a no-more-data message, and can show or
 * hide itself or change its panel background.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class LoadMoreView extends LinearLayout {

	private Context context = null;
	private LayoutInflater inflater = null;
	private LinearLayout moreBtnPanel;
	private TextView moreText;
	private TextView noDataText;

	public LoadMoreView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public LoadMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		inflater = LayoutInflater.from(context);
		View moreButton = inflater.inflate(R.layout.morebtn, this);
		moreBtnPanel = (LinearLayout) moreButton.findViewById(R.id.moreBtnPnl);
		moreText = (TextView) moreButton.findViewById(R.id.moreTv);
		noDataText = (TextView) moreButton.findViewById(R.id.nodataTv);
	}

	/**
	 * Always restores the prompt text and hides the no-data message, so it also undoes an earlier
	 * showMessage(..., false).
	 */
	public void setBtnState(boolean isLoading){
		if (isLoading){
			moreText.setText("加载中...");
		}else{
			moreText.setText("点击加载更多");
		}
		moreText.setVisibility(View.VISIBLE);
		noDataText.setVisibility(View.GONE);
	}

	public void setVisible(boolean isShow){
		if (isShow){
			setVisibility(View.VISIBLE);
			return;
		}
		setVisibility(View.GONE);
	}

	/**
	 * With isLoaded true the message is ignored and only the prompt comes back. Otherwise a blank
	 * message falls back to the default text, is rendered as HTML, and the whole view is made
	 * visible even after setVisible(false).
	 */
	public void showMessage(String message, boolean isLoaded){
		if (isLoaded){
			moreText.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}else{
			String toshow = StringUtils.isBlank(message) ? "没有更多了,只显示近3个月内记录" : message;
			moreText.setVisibility(View.GONE);
			noDataText.setText(Html.fromHtml(toshow));
			noDataText.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}

    public void setPanelBackground(int resId){
		moreBtnPanel.setBackgroundResource(resId);
    }
}
