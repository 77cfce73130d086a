/*
 * Binds an Entity to a RelativeLayout row with two text views: one shows the end value followed by
 * a fixed suffix, the other shows the issue value followed by another suffix. Views are located
 * once by mapBindings in the public constructor and handed to the private one. setModel stores the
 * entity and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings reads and clears the
 * flags under the lock, then rewrites both texts if either bit was set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.Entity;
import com.brarevio.lotteryman.R;

public class IssueCountBindingImpl extends EntityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only tv_count needs an id lookup, and it lands in slot 3 of the four-slot bindings
        // array; slot 0 is the root and the other slots are filled from binding tags.
        sViewsWithIds.put(R.id.tv_count, 3);
    }
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;

    public IssueCountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IssueCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: the Entity is read directly, not observed, so a change
        // inside it shows only after another setModel or invalidateAll.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.issueText.setTag(null);
        setRootTag(root);
        // Binds the views once at construction, so the texts are set even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 is set by setModel. The mask 0x3 covers
                // both.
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
            setModel((Entity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(Entity Entity) {
        this.entity = Entity;
        synchronized(this) {
            // Marks the model bit under the same lock that executeBindings uses, so a running pass
            // either consumes the bit or leaves it for the next pass.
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
            // Snapshot and clear under the lock; any flag set after this point stays in
            // mDirtyFlags and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Entity entity = this.entity;
        String entityEnd = null;
        String entityEndString2 = null;
        String entityIssueString2 = null;
        String entityIssue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    entityEnd = entity.getEnd();
                    entityIssue = entity.getIssue();
                }

                // With a null entity both values stay null, and string concatenation writes the
                // text "null" before each suffix. Example: issue "105" becomes "105" followed by
                // the issue suffix.
                entityEndString2 = entityEnd + "截止";
                entityIssueString2 = entityIssue + "期";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, entityEndString2);
            TextViewBindingAdapter.setText(this.issueText, entityIssueString2);
        }
    }

    /**
     * Starts with every bit set; the field initializer runs before the constructor body, whose
     * invalidateAll call then replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
