/*
 * Binds one Boolean mode flag to a row of play-type options with six label text views and six
 * check boxes. setIsSsqDlt stores the flag, sets bit 0x1 and requests a rebind. executeBindings
 * unboxes the flag, picks between two fixed sets of text for five labels, and shows or hides the
 * cbNumber1 check box and the sixth label together. invalidateAll sets bit 0x2 for the same full
 * refresh, and the constructor calls it to schedule the first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class LotteryPlayTypeBinding extends LotteryPlayTypeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Check boxes in slots 8 to 12 are found by view id; slot 7 has no id entry and comes from
        // its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_dhm, 8);
        sViewsWithIds.put(R.id.cb_jx12m, 9);
        sViewsWithIds.put(R.id.cb_hjd, 10);
        sViewsWithIds.put(R.id.cb_hyd, 11);
        sViewsWithIds.put(R.id.cb_hs3, 12);
    }

    /**
     * All bits start dirty; the constructor's invalidateAll then leaves just 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    private final TextView mOption1Text;
    private final TextView mOption2Text;
    private final TextView mOption3Text;
    private final TextView mOption4Text;
    private final TextView mOption5Text;
    private final TextView mOption6Text;

    public LotteryPlayTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void setIsSsqDlt(Boolean redMode) {
        this.redMode = redMode;
        synchronized (this) {
            // Bit 0x1 is a flag change and 0x2 is invalidate-all; executeBindings acts on either
            // through mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property id 11 is the id setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean redMode = this.redMode;
        long redModeDirty = dirtyFlags & 0x3L;
        // The default 0 is View.VISIBLE; only a false or null mode changes it to GONE.
        int safeUnboxRedModeViewVISIBLEViewGONE = 0;
        // Only option3Label starts as null, because the other labels are assigned in both
        // branches.
        String option3Label = null;
        String option1Label;
        String option2Label;
        String option5Label;
        String option4Label;

        if (redModeDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset mode uses the second set of
            // texts and hides the two views.
            boolean safeUnboxRedMode = ViewDataBinding.safeUnbox(redMode);
            if (redModeDirty != 0) {
                if (safeUnboxRedMode) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // Each label takes the first fixed string when the mode is true and the second when it
            // is false.
            option4Label = safeUnboxRedMode ? "\u7ea2\u94f6\u80c6" : "\u94f6\u80c6";
            option1Label = safeUnboxRedMode ? "\u5b9a\u7ea2\u7801" : "\u4e94\u7801\u5b9a\u4f4d";
            if (!safeUnboxRedMode) {
                safeUnboxRedModeViewVISIBLEViewGONE = View.GONE;
            }
            option2Label = safeUnboxRedMode ? "\u7cbe\u900912\u7801" : "\u516d\u7801\u7ec4\u9009";
            option5Label = safeUnboxRedMode ? "\u7ea2\u67403" : "\u6740\u4e8c\u7801";
            option3Label = safeUnboxRedMode ? "\u7ea2\u91d1\u80c6" : "\u91d1\u80c6";
        } else {
            option4Label = null;
            option1Label = null;
            option2Label = null;
            option5Label = null;
        }

        // cbNumber1 and mOption6Text share one visibility: true shows both, while false or null
        // hides both with GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                this.cbNumber1.setVisibility(safeUnboxRedModeViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mOption1Text, option1Label);
                TextViewBindingAdapter.setText(this.mOption2Text, option2Label);
                TextViewBindingAdapter.setText(this.mOption3Text, option3Label);
                TextViewBindingAdapter.setText(this.mOption4Text, option4Label);
                TextViewBindingAdapter.setText(this.mOption5Text, option5Label);
                this.mOption6Text.setVisibility(safeUnboxRedModeViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial all-ones value, means a bind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces the flags, but that bit alone makes executeBindings rewrite
            // every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; any other id returns false and leaves the mode unchanged.
        if (11 == variableId) {
            setIsSsqDlt((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private LotteryPlayTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check boxes go to the base class in slot order 8, 10, 12, 11, 9, 7, which follows
        // the base constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[12]
                , (CheckBox) bindings[11]
                , (CheckBox) bindings[9]
                , (CheckBox) bindings[7]
        );
        // Clearing the tags removes the binding markers that mapBindings read.
        this.cbNumber1.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mOption1Text = (TextView) bindings[1];
        this.mOption1Text.setTag(null);
        this.mOption2Text = (TextView) bindings[2];
        this.mOption2Text.setTag(null);
        this.mOption3Text = (TextView) bindings[3];
        this.mOption3Text.setTag(null);
        this.mOption4Text = (TextView) bindings[4];
        this.mOption4Text.setTag(null);
        this.mOption5Text = (TextView) bindings[5];
        this.mOption5Text.setTag(null);
        this.mOption6Text = (TextView) bindings[6];
        this.mOption6Text.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the labels are filled even if the mode is never set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. The labels change only through setIsSsqDlt or
        // invalidateAll.
        return false;
    }
}
