/*
 * Binds an article, its author data, the host activity and a follow state into a post-detail
 * layout. Each setter stores its value, sets one dirty bit (0x1 article, 0x4 activity, 0x8 follow
 * state; invalidateAll sets 0x10) and requests a rebind. executeBindings snapshots the bits and
 * recomputes only the groups they touch: the author header under mask 0x11, the article body under
 * 0x15 and the follow button under 0x18.
 */
package com.brarevio.lotteryman.binding;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.LateRecordModel;
import com.brarevio.lottery.model.SingleObjectModel;
import com.brarevio.lottery.model.recommend.RecommendMasterDetailModel;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PostDetailBinding extends PostDetailBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places six id-bearing views into slots 9 to 14 of the fifteen-slot binding array; slots 0 to
     * 8 are the root and the views bound by expressions.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout rootLayout;
    private final LinearLayout specialLayout;
    /**
     * All bits are set at construction, which keeps hasPendingBindings true until invalidateAll,
     * called last in the constructor, resets the field to 0x10.
     */
    private long dirtyFlags = -1L;

    static {
        PostDetailBinding.viewIdMap.put(R.id.sv_post_details, 9);
        PostDetailBinding.viewIdMap.put(R.id.rl_header, 10);
        PostDetailBinding.viewIdMap.put(R.id.bdBuyTipTv, 11);
        PostDetailBinding.viewIdMap.put(R.id.ll_bottom, 12);
        PostDetailBinding.viewIdMap.put(R.id.tv_a, 13);
        PostDetailBinding.viewIdMap.put(R.id.tv_b, 14);
    }

    public PostDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, PostDetailBinding.includes, PostDetailBinding.viewIdMap));
    }

    @Override
    public void setInfo(final ArticleInfoModel article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter running during this pass sets its bit
        // after the clear and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleInfoModel article = this.article;
        Activity hostActivity = this.hostActivity;
        int followState = this.followState;
        long articleDirty;
        ArrayList<LateRecordModel> laterecord;
        String memberpic;
        String masterremark;
        boolean notSpecial;
        boolean recordNull;
        boolean masterRemarkEmpty;
        int level;
        String nickname;
        int followButtonVisibility;
        int specialTagVisibility;
        // The header group runs only when the article bit or the full-invalidation bit is set. An
        // activity-only change (0x4) falls to the else branch, whose defaults are never written,
        // because the view updates below need the same 0x11 mask.
        if ((dirtyFlags & 0x15L) != 0L && (articleDirty = dirtyFlags & 0x11L) != 0L) {
            RecommendMasterDetailModel master;
            boolean isMy;
            // A null article yields a null nickname, no master and isMy false, so the follow
            // button stays visible and every master field falls back to null, false or 0.
            if (article != null) {
                master = article.master;
                isMy = article.ismy;
                nickname = article.nickname;
            } else {
                nickname = null;
                master = null;
                isMy = false;
            }
            if (articleDirty != 0L) {
                // The bits OR-ed into the local copy record which branch was taken; of these, only
                // 0x80000 (laterecord non-null) is read again, when recordEmpty is computed.
                dirtyFlags |= isMy ? 0x10000L : 0x8000L;
            }
            boolean isSpecial;
            if (master != null) {
                isSpecial = master.isspecial;
                laterecord = master.laterecord;
                memberpic = master.memberpic;
                masterremark = master.masterremark;
                level = master.level;
            } else {
                laterecord = null;
                memberpic = null;
                masterremark = null;
                isSpecial = false;
                level = 0;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= isSpecial ? 0x1000L : 0x800L;
            }
            // own articles keep the follow button's space but hide it (View.INVISIBLE)
            followButtonVisibility = isMy ? 4 : 0;
            // 8 is View.GONE, so the special tag shows only for special masters.
            specialTagVisibility = isSpecial ? 0 : 8;
            notSpecial = !isSpecial;
            recordNull = laterecord == null;
            // A blank remark selects the placeholder signature text written below.
            masterRemarkEmpty = StringUtils.isBlank(masterremark);
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= notSpecial ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                if (recordNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= masterRemarkEmpty ? 0x4000L : 0x2000L;
            }
        } else {
            laterecord = null;
            nickname = null;
            memberpic = null;
            masterremark = null;
            specialTagVisibility = 0;
            followButtonVisibility = 0;
            notSpecial = false;
            level = 0;
            recordNull = false;
            masterRemarkEmpty = false;
        }
        // Follow-button values are derived only when the follow state or full invalidation is
        // dirty.
        long followDirty = dirtyFlags & 0x18L;
        int followTextColor;
        Drawable followBackground;
        String followButtonText;
        if (followDirty != 0L) {
            // Any nonzero state counts as followed. For example, state 0 gives white text, the
            // shape_user_focus background and the "+ 关注" label, while state 1 or 2 gives gray
            // text, shape_user_unfocus and "已关注".
            final boolean FOLLOWSTATEUNFOLLOWED = followState == 0;
            final boolean FOLLOWSTATEFOLLOWED = followState != 0;
            if (followDirty != 0L) {
                if (FOLLOWSTATEUNFOLLOWED) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                if (FOLLOWSTATEFOLLOWED) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            followTextColor = getColorFromResource(this.followButton,
                    FOLLOWSTATEUNFOLLOWED ? R.color.color_white_ffffff : R.color.color_gray_969fa9);
            if (FOLLOWSTATEUNFOLLOWED) {
                followBackground = getDrawableFromResource(this.followButton, R.drawable.shape_user_focus);
            } else {
                followBackground = getDrawableFromResource(this.followButton, R.drawable.shape_user_unfocus);
            }
            followButtonText = FOLLOWSTATEFOLLOWED ? "已关注" : "+ 关注";
        } else {
            followBackground = null;
            followButtonText = null;
            followTextColor = 0;
        }
        long masterDirty = dirtyFlags & 0x11L;
        // This text only matters when the header group is dirty; otherwise it is null and the
        // remark view is not written.
        String masterRemarkText = masterDirty != 0L
                ? masterRemarkEmpty ? "这家伙很低调，暂时未写签名。"
                : masterremark : null;
        // A list counts as empty here only if bit 0x80000 says laterecord was non-null and its
        // size is 0; the null case is folded in just below. Example: an empty list gives true, a
        // list of 3 gives false, and a null list is set to true through recordNull.
        boolean recordEmpty = (dirtyFlags & 0x80000L) != 0L && (laterecord != null ? laterecord.size() : 0) <= 0;
        int specialLayoutVisibility;
        if (masterDirty != 0L) {
            if (recordNull) {
                recordEmpty = true;
            }
            if (masterDirty != 0L) {
                dirtyFlags |= recordEmpty ? 64L : 32L;
            }
            // The special layout is GONE (8) whenever the master has no recent records, whatever
            // isspecial says.
            specialLayoutVisibility = recordEmpty ? 8 : 0;
        } else {
            specialLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            CircleImageView avatarView = this.avatarView;
            // The placeholder drawable is resolved on each header pass and handed to the loader
            // along with memberpic, which is null when there is no master.
            DataBindingAdapters.loadImageWithPlaceholder(avatarView, memberpic,
                    getDrawableFromResource(avatarView, R.drawable.avatar_place_holder));
            DataBindingAdapters.setLevelIconCentered(this.levelView, level, notSpecial);
            this.specialLayout.setVisibility(specialLayoutVisibility);
            // Receives the whole article rather than laterecord, so it is also called with a null
            // article.
            DataBindingAdapters.setRecordList(this.specialLayout, article);
            this.followButton.setVisibility(followButtonVisibility);
            DataBindingAdapters.setCenterInVertical(this.followButton, notSpecial);
            TextViewBindingAdapter.setText(this.masterRemarkView, masterRemarkText);
            TextViewBindingAdapter.setText(this.nicknameView, nickname);
            DataBindingAdapters.setCenterInVertical(this.nicknameView, notSpecial);
            this.specialTagView.setVisibility(specialTagVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // This is the only binding that reads hostActivity, so it also reruns when just the
            // activity changes.
            DataBindingAdapters.bindArticleDetails(this.contentLayout, article, hostActivity);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // Background, label and text color are written together, so all three reflect the same
            // follow state.
            ViewBindingAdapter.setBackground(this.followButton, followBackground);
            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            this.followButton.setTextColor(followTextColor);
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
            dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Ids 13, 56, 34 and 19 are accepted. For 19 the Integer is unboxed into setFollowStatus's
        // int, so passing null throws NullPointerException.
        if (13 == variableId) {
            setInfo((com.brarevio.lottery.model.ArticleInfoModel) variable);
        } else if (56 == variableId) {
            setModel((com.brarevio.lottery.model.SingleObjectModel) variable);
        } else if (34 == variableId) {
            setActivity((android.app.Activity) variable);
        } else if (19 == variableId) {
            setFollowStatus((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PostDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Tags on bound views are cleared after capture so they no longer carry binding markers;
        // setRootTag then links the root to this binding before the first rebind is requested.
        this.avatarView.setTag(null);
        this.levelView.setTag(null);
        this.recordLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 0 and 7 are not passed to the base class and are held in this class's own fields.
        this.specialLayout = (android.widget.LinearLayout) bindings[7];
        this.specialLayout.setTag(null);
        this.followButton.setTag(null);
        this.masterRemarkView.setTag(null);
        this.nicknameView.setTag(null);
        this.specialTagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setModel(final SingleObjectModel singleObject) {
        this.singleObject = singleObject;
    }
    @Override
    public void setActivity(final Activity hostActivity) {
        this.hostActivity = hostActivity;
        synchronized (this) {
            // Bit 0x4 reaches only the article-details binding, through mask 0x15.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setFollowStatus(final int followState) {
        this.followState = followState;
        synchronized (this) {
            // Bit 0x8 reaches only the follow-button group, through mask 0x18.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
