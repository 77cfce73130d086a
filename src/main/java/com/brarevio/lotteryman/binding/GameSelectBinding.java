/*
 * Wraps a game selection layout: a grid, three option text views and the group holding them are
 * found by resource id and handed to the base class, and the root layout is taken from its binding
 * tag. The binding has no variables and writes no values into views. setVariable reports any id as
 * accepted without storing anything, and executeBindings only clears the flag that invalidateAll
 * raises.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class GameSelectBinding extends GameSelectBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here (group 1, options 2 to 4, grid 5) differ from the order the
        // constructor passes to the superclass. The constructor passes the grid first, then rb_0,
        // rb_1 and rb_2, then the group.
        sViewsWithIds.put(R.id.rgs, 1);
        sViewsWithIds.put(R.id.rb_2, 2);
        sViewsWithIds.put(R.id.rb_0, 3);
        sViewsWithIds.put(R.id.rb_1, 4);
        sViewsWithIds.put(R.id.gv_game_select, 5);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public GameSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped: the root plus the five views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the -1L start value with 1, so hasPendingBindings stays true until
            // executeBindings resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private GameSelectBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
                , (GridView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
