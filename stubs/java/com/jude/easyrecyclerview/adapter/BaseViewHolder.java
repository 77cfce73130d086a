// Stand-in for jude EasyRecyclerView's adapter.BaseViewHolder (com.jude:easyrecyclerview, not served by any registry):
// a RecyclerView holder that RecyclerArrayAdapter hands its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Called by RecyclerArrayAdapter with the item at this holder's position. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
