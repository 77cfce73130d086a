/*
 * Binds a forecast panel layout that has no variables. mapBindings finds seven views: the root
 * LinearLayout at slot 0 and six id-only views at slots 1 to 6, and the constructor hands them all
 * to ForecastExpandBase. invalidateAll sets one dirty bit and executeBindings only clears it, so a
 * rebind writes nothing to the views and just ends the pending state.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class ForecastExpandBinding extends ForecastExpandBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        // The numbers are slots in the bindings array. The constructor casts each slot to the view
        // type it expects, so changing a number here requires the matching cast there to change
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gpForecaseListView, 1);
        sViewsWithIds.put(R.id.gpLoadMoreView, 2);
        sViewsWithIds.put(R.id.gpForecaseExpandPnl, 3);
        sViewsWithIds.put(R.id.gpTotalProfitTv, 4);
        sViewsWithIds.put(R.id.gpForecaseTv, 5);
        sViewsWithIds.put(R.id.gpForecaseIv, 6);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1;

    public ForecastExpandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }
    private ForecastExpandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (com.brarevio.lottery.view.NoScrollListView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (com.brarevio.lottery.view.LoadMoreView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Only the root view carries a binding tag to clear; the other six are found by id.
        this.gaoPinLayout.setTag(null);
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
        // Accepts any id and value without storing anything, since this layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }
}
