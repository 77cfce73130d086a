/*
 * Binds a LateRecordModel to the contentText view of a LinearLayout row that also holds a divider
 * found by id. setLateRecord stores the model, sets bit 1 and schedules a rebind, and
 * invalidateAll sets bit 2. executeBindings clears the bits under the lock and, when either bit
 * was set, passes the model to DataBindingAdapters.setRecordText.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.LateRecordModel;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lotteryman.R;

public class LateRecordBinding2 extends LateRecordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is found by id at slot 2. Slot 0, the root, and slot 1, contentText, are
        // filled by mapBindings from the layout itself.
        sViewsWithIds.put(R.id.divider, 2);
    }

    public LateRecordBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LateRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted, and a value of another type fails the cast. Any other id returns
        // false.
        if (13 == variableId) {
            setLateRecord((LateRecordModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setLateRecord(LateRecordModel lateRecord) {
        this.mLateRecord = lateRecord;
        synchronized (this) {
            // Bit 1 is inside mask 3, so every new model, null included, reaches setRecordText on
            // the next pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LateRecordModel lateRecord = this.mLateRecord;
        // Mask 3 covers both the model bit and the full-invalidation bit, so the first pass after
        // construction also binds the text.
        if ((3 & dirtyFlags) != 0) {
            DataBindingAdapters.setRecordText(this.contentText, lateRecord);
        }
    }
}
