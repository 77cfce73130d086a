/*
 * Holds references to a tab bar layout: a RadioGroup with six radio buttons, five badge views and
 * the root FrameLayout, all looked up once when the binding is built. The layout binds no
 * variables, so this binding only exposes the views for other code to drive. invalidateAll sets
 * the single dirty bit, and executeBindings only clears it, which makes hasPendingBindings false
 * after the first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lotteryman.R;

public class LotteryTabsBinding extends TabRadioGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 are found by id. Slot 0 is the root, the only view found by tag, which is
        // why only contentFrame has its tag cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgs, 1);
        sViewsWithIds.put(R.id.rb_0, 2);
        sViewsWithIds.put(R.id.rb_expert, 3);
        sViewsWithIds.put(R.id.rb_news, 4);
        sViewsWithIds.put(R.id.rb_2, 5);
        sViewsWithIds.put(R.id.rb_1, 6);
        sViewsWithIds.put(R.id.rb_3, 7);
        sViewsWithIds.put(R.id.badge_view0, 8);
        sViewsWithIds.put(R.id.badge_expert, 9);
        sViewsWithIds.put(R.id.badge_view1, 10);
        sViewsWithIds.put(R.id.badge_view2, 11);
        sViewsWithIds.put(R.id.badge_view3, 12);
    }
    /**
     * Starts with every bit set, so the binding is pending until the constructor's invalidateAll
     * and the first pass have run.
     */
    private long mDirtyFlags = -1L;

    public LotteryTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LotteryTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so clearing the flag under the lock is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
