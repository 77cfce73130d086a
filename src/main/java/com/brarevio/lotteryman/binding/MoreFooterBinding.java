/*
 * Binds a footer layout whose root is a LinearLayout holding the tv_more TextView, and binds no
 * data expressions into it. The constructor maps the view tree into slots, clears the root's tag
 * and calls invalidateAll, so the binding reports pending work until the first executeBindings
 * resets the flags.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lotteryman.R;

public class MoreFooterBinding extends MoreFooterBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps R.id.tv_more to slot 1 of the two-slot array built by mapBindings; slot 0 is the root
     * layout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        MoreFooterBinding.viewIdMap.put(R.id.tv_more, 1);
    }

    public MoreFooterBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, MoreFooterBinding.includes, MoreFooterBinding.viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // This binding holds no variables, yet it reports every id as accepted and stores nothing.
        return true;
    }

    private MoreFooterBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag left on the root, so only setRootTag below links the view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
