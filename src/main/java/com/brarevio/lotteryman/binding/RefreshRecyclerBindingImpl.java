/*
 * Concrete binding for the refresh-recycler layout, which has no variables or expressions to
 * evaluate. It maps the root BGARefreshLayout to slot 0 and the erv_root recycler view to slot 1
 * and hands both to the base constructor. A single dirty bit makes one pass pending after
 * construction or invalidateAll, and executeBindings clears it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RefreshRecyclerBindingImpl extends RefreshRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.erv_root, 1);
    }
    private long mDirtyFlags = -1L;

    public RefreshRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and erv_root at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RefreshRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (EasyRecyclerView) bindings[1]
            , (BGARefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);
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
        synchronized(this) {
            // There is nothing to bind; clearing the flag only ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
