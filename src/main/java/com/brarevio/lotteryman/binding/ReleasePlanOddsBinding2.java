/*
 * Binds an odds row made of two included radio-button bindings, optionA and optionB, and a summary
 * TextView. It is fed by five variables: an SP item, a title, a subtitle, a plan listener and a JC
 * item. Each setter stores its value in the base-class field and sets its own bit (0x4, 0x8, 0x10,
 * 0x20, 0x40), and invalidateAll sets 0x80. executeBindings passes values to the two options by
 * bit group, sets tvSummary to the concede text, then runs both options' pending bindings.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class ReleasePlanOddsBinding2 extends ReleasePlanItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 is the summary TextView, and 2 and 3 are two includes of
        // the same radio-button layout.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[]{"layout_release_plan_odds_radio_btn", "layout_release_plan_odds_radio_btn"},
                new int[]{2, 3},
                new int[]{R.layout.layout_release_plan_odds_radio_btn, R.layout.layout_release_plan_odds_radio_btn});
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ReleasePlanOddsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }
    private ReleasePlanOddsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, so swapping these arguments would swap which include
        // each base-class field refers to.
        super(bindingComponent, root, 2
                , (com.brarevio.lotteryman.binding.ReleasePlanBinding2) bindings[3]
                , (com.brarevio.lotteryman.binding.ReleasePlanBinding2) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSummary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so a full invalidate
                // rewrites every value sent to the options and to the summary.
                dirtyFlags = 0x80L;
        }
        optionB.invalidateAll();
        optionA.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (optionB.hasPendingBindings()) {
            return true;
        }
        if (optionA.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are routed as 13 to setSpItem, 27 to setTitle, 1 to setSubtitle, 15 to
        // setPlanListener and 44 to setJcItem; any other id returns false.
        if (13 == variableId) {
            setSpItem((com.brarevio.lottery.model.JcDataSpItem) variable);
        }
        else if (27 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setPlanListener((com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter) variable);
        }
        else if (44 == variableId) {
            setJcItem((com.brarevio.lottery.model.JcDataItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSpItem(@Nullable com.brarevio.lottery.model.JcDataSpItem SpItem) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // with the same id, then request a rebind.
        super.mSpItem = SpItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        super.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        super.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPlanListener(@Nullable com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter PlanListener) {
        super.mPlanListener = PlanListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setJcItem(@Nullable com.brarevio.lottery.model.JcDataItem JcItem) {
        super.mJcItem = JcItem;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        optionB.setLifecycleOwner(lifecycleOwner);
        optionA.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 sets bit 0x1 and 1 sets bit 0x2. Neither bit is in any mask in
        // executeBindings, but returning true triggers a pass that still runs both options'
        // pending bindings.
        switch (localFieldId) {
            case 0 :
                return onFirstOddsChanged((com.brarevio.lotteryman.binding.ReleasePlanBinding2) object, fieldId);
            case 1 :
                return onSecondOddsChanged((com.brarevio.lotteryman.binding.ReleasePlanBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onFirstOddsChanged(ReleasePlanBinding2 FirstOddsChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondOddsChanged(ReleasePlanBinding2 SecondOddsChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock, so bits set during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarevio.lottery.model.JcDataSpItem spItem = this.mSpItem;
        java.lang.String title = this.mTitle;
        java.lang.String subtitle = this.mSubtitle;
        com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planListener = this.mPlanListener;
        com.brarevio.lottery.model.JcDataItem jcItem = this.mJcItem;
        float spItemUp = 0f;
        java.lang.String spItemUpComCai88LotteryModelJcDataSpItemConcede = null;
        float spItemDown = 0f;
        String spItemUpString = null;
        java.lang.String spItemDownString = null;



        // Mask 0x84 combines 0x4 (SP item set) and 0x80. With a null spItem, up and down stay 0f
        // and concede stays null, so both options get the title "0.0".
        if ((dirtyFlags & 0x84L) != 0) {


                if (spItem != null) {
                    // read spItem.up
                    spItemUp = spItem.up;
                    // read spItem.concede
                    spItemUpComCai88LotteryModelJcDataSpItemConcede = spItem.concede;
                    // read spItem.down
                    spItemDown = spItem.down;
                }


                // read String.valueOf(spItem.up)
                spItemUpString = java.lang.String.valueOf(spItemUp);
                // read String.valueOf(spItem.down)
                spItemDownString = java.lang.String.valueOf(spItemDown);
        }
        // Mask 0xa0 combines 0x20 (listener set) and 0x80; both options share the same listener.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.optionA.setPlanItem(planListener);
            this.optionB.setPlanItem(planListener);
        }
        // optionA receives the down value and optionB the up value, and both receive the same
        // spItem.
        if ((dirtyFlags & 0x84L) != 0) {
            this.optionA.setSpItem(spItem);
            this.optionA.setTitle(spItemDownString);
            this.optionB.setSpItem(spItem);
            this.optionB.setTitle(spItemUpString);
            TextViewBindingAdapter.setText(this.tvSummary, spItemUpComCai88LotteryModelJcDataSpItemConcede);
        }
        // Mask 0xc0 combines 0x40 (JC item set) and 0x80.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.optionA.setJcItem(jcItem);
            this.optionB.setJcItem(jcItem);
        }
        // Mask 0x88: this binding's title is passed into optionA's subtitle.
        if ((dirtyFlags & 0x88L) != 0) {
            this.optionA.setSubtitle(title);
        }
        // Mask 0x90: this binding's subtitle is passed into optionB's subtitle.
        if ((dirtyFlags & 0x90L) != 0) {
            this.optionB.setSubtitle(subtitle);
        }
        // The options run after all their inputs are set above, so they render the new values in
        // this pass.
        executeBindingsOn(optionB);
        executeBindingsOn(optionA);
    }
}
