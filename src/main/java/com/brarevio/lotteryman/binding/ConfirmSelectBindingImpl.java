/*
 * Concrete binding for a copy-filter popup with an option grid and three text views. mapBindings
 * fills five slots, and the constructor passes all of them, including the root in slot 0, to
 * GridTabBinding. This class keeps no view field of its own. With no variables, the dirty flag
 * only records whether a rebind pass is still due after invalidateAll.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_bet_order_copy_filter_window: the option grid and its texts.
 */
public class ConfirmSelectBindingImpl extends GridTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The grid takes slot 1 and the texts slots 2 to 4, matching the argument order in the
        // super call.
        sViewsWithIds.put(R.id.grid_view2, 1);
        sViewsWithIds.put(R.id.first_tv2, 2);
        sViewsWithIds.put(R.id.second_tv2, 3);
        sViewsWithIds.put(R.id.third_tv2, 4);
    }
    /**
     * All bits start set so the binding counts as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ConfirmSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root RelativeLayout from slot 0 goes to the base class as its last argument and is
        // not stored here, unlike the private root field in the other bindings.
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]);
        // Ties this binding to the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after construction the flag is 1 and this returns true; after one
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
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Cleared under the lock; no grid or text view is changed, so their content comes only
        // from screen code.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
