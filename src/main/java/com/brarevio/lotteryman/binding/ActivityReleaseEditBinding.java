/*
 * Binding for the plan release-edit screen. mapBindings gathers seven views from the layout by the
 * slots listed in sViewsWithIds. The private constructor stores them in public fields so screen
 * code can read the inputs and fill llContent directly. No variable is bound: the dirty flag only
 * records whether a rebind pass is still due after invalidateAll.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for activity_release_edit: the chosen matches, the price and remark inputs and the submit button of a plan.
 */
public class ActivityReleaseEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 follow the order of the public fields below; slot 0 is reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.et_price, 4);
        sViewsWithIds.put(R.id.et_remark, 5);
        sViewsWithIds.put(R.id.tv_submit, 6);
    }
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout llContent;
    public final android.widget.EditText etPrice;
    public final android.widget.EditText etRemark;
    public final android.widget.TextView tvSubmit;
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits start set so the binding counts as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityReleaseEditBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityReleaseEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is stored privately; callers reach content through the six public views
        // instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast relies on the matching id in the layout having this view type; a different
        // type throws ClassCastException during construction.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.llContent = (android.widget.LinearLayout) bindings[3];
        this.etPrice = (android.widget.EditText) bindings[4];
        this.etRemark = (android.widget.EditText) bindings[5];
        this.tvSubmit = (android.widget.TextView) bindings[6];
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Cleared under the lock to pair with invalidateAll; no view is written, so text typed
            // into etPrice or etRemark stays as it is.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
