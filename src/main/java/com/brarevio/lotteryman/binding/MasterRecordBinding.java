/*
 * Binds a row built from two included copies of the same record text layout, exposed as firstItem
 * and secondItem, inside a root LinearLayout. The row has no variables of its own. It forwards
 * invalidateAll, the lifecycle owner and pending-work checks to both children, and its
 * executeBindings runs each child's pending bindings after clearing its own flags. Change notices
 * from the children arrive through onFieldChange and set bit 0x1 or 0x2, which schedules another
 * pass.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class MasterRecordBinding extends DualItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root LinearLayout, and 1 and 2 are the two includes inflated from
        // one layout resource, both nested in slot 0.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0,
                new String[]{"layout_master_record_text", "layout_master_record_text"},
                new int[]{1, 2},
                new int[]{R.layout.layout_master_record_text, R.layout.layout_master_record_text});
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public MasterRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private MasterRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of child bindings the base class observes; they appear as
        // localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (com.brarevio.lotteryman.binding.TwoTextBinding2) bindings[1]
                , (com.brarevio.lotteryman.binding.TwoTextBinding2) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two child-change bits 0x1 and 0x2.
                dirtyFlags = 0x4L;
        }
        // Invalidating the children as well means a full rebind also redraws both included
        // layouts.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either child still has work, even when its own flags are
        // clear.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and ignored, since the row has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 goes to the second-record handler (bit 0x1) and 1 goes to the
        // first-record handler (bit 0x2).
        switch (localFieldId) {
            case 0 :
                return onSecondRecordChanged((com.brarevio.lotteryman.binding.TwoTextBinding2) object, fieldId);
            case 1 :
                return onFirstRecordChanged((com.brarevio.lotteryman.binding.TwoTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onFirstRecordChanged(TwoTextBinding2 FirstRecordChanged, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the row dirty. Returning true tells the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondRecordChanged(TwoTextBinding2 SecondRecordChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view of the row itself depends on
        // them.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings now, within this same pass.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }
}
