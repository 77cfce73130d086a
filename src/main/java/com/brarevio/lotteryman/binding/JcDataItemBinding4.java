/*
 * Binds a JcDataItem and a selected flag to four TextViews in a LinearLayout row. setJcDataItem
 * sets bit 1, setSelected sets bit 2 and invalidateAll sets bit 4, and each schedules a rebind.
 * executeBindings takes and clears the bits under the lock. It then runs the team-name adapter on
 * two views whenever any bit is set, and rewrites the league/time and issue texts only when bit 1
 * or bit 4 is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.uitl.DataBindingAdapters;

public class JcDataItemBinding4 extends JcDataItemBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public JcDataItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private JcDataItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
    public void setJcDataItem(JcDataItem item) {
        this.mJcDataItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 goes to setJcDataItem and id 2 to setSelected. A null value for id 2 throws when
        // unboxed, and other ids return false.
        boolean variableSet = true;
        if (13 == variableId) {
            setJcDataItem((JcDataItem) variable);
        } else if (2 == variableId) {
            setSelected(((Boolean) variable).booleanValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        JcDataItem item = this.mJcDataItem;
        boolean highlighted = this.mSelected;
        String boo = null;
        String boo2 = null;
        String boo3 = null;
        String issueShort = null;
        // The two tests pass together only when bit 1 or bit 4 is set. A selection-only change
        // (flags 2) leaves boo and issueShort null and skips the texts.
        if ((dirtyFlags & 7) != 0 && (dirtyFlags & 5) != 0) {
            if (item != null) {
                issueShort = item.IssueShort;
                boo2 = item.LeagueName;
                boo3 = item.MatchTime;
            }
            // substring(11,16) keeps characters 11 to 15, which is the HH:mm part of a value
            // shaped like yyyy-MM-dd HH:mm:ss. A non-null MatchTime shorter than 16 characters
            // throws StringIndexOutOfBoundsException.
            boo = boo2 + "\n" + (boo3 == null ? null : boo3.substring(11,16));
        }
        if ((dirtyFlags & 7) != 0) {
            // Both team views get the same highlighted flag and item, and a null item is passed to
            // the adapter as is.
            DataBindingAdapters.setTeamName(this.firstText, highlighted, item);
            DataBindingAdapters.setTeamName(this.thirdText, highlighted, item);
        }
        // These texts change only on a model change or a full invalidation, never on a
        // selection-only change.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.secondText, boo);
            TextViewBindingAdapter.setText(this.fourthText, issueShort);
        }
    }
}
