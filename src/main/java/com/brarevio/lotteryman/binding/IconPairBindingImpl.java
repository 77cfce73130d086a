/*
 * Binds layout_main_tab_ad_banner_pos5_6, a linear layout root holding two image views, each
 * filled from its own URL variable. setVariable sends id 51 to setImageUrl and id 8 to
 * setSecondImageUrl, and each setter stores its string, sets its own dirty bit and requests a
 * rebind. executeBindings reloads both images whenever any bit is set, so changing one URL also
 * reloads the other image.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_main_tab_ad_banner_pos5_6: fills the views of FooterBinding.
 */
public class IconPairBindingImpl extends FooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        // iv_image lands in slot 1 and iv_second_image in slot 2, matching the order of the
        // superclass constructor arguments.
        sViewsWithIds.put(R.id.iv_second_image, 2);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks imageUrl, 0x2 marks secondImageUrl and 0x4 marks full invalidation.
     */
    private long mDirtyFlags = -1L;

    public IconPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The invalidation bit 0x4 lies inside the 0x7 mask, so a full invalidation reloads
            // both images.
            mDirtyFlags = 0x4L;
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
        // Ids 51 and 8 are the only ones accepted, and any other id returns false.
        if (51 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setSecondImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(java.lang.String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            // Sets only the first image's bit, although the next binding pass still loads both
            // images.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setSecondImageUrl(java.lang.String secondImageUrl) {
        this.secondImageUrl = secondImageUrl;
        synchronized(this) {
            // ORed into the existing flags so a pending change to the first URL survives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        java.lang.String imageUrl = this.imageUrl;
        // Both fields are read once after the flags are cleared, so a pass uses one snapshot of
        // the two URLs.
        java.lang.String secondImageUrl = this.secondImageUrl;
        // One shared test covers both loads, so setSecondImageUrl alone makes flags 0x2, which is
        // nonzero under 0x7 and reloads ivImage as well.
        if ((dirtyFlags & 0x7L) != 0) {
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.ivImage, imageUrl);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.ivSecondImage, secondImageUrl);
        }
    }
}
