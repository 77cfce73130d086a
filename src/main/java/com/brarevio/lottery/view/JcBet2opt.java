/*
 * A two-option bet button made of a left and a right panel, each with two TextViews, inflated from
 * item_jcbet_2opt; this view handles both panels' clicks. With an OnPageSelectedListener set, a
 * click only reports 0 for left or 1 for right and changes no styling. Without one, each click
 * toggles that panel's selectedStates entry and switches it between hover styling and normal
 * styling. setIs switches both panels between vertical and horizontal layout.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnPageSelectedListener;
import com.brarevio.lotteryman.R;

/**
 * 选项按钮的类
 * 
 *
 */
public class JcBet2opt extends LinearLayout implements View.OnClickListener {
	private Context context = null;
	private LayoutInflater inflater = null;
	private LinearLayout leftPanel;
	private TextView leftTv1,leftTv2;
	private LinearLayout rightPanel;
	private TextView rightTv1,rightTv2;
	/**
	 * Index 0 is the left panel, 1 the right; both start false and change only in onClick when no
	 * listener is set.
	 */
	private boolean[] selectedStates = new boolean[2];
    /**
     * Colors are ARGB ints passed straight to setTextColor.
     */
    private int hoverTextColor = 0xFFFFFFFF;
    private int normalTextColor = 0xFF625E5B;
    private int selectedTextColor = 0xFF9C9C9C;
    /**
     * Public, so it can be assigned directly as well as through setOnOptItemClickListener.
     */
    public OnPageSelectedListener optItemClickListener;
	
	public JcBet2opt(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_jcbet_2opt, this);
		
		leftPanel = (LinearLayout)view.findViewById(R.id.leftPnl);
		leftTv1 = (TextView)view.findViewById(R.id.leftTv1);
		leftTv2 = (TextView)view.findViewById(R.id.leftTv2);
		
		rightPanel = (LinearLayout)view.findViewById(R.id.rightPnl);
		rightTv1 = (TextView)view.findViewById(R.id.rightTv1);
		rightTv2 = (TextView)view.findViewById(R.id.rightTv2);
		
		TextView tagtv = (TextView)view.findViewById(R.id.tagtv);
		TextView noSaleTv = (TextView)view.findViewById(R.id.noSale);
		
		leftPanel.setOnClickListener(this);
		rightPanel.setOnClickListener(this);
	}

	
	/**
	 * Hover styling puts the hover background behind the panel and gives both texts
	 * hoverTextColor.
	 */
	private void setHoverState(LinearLayout layout, TextView textView1, TextView textView2)
    {
		layout.setBackgroundResource(R.drawable.jcbetbg_hover);
        textView1.setTextColor(hoverTextColor);
        textView2.setTextColor(hoverTextColor);
    }

    /**
     * textView2 always gets selectedTextColor; textView1 is left as is when the identity
     * comparison of its ColorStateList with selectedTextColor matches, otherwise it gets
     * normalTextColor.
     */
    private void setNormalState(LinearLayout layout, TextView textView1, TextView textView2)
    {
		layout.setBackgroundResource(R.drawable.jcbetbg);
    	textView2.setTextColor(selectedTextColor);
    	if(textView1.getTextColors() == ColorStateList.valueOf(selectedTextColor)){
    		return;	
    	}
        textView1.setTextColor(normalTextColor);
    }

	
	public JcBet2opt(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.leftPnl:{
			if(optItemClickListener != null){
				optItemClickListener.onPageSelected(0);
			}
			else{
				// Toggle: a first click on the left panel applies hover and sets the flag true; a
				// second restores normal styling and sets it false.
				if(selectedStates[0]){
					setNormalState(leftPanel, leftTv1, leftTv2);
					selectedStates[0] = false;
				}
				else{
					setHoverState(leftPanel, leftTv1, leftTv2);
					selectedStates[0] = true;
				}
			}
		}break;
		
		case R.id.rightPnl:{
			if(optItemClickListener != null){
				optItemClickListener.onPageSelected(1);
			}
			else{
				if(selectedStates[1]){
					setNormalState(rightPanel, rightTv1, rightTv2);
					selectedStates[1] = false;
				}
				else{
					setHoverState(rightPanel, rightTv1, rightTv2);
					selectedStates[1] = true;
				}
			}
		}break;
		
		default:break;
		}
	}

	/**
	 * true表示纵向 false表示横向
	 * @param b
	 */
	public void setIs(boolean b){
		// The vertical mode also sets all four texts to 11sp; the horizontal mode changes only
		// orientation, so a size set earlier stays.
		if(b){
			leftPanel.setOrientation(LinearLayout.VERTICAL);
			rightPanel.setOrientation(LinearLayout.VERTICAL);
			leftTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP , 11);
			leftTv2.setTextSize(TypedValue.COMPLEX_UNIT_SP , 11);
			rightTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			rightTv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		}
		else{
			leftPanel.setOrientation(LinearLayout.HORIZONTAL);
			rightPanel.setOrientation(LinearLayout.HORIZONTAL);
		}
	}
	
	/**
	 * A non-null listener turns off local toggling in onClick; passing null turns it back on.
	 */
	public void setOnOptItemClickListener(OnPageSelectedListener optItemClickListener){
		this.optItemClickListener = optItemClickListener;
	}
}
