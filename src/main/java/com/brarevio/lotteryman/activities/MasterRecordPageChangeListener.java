package com.brarevio.lotteryman.activities;

import android.support.v4.view.ViewPager;

import com.brarevio.lottery.fragment.MasterRecordTabFragment;

/**
 * MasterRecordOldActivity's counterpart of MasterRecordPageListener: brings the master header in
 * line with the newly selected tab.
 */
class MasterRecordPageChangeListener implements ViewPager.OnPageChangeListener {
	final MasterRecordOldActivity activity;

	MasterRecordPageChangeListener(MasterRecordOldActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * A tab still waiting for data starts the refresh, which loads its first page; a loaded tab
	 * shows its order in the header.
	 */
	public void onPageSelected(int position) {
		MasterRecordTabFragment fragment = activity.getCurrentTabFragment();
		if (fragment == null)
			return;
		if (fragment.isPendingLoad()) {
			activity.binding.refreshLayout.beginRefreshing();
		} else {
			activity.showOrder(fragment.getOrder2Model());
		}
	}
}
