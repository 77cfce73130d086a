/*
 * Binds a layout with a RelativeLayout root, a comment TextView and an ImageView, and declares no
 * variables. mapBindings fills slot 0 with the root and slots 1 and 2 by id. The constructor
 * clears remainView's tag, tags the root with this binding, then calls invalidateAll, which sets
 * the single dirty bit and schedules a rebind. executeBindings only clears that bit, so
 * hasPendingBindings turns false after the first pass and no view is ever changed here.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class ChargeClockBinding extends LayoutTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids pick the array slots that mapBindings fills, and the casts in the private
        // constructor depend on these slot numbers.
        sViewsWithIds.put(R.id.chargeCommentTv, 1);
        sViewsWithIds.put(R.id.clockIv, 2);
    }

    public ChargeClockBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChargeClockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[1], (ImageView) bindings[2]);
        this.remainView.setTag(null);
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

    /**
     * Accepts any variable id, stores nothing and always reports true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
