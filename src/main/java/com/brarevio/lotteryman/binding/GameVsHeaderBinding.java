/*
 * Binds a layout that has no variables. The constructor maps the root and two id-tagged views,
 * hands them to TwoColumnBinding and schedules one rebind. Since nothing is bound, the dirty flag
 * only records whether that first pass has run, and executeBindings simply clears it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class GameVsHeaderBinding extends TwoColumnBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Each view id gets its slot in the array built by mapBindings. Slot 0 is the root, so
        // tv_issue lands at 1 and ll_game_vs at 2, which matches the three slots requested in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brarevio.lotteryman.R.id.tv_issue, 1);
        sViewsWithIds.put(com.brarevio.lotteryman.R.id.ll_game_vs, 2);
    }

    public GameVsHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameVsHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. The casts pass slots 0, 2 and 1 in the order the
        // parent constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.leftLayout.setTag(null);
        setRootTag(root);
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
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then assigns 0x1, and
     * executeBindings drops it to 0, which is the value hasPendingBindings tests.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
