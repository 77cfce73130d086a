/*
 * Binds a ranking list row from one RanklistModel: avatar, level icon, nickname, signature text,
 * rank number, and a follow button whose label, background and text color depend on the follow
 * state. setModel sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings acts on either
 * (mask 0x3). A pass first reads all model fields, then records its branch choices as bits on the
 * local flags copy, and finally writes every view in one block. Bit 0x10, meaning the rank is
 * above 3, is the one branch bit read again: it decides whether the rank number is formatted.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.RanklistModel;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lotteryman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankItemBinding extends RankItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private long dirtyFlags = -1L;

    public RankItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped, the root plus six child views, all found through binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((RanklistModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(RanklistModel model) {
        this.model = model;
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
        boolean modelTopThreeIsTop3 = false;
        int modelLevel = 0;
        int modelRaking = 0;
        Drawable followViewBackground = null;
        String modelT2 = null;
        String modelPic = null;
        String followViewText = null;
        String modelNickName = null;
        int followViewTextColor = 0;
        RanklistModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves isfollow false, Raking 0 and all strings null. The row then
            // shows the unfollowed style and, because 0 <= 3, an empty rank text.
            boolean modelIsfollow = false;
            if (model != null) {
                // read model.level
                modelLevel = model.level;
                // read model.Raking
                modelRaking = model.Raking;
                // read model.t2
                modelT2 = model.t2;
                // read model.isfollow
                modelIsfollow = model.isfollow;
                // read model.pic
                modelPic = model.pic;
                // read model.nickName
                modelNickName = model.nickName;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsfollow) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read model.Raking <= 3
            modelTopThreeIsTop3 = modelRaking <= 3;
            // read !model.isfollow
            boolean modelNotFollowed = !modelIsfollow;
            // read model.isfollow?"已关注":"关注"
            followViewText = (modelIsfollow) ? "已关注" : "关注";
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: a Raking of 7 sets 0x10, so rankViewText becomes "7". A Raking of 2
                // sets 0x20, and the text ends up empty.
                if (modelTopThreeIsTop3) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Not followed selects the red solid background with white text; followed selects
                // the white background with a gray stroke and gray text.
                if (modelNotFollowed) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            // Both the background and the text color resources are resolved through followView's
            // context.
            followViewBackground = ViewDataBinding.getDrawableFromResource(this.followView, (modelNotFollowed) ? R.drawable.shape_square_box_radius_red_5_solid : R.drawable.shape_bg_white_stroke_gray_eeeeee_corners_5);
            followViewTextColor = ViewDataBinding.getColorFromResource(this.followView, (modelNotFollowed) ? R.color.color_white_ffffff : R.color.color_gray_969fa9);
        }
        String rankViewText = null;
        // 0x10 is set only when Raking is above 3, so the number is turned into text only then.
        if ((dirtyFlags & 0x10L) != 0) {
            // read "" + model.Raking
            rankViewText = "" + modelRaking;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // rankViewText starts as null, so this assignment makes the top three write an empty
            // string rather than null.
            if (modelTopThreeIsTop3) {
                // the top three show no rank number
                rankViewText = "";
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Along with the picture value, the avatar gets a placeholder drawable that
            // loadImageWithPlaceholder receives together with it.
            DataBindingAdapters.loadImageWithPlaceholder(this.avatarView, modelPic, android.databinding.ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.avatar_place_holder));
            DataBindingAdapters.setLevelIcon(this.levelIconView, modelLevel);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followView, followViewBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followView, followViewText);
            this.followView.setTextColor(followViewTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, modelNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankView, rankViewText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.signView, modelT2);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private RankItemBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[2]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        // The tags are cleared on every child view after the superclass has stored them.
        avatarView.setTag(null);
        levelIconView.setTag(null);
        detailView.setTag(null);
        followView.setTag(null);
        nicknameView.setTag(null);
        rankView.setTag(null);
        signView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
