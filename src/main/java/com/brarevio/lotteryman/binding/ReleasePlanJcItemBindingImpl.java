/*
 * Binds one release-plan row: a concede text view plus two included odds boxes, each a
 * ReleasePlanBinding4 that gets the row's item, the plan adapter, a title and a subtitle. Setters
 * store a value, set one bit in mDirtyFlags under the lock and request a rebind. executeBindings
 * takes and clears the bits, replaces blank odds with fixed placeholders, pushes the values into
 * the two child bindings and then runs those children in the same pass. Bits 0x4 to 0x100 stand
 * for item, DrawOdds, HomeOdds, Score, Remark, Subtitle and Plan, 0x200 for a full refresh, and
 * 0x1 and 0x2 for changes reported by the children.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class ReleasePlanJcItemBindingImpl extends ReleasePlanBinding6  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes the same odds-box layout twice, at binding indices 2 and 3, so
        // mapBindings creates a child binding for each; no view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_release_plan_jl_odds_check_box", "layout_release_plan_jl_odds_check_box"},
            new int[] {2, 3},
            new int[] {R.layout.layout_release_plan_jl_odds_check_box, R.layout.layout_release_plan_jl_odds_check_box});
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout rootLayout;

    public ReleasePlanJcItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the concede text, 2 and 3 the included boxes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReleasePlanJcItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1, under which the two child bindings are watched,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ReleasePlanBinding4) bindings[3]
            , (ReleasePlanBinding4) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mConcedeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 makes every mask in executeBindings match, and the children are
                // invalidated too so that they redraw fully when executeBindingsOn runs.
                mDirtyFlags = 0x200L;
        }
        mFirstOddsBox.invalidateAll();
        mSecondOddsBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending for the row, because the children are run from this
        // row's executeBindings.
        if (mFirstOddsBox.hasPendingBindings()) {
            return true;
        }
        if (mSecondOddsBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Dispatches by variable id: 13 item, 49 setFirstTitle, 35 setFirstOdds, 27
            // setSecondOdds, 23 setSecondTitle, 1 setSubtitle, 15 plan. Any other id returns
            // false, and a value of the wrong type fails the cast.
            if (13 == variableId) {
                setItem((com.brarevio.lottery.model.JcDataItem) variable);
            }
            else if (49 == variableId) {
                setFirstTitle((java.lang.String) variable);
            }
            else if (35 == variableId) {
                setFirstOdds((java.lang.String) variable);
            }
            else if (27 == variableId) {
                setSecondOdds((java.lang.String) variable);
            }
            else if (23 == variableId) {
                setSecondTitle((java.lang.String) variable);
            }
            else if (1 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (15 == variableId) {
                setPlan((com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    // The second box shows its odds (DrawOdds) over its name (Score), the first its odds (Remark) over
    // its name (Subtitle); the concede text shows HomeOdds, the row's subtitle.
    @Override
    public void setSecondOdds(java.lang.String DrawOdds) {
        this.mDrawOdds = DrawOdds;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String HomeOdds) {
        this.mHomeOdds = HomeOdds;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSecondTitle(java.lang.String Score) {
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setFirstOdds(java.lang.String Remark) {
        this.mRemark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setFirstTitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPlan(com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Both children get the same owner, so anything they observe follows this row's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mFirstOddsBox.setLifecycleOwner(lifecycleOwner);
        mSecondOddsBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two child bindings; only fieldId 0, the catch-all id, marks the row
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((ReleasePlanBinding4) object, fieldId);
            case 1 :
                return onOddsChanged((ReleasePlanBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onSummaryChanged(ReleasePlanBinding4 Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOddsChanged(ReleasePlanBinding4 Odds, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter called during this pass sets
            // a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.JcDataItem item = mItem;
        java.lang.String remark = mRemark;
        java.lang.String homeOdds = mHomeOdds;
        java.lang.String subtitle = mSubtitle;
        java.lang.String score = mScore;
        java.lang.String drawOdds = mDrawOdds;
        com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter plan = mPlan;

        boolean drawOddsBlank = false;
        boolean homeOddsBlank = false;
        boolean remarkBlank = false;
        java.lang.String remarkText = null;

        // 0x208 means DrawOdds changed or everything is invalid; the HomeOdds and Remark tests use
        // 0x210 and 0x240 in the same way.
        if ((dirtyFlags & 0x208L) != 0) {


                // read StringUtils.isBlank(drawOdds)
                drawOddsBlank = StringUtils.isBlank(drawOdds);
        if((dirtyFlags & 0x208L) != 0) {
            if(drawOddsBlank) {
                        dirtyFlags |= 0x2000L;
            }
            else {
                        dirtyFlags |= 0x1000L;
            }
        }
        }
        if ((dirtyFlags & 0x210L) != 0) {


                // read StringUtils.isBlank(homeOdds)
                homeOddsBlank = StringUtils.isBlank(homeOdds);
        if((dirtyFlags & 0x210L) != 0) {
            if(homeOddsBlank) {
                        dirtyFlags |= 0x800L;
            }
            else {
                        dirtyFlags |= 0x400L;
            }
        }
        }
        if ((dirtyFlags & 0x240L) != 0) {


                // read StringUtils.isBlank(remark)
                remarkBlank = StringUtils.isBlank(remark);
        if((dirtyFlags & 0x240L) != 0) {
            if(remarkBlank) {
                        dirtyFlags |= 0x8000L;
            }
            else {
                        dirtyFlags |= 0x4000L;
            }
        }
        }


        // read StringUtils.isBlank(homeOdds) ? "----" : homeOdds
        if ((dirtyFlags & 0x210L) != 0) {
            // Example: if StringUtils.isBlank reports HomeOdds blank, the concede text shows
            // "----"; otherwise HomeOdds is shown unchanged.
            if (homeOddsBlank) {
                homeOdds = "----";
            }
        } else {
            // HomeOdds is set to null when it has not changed; the setText below uses the same
            // 0x210 mask, so this null never reaches the view.
            homeOdds = null;
        }
        // read StringUtils.isBlank(drawOdds) ? "0.0" : drawOdds
        if ((dirtyFlags & 0x208L) != 0) {
            if (drawOddsBlank) {
                // Blank DrawOdds becomes "0.0" rather than "----", so the second box always shows
                // a number-like title.
                drawOdds = "0.0";
            }
        } else {
            drawOdds = null;
        }
        // read StringUtils.isBlank(remark) ? "0.0" : remark
        if ((dirtyFlags & 0x240L) != 0) {
            // remarkText stays null when remark is not dirty, and mFirstOddsBox.setTitle is
            // then skipped by the same mask.
            remarkText = remarkBlank ? "0.0" : remark;
        }

        // Plan and item go to both boxes, while each box gets its own title and subtitle below.
        if ((dirtyFlags & 0x300L) != 0) {
            mSecondOddsBox.setReleasePlan(plan);
            mFirstOddsBox.setReleasePlan(plan);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            mSecondOddsBox.setItem(item);
            mFirstOddsBox.setItem(item);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            mSecondOddsBox.setTitle(drawOdds);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            mSecondOddsBox.setSubtitle(score);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            mFirstOddsBox.setTitle(remarkText);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            mFirstOddsBox.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mConcedeText, homeOdds);
        }
        // The children run after their variables have been set above, so they bind this pass's
        // values; this also runs when no mask matched, for example after a change reported by a
        // child sets only 0x1 or 0x2.
        executeBindingsOn(mFirstOddsBox);
        executeBindingsOn(mSecondOddsBox);
    }
}
