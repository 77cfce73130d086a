/*
 * Shows a draw entry made of an issue number and its result. The layout is inflated into this view
 * and the two texts are cached. The result starts as a grey placeholder until setLastopenTv
 * replaces its text.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class OpeningTipsView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
	private TextView lastIssueTv,lastOpenTv;

    public OpeningTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflater= LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_fiveopen, this);
		RelativeLayout openItem = (RelativeLayout) rootView.findViewById(R.id.item_fiveopen);
		lastIssueTv = (TextView) rootView.findViewById(R.id.lastIssue);
		lastOpenTv = (TextView) rootView.findViewById(R.id.lastOpen);
		// setLastopenTv changes only the text, so the grey colour set on the next line stays after
		// a real result is shown.
		lastOpenTv.setText("开奖中...");
		lastOpenTv.setTextColor(0xFF9C9C9C);
    }

	public void setIssueTv(String lastIssueTx) {
		lastIssueTv.setText(lastIssueTx);
	}

	public void setLastopenTv(String lastOpenTx) {
		lastOpenTv.setText(lastOpenTx);
	}
}
