/*
 * Binds a layout that has no variables. The constructor maps the root and four id-tagged views
 * into a five-slot array, passes them to DarenTopBinding and schedules one rebind. Since nothing
 * is bound, the single dirty bit only records whether that first pass has run, and executeBindings
 * just clears it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ZhankaiMasterBinding extends DarenTopBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot 0 is the root, and gridView, zhankaiMasterLv, zhankaiMasterTv and zhankaiMasterImg
        // take slots 1 to 4. That is why mapBindings is asked for five slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brarevio.lotteryman.R.id.gridView, 1);
        sViewsWithIds.put(com.brarevio.lotteryman.R.id.zhankaiMasterLv, 2);
        sViewsWithIds.put(com.brarevio.lotteryman.R.id.zhankaiMasterTv, 3);
        sViewsWithIds.put(com.brarevio.lotteryman.R.id.zhankaiMasterImg, 4);
    }

    public ZhankaiMasterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZhankaiMasterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. The casts pass slots 1, 4, 2, 3 and 0 in the
        // parent's argument order, so the root LinearLayout goes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.foldButton.setTag(null);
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

    /**
     * Accepts every id and stores nothing, so callers always get true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll assigns 0x1. hasPendingBindings
     * reports true until executeBindings zeroes it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
