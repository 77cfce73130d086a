/*
 * Caches a row root's child views by id and carries a row position and an arbitrary tag object.
 * obtain inflates a new row and builds a holder that tags itself onto the root. For a recycled
 * row, obtain fetches the holder from the tag instead.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//通用的 viewHolder
public class ViewHolder {
    private final SparseArray<View> views;
    private View root;
    private int position;
    private Object tag; //保存上下文数据

    /**
     * Does not set itself as the root's tag, so callers using this constructor must do that
     * themselves.
     */
    public ViewHolder(View root) {
        views = new SparseArray<>();
        this.root = root;
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutResId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            View root = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = new ViewHolder(context, root, parent, position);
        } else {
            // Assumes the recycled view was built through the four-argument constructor, which
            // tags the root with its holder.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }

        return holder;
    }

    public int getPosition() {
        return position;
    }

    public Object getTag(){
        return tag;
    }

    public ViewHolder(Context context, View root, ViewGroup parent, int position) {
        this.root = root;
        this.position = position;
        this.views = new SparseArray();
        this.root.setTag(this);
    }

    public View getRoot() {
        return root;
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A missing id is stored as null, which reads as absent, so it is looked up again on each
        // call. Because the cast is unchecked, a wrong target type fails at the caller's
        // assignment.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }

        return (T) view; //从view里面找出视图
    }

    public void setTag(Object tag){
        this.tag = tag;
    }
}
