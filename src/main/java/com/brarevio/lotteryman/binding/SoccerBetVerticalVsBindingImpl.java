/*
 * Binds a layout whose LinearLayout root (slot 0) includes layout_soccer_bet_vertical_vs (slot 1)
 * and has no views found by id. The class extends Soccer310TableBinding and reaches the included
 * MatchBaseBinding and the root through the inherited fields matchBase and layoutRows. With no
 * variables, its work is to pass invalidation, pending checks, the lifecycle owner and execution
 * on to the included binding, tracking only a full-refresh bit and an included-change bit.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lotteryman.R;

public class SoccerBetVerticalVsBindingImpl extends Soccer310TableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root and the included vs layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_soccer_bet_vertical_vs"},
            new int[] {1},
            new int[] {R.layout.layout_soccer_bet_vertical_vs});
        // No extra ids, so mapBindings locates only the root and the include.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public SoccerBetVerticalVsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SoccerBetVerticalVsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included binding, which onFieldChange handles as
        // local field 0. The root is passed as the LinearLayout argument.
        super(bindingComponent, root, 1
            , (MatchBaseBinding) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // The root's tag is cleared through the inherited field, then setRootTag stores this
        // binding on the view.
        this.layoutRows.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; 0x1 records a change reported by the include.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both refresh together.
        matchBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here.
        if (matchBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        matchBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id returns false.
                return onVsChanged((MatchBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onVsChanged(MatchBaseBinding Vs, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole included binding, sets bit 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the child runs, so a change reported during its pass sets a
        // new bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding's pending work runs as part of this pass.
        executeBindingsOn(matchBase);
    }
}
