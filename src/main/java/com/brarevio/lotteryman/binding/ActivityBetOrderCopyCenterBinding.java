/*
 * Binds a layout whose only mapped view is a BGARefreshLayout and which declares no bound
 * variables. The constructor maps one view slot, hands the refresh layout to the base class, then
 * marks everything dirty. executeBindings has nothing to push to views, so a rebind only clears
 * the pending flag.
 */
package com.brarevio.lotteryman.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("deprecation")
public class ActivityBetOrderCopyCenterBinding extends BaseRefreshLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    // runtime flag
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIds = null;
    }

    public ActivityBetOrderCopyCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a one-slot array; with no includes and no id map,
        // slot 0 is the root refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private ActivityBetOrderCopyCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[0]
        );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
