/*
 * Binds a match forecast row: the forecast model fills the home team, guest team and league views,
 * and a time string decides which of two views is visible. Each setter stores its value, sets a
 * dirty bit under the object lock, notifies the property id and asks for a rebind. executeBindings
 * later snapshots and clears the bits, then updates only the view groups whose bits are set. Bit
 * 0x1 marks the forecast, 0x4 the time text and 0x8 a full invalidation, so the masks 0x9 and 0xc
 * each mean "this input changed or everything is invalid".
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.ForecastModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class ForecastItemBinding extends ForecastBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The versus view is the only one mapped by resource id, at slot 5. The other views are
        // found through binding tags.
        sViewsWithIds.put(R.id.tv_vs, 5);
    }
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public ForecastItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id not listed returns false, so the caller learns that this binding does not hold
        // that variable.
        if (13 == variableId) {
            setForecast((ForecastModel) variable);
        } else if (60 == variableId) {
            setLoading((Boolean) variable);
        } else if (22 == variableId) {
            setTimeText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(Boolean loading) {
    }

    @Override
    public void setTimeText(String timeText) {
        this.timeText = timeText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setForecast(ForecastModel forecast) {
        this.forecast = forecast;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both inputs are read after the flags are cleared. A setter that runs during this pass
        // marks new bits and triggers another pass.
        String timeText = this.timeText;
        ForecastModel forecast = this.forecast;
        String forecastGuestteam = null;
        String forecastHometeam = null;
        String forecastLeaguename = null;
        int firstTvAndroidVisibility = 0;
        int fourthTvAndroidVisibility = 0;
        // A null forecast leaves all three strings null, and those nulls are then written into the
        // team and league views.
        if ((dirtyFlags & 0x9L) != 0 && forecast != null) {
            // read forecast.leaguename
            forecastLeaguename = forecast.leaguename;
            // read forecast.guestteam
            forecastGuestteam = forecast.guestteam;
            // read forecast.hometeam
            forecastHometeam = forecast.hometeam;
        }
        // Example: a timeText of "18:30" makes firstTv visible with that text and hides
        // tvMatchInfo, while a blank timeText hides firstTv and shows tvMatchInfo.
        if ((dirtyFlags & 0xcL) != 0) {
            // read StringUtils.isNotBlank(timeText)
            boolean timeTextIsNotBlank = StringUtils.isNotBlank(timeText);
            // read StringUtils.isBlank(timeText)
            boolean timeTextIsBlank = StringUtils.isBlank(timeText);
            // Bits 0x10 to 0x80 record, on the local copy only, which branch each blank test took.
            if ((dirtyFlags & 0xcL) != 0) {
                if (timeTextIsNotBlank) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (timeTextIsBlank) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read StringUtils.isNotBlank(timeText) ? View.VISIBLE : View.GONE
            firstTvAndroidVisibility = (timeTextIsNotBlank) ? View.VISIBLE : View.GONE;
            // read StringUtils.isBlank(timeText) ? View.VISIBLE : View.GONE
            fourthTvAndroidVisibility = (timeTextIsBlank) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstTv, timeText);
            this.firstTv.setVisibility(firstTvAndroidVisibility);
            // The visibility of tvMatchInfo follows the time text, but its text (set in the block
            // below) follows the league name, so the two are updated under different masks.
            this.tvMatchInfo.setVisibility(fourthTvAndroidVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeTeam, forecastHometeam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGuestTeam, forecastGuestteam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMatchInfo, forecastLeaguename);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks, so the next pass refreshes every view.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private ForecastItemBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstTv.setTag(null);
        tvHomeTeam.setTag(null);
        tvGuestTeam.setTag(null);
        tvMatchInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
