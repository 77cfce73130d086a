/*
 * Concrete binding for the content-release form. mapBindings fills eight slots, the root layout
 * plus the seven ids below, and the constructor casts them into EditContentBinding in the order
 * its signature expects. The binding evaluates nothing and only tracks a dirty flag: invalidateAll
 * sets it and requests a pass, and executeBindings clears it, so hasPendingBindings turns false
 * after the first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class ReleaseContentBinding extends EditContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 7 in screen order, and slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_a, 1);
        sViewsWithIds.put(R.id.et_content_a, 2);
        sViewsWithIds.put(R.id.tv_title_b, 3);
        sViewsWithIds.put(R.id.et_content_b, 4);
        sViewsWithIds.put(R.id.tv_title_c, 5);
        sViewsWithIds.put(R.id.iv_upload_img, 6);
        sViewsWithIds.put(R.id.tv_send, 7);
    }

    /**
     * All bits set at first, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;
    public ReleaseContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReleaseContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llCard receives slot 0, the root layout, so the tag cleared below belongs to the root.
        // The 0 passed up means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.llCard.setTag(null);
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass; no view values are set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
