/*
 * Shows a fixed list of prebuilt views as pager pages: instantiateItem adds the view at a position
 * to the container and returns that same view as the page key, isViewFromObject matches by
 * identity, and destroyItem removes the view again.
 */
package com.brarevio.lottery.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter<T extends View> extends PagerAdapter {

	private List<T> items;

	public ViewPagerAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(items.get(position));
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
