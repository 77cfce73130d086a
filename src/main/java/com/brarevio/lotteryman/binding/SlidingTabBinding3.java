/*
 * Binds a layout whose root is a SlidingTabLayout and styles that strip. The root is the only
 * mapped slot and is passed to SlidingTabBinding2 as tabStrip. invalidateAll sets bit 1 and
 * schedules a rebind. executeBindings clears the bits and, when bit 1 was set, applies a theme
 * color through SlidingTabLayout.setColorsAndDistribute.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lottery.view.SlidingTabLayout;
import com.brarevio.lotteryman.R;

public class SlidingTabBinding3 extends SlidingTabBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public SlidingTabBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SlidingTabBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With no ids and no includes, mapBindings fills only slot 0, which is the root itself.
        super(bindingComponent, root, 0, (SlidingTabLayout) bindings[0]);
        this.tabStrip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 1, so the color is applied on the first pass and again only
        // after later invalidations.
        if ((dirtyFlags & 1) != 0) {
            SlidingTabLayout slidingTabLayout = this.tabStrip;
            // getColorFromResource resolves second_theme_color through the strip's context, and
            // the color is then passed to setColorsAndDistribute together with false.
            SlidingTabLayout.setColorsAndDistribute(slidingTabLayout, getColorFromResource(slidingTabLayout, R.color.second_theme_color), false);
        }
    }
}
