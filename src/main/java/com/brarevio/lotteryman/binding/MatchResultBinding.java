/*
 * Concrete binding for a match result row of six text views under a root linear layout, with no
 * variables and no expressions. It locates the views once through mapBindings and hands them to
 * the superclass, then marks itself dirty and requests a rebind. executeBindings only clears the
 * flag, so hasPendingBindings turns false after the first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class MatchResultBinding extends MatchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot from 1 to 6 in the bindings array, with slot 0 for the root,
        // which makes seven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_issue, 1);
        sViewsWithIds.put(R.id.tv_home, 2);
        sViewsWithIds.put(R.id.tv_9, 3);
        sViewsWithIds.put(R.id.tv_14, 4);
        sViewsWithIds.put(R.id.tv_result, 5);
        sViewsWithIds.put(R.id.tv_guest, 6);
    }
    private long dirtyFlags = -1;

    public MatchResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    private MatchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in an order that differs from their slots: the root
        // first, then slots 4, 3, 6, 2, 1 and 5, which are tv_14, tv_9, tv_guest, tv_home,
        // tv_issue and tv_result.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
            setRootTag(root);
            invalidateAll();
    }
}
