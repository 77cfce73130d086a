/*
 * Inflates a section that holds a header label, a name label, an info label, a divider image and a
 * BallChooseView, and passes ball texts and info text through to those views.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

/**
 * 投注 号码标识视图
 * 
 */
public class BuyChoosePartItemView extends LinearLayout {
	private Context context = null;
	private LayoutInflater inflater = null;
	private ImageView divImage;
	private TextView infoTv;
	private BallChooseView ballChooseView;
	private TextView topInfoTv;

	public BuyChoosePartItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}


	private void initView() {
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_buychoose_partitem, this);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		topInfoTv = (TextView) view.findViewById(R.id.topInfoTv);
		TextView quNameTv = (TextView) view.findViewById(R.id.quNameTv);
		infoTv = (TextView) view.findViewById(R.id.infoTv);
		// The BallChooseView comes from the inflated layout, so its attribute constructor has
		// already run its own inflation.
		ballChooseView = (BallChooseView) view.findViewById(R.id.ballChooseView);
		divImage = (ImageView) view.findViewById(R.id.divIv);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public BallChooseView getBallChooseView() {
		return ballChooseView;
	}

	public String getInfoText() {
		return infoTv.getText().toString();
	}


	/**
	 * Takes a View visibility constant such as View.GONE.
	 */
	public void setDivIv(int visibility) {
		divImage.setVisibility(visibility);
	}

	public void setInfoText(String text) {
		// Once the current info text contains a plus sign, later calls leave it unchanged;
		// otherwise the new text is rendered as HTML.
		if (!getInfoText().contains("+")) {
			infoTv.setText(Html.fromHtml(text));
		}
	}

	public void setTextCount(String[] nums) {
		ballChooseView.setTextCount(nums);
	}

	public void setTopInfoText(String text) {
		topInfoTv.setText(text);
		// The top label becomes visible whenever text is set, and no member here hides it again.
		topInfoTv.setVisibility(View.VISIBLE);
	}
}
