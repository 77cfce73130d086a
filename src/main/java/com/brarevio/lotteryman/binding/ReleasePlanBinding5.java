/*
 * Binds a release-plan layout built from four included layouts: one header bound by
 * JcDataItemBinding3 and three parts bound by ReleasePlanBinding6. Two variables are passed down
 * to these child bindings: a JcDataItem (id 13, bit 0x10) and a ReleasePlanAdapter (id 15, bit
 * 0x20). executeBindings gives the adapter to three children through setPlan and the item to all
 * four, then runs every child's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach all four children, and field changes reported by the children set
 * bits 0x1 to 0x8.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class ReleasePlanBinding5 extends PlanSelectBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewIds;
    static {
        // Slot 0, the root layout, includes four layouts into slots 1 to 4. Slots 3 and 4 reuse
        // the same layout, so two separate ReleasePlanBinding6 instances are created.
        includes.setIncludes(0, 
            new String[] {"layout_release_plan_child_header", "layout_release_plan_jl_sf_content_part_2", "layout_release_plan_jl_sf_content_part", "layout_release_plan_jl_sf_content_part"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.layout_release_plan_child_header, R.layout.layout_release_plan_jl_sf_content_part_2, R.layout.layout_release_plan_jl_sf_content_part, R.layout.layout_release_plan_jl_sf_content_part});
        // No view is looked up by id; slot 0 comes from its binding tag and slots 1 to 4 from the
        // include table above.
        viewIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits set at start, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;
    public ReleasePlanBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private ReleasePlanBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields match the four cases handled in onFieldChange, one per child binding.
        super(bindingComponent, root, 4
            , (com.brarevio.lotteryman.binding.ReleasePlanBinding6) bindings[4]
            , (com.brarevio.lotteryman.binding.JcDataItemBinding3) bindings[1]
            , (com.brarevio.lotteryman.binding.ReleasePlanBinding6) bindings[3]
            , (com.brarevio.lotteryman.binding.ReleasePlanBinding6) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 means rebind everything; it is included in both masks tested in
                // executeBindings, so item and plan are both pushed.
                dirtyFlags = 0x40L;
        }
        // Children are invalidated too, so the executeBindingsOn calls at the end of the next pass
        // rebind their views as well.
        secondBinding.invalidateAll();
        fourthBinding.invalidateAll();
        thirdBinding.invalidateAll();
        firstBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or any of the four children still has dirty flags.
        if (secondBinding.hasPendingBindings()) {
            return true;
        }
        if (fourthBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdBinding.hasPendingBindings()) {
            return true;
        }
        if (firstBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.brarevio.lottery.model.JcDataItem) variable);
        }
        else if (15 == variableId) {
            setPlanItem((com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.brarevio.lottery.model.JcDataItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPlanItem(com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter PlanItem) {
        this.mPlanItem = PlanItem;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        secondBinding.setLifecycleOwner(lifecycleOwner);
        fourthBinding.setLifecycleOwner(lifecycleOwner);
        thirdBinding.setLifecycleOwner(lifecycleOwner);
        firstBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child; each case casts the object to that child's type and sets
        // one of bits 0x1, 0x2, 0x4 or 0x8.
        switch (localFieldId) {
            case 0:
                return onChangePart2Binding((ReleasePlanBinding6) object, fieldId);
            case 1:
                return onChangePartBinding((ReleasePlanBinding6) object, fieldId);
            case 2:
                return onChangeHeaderBinding((JcDataItemBinding3) object, fieldId);
            case 3:
                return onChangeLastPartBinding((ReleasePlanBinding6) object, fieldId);
        }
        return false;
    }

    private boolean onChangePart2Binding(ReleasePlanBinding6 part2Binding, int fieldId) {
        // Only field id 0 is treated as a change; returning false for any other id means no rebind
        // is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePartBinding(ReleasePlanBinding6 partBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(JcDataItemBinding3 headerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastPartBinding(ReleasePlanBinding6 lastPartBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarevio.lottery.model.JcDataItem item = this.mItem;
        com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planItem = this.mPlanItem;

        // 0x60 is the plan bit or rebind everything. Example: after setPlanItem the flags are
        // 0x20, so the plan is pushed, while 0x20 & 0x50 is 0 and the item is not.
        if ((dirtyFlags & 0x60L) != 0) {
            this.firstBinding.setPlan(planItem);
            this.thirdBinding.setPlan(planItem);
            this.fourthBinding.setPlan(planItem);
        }
        // 0x50 is the item bit or rebind everything; the header child takes the item through
        // setJcDataItem, the other three through setItem.
        if ((dirtyFlags & 0x50L) != 0) {
            this.firstBinding.setItem(item);
            this.secondBinding.setJcDataItem(item);
            this.thirdBinding.setItem(item);
            this.fourthBinding.setItem(item);
        }
        // These run on every pass, whatever bits were set, after the new values have been pushed,
        // so each child binds with them in the same pass.
        executeBindingsOn(secondBinding);
        executeBindingsOn(fourthBinding);
        executeBindingsOn(thirdBinding);
        executeBindingsOn(firstBinding);
    }
}
