/*
 * Binds four values to a layout whose only view is a CheckBox: a JcDataItem, a subtitle, a
 * release-plan adapter and a title string read as a number. Each setter stores its value, marks
 * its own dirty bit, notifies with its id and requests a rebind, and invalidateAll marks the
 * full-rebind bit 0x10. executeBindings recomputes clickability when the item, title or full bit
 * is set, and passes all four values to DataBindingAdapters.bindJlCheckBox when any bit is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

public class SelectItemBindingImpl extends ReleasePlanBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final CheckBox mboundView0;

    public SelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (CheckBox) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Ids map to setters as follows: 13 to item, 43 to subtitle, 15 to release plan and 12 to
        // title; any other id returns false.
        if (13 == variableId) {
            setItem((JcDataItem) variable);
        }
        else if (43 == variableId) {
            setSubtitle((String) variable);
        }
        else if (15 == variableId) {
            setReleasePlan((ReleasePlanFragment.ReleasePlanAdapter) variable);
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
    public void setItem(JcDataItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The item uses bit 0x1; subtitle, release plan and title use 0x2, 0x4 and 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setReleasePlan(ReleasePlanFragment.ReleasePlanAdapter ReleasePlan) {
        this.mReleasePlan = ReleasePlan;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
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
            mDirtyFlags = 0;
        }
        JcDataItem item = mItem;
        String subtitle = mSubtitle;
        ReleasePlanFragment.ReleasePlanAdapter releasePlan = mReleasePlan;
        String title = mTitle;
        boolean titleNull = false;
        boolean titleNotPositive = false;
        boolean selectable = false;
        boolean clickable = false;

        // Mask 0x19 joins the item, title and full-rebind bits, so a change to the subtitle or the
        // release plan alone skips the clickable step.
        if ((dirtyFlags & 0x19L) != 0) {
            // The title is parsed below with Float.valueOf, so a non-null title that is not a
            // number throws NumberFormatException.
            titleNull = title == null;
            if (titleNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

            // a missing title counts as "0.0"
            titleNotPositive = ViewDataBinding.safeUnbox(Float.valueOf(titleNull ? "0.0" : title)) <= 0.0f;
            // Example: title "2.5" parses to 2.5, which is above zero, so bit 0x20 is set and
            // selectable is computed; "0" or "-1" sets 0x40 and leaves selectable false.
            if (titleNotPositive) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // A null item counts as selectable; otherwise the item's unSelectable flag is
                // inverted.
                selectable = !(item != null ? item.unSelectable : false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // clickable only with a positive title value and a selectable item
            clickable = titleNotPositive ? false : selectable;
            this.mboundView0.setClickable(clickable);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Runs when any of the five bits is set, after setClickable, and receives title,
            // subtitle, item and plan as they are, nulls included.
            com.brarevio.lottery.uitl.DataBindingAdapters.bindJlCheckBox(this.mboundView0, title, subtitle, item, releasePlan);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces the value with
     * 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
