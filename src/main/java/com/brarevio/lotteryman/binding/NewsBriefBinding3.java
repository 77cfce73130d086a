/*
 * Binds a NewsBriefModel and a selected flag to a record header row. It sets the title and time
 * text, fills the summary through DataBindingAdapters.setSummary, and sets the selected state of
 * the item layout. setNewsBrief and setSelected each set their own dirty bit and ask for a rebind,
 * and setVariable routes to them by id. executeBindings takes and clears the bits under the lock,
 * then applies every update when any bit is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_master_record_header: fills the views of NewsBriefBinding2.
 */
public class NewsBriefBinding3 extends NewsBriefBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout and slots 1 to 5 are the content, item layout, time,
        // title and delete views, so mapBindings gets 6.
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.item_layout, 2);
        sViewsWithIds.put(R.id.time_view, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.btn_delete, 5);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Kept in this class rather than in the parent, with its own getter and setter.
     */
    private java.lang.Boolean selected;
    /**
     * Bit 0x1 marks the news brief, bit 0x2 the selected flag and bit 0x4 a full invalidation; the
     * mask 0x7 in executeBindings covers all three.
     */
    private long mDirtyFlags = -1L;

    public NewsBriefBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NewsBriefBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
            setNewsBrief((com.brarevio.lottery.model.NewsBriefModel) variable);
        }
        else if (25 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNewsBrief(com.brarevio.lottery.model.NewsBriefModel newsBrief) {
        this.mNewsBrief = newsBrief;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setSelected(java.lang.Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public java.lang.Boolean getSelected() {
        return selected;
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
        com.brarevio.lottery.model.NewsBriefModel newsBrief = this.mNewsBrief;
        java.lang.Boolean selected = this.selected;
        // Any set bit rebinds everything. For example, calling only setSelected(true) gives flags
        // 0x2, and 0x2 & 0x7 = 2, so the texts are also rewritten if a brief is set.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null brief, the texts and summary keep their old values and only the selected
            // state is updated.
            if (newsBrief != null) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsBrief.title);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, newsBrief.createtimetext);
                com.brarevio.lottery.uitl.DataBindingAdapters.setSummary(this.contentView, newsBrief);
            }
            // A null flag counts as not selected, which avoids a NullPointerException from
            // unboxing.
            this.itemLayout.setSelected(selected != null && selected);
        }
    }
}
