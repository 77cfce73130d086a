/*
 * Binds a FrameLayout item that holds a CheckBox and a TextView, with no bound variables or
 * expressions. The views are located once and passed to CheckFrameBinding. invalidateAll marks a
 * single bit and executeBindings only clears it, so the binding keeps references to the views and
 * applies no values.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class OddsItemBindingImpl extends CheckFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both child views are found by id, at slots 1 and 2; slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_odds_a1, 1);
        sViewsWithIds.put(R.id.tv_main_rec_a1, 2);
    }

    public OddsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OddsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CheckFrameBinding's constructor order: the root FrameLayout, then the
        // TextView from slot 2, then the CheckBox from slot 1.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            , (CheckBox) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
