/*
 * Concrete binding for a refreshable page: the app bar and the content layout each contain one
 * included layout binding, and a toolbar layout and a view pager are found by id. It has no
 * variables of its own. Its work is keeping the two included bindings in step with it, so
 * invalidation, pending checks, execution and the lifecycle owner are all forwarded to both. A
 * change reported by an included binding sets a dirty bit here, which keeps hasPendingBindings
 * true until the next pass.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lotteryman.R;

public class RefreshPageBinding extends BaseRefreshPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the refresh layout root, 1 the app bar, 2 the content layout, 3 and 4
        // the included bindings, and 5 and 6 the views found by id. The app bar in slot 1 holds
        // the layout_sliding_tab_distribute include at slot 4, and the content layout in slot 2
        // holds view_daren_top at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[]{"layout_sliding_tab_distribute"},
                new int[]{4},
                new int[]{R.layout.layout_sliding_tab_distribute});
        sIncludes.setIncludes(2,
                new String[]{"view_daren_top"},
                new int[]{3},
                new int[]{R.layout.view_daren_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    private long dirtyFlags = -1;

    public RefreshPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The included bindings are executed from here because, as contained bindings, they leave
        // their rebinds to this one.
        ViewDataBinding.executeBindingsOn(slidingTab);
        ViewDataBinding.executeBindingsOn(darenTop);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (slidingTab.hasPendingBindings()) {
            return true;
        }
        if (darenTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bit 0x4 marks a full invalidation and is kept apart from 0x1 and 0x2, which track
            // the two included bindings.
            dirtyFlags = 0x4L;
        }
        slidingTab.invalidateAll();
        darenTop.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the count of 2 passed to super: id 0 is darenTop and id 1 is
        // slidingTab.
        switch (localFieldId) {
            case 0:
                return onDarenTopChanged((SlidingTabBinding2) object, fieldId);
            case 1:
                return onSlidingTabChanged((BetDetailBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSlidingTabChanged(BetDetailBinding SlidingTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDarenTopChanged(SlidingTabBinding2 DarenTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        slidingTab.setLifecycleOwner(lifecycleOwner);
        darenTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private RefreshPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slidingTab receives slot 3, the view_daren_top include, and darenTop receives slot 4,
        // the layout_sliding_tab_distribute include; the refresh layout in slot 0 is the root
        // view.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[1]
                , (BetDetailBinding) bindings[3]
                , (LinearLayout) bindings[2]
                , (BGARefreshLayout) bindings[0]
                , (SlidingTabBinding2) bindings[4]
                , (CollapsingToolbarLayout) bindings[5]
                , (ViewPager) bindings[6]
        );
        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
