/*
 * Binds five variables onto a single CheckBox. Whether the box is clickable comes from the title
 * and jcItem, and every value is also passed to DataBindingAdapters.bindOddsCheckBoxWithItem. Each
 * setter stores into a field of ReleasePlanBinding2 and sets its own bit: 0x1 spItem, 0x2
 * subtitle, 0x4 jcItem, 0x8 planItem, 0x10 title, plus 0x20 for a full invalidation.
 * executeBindings adds derived bits to its local copy of the flags to track which intermediate
 * values it has computed.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.StringUtils;

public class JcSpItemCheckBinding extends ReleasePlanBinding2 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.CheckBox checkBox;

    private long dirtyFlags = 0xffffffffffffffffL;

    public JcSpItemCheckBinding(DataBindingComponent bindingComponent, View root) {
        // There is one slot, because the CheckBox itself is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private JcSpItemCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.checkBox = (android.widget.CheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside both masks used in executeBindings, 0x3f and 0x34, so the
                // first pass both computes clickability and calls the adapter.
                dirtyFlags = 0x20L;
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

    /**
     * The ids 13, 43, 44, 15 and 12 match those passed to notifyPropertyChanged in the setters.
     * Any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setSpItem((com.brarevio.lottery.model.JcDataSpItem) variable);
        }
        else if (43 == variableId) {
            setSubtitle((String) variable);
        }
        else if (44 == variableId) {
            setJcItem((com.brarevio.lottery.model.JcDataItem) variable);
        }
        else if (15 == variableId) {
            setPlanItem((com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter) variable);
        }
        else if (12 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpItem(com.brarevio.lottery.model.JcDataSpItem spItem) {
        this.mSpItem = spItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setJcItem(com.brarevio.lottery.model.JcDataItem jcItem) {
        this.mJcItem = jcItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setPlanItem(com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planItem) {
        this.mPlanItem = planItem;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarevio.lottery.model.JcDataSpItem spItem = this.mSpItem;
        java.lang.String subtitle = this.mSubtitle;
        com.brarevio.lottery.model.JcDataItem jcItem = this.mJcItem;
        com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planItem = this.mPlanItem;
        java.lang.String title = this.mTitle;
        boolean titleIsBlank = false;
        boolean notPositive = false;
        boolean selectable = false;
        boolean clickable = false;

        // 0x34 is jcItem 0x4, title 0x10 and full 0x20. Since 0x34 lies inside 0x3f, the second
        // test alone decides the outcome.
        if ((dirtyFlags & 0x3fL) != 0 && (dirtyFlags & 0x34L) != 0) {
            titleIsBlank = StringUtils.isBlank(title);
            if (titleIsBlank) {
                // Bits 0x80 and 0x40 are set only in the local copy of the flags and are not
                // tested again below.
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // a blank title is read as 0.0
            notPositive = ViewDataBinding.safeUnbox(java.lang.Float.valueOf(titleIsBlank ? "0.0" : title)) <= 0.0f;
            if (notPositive) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        // Bit 0x100 is set only on this pass and only when the title is positive. In that case
        // selectable is the inverse of jcItem.unSelectable, and it is true when jcItem is null.
        if ((dirtyFlags & 0x100L) != 0) {
            selectable = !(jcItem != null ? jcItem.unSelectable : false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Example: the title "2.1" with jcItem.unSelectable false gives clickable true. The
            // title "0" leaves clickable false whatever jcItem holds.
            if (!notPositive) {
                clickable = selectable;
            }
            // This sits inside the 0x34 block, so changing only spItem, subtitle or planItem
            // leaves clickability as it was.
            this.checkBox.setClickable(clickable);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // Any bit in 0x3f triggers this call, and all five current values are passed each
            // time.
            DataBindingAdapters.bindOddsCheckBoxWithItem(this.checkBox, title, subtitle, spItem, planItem, jcItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
