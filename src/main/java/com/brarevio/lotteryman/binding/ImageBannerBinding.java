/*
 * Binds a RelativeLayout whose single bound ImageView gets its drawable from
 * AppUtil.getStartDrawable. There are no variables and no observed fields, so a single
 * invalidation bit decides whether the drawable is applied. The views with ids adRv and adIv are
 * found by id into slots 2 and 3 and handed to the parent together with the image in slot 1.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.brarevio.lotteryman.R;

public class ImageBannerBinding extends ImageItemBinding {

    /**
     * The layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // adRv goes to slot 2 and adIv to slot 3. The parent constructor receives them in the
        // order slot 3, slot 2, slot 1.
        sViewsWithIds.put(R.id.adRv, 2);
        sViewsWithIds.put(R.id.adIv, 3);
    }
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    public ImageBannerBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root, 1 is the bound image, and 2 and 3 are the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. It is set at construction and on each invalidateAll call.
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

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The drawable is fetched only on a pass that follows invalidateAll. Once the bit is
        // cleared, later passes leave the image untouched.
        if ((dirtyFlags & 0x1L) != 0) {

                android.graphics.drawable.Drawable appUtilStartDrawable = null;

            // The drawable is requested anew on each invalidation and is not cached in this class.
            appUtilStartDrawable = com.brarevio.lottery.uitl.AppUtil.getStartDrawable();

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, appUtilStartDrawable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
