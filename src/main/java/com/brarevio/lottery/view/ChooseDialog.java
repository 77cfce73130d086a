/*
 * Filter dialog that keeps one chosen index for each of four tab groups, and paints the chosen tab
 * with the square_hover background and white text. The constructor stores the incoming indices
 * before building the views, so the first paint shows them. Each tab click overwrites its group's
 * index and repaints only that group. Nothing leaves the dialog until positiveButton, which passes
 * selectedType and the four indices to the FilterListener and then dismisses. negativeButton
 * dismisses without reporting anything.
 */
package com.brarevio.lottery.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import common.app.ui.listener.FilterListener;

import com.brarevio.lotteryman.R;

/**
 * Serves as the single click listener for all eleven tabs and both buttons, and onClick dispatches
 * on the view id.
 */
public class ChooseDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * The groups are tab1-tab2 (first), tab3-tab5 (second), tab6-tab8 (third) and tab9-tab11
	 * (fourth), and after initViews exactly one tab per group is highlighted.
	 */
	public TextView tab1, tab2, tab3, tab4, tab5,
						tab6, tab7, tab8, tab9, tab10, tab11;
	public TextView commentText;
	public View commentLayout;
	public Button positiveButton, negativeButton;
	/**
	 * selectedType is never changed here; it is handed back unchanged in onFilterChanged.
	 */
	public int selectedType = 0, firstGroupSelection = 0,
				secondGroupSelection = 0,
				thirdGroupSelection = 0,
				fourthGroupSelection = 0;
	public FilterListener callback;

	/**
	 * The fields are assigned before initViews because initViews paints every group from them.
	 * Passing -1 as fourthGroupSelection hides commentText and commentLayout.
	 */
	public ChooseDialog(Context context, int type, int fistGroupSelection, int secondGroupSelection,
						int thirdGroupSelection, int fourthGroupSelection, FilterListener callback) {
		super(context, R.style.loading_dialog);
		selectedType = type;
		this.firstGroupSelection = fistGroupSelection;
		this.secondGroupSelection = secondGroupSelection;
		this.thirdGroupSelection = thirdGroupSelection;
		this.fourthGroupSelection = fourthGroupSelection;
		this.callback = callback;
		initViews();
	}
	
	public void initViews() {
		// setContentView must come first, because the findViewById calls below search this layout
		// and would find nothing before it is set.
		setContentView(R.layout.dialog_choose_layout);
		tab1 = (TextView) findViewById(R.id.tab1);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab3 = (TextView) findViewById(R.id.tab3);
		tab4 = (TextView) findViewById(R.id.tab4);
		tab5 = (TextView) findViewById(R.id.tab5);
		tab6 = (TextView) findViewById(R.id.tab6);
		tab7 = (TextView) findViewById(R.id.tab7);
		tab8 = (TextView) findViewById(R.id.tab8);
		commentText = (TextView) findViewById(R.id.plTv);
		commentLayout = findViewById(R.id.plLv);
		tab9 = (TextView) findViewById(R.id.tab9);
		tab10 = (TextView) findViewById(R.id.tab10);
		tab11 = (TextView) findViewById(R.id.tab11);
		
		positiveButton = (Button) findViewById(R.id.positiveButton);
		negativeButton = (Button) findViewById(R.id.negativeButton);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);
		tab5.setOnClickListener(this);
		tab6.setOnClickListener(this);
		tab7.setOnClickListener(this);
		tab8.setOnClickListener(this);
		tab9.setOnClickListener(this);
		tab10.setOnClickListener(this);
		tab11.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		
		// -1 hides the fourth group
		if (fourthGroupSelection == -1) {
			commentText.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
		}
		
		// With fourthGroupSelection at -1, the fourth group falls into its final branch, so tab11
		// takes the highlight even though the comment views are hidden.
		updateFirstGroupTabs();
		updateSecondGroupTabs();
		updateThirdGroupTabs();
		updateFourthGroupTabs();
	}

	/**
	 * 0 highlights tab6, 1 highlights tab7, and any other value (2, or an out-of-range value such
	 * as -1 or 5) highlights tab8. The other two tabs get the square background and 0xFF404141
	 * text.
	 */
	public void updateThirdGroupTabs() {
		if (thirdGroupSelection == 0) {
			tab6.setBackgroundResource(R.drawable.square_hover);
			tab6.setTextColor(Color.WHITE);
			tab7.setBackgroundResource(R.drawable.square);
			tab7.setTextColor(0xFF404141);
			tab8.setBackgroundResource(R.drawable.square);
			tab8.setTextColor(0xFF404141);
		} else if (thirdGroupSelection == 1) {
			tab7.setBackgroundResource(R.drawable.square_hover);
			tab7.setTextColor(Color.WHITE);
			tab6.setBackgroundResource(R.drawable.square);
			tab6.setTextColor(0xFF404141);
			tab8.setBackgroundResource(R.drawable.square);
			tab8.setTextColor(0xFF404141);
		} else {
			tab8.setBackgroundResource(R.drawable.square_hover);
			tab8.setTextColor(Color.WHITE);
			tab7.setBackgroundResource(R.drawable.square);
			tab7.setTextColor(0xFF404141);
			tab6.setBackgroundResource(R.drawable.square);
			tab6.setTextColor(0xFF404141);
		}
	}
	
	/**
	 * The same three-way rule applies to tab3, tab4 and tab5: 0, then 1, then any other value.
	 */
	public void updateSecondGroupTabs() {
		if (secondGroupSelection == 0) {
			tab3.setBackgroundResource(R.drawable.square_hover);
			tab3.setTextColor(Color.WHITE);
			tab4.setBackgroundResource(R.drawable.square);
			tab4.setTextColor(0xFF404141);
			tab5.setBackgroundResource(R.drawable.square);
			tab5.setTextColor(0xFF404141);
		} else if(secondGroupSelection == 1) {
			tab4.setBackgroundResource(R.drawable.square_hover);
			tab4.setTextColor(Color.WHITE);
			tab3.setBackgroundResource(R.drawable.square);
			tab3.setTextColor(0xFF404141);
			tab5.setBackgroundResource(R.drawable.square);
			tab5.setTextColor(0xFF404141);
		} else {
			tab5.setBackgroundResource(R.drawable.square_hover);
			tab5.setTextColor(Color.WHITE);
			tab4.setBackgroundResource(R.drawable.square);
			tab4.setTextColor(0xFF404141);
			tab3.setBackgroundResource(R.drawable.square);
			tab3.setTextColor(0xFF404141);
		}
	}
	
	/**
	 * The same three-way rule applies to tab9, tab10 and tab11, so a value of -1 highlights tab11.
	 */
	public void updateFourthGroupTabs() {
		if (fourthGroupSelection == 0) {
			tab9.setBackgroundResource(R.drawable.square_hover);
			tab9.setTextColor(Color.WHITE);
			tab10.setBackgroundResource(R.drawable.square);
			tab10.setTextColor(0xFF404141);
			tab11.setBackgroundResource(R.drawable.square);
			tab11.setTextColor(0xFF404141);
		} else if (fourthGroupSelection == 1) {
			tab10.setBackgroundResource(R.drawable.square_hover);
			tab10.setTextColor(Color.WHITE);
			tab11.setBackgroundResource(R.drawable.square);
			tab11.setTextColor(0xFF404141);
			tab9.setBackgroundResource(R.drawable.square);
			tab9.setTextColor(0xFF404141);
		} else {
			tab11.setBackgroundResource(R.drawable.square_hover);
			tab11.setTextColor(Color.WHITE);
			tab10.setBackgroundResource(R.drawable.square);
			tab10.setTextColor(0xFF404141);
			tab9.setBackgroundResource(R.drawable.square);
			tab9.setTextColor(0xFF404141);
		}
	}
	
	/**
	 * This is a two-way group: 0 highlights tab1 and any other value highlights tab2. onClick only
	 * ever stores 0 or 1 here.
	 */
	public void updateFirstGroupTabs() {
		if (firstGroupSelection == 0) {
			tab1.setBackgroundResource(R.drawable.square_hover);
			tab1.setTextColor(Color.WHITE);
			tab2.setBackgroundResource(R.drawable.square);
			tab2.setTextColor(0xFF404141);
		} else {
			tab2.setBackgroundResource(R.drawable.square_hover);
			tab2.setTextColor(Color.WHITE);
			tab1.setBackgroundResource(R.drawable.square);
			tab1.setTextColor(0xFF404141);
		}
	}

	/**
	 * Tab clicks only change the stored index and repaint that one group, and the callback is not
	 * told about them.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			firstGroupSelection = 0;
			updateFirstGroupTabs();
			break;
		case R.id.tab2:
			firstGroupSelection = 1;
			updateFirstGroupTabs();
			break;
		case R.id.tab3:
			secondGroupSelection = 0;
			updateSecondGroupTabs();
			break;
		case R.id.tab4:
			secondGroupSelection = 1;
			updateSecondGroupTabs();
			break;
		case R.id.tab5:
			secondGroupSelection = 2;
			updateSecondGroupTabs();
			break;
		case R.id.tab6:
			thirdGroupSelection = 0;
			updateThirdGroupTabs();
			break;
		case R.id.tab7:
			thirdGroupSelection = 1;
			updateThirdGroupTabs();
			break;
		case R.id.tab8:
			thirdGroupSelection = 2;
			updateThirdGroupTabs();
			break;
		case R.id.tab9:
			fourthGroupSelection = 0;
			updateFourthGroupTabs();
			break;
		case R.id.tab10:
			fourthGroupSelection = 1;
			updateFourthGroupTabs();
			break;
		case R.id.tab11:
			fourthGroupSelection = 2;
			updateFourthGroupTabs();
			break;
		// The callback gets selectedType unchanged plus the current four indices. With a null
		// callback the dialog still dismisses, and the choice is simply dropped.
		case R.id.positiveButton:
			if (callback != null) {
				callback.onFilterChanged(selectedType, firstGroupSelection, secondGroupSelection, thirdGroupSelection, fourthGroupSelection);
			}
			dismiss();
			break;
		// This dismisses without calling the callback, so any selections changed since opening are
		// never reported.
		case R.id.negativeButton:
			dismiss();
			break;
		}
	}
	
}
