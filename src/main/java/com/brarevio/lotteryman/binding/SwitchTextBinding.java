/*
 * Binds a labelled switch row made of a root RelativeLayout, a label TextView and a switch button.
 * setLabel stores the text and sets bit 0x1, invalidateAll sets 0x2, and executeBindings writes
 * the label into contentText when either bit is set. The switch is only handed to the base class
 * and receives nothing here.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class SwitchTextBinding extends SwitchItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Only the switch is found by id, at slot 2; slots 0 and 1 are the tagged root and label.
        sViewsWithIds.put(R.id.btn_sb, 2);
    }

    @NonNull
    private final android.widget.TextView contentText;

    /**
     * Starts with all bits set, so the row reports pending work until the constructor's
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public SwitchTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private SwitchTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no child bindings, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (com.suke.widget.SwitchButton) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Kept here rather than passed to the base class; executeBindings is its only writer in
        // this class.
        this.contentText = (android.widget.TextView) bindings[1];
        this.contentText.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3 tested below, so a full invalidate rewrites the label.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is routed to setLabel and also reported in notifyPropertyChanged; other ids return
        // false.
        if (10 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        // The label is stored before the flag is set and the rebind requested, so the pass reads
        // the new text.
        super.mLabel = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock, so a setLabel during this pass
        // sets a bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.mLabel;

        if ((dirtyFlags & 0x3L) != 0) {
            // The field is read once per pass, so several setLabel calls before one pass end in a
            // single setText with the latest label.
            TextViewBindingAdapter.setText(this.contentText, label);
        }
    }
}
