/*
 * Supplies a generic item list to a caching fragment pager adapter and reports its size as the
 * page count, with a null list counting as zero pages.
 */
package com.brarevio.lottery.adapter;

import android.support.v4.app.FragmentManager;

import java.util.List;

public abstract class CacheFragmentStatePagerAdapterImpl<T> extends CacheFragmentStatePagerAdapter {

	protected List<T> items;

	public CacheFragmentStatePagerAdapterImpl(FragmentManager fm, List<T> items) {
		super(fm);
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}
	}
}
