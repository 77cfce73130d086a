/*
 * Binds a title and a subtitle string onto two TextViews inside a LinearLayout, and drives an
 * included PairTextBinding, using the Android data binding library's dirty-flag scheme. Each
 * setter records its change as a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes a snapshot of the flags, clears them, writes only the changed strings to the views, and
 * then runs the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to the included binding, so the two bindings stay in step.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class DanTagLayoutBinding extends DanTagTextBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The five slots match the view array filled by mapBindings. The included layout belongs
        // to the root (index 0), and its binding is stored in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_dan_tag_layout"},
            new int[] {3},
            new int[] {com.brarevio.lotteryman.R.layout.layout_dan_tag_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id ll_text_d is stored in slot 4 and is passed to the parent as
        // contentLayout.
        sViewsWithIds.put(com.brarevio.lotteryman.R.id.ll_text_d, 4);
    }
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bit meanings: 0x1 means the included binding changed, 0x2 the subtitle, 0x4 the title, and
     * 0x8 a full invalidation. The constructor's invalidateAll replaces this initial all-ones
     * value with 0x8.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public DanTagLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Slot layout of the array: 0 is the root, 1 and 2 are the title and subtitle TextViews, 3
        // is the included binding and 4 is ll_text_d.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DanTagLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 covers the one observed object, the included binding, which
        // arrives in onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.brarevio.lotteryman.binding.PairTextBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // This makes sure the first executeBindings writes both strings, even before any setter
        // has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is covered by both masks in executeBindings (0xc and 0xa), so the next
                // pass rewrites both TextViews.
                dirtyFlags = 0x8L;
        }
        danTagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding also counts as pending here.
        if (danTagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids 17 and 21 are the same ones passed to notifyPropertyChanged. Any other id returns
     * false. A value that is not a String fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setSubtitle((String) variable);
        }
        else if (21 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // Example: if only setTitle runs, dirtyFlags is 0x4. Then 0x4 & 0xc is nonzero but 0x4
            // & 0xa is zero, so only titleView is rewritten.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // sets a fresh bit for the next pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        // 0xc is the title bit 0x4 combined with the full bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0xa is the subtitle bit 0x2 combined with the full bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // The included binding runs on every pass, whatever the flags say.
        executeBindingsOn(danTagLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markDanTagDirty((com.brarevio.lotteryman.binding.PairTextBinding) object, fieldId);
        }
        return false;
    }
    // a change of any field of the included layout marks it dirty
    private boolean markDanTagDirty(com.brarevio.lotteryman.binding.PairTextBinding danTagLayoutInput, int fieldId) {
        // Only fieldId 0 counts. Bit 0x1 matches neither text mask, so it makes a pass pending but
        // rewrites no text here.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes under the same lifecycle.
        danTagLayout.setLifecycleOwner(lifecycleOwner);
    }
}
