/*
 * Concrete binding for a layout with an image, a linear layout and a version text view under a
 * root linear layout. Its only expression sets the image's background from
 * AppUtil.getAboutTopDrawable(). That expression runs whenever bit 0x1 is set, and only
 * invalidateAll sets that bit. The constructor calls invalidateAll, so the background is applied
 * on the first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class PhoneVersionBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The image in slot 1 has no id entry because it carries a binding expression and is found
        // by its tag instead; slots 2 and 3 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneLv, 2);
        sViewsWithIds.put(R.id.versionTv, 3);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public PhoneVersionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so an invalidateAll that runs
            // concurrently sets the bit again and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapter.setBackground(this.icon, AppUtil.getAboutTopDrawable());
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    private PhoneVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        // The tag that mapBindings used to find this view is cleared once the view has been
        // located.
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
            setRootTag(root);
            invalidateAll();
    }
}
