/*
 * Pairs an expandable group of items with its expanded flag, so one object carries both. The group
 * reference is kept as passed, so changes to that group show through getGroup.
 */
package app.event;

import com.brarevio.lottery.model.JcDataItem;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public final class ExpandableGroupState {
    private final ExpandableGroup<JcDataItem> group;
    private final boolean expanded;

    public ExpandableGroupState(ExpandableGroup<JcDataItem> group, boolean expanded) {
        this.group = group;
        this.expanded = expanded;
    }

    public final ExpandableGroup<JcDataItem> getGroup() {
        return this.group;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }
}
