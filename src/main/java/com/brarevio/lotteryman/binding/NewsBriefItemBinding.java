/*
 * Fills a news-brief list row from one NewsBriefModel and hands the same model to the nested
 * badgeBinding. setBrief (variable id 13) stores the model and sets dirty bit 0x2. invalidateAll
 * sets 0x4 and also invalidates badgeBinding, while a change reported by the included content
 * binding sets 0x1. executeBindings reads the model's fields once and derives texts and
 * visibilities from them. It applies these to the views only when 0x2 or 0x4 is set, and it always
 * finishes by executing badgeBinding.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class NewsBriefItemBinding extends NewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Uses twelve slots: the root (slot 0) includes layout_top_predictions_content, whose
        // binding lands in slot 10, and rl_header is looked up by id into slot 11.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(
            0, new String[] {"layout_top_predictions_content"},
            new int[] {10},
            new int[] {R.layout.layout_top_predictions_content});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_header, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout2;
    @NonNull
    private final android.view.View dividerView;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;
    public NewsBriefItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }
    private NewsBriefItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed local field; onFieldChange treats local id 0 as a
        // TopPredictionsContentBinding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.brarevio.lotteryman.binding.TopPredictionsContentBinding) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears each bound view's lookup tag once the views are stored.
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.dividerView = (android.view.View) bindings[9];
        this.dividerView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.sourceView.setTag(null);
        this.summaryView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidates the nested binding too, so a full refresh reaches its views as well.
        badgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings is
        // what runs it.
        if (badgeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only id 13; any other id returns false and leaves the brief untouched.
        if (13 == variableId) {
            setBrief((NewsBriefModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrief(@Nullable NewsBriefModel Brief) {
        // The model is written before the flag, so the pass that sees 0x2 also sees the new model;
        // a null model is allowed and binds as empty values.
        this.brief = Brief;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentChanged((com.brarevio.lotteryman.binding.TopPredictionsContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(com.brarevio.lotteryman.binding.TopPredictionsContentBinding Content, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the include sets 0x1, but that bit alone fails the 0x6 checks in
            // executeBindings, so only the nested binding's own pass runs.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested binding observes under the same lifecycle.
        badgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setBrief that arrives mid-pass
            // sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int Vdivider = 0;
        java.lang.String tmpOrderTime = null;
        java.lang.String BriefForecasttextItem3 = null;
        java.lang.String BriefNickname = null;
        int VsummaryandroidVisibilityVISIBLEVGONE = 0;
        com.brarevio.lottery.model.Forecasttext BriefForecasttext = null;
        java.lang.String BriefForecasttextItem2 = null;
        // Reads the model once into a local, so every view in this pass uses the same object.
        com.brarevio.lottery.model.NewsBriefModel brief = this.brief;
        java.lang.String concatpicUrltextFormat110 = null;
        boolean BriefShowDivider = false;
        int VtvorderTimeandroidVisibilityVISIBLEVGONE = 0;
        java.lang.String BriefPic = null;
        boolean tmpOrderTimeNotBlank = false;
        boolean summaryNotBlank = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null brief every read is skipped, which leaves the texts null, the
                // divider flag false and forecasttext null.
                if (brief != null) {
                    // read brief.tmpOrderTime
                    tmpOrderTime = brief.tmpOrderTime;
                    // read brief.pic
                    BriefPic = brief.pic;
                    // read brief.nickname
                    BriefNickname = brief.nickname;
                    // read brief.showDivider
                    BriefShowDivider = brief.showDivider;
                    // read brief.forecasttext
                    BriefForecasttext = brief.forecasttext;
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(BriefShowDivider) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read "下单时间 " + brief.tmpOrderTime
                    concatpicUrltextFormat110 = "下单时间 " + tmpOrderTime;
                    // read StringUtils.isNotBlank(brief.tmpOrderTime)
                    tmpOrderTimeNotBlank = StringUtils.isNotBlank(tmpOrderTime);
                    // read brief.showDivider ? View.VISIBLE : View.GONE
                    Vdivider = ((BriefShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // By this point the title text is the literal prefix followed by tmpOrderTime,
                // where a null value prints as null, and the divider is VISIBLE only when
                // showDivider is true.
                if((dirtyFlags & 0x6L) != 0) {
                    if(tmpOrderTimeNotBlank) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // Item2 and Item3 stay null when either the brief or its forecasttext is null.
                if (BriefForecasttext != null) {
                    // read brief.forecasttext.Item3
                    BriefForecasttextItem3 = BriefForecasttext.Item3;
                    // read brief.forecasttext.Item2
                    BriefForecasttextItem2 = BriefForecasttext.Item2;
                }

                    // read StringUtils.isNotBlank(brief.tmpOrderTime) ? View.VISIBLE : View.GONE
                    VtvorderTimeandroidVisibilityVISIBLEVGONE = ((tmpOrderTimeNotBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // summaryView is shown only when Item3 passes StringUtils.isNotBlank; otherwise it gets
        // GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read StringUtils.isNotBlank(brief.forecasttext.Item3)
                    summaryNotBlank = StringUtils.isNotBlank(BriefForecasttextItem3);

                if((dirtyFlags & 0x6L) != 0) {
                    if(summaryNotBlank) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read StringUtils.isNotBlank(brief.forecasttext.Item3) ? View.VISIBLE : View.GONE
                    VsummaryandroidVisibilityVISIBLEVGONE = ((summaryNotBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are touched only for 0x2 or 0x4; bit 0x1 by itself skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

                // Example: when StringUtils.isNotBlank rejects tmpOrderTime, rootLayout gets GONE;
                // a value it accepts gives VISIBLE.
                this.rootLayout.setVisibility(VtvorderTimeandroidVisibilityVISIBLEVGONE);
                // Loads the avatar from brief.pic, with the avatar_place_holder drawable as the
                // placeholder.
                DataBindingAdapters.loadImageWithPlaceholder(this.avatarView, BriefPic, ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.avatar_place_holder));
                DataBindingAdapters.setMasterIcon(this.iconView, brief);
                // The nested binding receives the same model and divider flag, and it is executed
                // at the end of this method.
                this.badgeBinding.setNewsBrief(brief);
                this.badgeBinding.setShowDivider(BriefShowDivider);
                this.dividerView.setVisibility(Vdivider);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, concatpicUrltextFormat110);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, BriefNickname);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, BriefForecasttextItem2);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, BriefForecasttextItem3);
                this.summaryView.setVisibility(VsummaryandroidVisibilityVISIBLEVGONE);
                DataBindingAdapters.setWinningPercent(this.countView, brief);
        }
        // Runs outside the flag check, so changes in the nested binding are applied on every pass.
        executeBindingsOn(badgeBinding);
    }
}
