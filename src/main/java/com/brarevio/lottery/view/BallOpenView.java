/*
 * Appends lottery result views to an inflated container: a text bar, poker cards, dice images, or
 * rows of primary and secondary number balls. Each setter adds to whatever the container already
 * holds, so clearBalls is what empties it before a new result. The two LayoutParams built in
 * initViews are shared by every child they are given to: itemParams gives each child an equal
 * weighted share, and ballParams gives a fixed square of the ballOpenSize dimension. setNeedAnim
 * must be called before fillBalls for the wave animation to be attached.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.poker.PokerCardView;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

/**
 * 球结果视图
 * 
 */
public class BallOpenView extends LinearLayout {
	private Context context = null;
	private LayoutInflater inflater = null;
	private LinearLayout container;
	private LayoutParams itemParams, ballParams;
	private String[] primaryData = null;
	private String[] secondaryData = null;
	/**
	 * Holds the views from the last fillBalls call, primary entries first and then secondary ones;
	 * clearBalls resets it.
	 */
	private TextView[] balls = null;
	/**
	 * Read only by fillBalls; it stays false unless setNeedAnim changes it.
	 */
	private boolean needAnim = false;

	public BallOpenView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Weight 1 lets every child built with these params take an equal share of the container.
		itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		itemParams.weight = 1;
		ballParams = new LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.ballOpenSize), //
				context.getResources().getDimensionPixelOffset(R.dimen.ballOpenSize));
		ballParams.weight = 1;
		inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_ballopen, this);
		container = (LinearLayout) layout.findViewById(R.id.ballOpenLayout);
	}

	/** 添加开奖结果文本 */
	public void addOpenBall(int lottery, String[] item2) {
		// Only the first string is shown. A lottery value of 3 selects the jz_bg background and
		// any other value selects jl_bg. The left padding is 50 dp scaled by screen density, for
		// example 100 px at density 2.
		if (StringUtils.isNotEmptyArray(item2)) {
			TextView txtView = new TextView(context);
			txtView.setText(item2[0]);
			txtView.setGravity(Gravity.CENTER);
			txtView.setLayoutParams(itemParams);
			txtView.setPadding((int) (50 * AppUtil.getScreenDensity(context)), 0, 0, 0);
			txtView.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
			if (3 == lottery) {
				txtView.setBackgroundResource(R.drawable.jz_bg);
			} else {
				txtView.setBackgroundResource(R.drawable.jl_bg);
			}
			container.addView(txtView);
		}
	}

	public void setKlpk3OpenData(String[] arr) {
		if (!StringUtils.isEmptyArray(arr)) {
			for (String a : arr) {
				PokerCardView pokerCard = new PokerCardView(context);
				pokerCard.applyLargeStyle();
				// Each entry is split after its first character: the rest is the first setPoker
				// argument and that first character is the second, so "A10" becomes setPoker("10",
				// "A"). Every entry therefore needs at least one character.
				pokerCard.setPoker(a.substring(1), a.substring(0, 1));
				pokerCard.setPadding(10, 0, 10, 0);
				container.addView(pokerCard);
			}
		}
	}

	public void setKuai3OpenData(String[] redStr) {
		if (redStr == null) {
			return;
		}
		ImageView[] redEvery = new ImageView[redStr.length];
		for (int i = 0; i < redStr.length; i++) {
			redEvery[i] = new ImageView(context);
			redEvery[i].setLayoutParams(itemParams);
			redEvery[i].setPadding(10, 0, 10, 0);
			redEvery[i].setTag(Integer.valueOf(i));
			// Values "1" to "6" pick the matching sz image; any other value still adds an
			// ImageView, but with no image. The tag holds the position in the array.
			if (redStr[i].equals("1")) {
				redEvery[i].setImageResource(R.drawable.sz1);
			} else if (redStr[i].equals("2")) {
				redEvery[i].setImageResource(R.drawable.sz2);
			} else if (redStr[i].equals("3")) {
				redEvery[i].setImageResource(R.drawable.sz3);
			} else if (redStr[i].equals("4")) {
				redEvery[i].setImageResource(R.drawable.sz4);
			} else if (redStr[i].equals("5")) {
				redEvery[i].setImageResource(R.drawable.sz5);
			} else if (redStr[i].equals("6")) {
				redEvery[i].setImageResource(R.drawable.sz6);
			}
			container.addView(redEvery[i]);
		}
	}

	public void setMyClickListener(OnClickListener listener) {
		container.setOnClickListener(listener);
	}

	public BallOpenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/** 填充彩球 **/
	public void setOpenData(String[] item1, String[] item2, boolean animatCircle) {
		// Uses the dp8 dimension as side padding and no result background.
		fillBalls(item1, item2, animatCircle, context.getResources().getDimensionPixelOffset(R.dimen.dp8),false);
	}
	/**
	 * 设置彩球
	 * 
	 * @param item1
	 *            : 红球
	 * @param item2
	 *            : 蓝球
	 * @param animatCircle
	 *            : 是否显示为圆球
	 * @param padding
	 *            : 间距
	 * @param hasBg
	 *            : 是否使用结果背景
	 */
	public void fillBalls(String[] item1, String[] item2, boolean animatCircle, int padding,boolean hasBg) {
		this.primaryData = item1;
		this.secondaryData = item2;
		// Primary values fill indices 0 to n-1 and secondary values fill the rest; a null array
		// counts as empty.
		int sum = (this.primaryData != null ? this.primaryData.length : 0) + (this.secondaryData != null ? this.secondaryData.length : 0);
		balls = new TextView[sum];
		if (primaryData != null) {
			for (int i = 0; i < this.primaryData.length; i++) {
				balls[i] = new TextView(context);
				balls[i].setText(this.primaryData[i]);
				balls[i].setGravity(Gravity.CENTER);

				if (animatCircle) {
					balls[i].setLayoutParams(ballParams);
					balls[i].setPadding(2, 0, 2, 0);
					balls[i].setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
					balls[i].setBackgroundResource(R.drawable.ballred_small);
				} else {
					balls[i].setLayoutParams(itemParams);
					balls[i].setPadding(padding, context.getResources().getDimensionPixelOffset(R.dimen.dp5), padding, context.getResources().getDimensionPixelOffset(R.dimen.dp5));
					balls[i].setTextSize(18);
					balls[i].setTextColor(context.getResources().getColor(R.color.second_theme_color));

				}
				// Applied after the circle choice, so it replaces those layout params and that
				// text colour but keeps the padding; only primary balls get it.
				if(hasBg){
					balls[i].setLayoutParams(itemParams);
					balls[i].setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
					balls[i].setBackgroundResource(R.drawable.jc_result_bg);
				}
				balls[i].setTag(Integer.valueOf(i));
				container.addView(balls[i]);
			}
		}
		if (secondaryData != null) {
			// offset equals the primary count: 6 primary and 1 secondary value give sum 7 and
			// offset 6, so the secondary value lands at index 6 with tag 0.
			int offset = sum - this.secondaryData.length;
			for (int i = offset; i < sum; i++) {
				balls[i] = new TextView(context);
				balls[i].setText(this.secondaryData[i - offset]);
				balls[i].setGravity(Gravity.CENTER);

				if (animatCircle) {
					balls[i].setLayoutParams(ballParams);
					balls[i].setPadding(0, 0, 0, 0);
					balls[i].setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
					balls[i].setBackgroundResource(R.drawable.ballblue_small);
				} else {
					balls[i].setLayoutParams(itemParams);
					balls[i].setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp8), context.getResources().getDimensionPixelOffset(R.dimen.dp5), //
							context.getResources().getDimensionPixelOffset(R.dimen.dp8), context.getResources().getDimensionPixelOffset(R.dimen.dp5));
					balls[i].setTextSize(18);
					balls[i].setTextColor(context.getResources().getColor(R.color.color_blue_1385FF));

				}
				balls[i].setTag(Integer.valueOf(i - offset));
				container.addView(balls[i]);
			}
		}
		if (needAnim) {
			// A layout animation runs on the container's children at its next layout; a delay of 1
			// starts each child one full animation duration after the child before it.
			Animation waveAnimScale = AnimationUtils.loadAnimation(context, R.anim.wave_scale);
			LayoutAnimationController controller = new LayoutAnimationController(waveAnimScale);
			controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
			controller.setDelay(1);
			container.setLayoutAnimation(controller);
		}
	}

	public void clearBalls() {
		primaryData = null;
		secondaryData = null;
		balls = null;
		// Removes every child view, so the next setter starts from an empty container.
		container.removeAllViews();
	}

	public void setNeedAnim(boolean needAnim) {
		this.needAnim = needAnim;
	}
}
