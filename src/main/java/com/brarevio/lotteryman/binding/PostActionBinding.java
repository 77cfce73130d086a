/*
 * Wraps a LinearLayout whose two TextViews, tv_post_again and tv_check_post, are found by id. It
 * has no variables or expressions, so each pass only clears the single invalidation bit.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.brarevio.lotteryman.R;

public class PostActionBinding extends TwoTextBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_post_again goes to slot 1 and tv_check_post to slot 2. The constructor passes slot 2
        // as firstTextView and slot 1 as secondTextView.
        sViewsWithIds.put(R.id.tv_post_again, 1);
        sViewsWithIds.put(R.id.tv_check_post, 2);
    }
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    public PostActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PostActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. hasPendingBindings reports true until the next
                // executeBindings clears it.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There are no values to write, so a pass consists only of clearing the flags under the
        // lock.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
