/*
 * Fills a purchased record row from a PurchasedModel by writing the model's title, name and date
 * into three text views. The constructor maps eight views, passes seven to the parent and keeps
 * the root, then invalidates to force a first rebind. setPurchased and setVariable mark dirty bit
 * 0x1 and request a rebind. executeBindings takes and clears the bits under the lock and writes
 * the texts only when a model is present.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_purchased_record_item: fills the views of PurchasedBinding.
 */
public class PurchasedBinding2 extends PurchasedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; slots 1 to 7 must match the parent's constructor order, which is why
        // the count is 8.
        sViewsWithIds.put(R.id.name_view, 1);
        sViewsWithIds.put(R.id.layout_purchased, 2);
        sViewsWithIds.put(R.id.date_view, 3);
        sViewsWithIds.put(R.id.money_view, 4);
        sViewsWithIds.put(R.id.avatar_view, 5);
        sViewsWithIds.put(R.id.item_layout, 6);
        sViewsWithIds.put(R.id.status_view, 7);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PurchasedBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PurchasedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (13 == variableId) {
            setPurchased((com.brarevio.lottery.model.PurchasedModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPurchased(com.brarevio.lottery.model.PurchasedModel purchased) {
        this.mPurchased = purchased;
        // The lock guards the flags against executeBindings running on another thread between its
        // read and its reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
        com.brarevio.lottery.model.PurchasedModel purchased = this.mPurchased;
        // A dirty bit and a non-null model are both needed. With flags 0x2 and no model yet,
        // nothing is written, so the views keep their current text.
        if ((dirtyFlags & 0x3L) != 0 && purchased != null) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, purchased.getTitle());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, purchased.getName());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyView, purchased.getDate());
        }
    }
}
