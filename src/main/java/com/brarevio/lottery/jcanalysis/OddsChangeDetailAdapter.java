/*
 * Lists odds records like the plain odds-change list, but lays out the columns by oddsType. Type 1
 * hides the goal and puts guest odds first. Type 2 also puts guest odds first and shows the goal
 * with its sign flipped. Any other type shows home odds, goal and guest odds in that order. Each
 * value is compared with the record at the next position and marked with an arrow and colour when
 * it differs.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.OddsChangeModel;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OddsChangeDetailAdapter extends BaseAdapter {
	private ArrayList<OddsChangeModel> items;
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Chooses column order and goal display in getView; 1 and 2 are special, and every other value
	 * gets the default layout.
	 */
	private int oddsType;

	public OddsChangeDetailAdapter(Context context, int oddsType, ArrayList<OddsChangeModel> items) {
		this.items = items;
		this.oddsType = oddsType;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows reuse a holder stored in the tag and share the item_oddschange layout with the
		// plain odds-change adapter, with tv2 and tv4 mapped to the first and second odds columns.
		OddsChangeDetailHolder holder = null;
		if (convertView == null) {
			holder = new OddsChangeDetailHolder();
			convertView = inflater.inflate(R.layout.item_oddschange, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv1);
			holder.firstOddsView = (TextView) convertView.findViewById(R.id.tv2);
			holder.goalView = (TextView) convertView.findViewById(R.id.tv3);
			holder.secondOddsView = (TextView) convertView.findViewById(R.id.tv4);
			holder.lineView = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (OddsChangeDetailHolder) convertView.getTag();
		}

		// Alternate shading and the last-row-only line follow the plain odds-change list; both
		// branches are set because rows are recycled.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0x00ffffff);
		} else {
			convertView.setBackgroundColor(0xffeeeef0);
		}

		if (position == items.size() - 1) {
			holder.lineView.setVisibility(View.VISIBLE);
		} else {
			holder.lineView.setVisibility(View.GONE);
		}

		// oddsType is fixed per adapter, so every row gets the same goal visibility. Type 1 never
		// writes goal text, since that view stays gone.
		if (oddsType == 1) {
			holder.goalView.setVisibility(View.GONE);
		} else if (oddsType == 2) {
			holder.goalView.setVisibility(View.VISIBLE);
		} else {
			holder.goalView.setVisibility(View.VISIBLE);
		}

		OddsChangeModel item = items.get(position);
		OddsChangeModel previousItem = null;
		// The record at position + 1 is the basis for comparison; the last row has none and is
		// shown without arrows.
		if (position + 1 <= items.size() - 1) {
			previousItem = items.get(position + 1);
		}
		// the time holds the milliseconds between parentheses
		String s = item.time.substring(item.time.indexOf("(") + 1, item.time.indexOf(")"));
		// If ")" is missing, or the text inside is not a number, this throws out of getView.
		Date time = new Date(Long.parseLong(s));
		String timeStr = dateFormat.format(time);
		holder.timeView.setText(timeStr);

		// Without a comparison record, values are shown plainly in 0xff404141, in the same column
		// order used below.
		if (previousItem == null) {
			if (oddsType == 1) {
				holder.firstOddsView.setText(item.guestOdds + "");
				holder.secondOddsView.setText(item.homeOdds + "");
			} else if (oddsType == 2) {
				holder.firstOddsView.setText(item.guestOdds + "");
				holder.secondOddsView.setText(item.homeOdds + "");
				// Unary minus flips the goal's sign for display, so a stored -0.5 is shown as 0.5.
				holder.goalView.setText(-item.goal + "");
			} else {
				holder.firstOddsView.setText(item.homeOdds + "");
				holder.secondOddsView.setText(item.guestOdds + "");
				holder.goalView.setText(item.goal + "");
			}
			holder.firstOddsView.setTextColor(0xff404141);
			holder.goalView.setTextColor(0xff404141);
			holder.secondOddsView.setTextColor(0xff404141);
		} else {
			if (oddsType == 1) {
				// 客胜
				if (previousItem.guestOdds < item.guestOdds) {
					holder.firstOddsView.setText(item.guestOdds + "↑");
					holder.firstOddsView.setTextColor(0xffd24c0a);
				} else if (previousItem.guestOdds > item.guestOdds) {
					holder.firstOddsView.setText(item.guestOdds + "↓");
					holder.firstOddsView.setTextColor(0xff429a12);
				} else {
					holder.firstOddsView.setText(item.guestOdds + "");
					holder.firstOddsView.setTextColor(0xff404141);
				}
				// 主胜
				if (previousItem.homeOdds < item.homeOdds) {
					holder.secondOddsView.setText(item.homeOdds + "↑");
					holder.secondOddsView.setTextColor(0xffd24c0a);
				} else if (previousItem.homeOdds > item.homeOdds) {
					holder.secondOddsView.setText(item.homeOdds + "↓");
					holder.secondOddsView.setTextColor(0xff429a12);
				} else {
					holder.secondOddsView.setText(item.homeOdds + "");
					holder.secondOddsView.setTextColor(0xff404141);
				}
			} else if (oddsType == 2) {
				// 客胜
				if (previousItem.guestOdds < item.guestOdds) {
					holder.firstOddsView.setText(item.guestOdds + "↑");
					holder.firstOddsView.setTextColor(0xffd24c0a);
				} else if (previousItem.guestOdds > item.guestOdds) {
					holder.firstOddsView.setText(item.guestOdds + "↓");
					holder.firstOddsView.setTextColor(0xff429a12);
				} else {
					holder.firstOddsView.setText(item.guestOdds + "");
					holder.firstOddsView.setTextColor(0xff404141);
				}
				// 主胜
				if (previousItem.homeOdds < item.homeOdds) {
					holder.secondOddsView.setText(item.homeOdds + "↑");
					holder.secondOddsView.setTextColor(0xffd24c0a);
				} else if (previousItem.homeOdds > item.homeOdds) {
					holder.secondOddsView.setText(item.homeOdds + "↓");
					holder.secondOddsView.setTextColor(0xff429a12);
				} else {
					holder.secondOddsView.setText(item.homeOdds + "");
					holder.secondOddsView.setTextColor(0xff404141);
				}

				//让球
				if (-previousItem.goal < -item.goal) {
					holder.goalView.setText(-item.goal + "↑");
					holder.goalView.setTextColor(0xffd24c0a);
				} else if (-previousItem.goal > -item.goal) {
					holder.goalView.setText(-item.goal + "↓");
					holder.goalView.setTextColor(0xff429a12);
				} else {
					holder.goalView.setText(-item.goal + "");
					holder.goalView.setTextColor(0xff404141);
				}

			} else {
				// 主胜
				if (previousItem.homeOdds < item.homeOdds) {
					holder.firstOddsView.setText(item.homeOdds + "↑");
					holder.firstOddsView.setTextColor(0xffd24c0a);
				} else if (previousItem.homeOdds > item.homeOdds) {
					holder.firstOddsView.setText(item.homeOdds + "↓");
					holder.firstOddsView.setTextColor(0xff429a12);
				} else {
					holder.firstOddsView.setText(item.homeOdds + "");
					holder.firstOddsView.setTextColor(0xff404141);
				}
				// 客胜
				if (previousItem.guestOdds < item.guestOdds) {
					holder.secondOddsView.setText(item.guestOdds + "↑");
					holder.secondOddsView.setTextColor(0xffd24c0a);
				} else if (previousItem.guestOdds > item.guestOdds) {
					holder.secondOddsView.setText(item.guestOdds + "↓");
					holder.secondOddsView.setTextColor(0xff429a12);
				} else {
					holder.secondOddsView.setText(item.guestOdds + "");
					holder.secondOddsView.setTextColor(0xff404141);
				}

				// 让球
				if (previousItem.goal < item.goal) {
					holder.goalView.setText(item.goal + "↑");
					holder.goalView.setTextColor(0xffd24c0a);
				} else if (previousItem.goal > item.goal) {
					holder.goalView.setText(item.goal + "↓");
					holder.goalView.setTextColor(0xff429a12);
				} else {
					holder.goalView.setText(item.goal + "");
					holder.goalView.setTextColor(0xff404141);
				}
			}
		}

		return convertView;
	}

	private class OddsChangeDetailHolder {
		public TextView timeView;
		public TextView firstOddsView;
		public TextView goalView;
		public TextView secondOddsView;
		public View lineView;
	}

}
