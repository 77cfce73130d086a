// Stand-in for thoughtbot expandablerecyclerview's MultiTypeExpandableRecyclerViewAdapter (not served by any registry):
// shows each group as a title row followed, while the group is open, by one row per item; rows of several view types.
// Groups start closed; a click on a title row or toggleGroup opens or closes the group.
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int GROUP_VIEW_TYPE = 2;

    protected final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;
    private GroupExpandCollapseListener expandCollapseListener;

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public int getGroupViewType(int position, ExpandableGroup group) {
        return GROUP_VIEW_TYPE;
    }

    public abstract int getChildViewType(int position, ExpandableGroup group, int childIndex);

    /** Whether rows of this view type are item rows; the others are title rows. */
    public abstract boolean isChild(int viewType);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = groups.indexOf(group);
        return index >= 0 && expanded[index];
    }

    /** Opens a closed group or closes an open one. */
    public void toggleGroup(ExpandableGroup group) {
        int index = groups.indexOf(group);
        if (index < 0) {
            return;
        }
        int titlePosition = flatPositionOf(index);
        expanded[index] = !expanded[index];
        if (expanded[index]) {
            notifyItemRangeInserted(titlePosition + 1, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupExpanded(group);
            }
        } else {
            notifyItemRangeRemoved(titlePosition + 1, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupCollapsed(group);
            }
        }
        notifyItemChanged(titlePosition);
    }

    private int flatPositionOf(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return position;
    }

    /** {group index, item index or -1 for the title row} of a row. */
    private int[] unflatten(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            int rows = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (position < rows) {
                return new int[]{i, position};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("row " + flatPosition + " of " + getItemCount());
    }

    @Override
    public int getItemCount() {
        return flatPositionOf(groups.size());
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = unflatten(position);
        ExpandableGroup group = groups.get(at[0]);
        return at[1] < 0 ? getGroupViewType(position, group) : getChildViewType(position, group, at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isChild(viewType)) {
            return onCreateChildViewHolder(parent, viewType);
        }
        final GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                toggleGroup(groups.get(unflatten(position)[0]));
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = unflatten(position);
        ExpandableGroup group = groups.get(at[0]);
        // After binding a title row the library also calls the holder's expand or collapse to
        // match the group's state; this stub only calls onBindGroupViewHolder. A title row that
        // shows whether it is open must read isGroupExpanded itself, and toggleGroup's
        // notifyItemChanged rebinds it for that.
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }
}
