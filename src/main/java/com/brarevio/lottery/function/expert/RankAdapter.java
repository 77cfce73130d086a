/*
 * Adapts wrapped rank models into expert-rank rows, handing the user id given at construction to
 * each row holder so a tapped row can open that member's detail with it.
 */
package com.brarevio.lottery.function.expert;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarevio.lottery.model.RanklistModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RankAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel<RanklistModel>> {

    private String userId;

    public RankAdapter(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Only view type 2300 produces a holder; any other type returns null.
            case 2300:
                return new RankViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.layout_expert_rank_item, parent, false), userId);
        }
        return null;
    }

    @Override
    public int getViewType(int position) {
        // Each item supplies its own view type through getItemType, which must be 2300 for the row
        // to be created.
        return mObjects.get(position).getItemType();
    }
}
