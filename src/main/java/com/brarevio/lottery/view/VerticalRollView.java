/*
 * Vertical ticker that cycles RecycleNewsModel titles through two stacked layouts that take turns.
 * setDataBonus loads the list and, when there are two or more items, starts a loop. When the
 * in-animation ends, the visible layout starts sliding out and the hidden one gets the next title.
 * When the out-animation ends, the visible layout is hidden, the other slides in, and flipState
 * flips. A single item is shown still, and an empty list shows nothing. Clicking a title opens its
 * url through AppUtil.toAuthUrl and BrowserNav.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.RecycleNewsModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class VerticalRollView extends LinearLayout implements View.OnClickListener {
	private Context context = null;
	private LayoutInflater inflater = null;

	private Animation inAnimation = null;
	private Animation outAnimation = null;
	// 1: the first layout is the one rolling, 2: the second one
	private int flipState = 1;
	/**
	 * The list is held by reference from setDataBonus, and both animation listeners index into it
	 * on every roll.
	 */
	private ArrayList<RecycleNewsModel> newsList;

	private LinearLayout firstLayout = null;
	private TextView firstTextView = null;

	private LinearLayout secondLayout = null;
	private TextView secondTextView = null;

	/**
	 * Index of the item the next roll advances from; -1 when the list is empty.
	 */
	private int currentNewsIndex = 0;

	public VerticalRollView(Context context, GameModel gamModel) {
		super(context);
		this.context = context;
		initView();
	}

	public VerticalRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	@Override
	public void onClick(View v) {
		// The tag is always set together with the text, so it is the item whose title is currently
		// shown.
		RecycleNewsModel model = (RecycleNewsModel) v.getTag();
		BrowserNav.openUrl(context,AppUtil.toAuthUrl(model.url));
	}

	private void initView() {
		inflater = LayoutInflater.from(context);
		// Because this view is passed as the root, both layouts are attached as its children, and
		// the returned layout is this view itself.
		View layout = inflater.inflate(R.layout.view_vertical_roll, this);
		firstLayout = (LinearLayout) layout.findViewById(R.id.layout1);
		firstTextView = (TextView) layout.findViewById(R.id.text1);
		secondLayout = (LinearLayout) layout.findViewById(R.id.layout2);
		secondTextView = (TextView) layout.findViewById(R.id.text2);
		inAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_view_in);
		outAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_view_out);
		// When a layout finishes sliding in, the same layout starts sliding out after the start
		// offset set in startRolling. Meanwhile the hidden layout is loaded with the next item.
		inAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				if (flipState == 1) {
					firstLayout.startAnimation(outAnimation);
					// The index wraps to the start. With 3 items, index 2 becomes 0 because 3 is
					// greater than 2. With 2 items it alternates 1, 0, 1, and so on.
					currentNewsIndex = (currentNewsIndex + 1) <= newsList.size() - 1 ? (currentNewsIndex + 1) : 0;
					secondTextView.setText(newsList.get(currentNewsIndex).title);
					secondTextView.setTag(newsList.get(currentNewsIndex));
				} else if (flipState == 2) {
					secondLayout.startAnimation(outAnimation);
					currentNewsIndex = (currentNewsIndex + 1) <= newsList.size() - 1 ? (currentNewsIndex + 1) : 0;
					firstTextView.setText(newsList.get(currentNewsIndex).title);
					firstTextView.setTag(newsList.get(currentNewsIndex));
				}
			}
		});
		// Hides the layout that just slid out, slides the other in and flips flipState, which
		// hands control back to the in-listener and keeps the loop running.
		outAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				if (flipState == 1) {
					firstLayout.setVisibility(GONE);
					secondLayout.startAnimation(inAnimation);
					secondLayout.setVisibility(VISIBLE);
					flipState = 2;
				} else if (flipState == 2) {
					secondLayout.setVisibility(GONE);
					firstLayout.startAnimation(inAnimation);
					firstLayout.setVisibility(VISIBLE);
					flipState = 1;
				}
			}
		});
		firstTextView.setOnClickListener(this);
		secondTextView.setOnClickListener(this);
	}

	/**
	 * Expects a non-null list. It first stops both animations, sets flipState to 1, and hides and
	 * blanks both layouts, so a reload never continues an old cycle.
	 */
	public void setDataBonus(ArrayList<RecycleNewsModel> list) {
		this.newsList = list;
		firstLayout.clearAnimation();
		secondLayout.clearAnimation();
		flipState = 1;
		firstLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.GONE);
		firstTextView.setText("");
		secondTextView.setText("");

		// The index stays -1 for an empty list, which leaves both layouts hidden and empty.
		currentNewsIndex = -1;
		// Items 0 and 1 are preloaded so the second layout already has text for the first swap.
		if (newsList.size() > 1) {
			currentNewsIndex = 0;
			firstTextView.setText(this.newsList.get(0).title);
			firstTextView.setTag(this.newsList.get(0));
			secondTextView.setText(this.newsList.get(1).title);
			secondTextView.setTag(this.newsList.get(1));
			startRolling();
		} else if (newsList.size() == 1) {
			currentNewsIndex = 0;
			firstTextView.setText(this.newsList.get(0).title);
			firstTextView.setTag(this.newsList.get(0));
			firstLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The 4000 ms start offset on outAnimation sets how long each title stays still before it
	 * slides out, while the in-animation starts at once.
	 */
	public void startRolling() {
		outAnimation.setStartOffset(4000);
		firstLayout.startAnimation(inAnimation);
		firstLayout.setVisibility(View.VISIBLE);
	}

	public void setGmaModel(GameModel gamModel) {
	}

}
