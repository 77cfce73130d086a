/*
 * Hosts two included child bindings, a NewsBriefBinding2 and a TopPredictionsContentBinding, and
 * passes one NewsBriefModel down to both. Setting the model or invalidating sets a local dirty
 * bit. executeBindings forwards the model and then always runs both child bindings, so their own
 * pending changes apply in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each pass through to both children, so the pair behaves as one binding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lotteryman.R;

public class NewsBriefBinding extends BaseNewsBriefBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 includes the two layouts at slots 1 and 2. mapBindings therefore returns
        // three entries, and the constructor casts them at those indices.
        sIncludes.setIncludes(0,
                new String[]{"layout_master_record_header",
                        "layout_top_predictions_content"},
                new int[]{1, 2},
                new int[]{R.layout.layout_master_record_header,
                        R.layout.layout_top_predictions_content});
        sViewsWithIds = null;
    }

    private final LinearLayout mRoot;

    // Bit flags marking which bindings have to be re-evaluated
    private long mDirtyFlags = -1L;

    public NewsBriefBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewsBriefBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two local observable fields, the child bindings. onFieldChange expects
        // local id 0 to be the NewsBriefBinding2 and id 1 the TopPredictionsContentBinding.
        super(bindingComponent, root, 2
                , (TopPredictionsContentBinding) bindings[2], (NewsBriefBinding2) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the all-dirty bit. Each child is invalidated too, so the first pass rebinds
            // every view in both includes.
            mDirtyFlags = 8L;
        }
        footer.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending when it or either child has work.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the newsBrief id; any other id returns false.
        if (13 == variableId) {
            setNewsBrief((NewsBriefModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNewsBrief(NewsBriefModel newsBrief) {
        this.newsBrief = newsBrief;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleHeaderChange((NewsBriefBinding2) object, fieldId);
            case 1:
                return handleContentChange((TopPredictionsContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean handleHeaderChange(NewsBriefBinding2 header, int fieldId) {
        // Only field id 0 counts. Returning true makes the base class schedule a rebind, and that
        // pass runs executeBindingsOn for both children.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean handleContentChange(TopPredictionsContentBinding content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsBriefModel newsBrief = this.newsBrief;
        // 0xc matches a model change (0x4) or a full invalidation (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.header.setNewsBrief(newsBrief);
            this.footer.setNewsBrief(newsBrief);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // setSelected(true) is applied only on a full invalidation, not on each model change.
            this.footer.setSelected(true);
        }
        // These calls run whatever the local bits are, so each child's own pending bindings are
        // flushed in this pass.
        executeBindingsOn(footer);
        executeBindingsOn(header);
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }
}
