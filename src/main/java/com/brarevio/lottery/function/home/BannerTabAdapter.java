/*
 * Feeds a GridView with BannerTab tiles. Each getView call inflates a fresh layout_banner_tab_item
 * binding, binds the banner at that position, and makes the tile open the banner's link, passed
 * through AppUtil.toAuthUrl, in BrowserNav. HomeMainAdapter.bindBannerGrid creates one adapter per
 * grid and refills it through replaceBanners when the grid is bound again.
 */
package com.brarevio.lottery.function.home;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarevio.lottery.model.BannerTab;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.BannerTabBinding;

import java.util.ArrayList;
import java.util.List;

public class BannerTabAdapter extends BaseAdapter {
    /**
     * Holds the list object given to the constructor, not a copy, so replaceBanners empties and
     * refills that same list.
     */
    private List<BannerTab> banners = new ArrayList<>();

    public BannerTabAdapter(List<BannerTab> list, GameModel gameModel) {
        this.banners = list;
    }

    public void replaceBanners(List<BannerTab> list) {
        this.banners.clear();
        // A null or empty list leaves the adapter with zero items instead of failing.
        if (list != null && list.size() > 0) {
            this.banners.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object getItem(int i) {
        return this.banners.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so the same id can name a different banner after
        // replaceBanners.
        return (long) i;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The passed view is not reused and the layout is inflated with no parent from the
        // application context, so every call builds a new tile.
        final BannerTabBinding binding = (BannerTabBinding) DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_banner_tab_item, null, false);
        final BannerTab banner = banners.get(position);
        binding.setBannerTab(banner);
        binding.executePendingBindings();

        AppUtil.debounceClick(binding.getRoot(), v -> {
            BrowserNav.openUrl(binding.getRoot().getContext(), AppUtil.toAuthUrl(banner.link));
        });

        return binding.getRoot();
    }
}
