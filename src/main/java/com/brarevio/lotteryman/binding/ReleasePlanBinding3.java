/*
 * Wraps a LinearLayout that includes two child layouts, the child header and the sf content part,
 * each with its own binding, and forwards a JcDataItem to one of them. setDataItem sets bit 0x4.
 * The two includes are observed as local fields 0 and 1, so a change they report sets 0x1 or 0x2.
 * invalidateAll sets 0x8 and also invalidates both includes. Each executeBindings pass pushes
 * values into footerBinding as the bits require, then always runs pending bindings on both
 * includes, so the children refresh in the same pass as the parent.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lotteryman.R;

public class ReleasePlanBinding3 extends JcDataItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root LinearLayout at 0 and the two included layouts at 1 and
        // 2 inside it. No view is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_release_plan_child_header", "layout_release_plan_sf_content_part"},
            new int[] {1, 2},
            new int[] {R.layout.layout_release_plan_child_header,
                R.layout.layout_release_plan_sf_content_part});
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    private long mDirtyFlags = -1L;

    public ReleasePlanBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReleasePlanBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one for each include. The slot 2 binding is
        // passed first and the slot 1 binding second, in the order the superclass expects.
        super(bindingComponent, root, 2
            , (com.brarevio.lotteryman.binding.ReleasePlanItemBaseBinding) bindings[2]
            , (com.brarevio.lotteryman.binding.JcDataItemBinding3) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header include and 1 is the content include. Any other id is not
        // observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.brarevio.lotteryman.binding.JcDataItemBinding3) object, fieldId);
            case 1 :
                return onContentChanged((com.brarevio.lotteryman.binding.ReleasePlanItemBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(com.brarevio.lotteryman.binding.JcDataItemBinding3 header, int fieldId) {
        // Only fieldId 0 marks the parent dirty. Bit 0x1 writes no view here; it keeps the parent
        // pending, so its next pass runs executeBindingsOn for both includes.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onContentChanged(com.brarevio.lotteryman.binding.ReleasePlanItemBaseBinding content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDataItem(com.brarevio.lottery.model.JcDataItem DataItem) {
        this.dataItem = DataItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.JcDataItem dataItem = this.dataItem;

        // 0x8 comes only from invalidateAll, so setSelected(true) is pushed once per full refresh
        // and not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {
                this.footerBinding.setSelected(true);
        }
        // 0xc means a new dataItem (0x4) or a full refresh (0x8). A null dataItem is passed on
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
                this.footerBinding.setJcDataItem(dataItem);
        }
        // These calls run after the values are set, so each include's pending bindings see them in
        // this same pass.
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while either include is, even when its own flags are clear.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setDataItem((JcDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated before the rebind request, so the pass that follows
        // rewrites them fully as well.
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): content
        flag 2 (0x4L): dataItem
        flag 3 (0x8L): null
    flag mapping end*/
}
