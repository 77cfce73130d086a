/*
 * Concrete binding for a layout that is a single TabLayout. mapBindings fills one slot with the
 * root, which becomes the inherited tabs field. The binding then only tracks a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;

public class TabLayoutBindingImpl extends TabLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With no includes and no id table, the one slot holds only the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[0]
            );
        this.tabs.setTag(null);
        setRootTag(root);
        // Requests the first pass. executeBindings then resets the flag to 0, so
        // hasPendingBindings returns false until the next invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no values to push into the TabLayout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
