/*
 * Shows one bound string in the tvValue TextView of a LinearLayout root. setText, or setVariable
 * with id 28, stores the value in mText, sets dirty bit 0x1, notifies observers of property 28 and
 * requests a rebind. executeBindings then snapshots and clears the flags. It writes mText to
 * tvValue when either bit 0x1 or the invalidate bit 0x2 is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class TextFragmentBinding extends TextBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // tv_a to tv_d take slots 2 to 5; the root (slot 0) and tvValue (slot 1) are found by
        // their binding tags instead of by id.
        viewIds.put(R.id.tv_a, 2);
        viewIds.put(R.id.tv_b, 3);
        viewIds.put(R.id.tv_c, 4);
        viewIds.put(R.id.tv_d, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvValue;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;
    public TextFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private TextFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvValue = (android.widget.TextView) bindings[1];
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, separate from the 0x1 bit that only setText sets.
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
        if (28 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // mText is already assigned, so observers notified here read the new value, while the view
        // itself updates on the next pass.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setText that lands during this pass sets
            // a fresh bit and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String Text = mText;

        // Example: flags are 0x1 after setText alone and 0x2 after invalidateAll; ANDed with 0x3
        // both are nonzero, so tvValue is written, and with flags at 0 it is left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, Text);
        }
    }
}
