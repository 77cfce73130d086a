/*
 * Turns a list of BallChooseItemModel entries into ball views for a list or grid, styling each
 * ball by its selected, clickable, dan and tool flags and by the red or blue mode chosen at
 * construction. getView inflates item_ballchoose only for a new view and caches its subviews,
 * along with the ball text's inflated layout params, padding and gravity, in a holder. On every
 * bind it restores that baseline before applying the item's state. Clicks on the second label go
 * to onClick, which passes the clicked view id to the index-change listener. notifyDataSetChanged
 * calls the close listener before the usual refresh. The adapter keeps the caller's list by
 * reference, so edits to that list show after notifyDataSetChanged.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnCloseListener;
import com.brarevio.lottery.listen.OnIndexChangeListener;
import com.brarevio.lottery.model.BallChooseItemModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class BallChooseAdapter2 extends BaseAdapter implements OnClickListener {
	private LayoutInflater inflater;
	private LayoutParams centerParams;
	private Context context;
	private OnIndexChangeListener itemClickListener;
	private OnCloseListener dataSetListener;
	private boolean redMode;
	private ArrayList<BallChooseItemModel> ballItems;
	/**
	 * Colors are resolved once here, so getView can bind them without a resource lookup on each
	 * row.
	 */
	private int colorWhite, colorTheme, colorBlue, colorBlack, colorGold, colorGray;

	public BallChooseAdapter2(Context context, ArrayList<BallChooseItemModel> items, boolean redMode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.ballItems = items;
		this.redMode = redMode;
		colorWhite = context.getResources().getColor(R.color.color_white_ffffff);
		colorTheme = context.getResources().getColor(R.color.second_theme_color);
		colorBlue = context.getResources().getColor(R.color.color_blue_1385FF);
		colorBlack = context.getResources().getColor(R.color.color_black_6e727b);
		context.getResources().getColor(R.color.color_balck_404141);
		colorGold = context.getResources().getColor(R.color.color_gold_ae946f);
		colorGray = context.getResources().getColor(R.color.color_gray_ededed);
		AnimationUtils.loadAnimation(context, R.anim.shake);

		// One shared params object (wrap content, centered, 5dp top margin), applied only to the
		// tool item whose text matches the literal checked in getView.
		centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		centerParams.gravity = Gravity.CENTER;
		centerParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp);
	}

	public void setItemClickListener(OnIndexChangeListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return ballItems.size();
	}

	@Override
	public Object getItem(int position) {
		return ballItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Besides the subviews, the holder keeps the ball text's original layout params, padding and
	 * gravity so that later binds can restore them.
	 */
	private class BallViewHolder {
		public LinearLayout layout;
		public TextView ballText;
		public TextView textShow;
		public TextView textShow2;
		public ViewGroup.LayoutParams ballParams;
		public int ballPadL, ballPadT, ballPadR, ballPadB, ballGravity;
	}

	private OnTouchListener touchListener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BallViewHolder viewHolder = null;
		View view = convertView;

		if (view == null) {
			viewHolder = new BallViewHolder();
			view = inflater.inflate(R.layout.item_ballchoose, null);
			viewHolder.layout = (LinearLayout)view.findViewById(R.id.ballChooseItem);
			viewHolder.ballText = (TextView) view.findViewById(R.id.balltext);
			viewHolder.textShow = (TextView) view.findViewById(R.id.textshow);
			viewHolder.textShow2 = (TextView) view.findViewById(R.id.textshow2);
			// This snapshot is taken right after inflation, before any bind changes it, so it is
			// the layout's own baseline.
			viewHolder.ballParams = viewHolder.ballText.getLayoutParams();
			viewHolder.ballPadL = viewHolder.ballText.getPaddingLeft();
			viewHolder.ballPadT = viewHolder.ballText.getPaddingTop();
			viewHolder.ballPadR = viewHolder.ballText.getPaddingRight();
			viewHolder.ballPadB = viewHolder.ballText.getPaddingBottom();
			viewHolder.ballGravity = viewHolder.ballText.getGravity();
			view.setTag(viewHolder);
		} else {
			viewHolder = (BallViewHolder) view.getTag();
		}

		BallChooseItemModel item = ballItems.get(position);
		viewHolder.ballText.setText(item.textStr);
		// The check compares object identity, so the params are set again only when an earlier
		// bind swapped in centerParams.
		if (viewHolder.ballText.getLayoutParams() != viewHolder.ballParams) {
			viewHolder.ballText.setLayoutParams(viewHolder.ballParams);
		}
		viewHolder.ballText.setPadding(viewHolder.ballPadL, viewHolder.ballPadT,
				viewHolder.ballPadR, viewHolder.ballPadB);
		viewHolder.ballText.setGravity(viewHolder.ballGravity);

		// 是否显示遗漏值
		if (!item.lostStr.equals("")) {
			viewHolder.textShow.setVisibility(View.VISIBLE);
			viewHolder.textShow.setText(item.lostStr);
			if (item.colorType == 1) {
				viewHolder.textShow.setTextColor(colorTheme);
			} else if (item.colorType == 2){
				viewHolder.textShow.setTextColor(colorBlue);
			}else{
				viewHolder.textShow.setTextColor(colorBlack);
			}
		} else {
			viewHolder.textShow.setVisibility(View.GONE);
		}
		// 是否选中
		if (item.isSel) {
			viewHolder.ballText.setTextColor(colorWhite);
			if(!item.isDan) {
				if (redMode) {
					viewHolder.ballText.setBackgroundResource(R.drawable.ballred);
				} else {
					viewHolder.ballText.setBackgroundResource(R.drawable.ballblue);
				}
			}
			else{
				viewHolder.ballText.setBackgroundResource(R.drawable.ballbloodred);
			}
		} else {
			// The plain ball background is set first, and a non-clickable ball then replaces it
			// with the dark ball and gray text; a clickable dan ball keeps the plain background
			// and gets only the mode's text color.
			viewHolder.ballText.setBackgroundResource(R.drawable.ball);
			if(!item.isClickable) {
				viewHolder.ballText.setTextColor(colorGray);
				viewHolder.ballText.setBackgroundResource(R.drawable.ball_dark);
			}
			else {
				if (redMode) {
					viewHolder.ballText.setTextColor(colorTheme);
					if(!item.isDan) {
						viewHolder.ballText.setBackgroundResource(R.drawable.ballred_dark);
					}
				} else {
					viewHolder.ballText.setTextColor(colorBlue);
					if(!item.isDan) {
						viewHolder.ballText.setBackgroundResource(R.drawable.ballblue_dark);
					}
				}
			}

		}

		// 工具
		viewHolder.textShow2.setVisibility(View.GONE);

		if (item.isTools) {
			// 胆
			if (item.isDanTool) {
				if (item.isShowOtherBtn) {
					viewHolder.textShow2.setVisibility(View.VISIBLE);
				} else {
					viewHolder.textShow2.setVisibility(View.GONE);
				}
				// onClick forwards the id of this label view, which is the same id on every row,
				// not the row position.
				viewHolder.textShow2.setOnClickListener(this);
				// 胆选和非胆选样式
				if (item.isDanToolSel) {
					viewHolder.ballText.setTextColor(colorWhite);
					viewHolder.ballText.setBackgroundResource(R.drawable.ballbloodred);
					viewHolder.textShow2.setText("全拖");
				} else {
					viewHolder.ballText.setTextColor(colorGold);
					viewHolder.ballText.setBackgroundResource(R.drawable.ball);
					viewHolder.textShow2.setText("全选");
				}
			} else {
				// The shared centerParams and this padding are undone near the top of getView, so a
				// recycled view reused for another item gets its own layout back.
				if ("查遗漏".equals(item.textStr)) {
					viewHolder.ballText.setBackgroundResource(R.drawable.btn_round_gray_unsel);
					viewHolder.ballText.setLayoutParams(centerParams);
					viewHolder.ballText.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.view_margin_2dp)
							, context.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp)
							, context.getResources().getDimensionPixelOffset(R.dimen.view_margin_2dp)
							, context.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp));
					viewHolder.ballText.setGravity(Gravity.CENTER);
				}
				viewHolder.ballText.setTextColor(colorGold);
			}
		} else {
			if (item.isShowOtherBtn) {
				viewHolder.textShow2.setVisibility(View.VISIBLE);
				viewHolder.textShow2.setText(item.otherBtnStr);
			} else {
				viewHolder.textShow2.setVisibility(View.GONE);
			}
			viewHolder.textShow2.setOnClickListener(this);
			// The ball text is stored on the row layout so the touch listener can read from the
			// tag which ball was touched.
			viewHolder.layout.setTag(item.textStr);
			// Attached only when set; a recycled row keeps any listener it was given before.
			if(touchListener != null){
				viewHolder.layout.setOnTouchListener(touchListener);
			}
		}
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		// The close listener runs before the base refresh on every data change, including each
		// change made through the item list.
		if(dataSetListener != null) {
			dataSetListener.onClose();
		}
		super.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null)
			itemClickListener.onIndexChanged(v.getId());
	}

	public void setDataSetListener(OnCloseListener dataSetListener) {
		this.dataSetListener = dataSetListener;
	}
}
