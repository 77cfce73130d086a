/*
 * Concrete binding for the discount-package layout. mapBindings collects four views by the slot
 * numbers in sViewsWithIds, and the private constructor hands slots 1 to 3 to the base class and
 * keeps slot 0 as the root. The layout binds no data: the dirty flag only tracks whether one
 * rebind pass has run since the last invalidateAll.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for activity_discount_package: fills the views of ActivityDiscountPackageBinding.
 */
public class ActivityDiscountPackageBinding2 extends ActivityDiscountPackageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an index in the array mapBindings returns; slot 0 is always the root, so
        // the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set so the binding counts as pending even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityDiscountPackageBinding2(DataBindingComponent bindingComponent, View root) {
        // The count of 4 sizes the array to hold slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDiscountPackageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, so the view carries no stale binding
        // tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag; requestRebind then schedules a pass that calls
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flag is 1, so this returns true; after
            // executeBindings it is 0 and returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is accepted, so this returns false for every call.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapped to zero under the lock so a concurrent invalidateAll is not lost; no view is
            // written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
