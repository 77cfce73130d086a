/*
 * Binds layout_bet_order_detail_sfc_item, whose linear layout root holds one included layout and
 * two text views, from a title and a subtitle string. setVariable routes id 36 to setTitle and id
 * 21 to setSubtitle, and each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings writes the title into tvLocation and the subtitle into tvNumberCode,
 * then runs the child binding danTagLayout. invalidateAll and hasPendingBindings also reach that
 * child.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_bet_order_detail_sfc_item: fills the views of PlanTitleBinding.
 */
public class LayoutBetOrderDetailSfcItemBinding extends PlanTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, the included layout 1, tv_location 2 and tv_number_code 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 places layout_dan_tag_layout directly under the root, and its binding fills slot
        // 1.
        sIncludes.setIncludes(0,
            new String[] {"layout_dan_tag_layout"},
            new int[] {1},
            new int[] {R.layout.layout_dan_tag_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_location, 2);
        sViewsWithIds.put(R.id.tv_number_code, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks the title, 0x2 the subtitle and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LayoutBetOrderDetailSfcItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutBetOrderDetailSfcItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brarevio.lotteryman.binding.PairTextBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The child binding keeps its own dirty state, so it is invalidated separately for a full
        // refresh.
        this.danTagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The item is pending if either its own flags or the child's are set.
        if (this.danTagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 36 and 21 are accepted, and any other id returns false with no state changed.
        if (36 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            // ORing keeps other pending bits, such as the subtitle's 0x2, from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(java.lang.String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            // Setting just the subtitle still leads to both text views being rewritten in the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        // Both fields are read once after the flags are taken, so one pass uses one snapshot.
        java.lang.String title = this.mTitle;
        java.lang.String subtitle = this.mSubtitle;
        // One shared test covers both views: setTitle alone leaves flags 0x1, which is nonzero
        // under 0x7, so tvNumberCode is also rewritten with the current subtitle, null included.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumberCode, subtitle);
        }
        // The child runs on every pass after this item's texts, whether or not this item's own
        // flags were set.
        executeBindingsOn(this.danTagLayout);
    }
}
