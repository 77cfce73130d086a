/*
 * Wraps a layout of two LinearLayout rows, each holding three TextViews named for numbers and
 * odds, with no data placed in them. The constructor maps nine slots, hands slots 1 to 8 to the
 * parent and keeps the root from slot 0. invalidateAll sets bit 0x1 and requests a bind, and
 * executeBindings only clears the flags. setVariable returns true for any id without storing a
 * value.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.brarevio.lotteryman.R;

public class ZjqNumberBinding extends ZjqNumberBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // These slot numbers must match the indexes passed to the parent constructor below: 1 and
        // 5 are the rows, 2 to 4 the number texts, and 6 to 8 the odds texts.
        sViewsWithIds.put(R.id.ll_zjq_part1, 1);
        sViewsWithIds.put(R.id.tv_zjq_number_a, 2);
        sViewsWithIds.put(R.id.tv_zjq_number_b, 3);
        sViewsWithIds.put(R.id.tv_zjq_number_c, 4);
        sViewsWithIds.put(R.id.ll_zjq_part2, 5);
        sViewsWithIds.put(R.id.tv_zjq_odds_a, 6);
        sViewsWithIds.put(R.id.tv_zjq_odds_b, 7);
        sViewsWithIds.put(R.id.tv_zjq_odds_c, 8);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    public ZjqNumberBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }

    private ZjqNumberBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, since the other views are passed to the parent.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x1, so exactly one bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any id is reported as handled, though nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
