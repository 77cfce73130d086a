/*
 * Shows a grid of numbered balls and keeps each item's selection state in itemList, the same list
 * the grid adapter is built on. Grid taps go through onItemClick to dealClick, which toggles one
 * ball; the adapter is given ballToolListener, which selects every ball; setSelectedNum and
 * clearSelection set the state in bulk. Each change updates selCount, tells the BallSelectListener
 * through onSelected and then calls notifyDataSetChanged so the grid redraws. setTextCount has to
 * run before any of these, because it builds the items and creates the adapter they rely on.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.adapter.BallChooseAdapter2;
import com.brarevio.lottery.listen.BallSelectListener;
import com.brarevio.lottery.listen.OnCloseListener;
import com.brarevio.lottery.listen.OnIndexChangeListener;
import com.brarevio.lottery.model.BallChooseItemModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 球选择视图
 * 
 */
public class BallChooseView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	/**
	 * The context is stored before initView runs, because initView inflates the layout with it.
	 */
	public BallChooseView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private Context context = null;
	private LayoutInflater inflater = null;
	private MyGridView gridView;
	private ArrayList<BallChooseItemModel> itemList = new ArrayList<BallChooseItemModel>();
	private BallChooseAdapter2 adapter;
	private BallSelectListener ballClickListener;
	private BallChooseItemModel currentItem;
	private TextView firstSwitchTv;
	private TextView secondSwitchTv;
	// 球号码从1开启
	private boolean oneBased = false;
	// 选择的数量
	private int selCount = 0;

	/**
	 * Returns the live list, not a copy, so changes made through it show in the grid at the next
	 * adapter refresh; setTextCount replaces the list, so a list obtained earlier is no longer the
	 * one shown.
	 */
	public ArrayList<BallChooseItemModel> getItemList() {
		return itemList;
	}

	/**
	 * Kept in step with every selection change: raised or lowered by dealClick and setSelectedNum,
	 * recounted by ballToolListener and zeroed by clearSelection.
	 */
	public int getSelCount() {
		return selCount;
	}

	/**
	 * Collects the text of selected balls in grid order and skips the tool item; for example, with
	 * balls 03 and 07 selected the result is [03, 07].
	 */
	public ArrayList<String> getSelectedNum() {
		ArrayList<String> nums = new ArrayList<String>();
		for (int i = 0; i < itemList.size(); i++) {
			BallChooseItemModel ball = itemList.get(i);
			if (ball.isSel && !ball.isTools) {
				nums.add(ball.textStr);
			}
		}
		return nums;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	// ballRefreshListener;
	public OnCloseListener ballRefreshListener = new OnCloseListener() {
		@Override
		public void onClose() {
			// This listener is registered with the adapter as its data-set listener in
			// setTextCount; when it fires, the grid's refresh is called.
			gridView.refresh();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// position indexes itemList directly, since the adapter is built over that same list.
			// Tool items are not toggled here; the adapter holds ballToolListener for them.
			currentItem = itemList.get(position);
			BallChooseItemModel m = currentItem;
			if (!m.isTools) {
				dealClick();
			} 
		} catch (Exception e) {
			// Any failure, such as a position outside itemList, is logged and the tap is dropped.
			Log.e("iws", "BallChooseView ItemClick e:" + e);
		}
	}
	
	public void setOnBallClickListener(BallSelectListener listener) {
		this.ballClickListener = listener;
	}

	// 设置反向选择号码
	public void setReverseSelectedNum(ArrayList<String> list) {
		// Builds the complement of list by exact string match on each item's text and selects it
		// through setSelectedNum, so the texts must parse as ball numbers. An empty list selects
		// every ball. Example: items 01 to 05 and list [02, 04] give [01, 03, 05], which selects
		// indices 0, 2 and 4.
		ArrayList<String> rev = new ArrayList<String>();
		for (int i = 0; i < itemList.size(); i++) {
			if (!list.contains(itemList.get(i).textStr) || list.size() == 0) {
				rev.add(itemList.get(i).textStr);
			}
		}
		String[] items = new String[rev.size()];
		rev.toArray(items);
		setSelectedNum(items);
	}

	// 从1开始
	public void setSelectedNum(String[] numStrArr) {
		// Starts from a cleared state, so the given numbers replace the current selection instead
		// of adding to it.
		clearSelection();
		// oneBased is false and no member here changes it, so offset is 1 and number n maps to
		// index n-1: "05" parses to 5 and selects itemList[4].
		int offset = (oneBased ? 0 : 1);
		if (itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++) {
				// Every ball is made clickable again before the new numbers are marked.
				itemList.get(i).isClickable = true;
			}
		}

		if (numStrArr != null && numStrArr.length > 0) {
			for (int i = 0; i < numStrArr.length; i++) {
				try {
					// Text that does not parse, or a number outside the list, throws and is
					// skipped; selCount grows only after the mark succeeds.
					int no = Integer.parseInt(numStrArr[i]);
					itemList.get(no - offset).isSel = true;
					selCount++;
				} catch (Exception e) {
				}
			}
		}

		if (ballClickListener != null) {
			ballClickListener.onSelected(null);
		}
		// adapter is created only in setTextCount, so this call needs that method to have run.
		adapter.notifyDataSetChanged();
	}

	public void setTextCount(String[] arr) {
		// Replaces the items with fresh, unselected models, one per string in arr and in the same
		// order, then binds a new adapter over that list and sets the grid's item click listener
		// again.
		itemList = new ArrayList<BallChooseItemModel>();
		for (int i = 0; i < arr.length; i++) {
			BallChooseItemModel m = new BallChooseItemModel();
			m.textStr = arr[i];
			itemList.add(m);
		}
		adapter = new BallChooseAdapter2(context, itemList, true);
		adapter.setItemClickListener(ballToolListener);
		adapter.setDataSetListener(ballRefreshListener);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	// ballToolListener;
	private OnIndexChangeListener ballToolListener = new OnIndexChangeListener() {
		@Override
		public void onIndexChanged(int pos) {
			// Every non-tool ball becomes selected, and each tool item has its dan state turned
			// off and its label reset to 设胆; selCount is then recounted from scratch rather than
			// adjusted.
			for (int i = 0; i < itemList.size(); i++) {
				BallChooseItemModel m = itemList.get(i);
				if (!m.isTools) {
					if (!m.isSel) {
						m.isSel = true;
					}
				} else {
					m.isDanToolSel = false;
					m.textStr = "设胆";
				}
			}

			selCount = 0;
			for (int i = 0; i < itemList.size(); i++) {
				BallChooseItemModel m = itemList.get(i);
				if (!m.isTools && m.isSel) {
					selCount++;
				}
			}

			if (ballClickListener != null) {
				ballClickListener.onSelected(null);
			}
			adapter.notifyDataSetChanged();
		}
	};

	

	/**
	 * The last item decides the mode. When it is a dan tool, dan marking applies; otherwise a
	 * plain toggle runs and items whose isClickable is false are ignored. In each branch canSelect
	 * is checked only for a ball not yet selected, so deselecting is never blocked by it.
	 */
	private void dealClick() {
		try {
			BallChooseItemModel m =itemList.get(itemList.size()-1);
			if (m.isTools && m.isDanTool) {
				// With the dan tool switched on, a tap toggles the ball's selection and its dan
				// mark together.
				if (m.isDanToolSel) {
					if (ballClickListener != null && !ballClickListener.canSelect(currentItem) && !currentItem.isSel) {
						return;
					}
					if (currentItem.isSel) {
						currentItem.isDan = false;
						currentItem.isSel = false;
						selCount--;
					} else {
						currentItem.isDan = true;
						currentItem.isSel = true;
						selCount++;
					}
				} else {
					// With the tool off, a ball that is both selected and dan is cleared in one
					// tap; any other ball toggles plain selection and its isDan is left as it is.
					if (currentItem.isSel && currentItem.isDan) {
						currentItem.isDan = false;
						currentItem.isSel = false;
						selCount--;
					} else {
						if (ballClickListener != null && !ballClickListener.canSelect(currentItem) && !currentItem.isSel) {
							return;
						}
						if (currentItem.isSel) {
							currentItem.isSel = false;
							selCount--;
						} else {
							currentItem.isSel = true;
							selCount++;
						}
					}
				}

				if (ballClickListener != null) {
					ballClickListener.onSelected(currentItem);
				}
			} else {
				if (!currentItem.isClickable) {
					return;
				}
				if (ballClickListener != null && !ballClickListener.canSelect(currentItem) && !currentItem.isSel) {
					return;
				}
				if (currentItem.isSel) {
					currentItem.isSel = false;
					selCount--;
				} else {
					currentItem.isSel = true;
					selCount++;
				}
				if (ballClickListener != null) {
					ballClickListener.onSelected(currentItem);
				}
			}
			// Redraws after a change; the early returns above skip this because nothing changed.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			// An empty itemList makes the last-item lookup throw, and that case is logged here.
			Log.e("iws", "dealClick e:" + e);
		}
	}

	private void initView() { 
		inflater = LayoutInflater.from(context);
		// Inflated with this view as the root, so the layout's children become children of this
		// LinearLayout.
		View view = inflater.inflate(R.layout.view_ballchoose, this);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		gridView = (MyGridView) view.findViewById(R.id.ballChooseGv);
		// The listener is set again in setTextCount once an adapter exists.
		gridView.setOnItemClickListener(this);
		LinearLayout swichdataPnl = (LinearLayout) view.findViewById(R.id.swichdataPnl);
		TextView swichdataInfoTv = (TextView) view.findViewById(R.id.swichdataInfoTv);
		firstSwitchTv = (TextView) view.findViewById(R.id.swichdataTv1);
		secondSwitchTv = (TextView) view.findViewById(R.id.swichdataTv2);
		firstSwitchTv.setOnClickListener(this);
		secondSwitchTv.setOnClickListener(this);
	}
	/**
	 * Resets every item, including its dan flags and the dan tool's label, then notifies the
	 * listener with null instead of a single item. It uses adapter, so setTextCount must have run
	 * first.
	 */
	public void clearSelection() {
		for (int i = 0; i < itemList.size(); i++) {
			BallChooseItemModel m = itemList.get(i);
			m.isSel = false;
			m.isDanToolSel = false;
			m.isDan = false;
			if (m.isDanTool) {
				m.textStr = "设胆";
			}
		}
		selCount = 0;
		if (ballClickListener != null) {
			ballClickListener.onSelected(null);
		}
		adapter.notifyDataSetChanged();
	}

	public BallChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
}
