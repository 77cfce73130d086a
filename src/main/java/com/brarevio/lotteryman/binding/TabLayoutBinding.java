/*
 * Base for a layout whose only kept view is a design-library TabLayout, exposed as the final field
 * tabs for callers to set up.
 */
package com.brarevio.lotteryman.binding;

import android.support.design.widget.TabLayout;
import android.view.View;

public abstract class TabLayoutBinding extends android.databinding.ViewDataBinding {



    protected TabLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabs = tabLayout;
    }
    public final TabLayout tabs;
}
