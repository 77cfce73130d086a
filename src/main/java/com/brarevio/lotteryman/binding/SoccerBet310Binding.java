/*
 * Wraps a layout that includes a header layout and forwards binding work to that included
 * EntityBinding. A change notification from the header sets dirty bit 0x1. executeBindings clears
 * this binding's bits and then runs the header's pending bindings, while hasPendingBindings,
 * invalidateAll and setLifecycleOwner each also reach the header.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarevio.lottery.model.SoccerBet310DataModel;
import com.brarevio.lotteryman.R;

/**
 * Has no expressions of its own. Its work is delegating to the included header binding,
 * header.
 */
public class SoccerBet310Binding extends SoccerBet310BindingBase {

    private final RelativeLayout headerRoot;
    private final RelativeLayout contentRoot;
    private long dirtyFlags = -1L;
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // The view in slot 1 includes layout_soccer_bet_310_header, whose binding lands in slot 2.
        // Slots 3 to 7 are views found by id, and slots 0 and 1 are RelativeLayouts, for eight
        // slots in total.
        includes = new ViewDataBinding.IncludedLayouts(8);
        SoccerBet310Binding.includes.setIncludes(1, new String[]{"layout_soccer_bet_310_header"}, new int[]{2}, new int[]{R.layout.layout_soccer_bet_310_header});
        viewIdMap = new SparseIntArray();
        SoccerBet310Binding.viewIdMap.put(R.id.sv_root, 3);
        SoccerBet310Binding.viewIdMap.put(R.id.layout_root, 4);
        SoccerBet310Binding.viewIdMap.put(R.id.ll_bottom, 5);
        SoccerBet310Binding.viewIdMap.put(R.id.tv_a, 6);
        SoccerBet310Binding.viewIdMap.put(R.id.tv_b, 7);
    }

    public SoccerBet310Binding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, SoccerBet310Binding.includes, SoccerBet310Binding.viewIdMap));
    }

    public void setModel(final SoccerBet310DataModel model) {
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the header binding, the one observable field declared by passing 1 to
        // the base constructor.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((com.brarevio.lotteryman.binding.EntityBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change reported with fieldId 0 marks bit 0x1, and returning true lets the base class
     * schedule a rebind; other field ids return false and are ignored.
     */
    private boolean onHeaderChanged(final EntityBinding Header, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The header's own pending bindings run as part of this pass, so a rebind of this binding
        // refreshes the header too.
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as this binding's, so a caller that waits on
        // hasPendingBindings also waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the header here means a full invalidation also recomputes every header
        // expression on the next pass.
        header.invalidateAll();
        super.requestRebind();
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 13 is accepted and returns true; every other id returns false.
        if (13 == variableId) {
            setModel((SoccerBet310DataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private SoccerBet310Binding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.brarevio.lotteryman.binding.EntityBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.support.v4.widget.NestedScrollView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Slots 0 and 1 are the two RelativeLayouts held here; their tags are cleared after
        // capture.
        this.headerRoot = (android.widget.RelativeLayout) bindings[0];
        this.headerRoot.setTag(null);
        this.contentRoot = (android.widget.RelativeLayout) bindings[1];
        this.contentRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same owner, so any lifecycle-aware data it observes follows this
        // binding's lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

}
