package com.brarevio.lottery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A FragmentStatePagerAdapter that remembers the page fragments it has instantiated, so
 * getItemAt returns the live fragment of a page (null when the page is not alive).
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> pages = new SparseArray<>();

    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Makes the fragment of a page. */
    protected abstract Fragment createItem(int position);

    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getItemAt(int position) {
        return pages.get(position);
    }
}
