/*
 * Binds a FocusMatchModel to a match card with two team logos and names, a league, a time and a
 * pay-count line. setFocusMatch or setVariable stores the model, sets dirty bit 0 and requests a
 * rebind. executeBindings takes and clears the bits, then reads the model and its nested takingon
 * record. It then writes all bound views in one pass. The game name decides which team fills the
 * first slot, and one blank-league test sets the visibility of both the league and the time.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lottery.model.FocusMatchModel;
import com.brarevio.lottery.model.MatchTakingonModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class FocusMatchBinding extends FocusMatchBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no bound value. mapBindings puts them in slots 8 to 11 so they
     * can go to the base constructor, and executeBindings never writes them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.match_live_root, 8);
        sViewsWithIds.put(R.id.ll_odds_a, 9);
        sViewsWithIds.put(R.id.ll_odds_b, 10);
        sViewsWithIds.put(R.id.ll_odds_c, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FocusMatchBinding(DataBindingComponent bindingComponent, View root) {
        // There are 12 slots: 0 is the root, 1 to 7 are the bound views and 8 to 11 are the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FocusMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                );
        this.homePicView.setTag(null);
        this.firstTeamView.setTag(null);
        this.awayPicView.setTag(null);
        this.secondTeamView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leagueView.setTag(null);
        this.paycountView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with bit 1. executeBindings treats bit 1 like a model
            // change, so every bound view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the binding id of the focusMatch variable
        if (13 == variableId) {
            setFocusMatch((com.brarevio.lottery.model.FocusMatchModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFocusMatch(com.brarevio.lottery.model.FocusMatchModel focusMatch) {
        super.focusMatch = focusMatch;
        synchronized (this) {
            // The bit is OR-ed, so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A model set after this point marks
            // a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FocusMatchModel focusMatch = super.focusMatch;
        MatchTakingonModel takingon = null;
        String leagueName = null;
        String matchPaycount = null;
        boolean isSporttrey = false;
        String matchTime = null;
        int leagueVisibility = 0;

        // Every value is derived only when bit 0 or bit 1 is set. With a null model, takingon
        // stays null, paycount is 0 and no team field is read.
        if ((dirtyFlags & 0x3L) != 0) {
            int paycount = 0;
            String gameName = null;
            String takingonTime = null;
            if (focusMatch != null) {
                // read focusMatch.takingon
                takingon = focusMatch.takingon;
                // read focusMatch.paycount
                paycount = focusMatch.paycount;
                // read focusMatch.gamename
                gameName = focusMatch.gamename;
            }
            if (takingon != null) {
                // read focusMatch.takingon.leaguename
                leagueName = takingon.leaguename;
                // read focusMatch.takingon.time
                takingonTime = takingon.time;
            }

            // The count is joined to a fixed suffix with no padding: a paycount of 5 gives "5"
            // followed by the suffix, and a null model gives "0" followed by it.
            matchPaycount = paycount + "位达人方案";

            if (gameName != null) {
                // equals is called on gameName, so the null check keeps a missing name from
                // throwing. A null name counts as not matching.
                isSporttrey = gameName.equals("Sporttrey310");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These bits exist only in the local copy and decide which takingon fields are
                // read below. Each branch sets one bit from each of the masks 0x804, 0x90, 0x408
                // and 0x60, so all four team fields are read whichever branch runs.
                if (isSporttrey) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }

            // A blank league name later hides both the league view and the time view.
            boolean leagueBlank = StringUtils.isBlank(leagueName);
            if ((dirtyFlags & 0x3L) != 0) {
                if (leagueBlank) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            String[] timeParts = null;
            if (takingonTime != null) {
                // The time is split on single spaces and the second piece is shown. A value with
                // one space shows the text after it. With no space there is no index 1,
                // getFromArray returns null, and the time view gets null text.
                timeParts = takingonTime.split(" ");
            }

            // league and time share one visibility
            leagueVisibility = leagueBlank ? View.INVISIBLE : View.VISIBLE;

            if (timeParts != null) {
                matchTime = getFromArray(timeParts, 1);
            }
        }
        String guestTeam = null;
        // The branch above sets either 0x4 or 0x800, so this read runs on every pass that derives
        // values. A null takingon leaves the name null.
        if ((dirtyFlags & 0x804L) != 0) {
            if (takingon != null) {
                // read focusMatch.takingon.guestteam
                guestTeam = takingon.guestteam;
            }
        }
        String homePic = null;
        if ((dirtyFlags & 0x90L) != 0) {
            if (takingon != null) {
                // read focusMatch.takingon.homepic
                homePic = takingon.homepic;
            }
        }
        String homeTeam = null;
        if ((dirtyFlags & 0x408L) != 0) {
            if (takingon != null) {
                // read focusMatch.takingon.hometeam
                homeTeam = takingon.hometeam;
            }
        }
        String guestPic = null;
        if ((dirtyFlags & 0x60L) != 0) {
            if (takingon != null) {
                // read focusMatch.takingon.guestpic
                guestPic = takingon.guestpic;
            }
        }
        String firstTeam = null;
        String secondTeam = null;
        String firstPic = null;
        String secondPic = null;
        // homePicView and firstTeamView always show the first slot. For any game other than
        // Sporttrey310, including a null name, the view named for home shows the guest side.
        if ((dirtyFlags & 0x3L) != 0) {
            // Sporttrey310 shows the home side first, other games the guest side
            firstTeam = isSporttrey ? homeTeam : guestTeam;
            secondPic = isSporttrey ? guestPic : homePic;
            firstPic = isSporttrey ? homePic : guestPic;
            secondTeam = isSporttrey ? guestTeam : homeTeam;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The views are written only after every value is ready, under the same 0x3 test, so
            // one pass rewrites all the bound views or none of them.
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.homePicView, firstPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstTeamView, firstTeam);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.awayPicView, secondPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondTeamView, secondTeam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leagueView, leagueName);
            // timeView follows the league's visibility, not its own text. A time without a league
            // is hidden, and a league without a time leaves a visible, empty time view.
            this.leagueView.setVisibility(leagueVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paycountView, matchPaycount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, matchTime);
            this.timeView.setVisibility(leagueVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): focusMatch
        flag 1 (0x2L): null
    flag mapping end*/
}
