/*
 * Binds one image URL string to the layout's root ImageView. setImageUrl stores the string in
 * mText, marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings copies
 * and clears the flags under the lock, and when either bit is set it passes the current URL to
 * DataBindingAdapters.loadImage.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.brarevio.lottery.uitl.DataBindingAdapters;

public class ImageUrlBindingImpl extends TextValueBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ImageView imageView;

    public ImageUrlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root ImageView at index 0, with no views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ImageUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // The first pass runs loadImage with a null URL until setImageUrl supplies one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 together with the URL bit 0x1 forms the 0x3 mask tested in executeBindings.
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
        // 51 is the variable id of the image url
        if (51 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(String text) {
        this.mText = text;
        synchronized(this) {
            // OR keeps a pending full invalidation, so a constructor pass and a setter call merge
            // into one rebind.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock: a URL set during this pass re-marks 0x1 and produces
            // a later pass with the new value.
            mDirtyFlags = 0;
        }
        String text = mText;
        if ((dirtyFlags & 0x3L) != 0) {
            // Whatever mText holds at this moment is passed, including null.
            DataBindingAdapters.loadImage(this.imageView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
