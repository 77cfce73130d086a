/*
 * Binds one news brief item: an avatar, a name, a title badge, a plan-count line and an arrow
 * icon, plus two includes, contentInclude and headerInclude, that receive the same NewsBriefModel.
 * setNewsBrief stores the model and sets bit 0x4, while invalidateAll sets 0x8 and also
 * invalidates both includes. executeBindings takes a snapshot of the flags, reads the model fields
 * and picks badge style and text by isspecial. It writes every view when 0x4 or 0x8 is set, then
 * runs each include's pending bindings in the same pass.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lotteryman.R;

public class NewsBriefItemBinding2 extends NewsBriefBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 to 5 are tagged views, 6 and 7 are the includes, and 8 is
        // the header RelativeLayout found only by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0,
                new String[]{"layout_top_predictions_content", "layout_expert_list_item_footer"},
                new int[]{6, 7},
                new int[]{R.layout.layout_top_predictions_content, R.layout.layout_expert_list_item_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public NewsBriefItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }
    private NewsBriefItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed child bindings (the two includes), matching localFieldId
        // 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (com.brarevio.lotteryman.binding.TopPredictionsContentBinding) bindings[6]
                , (com.brarevio.lotteryman.binding.NewsBriefBinding4) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find each bound view.
        this.civHeader.setTag(null);
        this.ivArrow.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit leads to setShowDivider(true) in executeBindings, so the divider
                // is sent on a full invalidate and not on a plain model change.
                dirtyFlags = 0x8L;
        }
        contentInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is routed to setNewsBrief and also reported in notifyPropertyChanged; other ids
        // return false.
        if (13 == variableId) {
            setNewsBrief((com.brarevio.lottery.model.NewsBriefModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNewsBrief(@Nullable com.brarevio.lottery.model.NewsBriefModel NewsBrief) {
        // The model is stored before the flag is set and the rebind requested, so the pass sees
        // it.
        super.mNewsBrief = NewsBrief;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentInclude.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopPredictionsChanged((com.brarevio.lotteryman.binding.TopPredictionsContentBinding) object, fieldId);
            case 1 :
                return onFooterChanged((com.brarevio.lotteryman.binding.NewsBriefBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onTopPredictionsChanged(TopPredictionsContentBinding TopPredictionsChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterChanged(NewsBriefBinding4 FooterChanged, int fieldId) {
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
        // Takes a snapshot and clears the flags under the lock, so bits set during this pass
        // survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean newsBriefIsspecial = false;
        java.lang.String newsBriefPic = null;
        java.lang.String newsBriefRatetextNewsBriefRate = null;
        android.graphics.drawable.Drawable tvTimeAndroidDrawableCommonShapeSquareBoxRadiusRed5Solid = null;
        int newsBriefPlanCount = 0;
        int tvTimeAndroidColorColorWhiteFFFFFFTvTimeAndroidColorPrimaryColor = 0;
        java.lang.String newsBriefNicknameNewsBriefNicknameSpanTvTimeAndroidStringSpecialAnalyser = null;
        java.lang.String newsBriefPlanCountText = null;
        com.brarevio.lottery.model.NewsBriefModel newsBrief = this.mNewsBrief;

        // Mask 0xc combines 0x4 (model set) and 0x8 (full invalidate). With a null model the
        // locals keep their defaults: isspecial false, pic and nickname null, planCount 0.
        if ((dirtyFlags & 0xcL) != 0) {


                if (newsBrief != null) {
                    // read newsBrief.isspecial
                    newsBriefIsspecial = newsBrief.isspecial;
                    // read newsBrief.pic
                    newsBriefPic = newsBrief.pic;
                    // read newsBrief.planCount
                    newsBriefPlanCount = newsBrief.planCount;
                    // read newsBrief.nickname
                    newsBriefNicknameNewsBriefNicknameSpanTvTimeAndroidStringSpecialAnalyser = newsBrief.nickname;
                }
            if ((dirtyFlags & 0xcL) != 0) {
                // Special items get bits 0x20, 0x80 and 0x200, others get 0x10, 0x40 and 0x100.
                // Only 0x40 is tested below, to decide whether rate text is built.
                if (newsBriefIsspecial) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // Special items get a solid rounded red drawable as the tvTime background; others
                // get null.
                tvTimeAndroidDrawableCommonShapeSquareBoxRadiusRed5Solid = newsBriefIsspecial ? getDrawableFromResource(this.tvTime, R.drawable.shape_square_box_radius_red_5_solid) : null;
                // The badge text is white for special items and uses the second theme color
                // otherwise.
                tvTimeAndroidColorColorWhiteFFFFFFTvTimeAndroidColorPrimaryColor = newsBriefIsspecial ? getColorFromResource(this.tvTime, R.color.color_white_ffffff) : getColorFromResource(this.tvTime, R.color.second_theme_color);
                // Example: planCount 3 gives "3" followed by the fixed suffix; a null model gives
                // "0" with the suffix.
                newsBriefPlanCountText = newsBriefPlanCount + "个最新方案";
        }
        // Built only for non-special items, because special items show a fixed label instead.
        if ((dirtyFlags & 0x40L) != 0) {
                java.lang.String newsBriefRatetext = null;
                java.lang.String newsBriefRate = null;
                if (newsBrief != null) {
                    newsBriefRatetext = newsBrief.ratetext;
                    newsBriefRate = newsBrief.rate;
                }

                // read newsBrief.ratetext + newsBrief.rate
                newsBriefRatetextNewsBriefRate = (newsBriefRatetext) + (newsBriefRate);
                // read (newsBrief.ratetext + newsBrief.rate) + ("%")
                newsBriefRatetextNewsBriefRate = (newsBriefRatetextNewsBriefRate) + ("%");
        }

        // titleTxt stays null when neither 0x4 nor 0x8 is set, but in that case tvTime is not
        // written at all.
        String titleTxt = null;
        if ((dirtyFlags & 0xcL) != 0) {
            if(newsBriefIsspecial){
                titleTxt = "特约分析师";
            }
            else {
                titleTxt = newsBriefRatetextNewsBriefRate;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes the avatar URL together with a placeholder drawable loaded from resources.
            DataBindingAdapters.loadImageWithPlaceholder(this.civHeader, newsBriefPic, getDrawableFromResource(this.civHeader, R.drawable.avatar_place_holder));
            DataBindingAdapters.setMasterIcon(this.ivArrow, newsBrief);
            // The includes receive the model here and render it when executeBindingsOn runs below.
            this.contentInclude.setNewsBrief(newsBrief);
            this.headerInclude.setBrief(newsBrief);
            TextViewBindingAdapter.setText(this.tvName, newsBriefNicknameNewsBriefNicknameSpanTvTimeAndroidStringSpecialAnalyser);
            ViewBindingAdapter.setBackground(this.tvTime, newsBriefIsspecial ? tvTimeAndroidDrawableCommonShapeSquareBoxRadiusRed5Solid : null);
            TextViewBindingAdapter.setText(this.tvTime, titleTxt);
            // Both branches yield the same value, the color already chosen above by isspecial.
            this.tvTime.setTextColor(newsBriefIsspecial ? tvTimeAndroidColorColorWhiteFFFFFFTvTimeAndroidColorPrimaryColor : tvTimeAndroidColorColorWhiteFFFFFFTvTimeAndroidColorPrimaryColor);
            TextViewBindingAdapter.setText(this.tvContent, newsBriefPlanCountText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentInclude.setShowDivider(true);
        }
        // The children run after their inputs are set above, so they bind the new model in this
        // same pass.
        executeBindingsOn(contentInclude);
        executeBindingsOn(headerInclude);
    }
}
