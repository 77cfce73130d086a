/*
 * Binds one discount-package list item from a single package model. setDiscountPackage stores the
 * model, sets dirty bit 0x1 and asks for a rebind. executeBindings copies and clears the bits
 * under the lock, then fills the avatar, badge icon, name, tag text and price from the model's
 * getters. The constructor builds a six-slot view array, passes slots 1 to 5 to the superclass and
 * keeps slot 0 as the root before invalidating everything for a first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_main_discount_package: fills the views of BaseDiscountPackageBinding.
 */
public class DiscountPackageItemBinding extends BaseDiscountPackageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root LinearLayout, so the five id-mapped views take slots 1 to 5
        // of the six passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.tag_text, 4);
        sViewsWithIds.put(R.id.price_text, 5);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set, so the object reads as pending until invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DiscountPackageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DiscountPackageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, one above the model bit 0x1; both fall inside the 0x3
            // mask checked in executeBindings.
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
        // Variable id 13 is the only one this binding accepts; any other id returns false and
        // leaves the state untouched.
        if (13 == variableId) {
            setDiscountPackage((com.brarevio.lottery.model.DiscountPackageModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDiscountPackage(com.brarevio.lottery.model.DiscountPackageModel discountPackage) {
        // The model is stored before the bit is set under the lock, so an executeBindings that
        // sees the bit reads this model.
        this.discountPackage = discountPackage;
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
            // Clearing inside the lock gives later setter calls a new pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.DiscountPackageModel discountPackage = this.discountPackage;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model nothing is written, so the views keep what an earlier model put
            // there.
            if (discountPackage != null) {
                com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.avatar, discountPackage.getPic());
                com.brarevio.lottery.uitl.DataBindingAdapters.setLevelIcon(this.badge, discountPackage.getLevel());
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, discountPackage.getNickname());
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, discountPackage.getForecasttext());
                // String.valueOf turns the price into its text form, so a price of 12.5 shows as
                // 12.5, with no currency or rounding applied here.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, String.valueOf(discountPackage.getPrice()));
            }
        }
    }
}
