/*
 * Binds an agreement row made of a check box and a label. It writes one fixed agreement sentence
 * into the label through DataBindingAdapters.setAgreementText. The binding takes no variables, so
 * the only trigger for a pass is the 0x1 bit that invalidateAll sets during construction.
 * executeBindings then consumes that bit and applies the text.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lotteryman.R;

public class AgreementBinding extends CheckBoxTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The check box is found by its resource id and lands at slot 2 of the mapped array. The
        // root (slot 0) and the label (slot 1) are found through their binding tags.
        sViewsWithIds.put(R.id.cb_agreement, 2);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public AgreementBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: the root, the label and the check box.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing the flags under the lock means a concurrent invalidateAll
            // sets bits that survive for the next pass instead of being wiped by this one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdapters.setAgreementText(this.labelTv, " 我已阅读并同意《红单达人服务协议》");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the -1L start value with the single bit that executeBindings tests, so
            // hasPendingBindings reports true until the first pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private AgreementBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
