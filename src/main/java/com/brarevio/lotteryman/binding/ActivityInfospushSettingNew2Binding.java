package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for activity_infospush_setting_new_2: fills the views of ButtonBarBinding.
 */
public class ActivityInfospushSettingNew2Binding extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_push_on_off_item", "layout_push_on_off_item"},
            new int[] {6, 7},
            new int[] {R.layout.layout_push_on_off_item, R.layout.layout_push_on_off_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.awards_btn, 1);
        sViewsWithIds.put(R.id.fourth_btn, 2);
        sViewsWithIds.put(R.id.fifth_btn, 3);
        sViewsWithIds.put(R.id.hot_btn, 4);
        sViewsWithIds.put(R.id.left_btn, 5);
        sViewsWithIds.put(R.id.secondpanel_root, 8);
        sViewsWithIds.put(R.id.thirdpanel_root, 9);
        sViewsWithIds.put(R.id.fourthpanel_root, 10);
        sViewsWithIds.put(R.id.fifthpanel_root, 11);
        sViewsWithIds.put(R.id.sixthpanel_root, 12);
        sViewsWithIds.put(R.id.two_panel_tip, 13);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityInfospushSettingNew2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityInfospushSettingNew2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.brarevio.lotteryman.binding.SwitchItemBaseBinding) bindings[6]
            , (com.brarevio.lotteryman.binding.SwitchItemBaseBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]);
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
        executeBindingsOn(this.firstPanel);
        executeBindingsOn(this.secondPanel);
    }
}
