/*
 * Binds the ball-selection layout, whose root is a ScrollView, to BallSelectBaseBinding with no
 * data variables. The constructor has mapBindings fill an eleven-slot array of tagged views. It
 * hands slots 1 to 10 to the base class and keeps slot 0 as the root. After that, dirtyFlags
 * drives the usual invalidate, rebind and execute cycle, but executing only clears the flag
 * because no expression is bound.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class BallSelectFragmentBinding extends BallSelectBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Maps each view id to the slot that mapBindings fills with it; the root is found by its
        // own tag and takes slot 0.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_close, 1);
        viewIds.put(R.id.iv_header, 2);
        viewIds.put(R.id.tv_rec_title, 3);
        viewIds.put(R.id.tv_selected_ball_count, 4);
        viewIds.put(R.id.gv_ball_select, 5);
        viewIds.put(R.id.ll_ball_select, 6);
        viewIds.put(R.id.gv_ball_select_a, 7);
        viewIds.put(R.id.gv_ball_select_b, 8);
        viewIds.put(R.id.gv_ball_select_c, 9);
        viewIds.put(R.id.tv_confirm, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;
    public BallSelectFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }
    private BallSelectFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides the fields: gv_ball_select (slot 5) becomes gvBallSelectA,
        // gv_ball_select_a, _b and _c (slots 7 to 9) become gvBallSelectB, C and D, and
        // tv_rec_title (slot 3) becomes tvTitle.
        super(bindingComponent, root, 0
            , (com.brarevio.lottery.view.ExpandGridView) bindings[5]
            , (com.brarevio.lottery.view.ExpandGridView) bindings[7]
            , (com.brarevio.lottery.view.ExpandGridView) bindings[8]
            , (com.brarevio.lottery.view.ExpandGridView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, a pass only resets the flag, and hasPendingBindings stays
            // false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
