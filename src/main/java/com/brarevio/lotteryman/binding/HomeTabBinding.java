/*
 * Binds layout_main_header, whose root holds three included layouts, a banner and an
 * ExpandGridView, and the single variable showContent controls whether the grid view is shown. The
 * constructor maps six slots and hands the included bindings, banner and grid to the superclass.
 * invalidateAll and hasPendingBindings cascade to the three child bindings headerBinding,
 * gridBinding and listBinding, so the whole tree is refreshed together. executeBindings applies
 * visibility first and then runs each child binding in turn.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_main_header: fills the views of HomeBannerBinding.
 */
public class HomeTabBinding extends HomeBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, included layouts at 1, 4 and 5, banner at 2 and grid view at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 means the three layouts are included directly under the root, and the names,
        // slot numbers and layout ids line up by position.
        sIncludes.setIncludes(0,
            new String[] {"layout_main_tab_ad_banner_pos4", "layout_news_item", "layout_main_title_header_3"},
            new int[] {1, 4, 5},
            new int[] {R.layout.layout_main_tab_ad_banner_pos4, R.layout.layout_news_item, R.layout.layout_main_title_header_3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.grid_view, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks showContent as changed and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public HomeTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brarevio.lotteryman.binding.ImageTextBaseBinding) bindings[1]
            , (com.youth.banner.Banner) bindings[2]
            , (com.brarevio.lottery.view.ExpandGridView) bindings[3]
            , (com.brarevio.lotteryman.binding.GridListBinding) bindings[4]
            , (com.brarevio.lotteryman.binding.AdBannerBinding) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit, which the 0x3 mask in executeBindings still
            // matches, so the grid visibility is recomputed.
            mDirtyFlags = 0x2L;
        }
        // Child bindings keep their own dirty state, so each one has to be invalidated for the
        // whole tree to rebind.
        this.headerBinding.invalidateAll();
        this.gridBinding.invalidateAll();
        this.listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in order and stops at the first one with pending work.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.gridBinding.hasPendingBindings()) {
            return true;
        }
        if (this.listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 47 is the only variable handled, and any other id returns false with nothing changed.
        if (47 == variableId) {
            setShowContent((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowContent(java.lang.Boolean showContent) {
        this.mShowContent = showContent;
        synchronized(this) {
            // Sets the change bit under the lock, so it merges with bits that other setters or
            // invalidateAll may have set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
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
        java.lang.Boolean showContent = this.mShowContent;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null value counts as false, so setShowContent(null) followed by a binding pass
            // sets the grid view to GONE, and only TRUE makes it VISIBLE.
            boolean show = showContent != null && showContent;
            this.gridView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // The children run on every pass regardless of this binding's own flags, and each one does
        // work only if it has pending changes.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.gridBinding);
        executeBindingsOn(this.listBinding);
    }
}
