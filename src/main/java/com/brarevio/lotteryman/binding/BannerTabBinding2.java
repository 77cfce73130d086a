/*
 * Binds a BannerTab model to a layout with a root LinearLayout, an image and a title. setBannerTab
 * or setVariable stores the model in the base field, sets dirty bit 0 and requests a rebind.
 * executeBindings later copies img into the image, with a placeholder drawable, and text into the
 * title. The dirty bits are read and written only under the instance lock, so a set that races
 * with a rebind is not lost.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.model.BannerTab;
import com.brarevio.lotteryman.R;

public class BannerTabBinding2 extends BannerTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    public BannerTabBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: 0 is the root, 1 the image and 2 the title. There are no
        // included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BannerTabBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first pass write both views even before any
        // model is set; in that case it passes null for the image URL and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces every pending bit with bit 1. Because
            // executeBindings tests the mask 0x3, bit 1 alone rewrites both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the binding id of the bannerTab variable
        if (13 == variableId) {
            setBannerTab((BannerTab) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBannerTab(BannerTab bannerTab) {
        super.mBannerTab = bannerTab;
        synchronized (this) {
            // The bit is OR-ed, so a pending full rebind (bit 1) survives.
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
        synchronized (this) {
            // The copy and the reset happen in one locked step. A setter that runs after this
            // point sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerTabImg = null;
        com.brarevio.lottery.model.BannerTab bannerTab = super.mBannerTab;
        java.lang.String bannerTabText = null;

        // A new model (0x1) and a full rebind (0x2) lead to the same reads. With a null model, img
        // and text stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bannerTab != null) {
                // read bannerTab.img
                bannerTabImg = bannerTab.img;
                // read bannerTab.text
                bannerTabText = bannerTab.text;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImageWithPlaceholder(this.image, bannerTabImg, getDrawableFromResource(this.image, R.drawable.avatar_place_holder));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, bannerTabText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerTab
        flag 1 (0x2L): null
    flag mapping end*/
}
