/*
 * Binds a layout whose FrameLayout root holds one CheckBox, which mapBindings finds by id and
 * places in slot 1 of a two-slot array, with slot 0 taken by the root. The binding has no
 * variables and observes no fields, so its only state is a dirty flag: the constructor sets it,
 * and executeBindings clears it without writing to any view.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.brarevio.lotteryman.R;

public class BallNumItemBindingImpl extends BallNumItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id maps to slot 1 because slot 0 is kept for the root view, which is why mapBindings
        // below is asked for 2 slots.
        sViewsWithIds.put(R.id.cb_ball_num, 1);
    }
    /**
     * -1L sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    public BallNumItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BallNumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root; setRootTag then stores this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit here; setting it and calling requestRebind schedules
                // one executeBindings pass.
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
        }
        return false;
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
        // Only the flag is reset, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
