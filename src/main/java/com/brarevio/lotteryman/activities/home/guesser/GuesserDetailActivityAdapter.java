/*
 * Pager adapter that holds prebuilt guesser fragments and their tab titles. Both lists can be
 * swapped at once through updateData.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brarevio.lottery.adapter.CacheFragmentStatePagerAdapterImpl;

import java.util.List;

public class GuesserDetailActivityAdapter extends CacheFragmentStatePagerAdapterImpl {
    private List<String> titles;
    public GuesserDetailActivityAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    /**
     * Stores both lists by reference and then calls notifyDataSetChanged, so the pager and its tab
     * layout rebuild from the new pages and titles.
     */
    public void updateData(List<Fragment> fragments, List<String> titles) {
        this.items = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    protected Fragment createItem(int position) {
        // Returns the prebuilt fragment without creating one, so position must be below the size
        // of items.
        return (Fragment) items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list, or one shorter than position, gives "". For example, 2
        // titles at position 2 gives "".
        return (titles != null && titles.size() > 0 && titles.size() > position) ? titles.get(position) : "";
    }
}
