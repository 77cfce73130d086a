/*
 * Binds the master record layout: it finds the avatar, level, name, header, left and right panels
 * and the no-scroll list, passes them to the parent, and keeps the root LinearLayout. The layout
 * declares no variables, so setVariable rejects every id and executeBindings only clears the dirty
 * bits. Nothing here writes to the views.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_master_record_sport_item: the master, his level and his record list.
 */
public class MasterRecordBindingImpl extends BaseNoScrollListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the order the parent constructor expects; slot 0 is the root, which
        // gives the total of 11 passed to mapBindings.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.level_layout, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.left_image, 5);
        sViewsWithIds.put(R.id.left_text, 6);
        sViewsWithIds.put(R.id.list_view, 7);
        sViewsWithIds.put(R.id.right_image, 8);
        sViewsWithIds.put(R.id.right_text, 9);
        sViewsWithIds.put(R.id.right_layout, 10);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Only bit 0x1, the full-invalidation bit, is ever used, because there is no variable to mark.
     */
    private long mDirtyFlags = -1L;

    public MasterRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MasterRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.brarevio.lottery.view.NoScrollListView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]);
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
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Always reports false, whatever id is given, so callers learn that no variable with that
        // id exists on this layout.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Still swaps the flags to zero so that hasPendingBindings turns false after a rebind,
        // even though no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
