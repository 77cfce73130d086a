// Stand-in for thoughtbot expandablerecyclerview's listeners.GroupExpandCollapseListener (not served by any registry):
// told when a group opens or closes.
package com.thoughtbot.expandablerecyclerview.listeners;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
