/*
 * Binds a forecast match row: the team images, the short issue and the league label come from a
 * ForecastInfoModel, and an optional tip string can replace the league text and change its color.
 * setForecast sets bit 0x1 and setTipText sets bit 0x4. invalidateAll sets only the full-refresh
 * bit 0x10, and each of these requests a rebind. executeBindings snapshots and clears the bits
 * under the lock, works out which outputs depend on the changed inputs, and writes only those
 * views. setVariable accepts four ids, but ids 37 and 53 reach setters that store nothing.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.ForecastInfoModel;
import com.brarevio.lotteryman.R;

public class ForecastMatchBinding extends ForecastMatchBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 29 are found by id. Slots 0 to 4 are found by tag, which is why only those
        // views get setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_issue_c, 5);
        sViewsWithIds.put(R.id.tv_issue_d, 6);
        sViewsWithIds.put(R.id.match_live_root, 7);
        sViewsWithIds.put(R.id.ll_odds_a, 8);
        sViewsWithIds.put(R.id.iv_home_name, 9);
        sViewsWithIds.put(R.id.fl_odds_a, 10);
        sViewsWithIds.put(R.id.tv_odds_a, 11);
        sViewsWithIds.put(R.id.tv_main_rec_a, 12);
        sViewsWithIds.put(R.id.ll_odds_b, 13);
        sViewsWithIds.put(R.id.iv_vs, 14);
        sViewsWithIds.put(R.id.tv_vs, 15);
        sViewsWithIds.put(R.id.tv_league, 16);
        sViewsWithIds.put(R.id.fl_odds_b, 17);
        sViewsWithIds.put(R.id.tv_odds_b, 18);
        sViewsWithIds.put(R.id.tv_main_rec_b, 19);
        sViewsWithIds.put(R.id.ll_odds_c, 20);
        sViewsWithIds.put(R.id.iv_away_name, 21);
        sViewsWithIds.put(R.id.fl_odds_c, 22);
        sViewsWithIds.put(R.id.tv_odds_c, 23);
        sViewsWithIds.put(R.id.tv_main_rec_c, 24);
        sViewsWithIds.put(R.id.fl_zjq_odds, 25);
        sViewsWithIds.put(R.id.tv_concede, 26);
        sViewsWithIds.put(R.id.tv_header_1, 27);
        sViewsWithIds.put(R.id.tv_header_2, 28);
        sViewsWithIds.put(R.id.tv_header_3, 29);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding is pending until the first pass. The constructor's
     * invalidateAll then replaces this value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ForecastMatchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ForecastMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.guestIcon.setTag(null);
        this.homeIcon.setTag(null);
        // The root LinearLayout is held only in this class, because the superclass constructor
        // takes no view for slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.issueView.setTag(null);
        this.leagueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither model is observed, so field changes inside the forecast never trigger a rebind
        // on their own.
        return false;
    }

    @Override
    public void setForecast(ForecastInfoModel Forecast) {
        this.forecast = Forecast;
        // The bit is set under the lock that executeBindings swaps the flags under, so a set
        // during a running pass survives into the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setTipText(java.lang.String TipText) {
        this.tipText = TipText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.ForecastInfoModel forecast = this.forecast;
        java.lang.String tipText = this.tipText;
        java.lang.String forecastHometeampic = null;
        java.lang.String forecastGuestteampic = null;
        java.lang.String forecastShortIssue = null;
        java.lang.String forecastLeague = null;
        java.lang.String leagueText = null;
        boolean tipTextIsNotBlank = false;
        int leagueTextColor = 0;

        // 0x11 means the forecast changed or a full refresh is due. Images and the issue text do
        // not depend on the tip, so a tip change alone leaves them untouched.
        if ((dirtyFlags & 0x11L) != 0) {
                if (forecast != null) {
                    // read forecast.hometeampic
                    forecastHometeampic = forecast.hometeampic;
                    // read forecast.guestteampic
                    forecastGuestteampic = forecast.guestteampic;
                    // read forecast.ShortIssue
                    forecastShortIssue = forecast.ShortIssue;
                }
        }
        // 0x15 covers every input the league text depends on. For example, setForecast alone gives
        // dirtyFlags 0x1: the blank test still runs here, but the 0x14 color block below is
        // skipped, so the current color stays.
        if ((dirtyFlags & 0x15L) != 0) {
                // read StringUtils.isNotBlank(tipText)
                tipTextIsNotBlank = com.brarevio.lottery.uitl.StringUtils.isNotBlank(tipText);
            if((dirtyFlags & 0x14L) != 0) {
                if(tipTextIsNotBlank) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Bit 0x80 is added only when the tip fails the isNotBlank test. It marks that the
            // league text must fall back to forecast.league, and it is the bit checked further
            // down.
            if((dirtyFlags & 0x15L) != 0) {
                if(tipTextIsNotBlank) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x14 means the tip changed or a full refresh is due. The color is yellow with a tip
            // and gray without one, so a forecast change alone never recolors the league view.
            if((dirtyFlags & 0x14L) != 0) {
                // read StringUtils.isNotBlank(tipText) ? color_yellow_ffa818 : color_gray_969fa9
                leagueTextColor = tipTextIsNotBlank ? getColorFromResource(leagueView, R.color.color_yellow_ffa818) : getColorFromResource(leagueView, R.color.color_gray_969fa9);
            }
        }
        // forecast.league is read only on the fallback path. With a non-blank tip, forecastLeague
        // stays null and is not used.
        if ((dirtyFlags & 0x80L) != 0) {
                if (forecast != null) {
                    // read forecast.league
                    forecastLeague = forecast.league;
                }
        }
        // Example: with tip "Hot" and league "EPL", the text is "Hot" in yellow. With a tip that
        // fails the isNotBlank test, bit 0x80 is set and the text is "EPL" in gray.
        if ((dirtyFlags & 0x15L) != 0) {
                // read StringUtils.isNotBlank(tipText) ? tipText : forecast.league
                leagueText = tipTextIsNotBlank ? tipText : forecastLeague;
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.guestIcon, forecastGuestteampic);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.homeIcon, forecastHometeampic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.issueView, forecastShortIssue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leagueView, leagueText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.leagueView.setTextColor(leagueTextColor);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id not matched below returns false, so the caller can tell the value was not taken.
        if (55 == variableId) {
            setForecast((ForecastInfoModel) variable);
        }
        else if (37 == variableId) {
            setHighlight((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setTipText((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setMatchInfo((ForecastInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed. 0x10 alone satisfies every mask used in
                // executeBindings (0x11, 0x15 and 0x14), so the next pass rewrites every bound
                // view and recomputes the color.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // not used by this layout
    public void setMatchInfo(com.brarevio.lottery.model.ForecastInfoModel MatchInfo) {
    }
    // not used by this layout
    @Override
    public void setHighlight(boolean Highlight) {
    }
}
