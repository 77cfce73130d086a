/*
 * Binds a two-button radio switch layout to RadioGroupBaseBinding with no data variables.
 * mapBindings fills three slots: the root RadioGroup in slot 0 and the left and right buttons in
 * slots 1 and 2. The rest follows the ViewDataBinding cycle, where invalidateAll sets bit 0x1 and
 * requests a rebind, and executeBindings clears the bit.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class RadioGroupFragmentBinding extends RadioGroupBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor; a mismatch fails
        // with a ClassCastException at construction.
        viewIds.put(R.id.rb_left, 1);
        viewIds.put(R.id.rb_right, 2);
    }

    private long dirtyFlags = -1L;
    public RadioGroupFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private RadioGroupFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[0]
            );
        // Clears the root's lookup tag once the base constructor has stored rgSwitch.
        this.rgSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // Reports any variable id as accepted and drops the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no bound expressions, so the pass only resets the dirty flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
