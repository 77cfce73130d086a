/*
 * Binds an odds panel made of eight included odds rows, split across two containers and driven by
 * one data item, a handicap value and a plan adapter. Setters store a value, set a dirty bit and
 * request a rebind. executeBindings later snapshots the bits, fans the values out to every row,
 * and runs each row's own bindings in the same pass. Each row receives the same item, ratio and
 * plan; its subtitle is the entry at its position in the item's Odds4 list, and its title is a
 * fixed label from 0 to 7+. Invalidation, pending checks and the lifecycle owner are passed down
 * to all eight rows.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.lotteryman.R;

@SuppressWarnings("deprecation")
public class LayoutReleasePlanJzZjqContentPartBinding extends BaseReleasePlanBinding {

    /**
     * Describes the included layouts; each row is inflated from the same odds check-box layout and
     * gets its own binding object.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // runtime flag
    private long dirtyFlags = -1;

    static {
        // The layout has twelve binding slots: 0 is the root, 1 and 2 are the two row containers,
        // 3 to 10 are the included rows and 11 is the title frame.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        // Container slot 1 holds the first four rows, so their bindings land in slots 3 to 6.
        includes.setIncludes(1,
                new String[]{"layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box"},
                new int[]{3, 4, 5, 6},
                new int[]{R.layout.layout_release_plan_odds_check_box, R.layout.layout_release_plan_odds_check_box,
                        R.layout.layout_release_plan_odds_check_box, R.layout.layout_release_plan_odds_check_box});
        // Container slot 2 holds the other four rows, slots 7 to 10.
        includes.setIncludes(2,
                new String[]{"layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box"},
                new int[]{7, 8, 9, 10},
                new int[]{R.layout.layout_release_plan_odds_check_box, R.layout.layout_release_plan_odds_check_box,
                        R.layout.layout_release_plan_odds_check_box, R.layout.layout_release_plan_odds_check_box});
        viewIds = new android.util.SparseIntArray();
        // Views listed here are located by id rather than by binding tag; titleTv goes to slot 11.
        viewIds.put(R.id.titleTv, 11);
    }

    public LayoutReleasePlanJzZjqContentPartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The twelve-slot array is built once and handed to the private constructor, which casts
        // each slot to its view or row binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private LayoutReleasePlanJzZjqContentPartBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, one per included row, match cases 0 to 7 in onFieldChange; the row
        // bindings are passed in slot order 3 to 10.
        super(bindingComponent, root, 8
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[3]
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[4]
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[5]
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[6]
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[7]
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[8]
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[9]
                , (com.brarevio.lotteryman.binding.JcDataItemBindingBase) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[11]
        );
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is set, because it touches all eight
        // rows and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 to 0x80 are the eight rows, 0x100 the data item, 0x200 the handicap,
            // 0x400 the plan, and 0x800 means rebind everything. Assigning rather than OR-ing
            // drops any earlier bits, which is harmless because every update check in
            // executeBindings also tests 0x800.
            dirtyFlags = 0x800L;
        }
        // Each row is invalidated too, so a full rebind reaches the rows' own views, not just the
        // values set on them.
        handicapDrawOdds.invalidateAll();
        correctScoreOdds.invalidateAll();
        drawOdds.invalidateAll();
        loseOdds.invalidateAll();
        winOdds.invalidateAll();
        handicapLoseOdds.invalidateAll();
        handicapWinOdds.invalidateAll();
        totalGoalsOdds.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // After its own bits, the binding reports pending work if any row still has some, checked
        // in the same order the rows are invalidated.
        if (handicapDrawOdds.hasPendingBindings()) {
            return true;
        }
        if (correctScoreOdds.hasPendingBindings()) {
            return true;
        }
        if (drawOdds.hasPendingBindings()) {
            return true;
        }
        if (loseOdds.hasPendingBindings()) {
            return true;
        }
        if (winOdds.hasPendingBindings()) {
            return true;
        }
        if (handicapLoseOdds.hasPendingBindings()) {
            return true;
        }
        if (handicapWinOdds.hasPendingBindings()) {
            return true;
        }
        if (totalGoalsOdds.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter and returns false for any other id. The
        // float cast unboxes the argument, so null for id 35 throws a NullPointerException, and a
        // non-Float value throws a ClassCastException.
        if (13 == variableId) {
            setDataItem((com.brarevio.lottery.model.JcDataItem) variable);
        }
        else if (35 == variableId) {
            setHandicap((float) variable);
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every row, so each row binding uses the same lifecycle owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        handicapDrawOdds.setLifecycleOwner(lifecycleOwner);
        correctScoreOdds.setLifecycleOwner(lifecycleOwner);
        drawOdds.setLifecycleOwner(lifecycleOwner);
        loseOdds.setLifecycleOwner(lifecycleOwner);
        winOdds.setLifecycleOwner(lifecycleOwner);
        handicapLoseOdds.setLifecycleOwner(lifecycleOwner);
        handicapWinOdds.setLifecycleOwner(lifecycleOwner);
        totalGoalsOdds.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a row's local field id, 0 to 7, to its handler; each handler sets one of the bits
        // 0x1 to 0x80. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
            case 1 :
                return onSecondaryChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
            case 2 :
                return onTitleChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
            case 3 :
                return onRatioChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
            case 4 :
                return onSelectedPlanChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
            case 5 :
                return onTertiaryChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
            case 6 :
                return onLabelChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
            case 7 :
                return onSubtitleChanged((com.brarevio.lotteryman.binding.JcDataItemBindingBase) object, fieldId);
        }
        return false;
    }

    // fieldId 0 stands for any property of the included binding
    private boolean onItemChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        // Only a whole-object change marks the row dirty and returns true; any specific property
        // id is ignored. The same rule holds in the seven handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRatioChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedPlanChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTertiaryChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(JcDataItemBindingBase JcDataItemBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDataItem(@Nullable com.brarevio.lottery.model.JcDataItem dataItem) {
        // The value is stored before its bit is set, so an executeBindings that sees bit 0x100
        // also reads the new item. notifyPropertyChanged then informs observers of this binding
        // before the rebind is scheduled.
        this.dataItem = dataItem;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHandicap(float handicap) {
        this.handicap = handicap;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPlanItem(@Nullable com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planItem) {
        this.planItem = planItem;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock, so a setter running during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, so every row gets the same values even if a setter
        // changes a field mid-pass.
        final com.brarevio.lottery.model.JcDataItem dataItem = this.dataItem;
        final float handicap = this.handicap;
        final com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planItem = this.planItem;
        java.lang.String dataItemOdds0 = null;
        java.lang.String dataItemOdds2 = null;
        java.lang.String dataItemOdds4 = null;
        java.lang.String dataItemOdds6 = null;
        java.lang.String dataItemOdds7 = null;
        java.lang.String dataItemOdds3 = null;
        java.lang.String dataItemOdds1 = null;
        java.lang.String dataItemOdds5 = null;

        // Odds are read only when the item changed (0x100) or on a full rebind (0x800). For
        // example, a handicap-only change sets just 0x200, so it skips this block and leaves the
        // subtitles untouched.
        if ((dirtyFlags & 0x900L) != 0) {
                java.util.ArrayList<java.lang.String> dataItemOdds = null;

                // read dataItem != null ? dataItem.Odds4 : null
                dataItemOdds = (dataItem) != (null) ? dataItem.Odds4 : null;

                // A null item or a null Odds4 list leaves all eight subtitles null. getFromList
                // yields null for an index outside the list, so a three-entry list fills subtitles
                // 0 to 2 and sets the rest to null.
                if((dataItemOdds) != (null)) {
                    // read list[2]
                    dataItemOdds2 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 2);
                    // read list[0]
                    dataItemOdds0 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 0);
                    // read list[4]
                    dataItemOdds4 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 4);
                    // read list[6]
                    dataItemOdds6 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 6);
                    // read list[7]
                    dataItemOdds7 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 7);
                    // read list[3]
                    dataItemOdds3 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 3);
                    // read list[1]
                    dataItemOdds1 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 1);
                    // read list[5]
                    dataItemOdds5 = android.databinding.ViewDataBinding.getFromList(dataItemOdds, 5);
                }
        }
        // 0xc00 is the plan bit 0x400 or the full-rebind bit 0x800; every row gets the same plan
        // adapter.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.handicapDrawOdds.setSelectedPlan(planItem);
            this.correctScoreOdds.setSelectedPlan(planItem);
            this.drawOdds.setSelectedPlan(planItem);
            this.loseOdds.setSelectedPlan(planItem);
            this.winOdds.setSelectedPlan(planItem);
            this.handicapLoseOdds.setSelectedPlan(planItem);
            this.handicapWinOdds.setSelectedPlan(planItem);
            this.totalGoalsOdds.setSelectedPlan(planItem);
        }
        // 0xa00 is the handicap bit 0x200 or 0x800; the handicap is passed to each row as its
        // ratio.
        if ((dirtyFlags & 0xa00L) != 0) {
            this.handicapDrawOdds.setRatio(handicap);
            this.correctScoreOdds.setRatio(handicap);
            this.drawOdds.setRatio(handicap);
            this.loseOdds.setRatio(handicap);
            this.winOdds.setRatio(handicap);
            this.handicapLoseOdds.setRatio(handicap);
            this.handicapWinOdds.setRatio(handicap);
            this.totalGoalsOdds.setRatio(handicap);
        }
        // Each row gets the whole item plus the Odds4 entry at its own position, from index 0 for
        // handicapDrawOdds to index 7 for totalGoalsOdds.
        if ((dirtyFlags & 0x900L) != 0) {
            this.handicapDrawOdds.setItem(dataItem);
            this.handicapDrawOdds.setSubtitle(dataItemOdds0);
            this.correctScoreOdds.setItem(dataItem);
            this.correctScoreOdds.setSubtitle(dataItemOdds1);
            this.drawOdds.setItem(dataItem);
            this.drawOdds.setSubtitle(dataItemOdds2);
            this.loseOdds.setItem(dataItem);
            this.loseOdds.setSubtitle(dataItemOdds3);
            this.winOdds.setItem(dataItem);
            this.winOdds.setSubtitle(dataItemOdds4);
            this.handicapLoseOdds.setItem(dataItem);
            this.handicapLoseOdds.setSubtitle(dataItemOdds5);
            this.handicapWinOdds.setItem(dataItem);
            this.handicapWinOdds.setSubtitle(dataItemOdds6);
            this.totalGoalsOdds.setItem(dataItem);
            this.totalGoalsOdds.setSubtitle(dataItemOdds7);
        }
        // Titles are constants, so they are set only on a full rebind; the eighth row is labelled
        // 7+ rather than 7.
        if ((dirtyFlags & 0x800L) != 0) {
            this.handicapDrawOdds.setTitle("0");
            this.correctScoreOdds.setTitle("1");
            this.drawOdds.setTitle("2");
            this.loseOdds.setTitle("3");
            this.winOdds.setTitle("4");
            this.handicapLoseOdds.setTitle("5");
            this.handicapWinOdds.setTitle("6");
            this.totalGoalsOdds.setTitle("7+");
        }
        // Running each row's pending bindings here, after all values are set, makes the rows show
        // this pass's values at once instead of waiting for their own scheduled rebinds.
        android.databinding.ViewDataBinding.executeBindingsOn(handicapDrawOdds);
        android.databinding.ViewDataBinding.executeBindingsOn(correctScoreOdds);
        android.databinding.ViewDataBinding.executeBindingsOn(drawOdds);
        android.databinding.ViewDataBinding.executeBindingsOn(loseOdds);
        android.databinding.ViewDataBinding.executeBindingsOn(winOdds);
        android.databinding.ViewDataBinding.executeBindingsOn(handicapLoseOdds);
        android.databinding.ViewDataBinding.executeBindingsOn(handicapWinOdds);
        android.databinding.ViewDataBinding.executeBindingsOn(totalGoalsOdds);
    }
}
