/*
 * Adapter for the past-issues list, where each item is itself a LotteryOpenModel. Item types 1 and
 * 0 map to two data-bound layouts that are filled the same way. Tapping a row posts an IssueState
 * with that row's issue on the default EventBus; LotteryOpenActivity handles it by loading that
 * issue in the detail tab.
 */
package com.brarevio.lottery.function.lottery;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.event.IssueState;

import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.model.lotteryopen.LotteryOpenModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.LotteryOpenBase;
import com.brarevio.lotteryman.binding.LotteryOpenBinding2;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 开奖公告
 */

public class LotteryOpenListAdapter extends RecyclerArrayAdapter<MultiItemEntity> {
    public LotteryOpenListAdapter(Context context) {
        super(context);

    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // Unlike the detail adapter, the list item is cast directly and not unwrapped
                // through getData.
                bindOpenItem2((LookupViewHolder<LotteryOpenBase>) holder, (LotteryOpenModel) mObjects.get(position));
                break;
            case 0:
                bindOpenItem3((LookupViewHolder<LotteryOpenBinding2>) holder, (LotteryOpenModel) mObjects.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new LookupViewHolder<LotteryOpenBase>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_lottery_open_item2, parent, false));
            case 0:
                return new LookupViewHolder<LotteryOpenBinding2>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_lottery_open_item3, parent, false));
            default:
                // Any other item type gets a null holder.
                return null;
        }
    }

    @Override
    public int getViewType(int position) {
        // The type comes from each item, so only 0 and 1 have layouts here.
        return mObjects.get(position).getItemType();
    }

    private void bindOpenItem2(LookupViewHolder<LotteryOpenBase> holder, LotteryOpenModel model) {
        LotteryOpenBase binding = holder.getBinding();
        binding.setLotteryOpen(model);
        binding.executePendingBindings();

        // The listener is set again on each bind with the current model, so a recycled row posts
        // its own issue.
        AppUtil.debounceClick(holder.itemView, view -> {
            EventBus.getDefault().post(new IssueState(model.issue));
        });
    }

    private void bindOpenItem3(LookupViewHolder<LotteryOpenBinding2> holder, LotteryOpenModel model) {
        LotteryOpenBinding2 binding = holder.getBinding();
        binding.setLotteryOpen(model);
        binding.executePendingBindings();

        AppUtil.debounceClick(holder.itemView, view -> {
            // Same event as type 1; both row styles lead to the detail tab.
            EventBus.getDefault().post(new IssueState(model.issue));
        });
    }
}
