/*
 * Reacts to tab changes in MasterRecordActivity's pager by syncing the activity's header, record
 * area and tab backgrounds with the newly selected tab fragment. It reads and writes the
 * activity's binding, mMainWorker and helper methods directly, so it shares all of its view state.
 * A tab with loaded data pushes its order data into the current header page. The tab highlight and
 * the non-VIP header update run after either branch.
 */
package com.brarevio.lotteryman.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.fragment.MasterRecordHeaderFragment;
import com.brarevio.lottery.fragment.MasterRecordTabFragment;
import com.brarevio.lotteryman.R;

import io.reactivex.Observable;

class MasterRecordPageListener implements ViewPager.OnPageChangeListener {
	final MasterRecordActivity activity;

	MasterRecordPageListener(MasterRecordActivity activity) {
		this.activity = activity;
	}
	
	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Returns before touching any view when the activity has no current tab fragment, so the tab
	 * highlight is not updated in that case.
	 */
	public void onPageSelected(int position) {
		MasterRecordTabFragment fragment = activity.getCurrentTabFragment();
		if (fragment == null)
			return;
		// A tab that is still waiting for data expands the app bar and hands
		// refreshLayout.beginRefreshing() to mMainWorker instead of rendering its header.
		if (fragment.isPendingLoad()) {
			activity.binding.appBarLayout.setExpanded(true, true);
			activity.mMainWorker.post(() -> activity.binding.refreshLayout.beginRefreshing());
		} else {
			// The game name is passed to the header page along with the order data, and it also
			// picks the record-area rule below.
			String gameCode2 = fragment.getGameModel().gameName;
			((MasterRecordHeaderFragment)((MasterRecordActivity.OrderHeaderPagerAdapter) activity.binding.headerPager.getAdapter()).getItemAt(activity.binding.headerPager.getCurrentItem())).setData(fragment.getOrder2Model().data, gameCode2);
			// An empty order list hides both the header pager and the record area, whatever the
			// VIP mode is.
			if (fragment.getOrder2Model().list.isEmpty()) {
				activity.binding.headerPager.setVisibility(View.GONE);
				activity.binding.recordLayout.setVisibility(View.GONE);
			} else {
				activity.binding.headerPager.setVisibility(View.VISIBLE);
				// Only VIP-only mode shows or hides the record area here. In that mode the record
				// area is hidden for the one game named in the literal and otherwise shown with
				// refreshed champion stats.
				if (activity.isVipOnly()) {
					if ("胜负彩".equalsIgnoreCase(gameCode2)) {
						activity.binding.recordLayout.setVisibility(View.GONE);
					} else {
						activity.binding.recordLayout.setVisibility(View.VISIBLE);
						activity.updateChampionStats(fragment.getOrder2Model());
					}
				}
			}
		}
		// Observable.range emits every tab index from 0 to childCount-1 on the calling thread. The
		// index equal to the selected position gets the red box and the rest get gray. For
		// example, with 3 tabs and position 1, children 0 and 2 become gray and child 1 becomes
		// red.
		Observable.range(0, ((ViewGroup)activity.binding.tabInclude.tabs.getChildAt(0)).getChildCount()).subscribe(integer -> {
			View child = ((ViewGroup)activity.binding.tabInclude.tabs.getChildAt(0)).getChildAt(integer);
			if (integer.intValue() == position) {
				child.setBackgroundResource(R.drawable.shape_square_box_radius_red);
			} else {
				child.setBackgroundResource(R.drawable.shape_square_box_radius_gray);
			}
		}, e -> {
			e.printStackTrace();
		});
		// Outside VIP-only mode the tab fragment itself decides whether its header is shown.
		if (!activity.isVipOnly()) {
			activity.getCurrentTabFragment().updateHeaderVisibility();
		}
	}
}
