/*
 * Binds layout_action_bar_rgs_game_list directly on ViewDataBinding: a linear layout root with a
 * back image, a radio group holding two radio buttons, and a filter image, and it takes no
 * variables. The public constructor maps the root into six slots, and the private one casts each
 * slot into a public final field and marks the binding dirty. Running the bindings only clears the
 * dirty flag, so this class only gives callers typed references to the views.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_actionbar_rgs_game_list.
 */
public class LayoutActionbarRgsGameListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are iv_back, rgs, rb0, rb1 and iv_filter, and the constructor casts them in
        // that same order.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rgs, 2);
        sViewsWithIds.put(R.id.rb0, 3);
        sViewsWithIds.put(R.id.rb1, 4);
        sViewsWithIds.put(R.id.iv_filter, 5);
    }
    public final android.widget.ImageView ivBack;
    public final android.widget.RadioGroup rgs;
    public final android.widget.RadioButton rb0;
    public final android.widget.RadioButton rb1;
    public final android.widget.ImageView ivFilter;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutActionbarRgsGameListBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the root in slot 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutActionbarRgsGameListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange is never given anything to react to.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.rgs = (android.widget.RadioGroup) bindings[2];
        this.rb0 = (android.widget.RadioButton) bindings[3];
        this.rb1 = (android.widget.RadioButton) bindings[4];
        this.ivFilter = (android.widget.ImageView) bindings[5];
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
        // No variable id is accepted, so the result is always false.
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
            // Copying and zeroing under one lock keeps a concurrent invalidateAll from being lost.
            mDirtyFlags = 0;
        }
    }
}
