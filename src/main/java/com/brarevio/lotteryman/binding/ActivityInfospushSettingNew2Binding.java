/*
 * Binding for the push-settings layout, which consists of the root plus two included switch rows.
 * mapBindings fills an eight-slot array with the root at 0 and the included bindings at 6 and 7;
 * the base-class constructor receives those two bindings and null for every other view.
 * invalidateAll and hasPendingBindings pass through to both rows, and executeBindings sets their
 * fixed labels before running each row's own bindings in the same pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for activity_infospush_setting_new_2: the two switch rows (labels of the flags they save);
 * the layout has none of ButtonBarBinding's other views.
 */
public class ActivityInfospushSettingNew2Binding extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, indexed 0 to 7, because the included bindings sit at indexes 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes belong to the root (index 0) and use the same row layout, so each row is a
        // separate SwitchItemBaseBinding instance.
        sIncludes.setIncludes(0,
            new String[] {"layout_push_on_off_item", "layout_push_on_off_item"},
            new int[] {6, 7},
            new int[] {R.layout.layout_push_on_off_item, R.layout.layout_push_on_off_item});
        sViewsWithIds = new SparseIntArray();
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityInfospushSettingNew2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityInfospushSettingNew2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Callers of this subclass must not touch the base-class views given null here, because
        // this layout has none of them.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , null
            , null
            , (com.brarevio.lotteryman.binding.SwitchItemBaseBinding) bindings[6]
            , (com.brarevio.lotteryman.binding.SwitchItemBaseBinding) bindings[7]
            , null
            , null
            , null
            , null
            , null
            , null);
        // The root is kept privately and untagged, just as in the other bindings in this package.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the panels too makes them rebind along with this binding, rather than
        // keeping their previous state.
        this.firstPanel.invalidateAll();
        this.secondPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending while either row still has work, even after this binding's own flag has
        // been cleared.
        if (this.firstPanel.hasPendingBindings()) {
            return true;
        }
        if (this.secondPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is accepted, so this returns false for every call.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The labels are reapplied only when invalidateAll set bit 0x1, so a pass triggered by a
        // panel alone leaves them untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            this.firstPanel.setLabel("免打扰");
            this.secondPanel.setLabel("包场套餐推送");
        }
        // Runs after the labels are set, so each row draws its new label in this same pass.
        executeBindingsOn(this.firstPanel);
        executeBindingsOn(this.secondPanel);
    }
}
