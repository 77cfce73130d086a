/*
 * Backs a list widget of hot masters, inflating a fresh data-bound item from the application
 * context on each getView call. An entry with a blank memberid acts as a "more" tile with a fixed
 * icon. Its tap either posts a GameNameInfo event on the default EventBus or opens the lottery
 * rank screen. Other entries open the member's detail page.
 */
package com.brarevio.lottery.function.home;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.event.GameNameInfo;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.HotmasterBinding2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotMasterListAdapter extends BaseAdapter {
    private List<HotmasterModel> hotMasters;
    private GameModel gameModel;
    /**
     * Guards only updateData; getCount, getItem and getView read the list without it.
     */
    private final Object lock = new Object();

    public HotMasterListAdapter(List<HotmasterModel> list, GameModel gameModel) {
        this.hotMasters = list;
        this.gameModel = gameModel;
    }

    /**
     * The old list is emptied in place before the reference is swapped, so any holder of it sees
     * it cleared. notifyDataSetChanged then redraws from the new list.
     */
    public void updateData(List<HotmasterModel> list) {
        synchronized (this.lock) {
            if (this.hotMasters != null) {
                this.hotMasters.clear();
            }
            this.hotMasters = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a position in it.
        return this.hotMasters != null ? this.hotMasters.size() : 0;
    }

    @Override
    public HotmasterModel getItem(int i) {
        return this.hotMasters.get(i);
    }
    @Override
    public long getItemId(int i) {
        return (long) i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final HotmasterBinding2 binding = (HotmasterBinding2) DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_hot_master_item, null, false);
        final HotmasterModel item = getItem(position);
        binding.setHotmaster(getItem(position));
        binding.executePendingBindings();

        // an entry without member id is the "more" entry
        if (StringUtils.isBlank(item.memberid)) {
            ImageLoader.clear(viewGroup.getContext(), binding.avatarView);
            binding.avatarView.setImageResource(R.drawable.more_hot_master);

            AppUtil.debounceClick(binding.getRoot(), v -> {
                if ("命中榜".equals(item.playcode)) {
                    EventBus.getDefault().post(new GameNameInfo(gameModel.gameName));
                } else {
                    AppUtil.openLotteryRank(binding.getRoot().getContext(), gameModel.gameName, item.playcode, item.type);
                }
            });
        } else {
            AppUtil.debounceClick(binding.getRoot(), v -> {
                // The member id is read from the list by position at tap time, not from the item
                // captured at bind time.
                AppUtil.openDaRenDetail(binding.getRoot().getContext(), hotMasters.get(position).memberid, gameModel.gameCode);
            });
        }

        return binding.getRoot();
    }
}
