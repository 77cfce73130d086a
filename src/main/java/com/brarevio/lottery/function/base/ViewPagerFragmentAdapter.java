/*
 * Pager adapter over a fixed list of ready-made fragments with optional titles; createItem returns
 * the supplied fragment at each position instead of building one.
 */
package com.brarevio.lottery.function.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapterImpl;

import java.util.List;

public class ViewPagerFragmentAdapter extends CacheFragmentStatePagerAdapterImpl<Fragment> {
    private List<String> titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    protected Fragment createItem(int position) {
        return super.items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null, empty or too-short title list yields an empty title for that position.
        return titles != null && titles.size() > 0 && titles.size() > position ? titles.get(position) : "";
    }
}
