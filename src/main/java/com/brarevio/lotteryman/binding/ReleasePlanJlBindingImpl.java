/*
 * Binds a row whose LinearLayout root includes the same odds check-box layout twice, at slots 1
 * and 2, plus a concede TextView at slot 3. Each setter stores its value, sets one dirty bit,
 * notifies its property id and requests a rebind. executeBindings then takes the bits under the
 * lock and pushes only the changed values into the two boxes, turning a blank odds string into
 * "0.0". Bits 0x1 and 0x2 record box changes; 0x4 is the item, 0x8 the first odds, 0x10 the first
 * title, 0x20 the second odds, 0x40 the second title, 0x80 the plan and 0x100 a full refresh;
 * 0x200 to 0x1000 are branch bits set during a pass.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class ReleasePlanJlBindingImpl extends ReleasePlanBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_release_plan_jl_odds_check_box", "layout_release_plan_jl_odds_check_box"},
            new int[] {1, 2},
            new int[] {R.layout.layout_release_plan_jl_odds_check_box,
                R.layout.layout_release_plan_jl_odds_check_box});
        sViewsWithIds = new SparseIntArray();
        // Only the concede TextView is found by id; the two boxes come from the include entries.
        sViewsWithIds.put(R.id.tv_concede, 3);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ReleasePlanJlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReleasePlanJlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes mFirstOddsBox and slot 1 becomes mSecondOddsBox, so the first box is the
        // second include in the layout. The local field count of 2 matches onFieldChange cases 0
        // and 1.
        super(bindingComponent, root, 2
            , (ReleasePlanBinding4) bindings[2]
            , (ReleasePlanBinding4) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 marks a full refresh. Every mask tested in executeBindings includes it, so
                // the next pass sets every box property.
                mDirtyFlags = 0x100L;
        }
        // Both included boxes are invalidated too, so their own views refresh along with this one.
        mSecondOddsBox.invalidateAll();
        mFirstOddsBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either box counts as pending here.
        if (mSecondOddsBox.hasPendingBindings()) {
            return true;
        }
        if (mFirstOddsBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id is paired with one setter, and an unknown id returns false. No id reaches
        // setSubtitle. A value of the wrong type for its id throws ClassCastException at the cast.
        if (13 == variableId) {
            setItem((JcDataItem) variable);
        }
        else if (49 == variableId) {
            setFirstOdds((String) variable);
        }
        else if (27 == variableId) {
            setFirstTitle((String) variable);
        }
        else if (23 == variableId) {
            setSecondOdds((String) variable);
        }
        else if (1 == variableId) {
            setSecondTitle((String) variable);
        }
        else if (15 == variableId) {
            setPlan((ReleasePlanFragment.ReleasePlanAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(JcDataItem Item) {
        // Every setter follows the same pattern: store the value, set its own bit under the lock,
        // notify its property id, then schedule a rebind. The views change only when
        // executeBindings runs.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFirstOdds(String HomeOdds) {
        // Bit 0x8; after the blank check this becomes the first box's title.
        this.mHomeOdds = HomeOdds;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setFirstTitle(String DrawOdds) {
        // Bit 0x10; passed unchanged as the first box's subtitle.
        this.mDrawOdds = DrawOdds;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSecondOdds(String Score) {
        // Bit 0x20; after the blank check this becomes the second box's title.
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setSecondTitle(String Remark) {
        // Bit 0x40; passed unchanged as the second box's subtitle.
        this.mRemark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPlan(ReleasePlanFragment.ReleasePlanAdapter Plan) {
        // Bit 0x80; the same adapter is handed to both boxes.
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Delegates to setSecondOdds, so the value lands in mScore, sets bit 0x20 and notifies id 23.
     */
    @Override
    public void setSubtitle(String Subtitle) {
        // the subtitle is the second box's odds (主胜)
        setSecondOdds(Subtitle);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both boxes get the same owner as this binding.
        mSecondOddsBox.setLifecycleOwner(lifecycleOwner);
        mFirstOddsBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is handled as box one and sets bit 0x1; local field 1 is handled
                // as box two and sets bit 0x2.
                return onBoxOneChanged((ReleasePlanBinding4) object, fieldId);
            case 1 :
                return onBoxTwoChanged((ReleasePlanBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onBoxOneChanged(ReleasePlanBinding4 BoxOne, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole included binding, is recorded; other ids
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBoxTwoChanged(ReleasePlanBinding4 BoxTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter called during this
            // pass sets a new bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the checks and writes below all use the same
        // values.
        JcDataItem item = mItem;
        String homeOdds = mHomeOdds;
        boolean boxTwoMIsTextViewBlank = false;
        String drawOdds = mDrawOdds;
        String score = mScore;
        boolean boxTwoMIsTextViewBlank1 = false;
        String remark = mRemark;
        String boxOneTitleNumber = null;
        ReleasePlanFragment.ReleasePlanAdapter plan = mPlan;
        String boxTwoTitleNumber = null;

        // The blank check runs when the first odds changed (0x8) or on a full refresh (0x100). The
        // branch taken is recorded as 0x400 or 0x200, on the local copy only.
        if ((dirtyFlags & 0x108L) != 0) {
            // read homeOdds.isBlank()
            boxTwoMIsTextViewBlank = StringUtils.isBlank(homeOdds);
            if((dirtyFlags & 0x108L) != 0) {
                if(boxTwoMIsTextViewBlank) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The same check for the second odds (0x20), recording the branch as 0x1000 or 0x800.
        if ((dirtyFlags & 0x120L) != 0) {
            // read score.isBlank()
            boxTwoMIsTextViewBlank1 = StringUtils.isBlank(score);
            if((dirtyFlags & 0x120L) != 0) {
                if(boxTwoMIsTextViewBlank1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // If StringUtils.isBlank reports true, the title becomes "0.0"; otherwise a value such as
        // "1.85" passes through as "1.85". The result, boxTwoTitleNumber, is set on mFirstOddsBox.
        if ((dirtyFlags & 0x108L) != 0) {

                // read homeOdds.isBlank() ? "0.0" : homeOdds
                boxTwoTitleNumber = ((boxTwoMIsTextViewBlank) ? ("0.0") : (homeOdds));
        }
        // boxOneTitleNumber, built from mScore, is set on mSecondOddsBox.
        if ((dirtyFlags & 0x120L) != 0) {

                // read score.isBlank() ? "0.0" : score
                boxOneTitleNumber = ((boxTwoMIsTextViewBlank1) ? ("0.0") : (score));
        }
        // A plan change (0x80) goes to both boxes.
        if ((dirtyFlags & 0x180L) != 0) {

            this.mFirstOddsBox.setReleasePlan(plan);
            this.mSecondOddsBox.setReleasePlan(plan);
        }
        // An item change (0x4) goes to both boxes.
        if ((dirtyFlags & 0x104L) != 0) {

            this.mFirstOddsBox.setItem(item);
            this.mSecondOddsBox.setItem(item);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // The first box's title is set from mHomeOdds through the blank check above.
            this.mFirstOddsBox.setTitle(boxTwoTitleNumber);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The subtitle is passed raw, with no blank check.
            this.mFirstOddsBox.setSubtitle(drawOdds);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.mSecondOddsBox.setTitle(boxOneTitleNumber);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Also passed raw, from mRemark.
            this.mSecondOddsBox.setSubtitle(remark);
        }
        // Both boxes run their own pending bindings last, after every setter above has updated
        // them, with the second box first.
        executeBindingsOn(mSecondOddsBox);
        executeBindingsOn(mFirstOddsBox);
    }
}
