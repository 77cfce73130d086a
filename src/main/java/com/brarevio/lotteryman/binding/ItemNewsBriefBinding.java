/*
 * Binds a NewsBriefModel and a Boolean show flag to a news row whose layout includes a nested
 * ContentBinding held as header. Each setter stores its value, sets a dirty bit and schedules a
 * rebind. executeBindings then takes and clears the bits under the lock and updates only the views
 * tied to the bits that were set. The header is invalidated, queried for pending work, given the
 * lifecycle owner and executed together with this binding, and changes it reports through
 * onFieldChange mark this row dirty.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lotteryman.R;

public class ItemNewsBriefBinding extends NewsBriefBinding6 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // dirty bits: 1 header, 2 newsBrief, 4 show flag, 8 invalidate all
    private long mDirtyFlags = -1L;
    private final TextView mboundView1;
    private final TextView mboundView3;
    private final TextView mboundView5;
    private final TextView mboundView7;

    static {
        // There are thirteen slots in all. The layout_tv_diamond include sits inside the view at
        // slot 1 and is stored at slot 11, and ll_flag is found by id at slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"layout_tv_diamond"}, new int[]{11}, new int[]{R.layout.layout_tv_diamond});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_flag, 12);
    }

    public ItemNewsBriefBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemNewsBriefBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange, where local field 0
        // is cast to ContentBinding.
        super(bindingComponent, root, 1, (ContentBinding) bindings[11], (RelativeLayout) bindings[0], (LinearLayout) bindings[12], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (View) bindings[4]);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.sideLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[7];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[8];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[9];
        this.mboundView7.setTag(null);
        this.detailText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this row, even when this
        // binding's own bits are clear.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside both masks used in executeBindings, 14 and 10, so a full
            // invalidation runs both update blocks.
            this.mDirtyFlags = 8;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding lets the included header observe with the same owner as the row.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDiamondChanged((ContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 goes to setNewsBrief and id 41 to setShowFlag. Any other id returns false, meaning
        // the variable is not handled here. A non-Boolean value for id 41 fails the cast.
        if (13 == variableId) {
            setNewsBrief((NewsBriefModel) variable);
        } else {
            if (41 != variableId) {
                return false;
            }
            setShowFlag((Boolean) variable);
        }
        return true;
    }

    private boolean onDiamondChanged(ContentBinding Diamond, int fieldId) {
        // Only field id 0 sets bit 1; other ids return false, so no rebind is requested. Bit 1
        // lies outside masks 14 and 10, so on its own it leads only to executeBindingsOn(header).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public void setShowFlag(Boolean ShowFlag) {
        this.mHighlighted = ShowFlag;
        synchronized (this) {
            // Bit 4 is in mask 14 but not in mask 10. A flag change alone therefore reruns only
            // bindNewsBrief on contentLayout and leaves the texts and visibilities as they are.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setNewsBrief(NewsBriefModel NewsBrief) {
        this.mNewsBrief = NewsBrief;
        synchronized (this) {
            // Bit 2 is in both masks, so a new model refreshes the header, the texts and the
            // visibilities as well as contentLayout.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a setter that runs after this
        // block marks a new rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewsBriefModel NewsBrief = this.mNewsBrief;
        Boolean ShowFlag = this.mHighlighted;
        String boo = null;
        int visibleIf = 0;
        int boo3;
        boolean boo2;
        int dividerVisibility;
        // Example: with flags 2 the model branch runs. With flags 4 it is skipped, boo3 and
        // dividerVisibility stay 0, and only the flag is unboxed.
        if ((dirtyFlags & 14) != 0) {
            if ((dirtyFlags & 10) != 0) {
                String gamecode = null;
                if (NewsBrief != null) {
                    gamecode = NewsBrief.gamecode;
                    boo = NewsBrief.forecasttimetext;
                }
                boolean showForecastTime = DataBindingAdapters.canUseFirstCoupon(NewsBrief);
                boolean visibleDiamond = DataBindingAdapters.isPayBlocked(NewsBrief);
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags |= showForecastTime ? 32 : 16;
                    dirtyFlags |= visibleDiamond ? 128 : 64;
                }
                boolean isMatchVsGame = GameListUtil.isSportteryGame(gamecode);
                // The values 0 and 8 are View.VISIBLE and View.GONE. timeText shows only when
                // canUseFirstCoupon is true, the divider hides when isPayBlocked is true, and
                // sideLayout hides when isSportteryGame is true.
                visibleIf = showForecastTime ? 0 : 8;
                dividerVisibility = visibleDiamond ? 8 : 0;
                boolean visibleLottery = !isMatchVsGame;
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags = (visibleLottery) ? dirtyFlags | 512 : dirtyFlags | 256;
                }
                boo3 = visibleLottery ? 0 : 8;
            } else {
                boo3 = 0;
                dividerVisibility = 0;
            }
            // safeUnbox turns a null flag into false instead of throwing.
            boo2 = safeUnbox(ShowFlag);
        } else {
            dividerVisibility = 0;
            boo2 = false;
            boo3 = 0;
        }
        if ((dirtyFlags & 10) != 0) {
            this.header.setNewsBrief(NewsBrief);
            this.sideLayout.setVisibility(boo3);
            DataBindingAdapters.setResultText(this.mboundView1, NewsBrief);
            DataBindingAdapters.setFlagVisibility(this.mboundView3, NewsBrief, "0");
            DataBindingAdapters.setFlagVisibility(this.mboundView5, NewsBrief, "1");
            DataBindingAdapters.setFlagVisibility(this.mboundView7, NewsBrief, "2");
            TextViewBindingAdapter.setText(this.detailText, boo);
            this.timeText.setVisibility(visibleIf);
            DataBindingAdapters.setSummary(this.titleText, NewsBrief);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 14) != 0) {
            DataBindingAdapters.bindNewsBrief(this.contentLayout, NewsBrief, boo2);
        }
        // The header runs last, after header.setNewsBrief above, so the nested layout binds in the
        // same pass.
        executeBindingsOn(this.header);
    }
}
