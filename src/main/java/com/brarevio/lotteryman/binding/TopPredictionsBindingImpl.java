/*
 * Binds a header (avatar, nickname, divider) from a YuegaoModel and forwards the model's
 * yuegaoinfo to an included content binding. setModel stores the model, sets bit 0x2 and schedules
 * a pass. executeBindings reads yuegaoinfo, updates the header views, passes the same info to
 * contentBinding.setNewsBrief, and finally runs the included binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on contentBinding, which keeps
 * the two bindings in step.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lottery.model.YuegaoModel;
import com.brarevio.lotteryman.R;

public class TopPredictionsBindingImpl extends YuegaoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView3;
    // 0x1: included content binding changed, 0x2: model changed, 0x4: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        // The root in slot 0 includes layout_top_predictions_content, whose binding goes into slot
        // 4. rl_header takes slot 5, so 6 slots are needed in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_top_predictions_content"}, new int[]{4}, new int[]{R.layout.layout_top_predictions_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 5);
    }
    
    public TopPredictionsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopPredictionsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included content binding; its changes
        // arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.brarevio.lotteryman.binding.TopPredictionsContentBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * The included binding is invalidated too, so a full rebind also refreshes the content layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included binding also counts as pending for this one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((YuegaoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted; the next pass then binds a null info, which hides the divider and
     * passes null to the content binding.
     */
    @Override
    public void setModel(YuegaoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * The same lifecycle owner is also handed to the included binding.
     */
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewBindingChanged((TopPredictionsContentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled, and it sets bit 0x1. That bit lies outside the 0x6 mask tested in
     * executeBindings, so such a change reaches only the executeBindingsOn call at the end.
     */
    private boolean onViewBindingChanged(TopPredictionsContentBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelInfoPic = null;
        com.brarevio.lottery.model.YuegaoModel Model = mModel;
        java.lang.String ModelInfoNickname = null;
        int modelInfoShowDividerViewVISIBLEViewGONE = 0;
        boolean modelInfoShowDivider = false;
        com.brarevio.lottery.model.NewsBriefModel ModelInfo = null;

        // Mask 0x6 means a model change or a full rebind. Example: with info.showDivider true, the
        // divider view becomes VISIBLE. With a null model or null info, showDivider stays false,
        // so the divider is GONE, the title gets a null nickname and the avatar is loaded from a
        // null picture.
        if ((dirtyFlags & 0x6L) != 0) {
                if (Model != null) {
                    // read Model.yuegaoinfo
                    ModelInfo = Model.yuegaoinfo;
                }


                if (ModelInfo != null) {
                    // read Model.yuegaoinfo.showDivider
                    modelInfoShowDivider = ModelInfo.showDivider;
                    // read Model.yuegaoinfo.nickname
                    ModelInfoNickname = ModelInfo.nickname;
                    // read Model.yuegaoinfo.pic
                    ModelInfoPic = ModelInfo.pic;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelInfoShowDivider) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Model.yuegaoinfo.showDivider ? View.VISIBLE : View.GONE
                modelInfoShowDividerViewVISIBLEViewGONE = ((modelInfoShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The placeholder drawable is looked up from resources on every pass that reaches this
            // block.
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImageWithPlaceholder(this.avatar, ModelInfoPic, getDrawableFromResource(this.avatar, R.drawable.avatar_place_holder));
            this.contentBinding.setNewsBrief(ModelInfo);
            this.mboundView3.setVisibility(modelInfoShowDividerViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, ModelInfoNickname);
        }
        // This call sits outside the mask check, so the included binding executes its own pending
        // work on every pass, even when only bit 0x1 was set.
        executeBindingsOn(contentBinding);
    }
}
