/*
 * Concrete binding for the two-radio-group layout. mapBindings fills an eight-slot array using the
 * id table below, and the constructor casts those slots into the base class. After that the
 * binding binds no values and only tracks a dirty flag: invalidateAll marks it dirty and requests
 * a pass, and executeBindings clears the flag, after which hasPendingBindings returns false.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevio.lotteryman.R;

public class RadioGroupsBinding extends RadioGroupPairBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root LinearLayout, slots 1 and 5 are the groups, and slots 2 to 4 and 6 to 7
     * are the five buttons. These numbers must stay in step with the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_a, 1);
        sViewsWithIds.put(R.id.rb_a, 2);
        sViewsWithIds.put(R.id.rb_b, 3);
        sViewsWithIds.put(R.id.rb_c, 4);
        sViewsWithIds.put(R.id.rg_b, 5);
        sViewsWithIds.put(R.id.rb_d, 6);
        sViewsWithIds.put(R.id.rb_e, 7);
    }
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public RadioGroupsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RadioGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observed local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioGroup) bindings[1]
            , (RadioGroup) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
