/*
 * Inflates view_feature_daren into this LinearLayout and keeps its title and description
 * TextViews, which setTitleAndDescription fills.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class FeatureDarenView extends LinearLayout {
	private TextView describeTv, titleTv;
	private Context context;

	/**
	 * Both constructors store context before initView, which inflates the layout with it.
	 */
	public FeatureDarenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	protected void initView() {
		AppUtil.getDefaultAvatarOptions();
		View.inflate(context, R.layout.view_feature_daren, this);
		titleTv = (TextView) findViewById(R.id.titleTv);
		describeTv = (TextView) findViewById(R.id.describeTv);
		ExpandGridView noScrollGridView = (ExpandGridView) findViewById(R.id.gridView);
	}

	public FeatureDarenView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Safe to call right after construction, since both constructors bind the two TextViews.
	 */
	public void setTitleAndDescription(String title, String description) {
		titleTv.setText(title);
		describeTv.setText(description);
	}

}
