// Stand-in for thoughtbot expandablerecyclerview's viewholders.GroupViewHolder (not served by any registry): the holder of
// a group's title row; a click on the row opens or closes the group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
