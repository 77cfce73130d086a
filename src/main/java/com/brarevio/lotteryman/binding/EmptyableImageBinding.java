/*
 * Binds one ImageView to a single string URL. It hides the view when the URL is null or blank and
 * otherwise leaves it visible. setImageUrl and invalidateAll mark bits in dirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits under the instance lock and clears
 * them. It then applies visibility and calls DataBindingAdapters.loadImage only when bit 0x1 (URL
 * changed) or bit 0x2 (full invalidate) is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.StringUtils;

public class EmptyableImageBinding extends ImageTextBaseBinding {

    /**
     * Both are null: slot 0, the ImageView, is the only mapped view, with no included layouts and
     * no views found by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the object reports pending work until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public EmptyableImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a one-slot array; slot 0 is the ImageView handed to the base class
        // as ivImage.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, sViewsWithIds));
    }
    private EmptyableImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[0]
        );
        // Clears the tag that mapBindings used to locate this view.
        this.ivImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already passes every guard in
                // executeBindings, each of which tests mask 0x3.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 51 is the id routed to setImageUrl and also reported through notifyPropertyChanged; any
        // other id returns false and the value is ignored.
        if (51 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        // The field is written before the flag and the rebind request, so the next pass reads the
        // new URL.
        super.mImageUrl = imageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local copy shadows the field. The field is cleared at once, so a setter racing with
        // this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.mImageUrl;
        // Starts at 0, which is View.VISIBLE, so only the empty case needs to assign a value.
        int ivImageAndroidVisibilityImageUrlNullViewVisibleViewGone = 0;
        boolean imageUrlNull = false;
        boolean imageUrlEmpty = false;



        if ((dirtyFlags & 0x3L) != 0) {


                // read imageUrl == null
                imageUrlNull = (imageUrl) == (null);

            // A non-null URL gets bit 0x10 so the blank check below runs; a null URL skips that
            // check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (imageUrlNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                imageUrlEmpty = StringUtils.isBlank(imageUrl);
        }
        // Example: a null URL makes imageUrlNull true, then imageUrlEmpty true, so the view
        // becomes GONE. For "a.png" isBlank is called, and if it returns false the visibility
        // stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
                // a null url counts as empty
                if (imageUrlNull) {
                        imageUrlEmpty = true;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                        if (imageUrlEmpty) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }
                if (imageUrlEmpty) {
                        ivImageAndroidVisibilityImageUrlNullViewVisibleViewGone = View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivImage.setVisibility(ivImageAndroidVisibilityImageUrlNullViewVisibleViewGone);
            // loadImage is called even when the view is hidden, and it receives the null or blank
            // URL unchanged.
            DataBindingAdapters.loadImage(this.ivImage, imageUrl);
        }
    }
}
