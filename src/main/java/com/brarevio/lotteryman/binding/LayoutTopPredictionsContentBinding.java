/*
 * Binds a news brief and a divider toggle into a content row that contains an included header
 * layout. setNewsBrief sets dirty bit 0x1, setShowDivider sets 0x2 and invalidateAll sets 0x4,
 * which also cascades to the include. executeBindings writes the summary text, hands the same
 * model to headerInclude, sets the divider's visibility and then runs the include's own bindings,
 * so the header is refreshed in the same pass as its parent.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_top_predictions_content: fills the views of TopPredictionsContentBinding.
 */
public class LayoutTopPredictionsContentBinding extends TopPredictionsContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Tells mapBindings that the view in slot 3 contains an include of layout_left_vs_right.
        // Its binding is placed in slot 2, where the constructor reads it as headerInclude.
        sIncludes.setIncludes(3,
            new String[] {"layout_left_vs_right"},
            new int[] {2},
            new int[] {R.layout.layout_left_vs_right});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        // Slots 1 and 4 come from ids and slots 2 and 3 from the include. Together with the root
        // in slot 0, that gives the 5 slots requested.
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutTopPredictionsContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutTopPredictionsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.brarevio.lotteryman.binding.NewsBriefBinding6) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag of the view that contains the include, as is done for the root.
        this.briefLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the full-refresh flag because bits 0x1 and 0x2 belong to the two
            // variables.
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the included header, so a full refresh of this row reaches the header's
        // views too.
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here, even when this
        // binding's own flags are zero.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted: 13 for the news brief and 48 for the divider flag. Any other id
        // returns false.
        if (13 == variableId) {
            setNewsBrief((com.brarevio.lottery.model.NewsBriefModel) variable);
        }
        else if (48 == variableId) {
            setShowDivider((java.lang.Boolean) variable);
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

    @Override
    public void setShowDivider(java.lang.Boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized(this) {
            // The divider uses bit 0x2, so the three flags can be told apart. In executeBindings,
            // however, any one of them refreshes every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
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
        com.brarevio.lottery.model.NewsBriefModel newsBrief = this.mNewsBrief;
        java.lang.Boolean showDivider = this.mShowDivider;
        // Mask 0x7 joins all three bits. A lone setShowDivider call (flag 0x2) still rewrites the
        // summary and the header from the current newsBrief.
        if ((dirtyFlags & 0x7L) != 0) {
            if (newsBrief != null) {
                com.brarevio.lottery.uitl.DataBindingAdapters.setSummary(this.contentView, newsBrief);
            } else {
                // A null newsBrief clears the content text rather than leaving stale text in a
                // reused row.
                this.contentView.setText(null);
            }
            // Passes the model on even when it is null, which gives the header a new value and
            // lets its bind run in the same pass.
            this.headerInclude.setNewsBrief(newsBrief);
            // A null showDivider counts as false, so the divider is GONE unless the flag is
            // Boolean.TRUE.
            this.divider.setVisibility(showDivider != null && showDivider ? View.VISIBLE : View.GONE);
        }
        // Runs outside the dirty check, so pending header work is flushed whenever this binding
        // executes, even with no local change.
        executeBindingsOn(this.headerInclude);
    }
}
