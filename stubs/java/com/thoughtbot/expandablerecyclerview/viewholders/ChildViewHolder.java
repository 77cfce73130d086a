// Stand-in for thoughtbot expandablerecyclerview's viewholders.ChildViewHolder (not served by any registry): the holder of
// one item row under an open group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
