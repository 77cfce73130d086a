/*
 * Keeps an in-memory list of items for a list view and leaves row drawing to subclasses.
 * replaceItems, appendItems and clearItems change the list and then call notifyDataSetChanged so
 * the view redraws. getView gets a holder from ViewHolder.obtain and hands it, with the item at
 * that position, to bindItemView.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

    private List<T> items;

    private Context context;

    private int itemLayoutRes;

    public BaseItemAdapter(Context context, int itemLayoutRes) {
        this.items = new ArrayList<T>();
        this.context = context;
        LayoutInflater.from(this.context);
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * Clears first and then copies the given entries into the adapter's own list, so a null or
     * empty argument leaves the adapter empty.
     */
    public void replaceItems(List<T> items) {

        if (this.items != null)
            this.items.clear();
        if (items != null && items.size() > 0)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A null or empty argument adds nothing, but the list view is still told to redraw.
     */
    public void appendItems(List<T> items) {
        if (items != null && items.size() > 0)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id points at a different item once replaceItems
        // runs.
        return i;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        // Passes the recycled view, parent, layout resource and position to ViewHolder.obtain and
        // returns the root of the holder it gives back.
        ViewHolder viewHolder = ViewHolder.obtain(context, itemView, viewGroup, itemLayoutRes, position);
        bindItemView(viewHolder, getItem(position));
        return viewHolder.getRoot();
    }

    public void clearItems() {
        if (items != null)
            items.clear();
        notifyDataSetChanged();
    }

    abstract public void bindItemView(ViewHolder holder, T model);
}
