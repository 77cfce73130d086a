/*
 * Binds a title string, a subtitle string and a Boolean flag to a header layout holding a title
 * view, a subtitle view and a RecyclerView. Each setter stores its value, raises its own dirty bit
 * (title 0x1, flag 0x2, subtitle 0x4) and requests a rebind. invalidateAll sets 0x8, which every
 * mask in executeBindings includes, so it refreshes all three outputs. executeBindings writes only
 * the outputs whose bits are set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class TextPairBinding extends AdBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView, in slot 3, is found by view id; the other slots come from binding
        // tags.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    private long mDirtyFlags = -1L;
    /**
     * Slot 1 is kept here; the base class receives the root layout, the title view in slot 2 and
     * the RecyclerView.
     */
    private final TextView subtitleView;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property ids are 39 for the title, 36 for the subtitle and 47 for the flag, matching
        // setVariable.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setMoreText(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        Boolean showDivider = this.showDivider;
        String subtitle = this.subtitle;
        // 0xa combines the flag bit 0x2 with the invalidate bit 0x8.
        long showDividerDirty = dirtyFlags & 0xaL;
        int safeUnboxShowDividerViewGONEViewVISIBLE = 0;

        if (showDividerDirty != 0) {
            // A null flag unboxes to false and hides the subtitle view; true leaves the value at
            // 0, which is VISIBLE.
            boolean safeUnboxShowDivider = ViewDataBinding.safeUnbox(showDivider);
            if (showDividerDirty != 0) {
                dirtyFlags |= safeUnboxShowDivider ? 0x20L : 0x10L;
            }
            if (!safeUnboxShowDivider) {
                safeUnboxShowDividerViewGONEViewVISIBLE = View.GONE;
            }
        }

        // 0xc is subtitle 0x4 plus 0x8, and 0x9 is title 0x1 plus 0x8, so each text is rewritten
        // only when its own value changed or on invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The subtitle view's visibility follows the flag rather than the subtitle text, so a
            // non-empty subtitle is still hidden when the flag is false or null.
            this.subtitleView.setVisibility(safeUnboxShowDividerViewGONEViewVISIBLE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough to refresh all three outputs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Each known id is cast to its setter's type; any other id returns false.
            if (39 == variableId) {
                setTitle((String) variable);
            }
            else if (47 == variableId) {
                setShowMore((Boolean) variable);
            }
            else if (36 == variableId) {
                setMoreText((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four slots: 0 is the root layout, 1 is the subtitle view kept here, 2 and 3 are passed up.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        // Clearing the tags removes the binding markers used by mapBindings.
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so that the default visibility is applied even before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void setShowMore(Boolean showDivider) {
        // The value is stored in showDivider and raises bit 0x2, which drives the subtitle view's
        // visibility.
        this.showDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll cause
        // rebinding.
        return false;
    }
}
