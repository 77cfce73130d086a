/*
 * Connects the banner layout to BannerBaseBinding with no bound data. A three-slot array from
 * mapBindings supplies the root RelativeLayout in slot 0 and the banner and close images in slots
 * 1 and 2. After that, the binding only tracks a single dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class BannerFragmentBinding extends BannerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Only the two images need id lookups; the root fills slot 0 through its own tag.
        viewIds.put(R.id.iv_banner, 1);
        viewIds.put(R.id.iv_close, 2);
    }

    private long dirtyFlags = -1L;
    public BannerFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private BannerFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // rlRoot is assigned by the base constructor, so its tag can be cleared only after super
        // returns.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a pass just resets the flag.
            this.dirtyFlags = 0;
        }
    }
}
