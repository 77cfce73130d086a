/*
 * Shows one issue's row of an 11-ball omission chart: an issue label plus eleven ball cells. The
 * constructor inflates the layout into this view and caches the cells. setnum then hides the
 * loading text, shows the content row, and styles each cell one of two ways: as drawn, with the
 * two-digit ball number on the round background, or as an omission count in grey.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.OmissionModel;
import com.brarevio.lotteryman.R;

public class Chart11xuan5View extends LinearLayout {

	private Context context = null;
	private LayoutInflater inflater = null;
	private View rootView;
	/**
	 * Cells for balls 01 to 11 in order; ball1Tv takes the first of the eleven values setnum
	 * keeps.
	 */
	private TextView ball1Tv,ball2Tv,ball3Tv,ball4Tv,ball5Tv,ball6Tv,ball7Tv,ball8Tv,ball9Tv,ball10Tv,ball11Tv;
	private LinearLayout contentLayout;
	private TextView issueTv;
	private TextView loadingTv;
	public Chart11xuan5View(Context context,AttributeSet as) {
		super(context, as);
		this.context = context;
		initViews();
	}

	private void initViews(){
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.view_chart11xuan5, this);
		LinearLayout ll=(LinearLayout) rootView.findViewById(R.id.top);
		contentLayout = (LinearLayout)rootView.findViewById(R.id.main);
		issueTv = (TextView)rootView.findViewById(R.id.issue);
		ball1Tv = (TextView) rootView.findViewById(R.id.tv1);
		ball2Tv = (TextView) rootView.findViewById(R.id.tv2);
		ball3Tv = (TextView) rootView.findViewById(R.id.tv3);
		ball4Tv = (TextView) rootView.findViewById(R.id.tv4);
		ball5Tv = (TextView) rootView.findViewById(R.id.tv5);
		ball6Tv = (TextView) rootView.findViewById(R.id.tv6);
		ball7Tv = (TextView) rootView.findViewById(R.id.tv7);
		ball8Tv = (TextView) rootView.findViewById(R.id.tv8);
		ball9Tv = (TextView) rootView.findViewById(R.id.tv9);
		ball10Tv = (TextView) rootView.findViewById(R.id.tv10);
		ball11Tv = (TextView) rootView.findViewById(R.id.tv11);
		loadingTv = (TextView) rootView.findViewById(R.id.loadingTv);
		
	}
	
	/**
	 * Style for any value other than "0": grey text on the transparent alpha colour resource.
	 */
	private void setOmissionStatus(TextView tv){
		tv.setBackgroundResource(R.color.alpha);
		tv.setTextColor(0xFF9C9C9C);
    }
	
	/**
	 * Style for a value of "0"; the cell then shows its own ball number instead of the raw value.
	 */
	private void setOpenStatus(TextView tv){
		tv.setBackgroundResource(R.drawable.yuanbg);
		tv.setTextColor(0xffffffff);
    }
	
	/**
	 * The argument goes straight to setBackgroundColor, so it must be an ARGB colour value; a
	 * resource id passed here would be read as a colour.
	 */
	public void setbackground(int radid){
		contentLayout.setBackgroundColor(radid);
	}
	
	//0 开奖，其余为遗漏期数
	public void setnum(OmissionModel model){
		// Any exception below is caught and only logged. The loading text is already hidden by
		// then, so after a failure the content row stays visible with whatever it showed before.
		try
		{
			loadingTv.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			String issueStr = model.issue;
			// Keeps the last two characters of the issue, so an issue ending in "37" is shown as
			// "37期". An issue shorter than two characters throws here, and the catch logs it.
			issueStr = issueStr.substring(issueStr.length()-2, issueStr.length());
			String[] n = model.c.split(",");
			String[] num = new String[11];
			// Only the last eleven comma-separated values are used. With 13 values temp is 2, so
			// num[0] = n[2] through num[10] = n[12]. With fewer than 11 values temp is negative,
			// the first array access throws, and the catch logs it.
			int temp = n.length-11;
			for(int index=temp; index<n.length; index++)
			{
				num[index-temp] = n[index];
			}
			issueTv.setText(issueStr+"期");
			// The comparison is on the exact text "0", so a value such as "00" or " 0" is shown as
			// an omission count.
			if(num[0].equals("0")){
				ball1Tv.setText("01");
				setOpenStatus(ball1Tv);
			}else{
				ball1Tv.setText(num[0]);
				setOmissionStatus(ball1Tv);
			}
			if(num[1].equals("0")){
				ball2Tv.setText("02");
				setOpenStatus(ball2Tv);
			}else{
				ball2Tv.setText(num[1]);
				setOmissionStatus(ball2Tv);
			}
			if(num[2].equals("0")){
				ball3Tv.setText("03");
				setOpenStatus(ball3Tv);
			}else{
				ball3Tv.setText(num[2]);
				setOmissionStatus(ball3Tv);
			}
			if(num[3].equals("0")){
				ball4Tv.setText("04");
				setOpenStatus(ball4Tv);
			}else{
				ball4Tv.setText(num[3]);
				setOmissionStatus(ball4Tv);
			}
			if(num[4].equals("0")){
				ball5Tv.setText("05");
				setOpenStatus(ball5Tv);
			}else{
				ball5Tv.setText(num[4]);
				setOmissionStatus(ball5Tv);
			}
			if(num[5].equals("0")){
				ball6Tv.setText("06");
				setOpenStatus(ball6Tv);
			}else{
				ball6Tv.setText(num[5]);
				setOmissionStatus(ball6Tv);
			}
			if(num[6].equals("0")){
				ball7Tv.setText("07");
				setOpenStatus(ball7Tv);
			}else{
				ball7Tv.setText(num[6]);
				setOmissionStatus(ball7Tv);
			}
			if(num[7].equals("0")){
				ball8Tv.setText("08");
				setOpenStatus(ball8Tv);
			}else{
				ball8Tv.setText(num[7]);
				setOmissionStatus(ball8Tv);
			}
			if(num[8].equals("0")){
				ball9Tv.setText("09");
				setOpenStatus(ball9Tv);
			}else{
				ball9Tv.setText(num[8]);
				setOmissionStatus(ball9Tv);
			}
			if(num[9].equals("0")){
				ball10Tv.setText("10");
				setOpenStatus(ball10Tv);
			}else{
				ball10Tv.setText(num[9]);
				setOmissionStatus(ball10Tv);
			}
			if(num[10].equals("0")){
				ball11Tv.setText("11");
				setOpenStatus(ball11Tv);
			}else{
				ball11Tv.setText(num[10]);
				setOmissionStatus(ball11Tv);
			}
			
		}
		catch(Exception e)
		{
			Log.e("iws", "chart11xuan5 e:" + e);
		}
	}
}
