/*
 * Binds one JcDataItem and one ReleasePlanAdapter to a root LinearLayout that holds four included
 * layouts, each with its own child binding. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock, reads the odds
 * lists and the concede value, and pushes them and the adapter into the children. It then runs
 * each child's pending bindings in the same pass. Changes reported by the children come in through
 * onFieldChange and only mark this binding dirty.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.lotteryman.R;

public class ReleasePlanJcDataBinding extends ReleasePlanBinding7 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots are used: slot 0 is the root and the includes fill slots 1 to 4. Both spf
        // content slots use the same layout resource, so two child bindings of one type are
        // created.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_release_plan_child_header", "layout_release_plan_jz_spf_content_part",
                "layout_release_plan_jz_spf_content_part", "layout_release_plan_jz_zjq_content_part"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.layout_release_plan_child_header, R.layout.layout_release_plan_jz_spf_content_part,
                R.layout.layout_release_plan_jz_spf_content_part, R.layout.layout_release_plan_jz_zjq_content_part});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ReleasePlanJcDataBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReleasePlanJcDataBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, one per included binding, matching local field
        // ids 0 to 3 in onFieldChange. The casts pass slots 3, 2, 4 and 1 in the parent's argument
        // order.
        super(bindingComponent, root, 4
            , (com.brarevio.lotteryman.binding.ReleasePlanBinding) bindings[3]
            , (com.brarevio.lotteryman.binding.ReleasePlanBinding) bindings[2]
            , (com.brarevio.lotteryman.binding.BaseReleasePlanBinding) bindings[4]
            , (com.brarevio.lotteryman.binding.JcDataItemBinding3) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it, which drops any single-variable bits because the
     * full-rebind bit covers both variables. Each child is invalidated too, so the cascade at the
     * end of executeBindings redraws them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        planHead.invalidateAll();
        itemBinding.invalidateAll();
        headBinding.invalidateAll();
        footBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own bits are set or any of the four children has
     * pending work, checked in that order. It returns false only when all five are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (planHead.hasPendingBindings()) {
            return true;
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        if (footBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes id 13 to setJcData and id 15 to setPlanTab. Any other id leaves state untouched and
     * returns false, and a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setJcData((com.brarevio.lottery.model.JcDataItem) variable);
        }
        else if (15 == variableId) {
            setPlanTab((com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit is set under the lock before requestRebind, so the pass that rebind triggers sees
     * it. A null item is stored as is and later leaves the children with null strings and a
     * concede of 0.
     */
    @Override
    public void setJcData(@Nullable com.brarevio.lottery.model.JcDataItem JcData) {
        this.mJcData = JcData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Follows the same sequence as setJcData, using bit 0x20 and property id 15. The adapter
     * reaches the children only through the 0x60 block of executeBindings.
     */
    @Override
    public void setPlanTab(@Nullable com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter PlanTab) {
        this.mPlanTab = PlanTab;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Forwards the owner to every child, so the included layouts share this binding's lifecycle
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        planHead.setLifecycleOwner(lifecycleOwner);
        itemBinding.setLifecycleOwner(lifecycleOwner);
        headBinding.setLifecycleOwner(lifecycleOwner);
        footBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on local field ids 0 to 3, one handler per child. Each handler reacts only to
     * fieldId 0, and then returns true after setting its bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.brarevio.lotteryman.binding.JcDataItemBinding3) object, fieldId);
            case 1 :
                return onSpfChanged((com.brarevio.lotteryman.binding.ReleasePlanBinding) object, fieldId);
            case 2 :
                return onZjqChanged((com.brarevio.lotteryman.binding.BaseReleasePlanBinding) object, fieldId);
            case 3 :
                return onChildChanged((com.brarevio.lotteryman.binding.ReleasePlanBinding) object, fieldId);
        }
        return false;
    }
    /**
     * No mask in executeBindings tests the bits 0x1 to 0x8 set by these handlers. They only keep
     * hasPendingBindings true until the next pass clears them.
     */
    private boolean onHeaderChanged(com.brarevio.lotteryman.binding.JcDataItemBinding3 HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpfChanged(com.brarevio.lotteryman.binding.ReleasePlanBinding SpfBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onZjqChanged(com.brarevio.lotteryman.binding.BaseReleasePlanBinding ZjqBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChildChanged(com.brarevio.lotteryman.binding.ReleasePlanBinding ChildBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit that stays for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.String> jcDataOdds1 = null;
        com.brarevio.lottery.model.JcDataItem jcData = this.mJcData;
        java.lang.String jcDataOdds1String2 = null;
        java.lang.String jcDataOdds2String0 = null;
        com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planTab = this.mPlanTab;
        java.lang.String jcDataOdds2String1 = null;
        float jcDataConcede = 0f;
        java.util.ArrayList<java.lang.String> jcDataOdds2 = null;
        java.lang.String jcDataOdds1String0 = null;
        java.lang.String jcDataOdds2String2 = null;
        java.lang.String jcDataOdds1String1 = null;

        // Mask 0x50 covers the jcData bit and the full-rebind bit. For example, after setJcData
        // alone the flags are 0x10: 0x10 & 0x50 is nonzero, so the odds are read. Both 0x10 & 0x60
        // and 0x10 & 0x40 are 0, so the listeners and the fixed values are left alone.
        if ((dirtyFlags & 0x50L) != 0) {
                if (jcData != null) {
                    // read jcData.Odds1
                    jcDataOdds1 = jcData.Odds1;
                    // read jcData.Odds2
                    jcDataOdds2 = jcData.Odds2;
                    // read jcData.Concede
                    jcDataConcede = jcData.Concede;
                }


                // getFromList returns null for an index past the end instead of throwing. So an
                // Odds1 list with two entries leaves the third string null.
                if (jcDataOdds1 != null) {
                    // read jcData.Odds1.get(0)
                    jcDataOdds1String0 = android.databinding.ViewDataBinding.getFromList(jcDataOdds1, 0);
                    // read jcData.Odds1.get(1)
                    jcDataOdds1String1 = android.databinding.ViewDataBinding.getFromList(jcDataOdds1, 1);
                    // read jcData.Odds1.get(2)
                    jcDataOdds1String2 = android.databinding.ViewDataBinding.getFromList(jcDataOdds1, 2);
                }
                if (jcDataOdds2 != null) {
                    // read jcData.Odds2.get(2)
                    jcDataOdds2String2 = android.databinding.ViewDataBinding.getFromList(jcDataOdds2, 2);
                    // read jcData.Odds2.get(0)
                    jcDataOdds2String0 = android.databinding.ViewDataBinding.getFromList(jcDataOdds2, 0);
                    // read jcData.Odds2.get(1)
                    jcDataOdds2String1 = android.databinding.ViewDataBinding.getFromList(jcDataOdds2, 1);
                }
        }
        // Mask 0x60 covers the planTab bit and the full-rebind bit, so the adapter is pushed to
        // three children after setPlanTab or invalidateAll.
        if ((dirtyFlags & 0x60L) != 0) {
                // read headBinding.setListener(planTab)
                headBinding.setListener(planTab);
                // read itemBinding.setListener(planTab)
                itemBinding.setListener(planTab);
                // read footBinding.setPlanItem(planTab)
                footBinding.setPlanItem(planTab);
        }

        // A second test of 0x50 writes the values read above. Pic, title and subtitle come from
        // indices 0, 1 and 2 of Odds1 for headBinding and of Odds2 for itemBinding.
        if ((dirtyFlags & 0x50L) != 0) {

                // read headBinding.setProgress(jcData.Concede)
                headBinding.setProgress(jcDataConcede);
                // read headBinding.setItem(jcData)
                headBinding.setItem(jcData);
                // read headBinding.setTitle(jcData.Odds1.get(1))
                headBinding.setTitle(jcDataOdds1String1);
                // read headBinding.setSubtitle(jcData.Odds1.get(2))
                headBinding.setSubtitle(jcDataOdds1String2);
                // read headBinding.setPic(jcData.Odds1.get(0))
                headBinding.setPic(jcDataOdds1String0);
                // read itemBinding.setItem(jcData)
                itemBinding.setItem(jcData);
                // read itemBinding.setTitle(jcData.Odds2.get(1))
                itemBinding.setTitle(jcDataOdds2String1);
                // read itemBinding.setSubtitle(jcData.Odds2.get(2))
                itemBinding.setSubtitle(jcDataOdds2String2);
                // read itemBinding.setPic(jcData.Odds2.get(0))
                itemBinding.setPic(jcDataOdds2String0);
                // read footBinding.setDataItem(jcData)
                footBinding.setDataItem(jcData);
                // read planHead.setJcDataItem(jcData)
                planHead.setJcDataItem(jcData);
        }
        // Only a full rebind (0x40) applies these fixed values: zero progress on itemBinding, a
        // handicap of -99 on footBinding and selected set to true on planHead.
        if ((dirtyFlags & 0x40L) != 0) {
                // read itemBinding.setProgress(0f)
                itemBinding.setProgress(0f);
                // read footBinding.setHandicap(-99)
                footBinding.setHandicap(-99f);
                // read planHead.setSelected(true)
                planHead.setSelected(true);
        }
        // Running each child's bindings here makes the values just set take effect in this pass,
        // instead of waiting for the children's own scheduled rebind.
        executeBindingsOn(planHead);
        executeBindingsOn(itemBinding);
        executeBindingsOn(headBinding);
        executeBindingsOn(footBinding);
    }
    // 0x1-0x8: included bindings changed, 0x10: jcData, 0x20: planTab, 0x40: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
