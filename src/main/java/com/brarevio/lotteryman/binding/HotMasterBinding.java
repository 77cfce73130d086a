/*
 * Holds a view pager and a page indicator, both found by resource id, for the base class, and
 * takes the root layout from its binding tag. setVariable accepts only id 13, routing it to
 * setRecommend. No view is updated here: executeBindings only clears the pending flag that
 * invalidateAll sets.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.model.MidRecommendModel;
import com.brarevio.lotteryman.R;
import com.rd.PageIndicatorView;

public class HotMasterBinding extends PageIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager_hot_master, 1);
        sViewsWithIds.put(R.id.pageIndicatorView, 2);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public HotMasterBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: the root, the pager at slot 1 and the indicator at slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 13 goes to setRecommend, and every other id returns false.
        if (13 == variableId) {
            setRecommend((MidRecommendModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommend(MidRecommendModel recommend) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            // From here until executeBindings resets the flag to 0, hasPendingBindings reports
            // true.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private HotMasterBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
                , (PageIndicatorView) bindings[2]
                , (ViewPager) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
