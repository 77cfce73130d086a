/*
 * Binds a BetOrderCopyModel to a detail screen and its six included child bindings. setOrderCopy
 * stores the model and sets a dirty bit, and the child change callbacks set other bits; all bits
 * live in one field guarded by synchronized(this). executeBindings reads and clears those bits in
 * one locked step, turns the model's nested O and member values into strings, and pushes them into
 * the avatar, two text views and the children. Invalidation, pending checks and the lifecycle
 * owner are all passed on to every child, and each pass ends by running each child's own pending
 * bindings.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.BetOrderCopyMember;
import com.brarevio.lottery.model.BetOrderCopyModel;
import com.brarevio.lottery.model.BetOrderCopyModelO;
import com.brarevio.lotteryman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BetOrderCopyBindingImpl extends ActivityBetOrderCopyDetailBinding  {

    /**
     * Maps a container slot to the included layouts inside it: slot 1 holds index 12, slot 2 holds
     * index 7 and slot 6 holds indexes 8 to 11, all within the 28 slots given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts each view id at a fixed slot from 13 to 27, so the constructor can cast each slot to
     * its view type.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"layout_title_text"},
            new int[] {12},
            new int[] {R.layout.layout_title_text});
        sIncludes.setIncludes(2, 
            new String[] {"layout_bet_order_level"},
            new int[] {7},
            new int[] {R.layout.layout_bet_order_level});
        sIncludes.setIncludes(6, 
            new String[] {"layout_bet_order_copy_item_text", "layout_bet_order_copy_item_text", "layout_bet_order_copy_item_text", "layout_bet_order_copy_item_text"},
            new int[] {8, 9, 10, 11},
            new int[] {R.layout.layout_bet_order_copy_item_text, R.layout.layout_bet_order_copy_item_text, R.layout.layout_bet_order_copy_item_text, R.layout.layout_bet_order_copy_item_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.tv_deadline, 15);
        sViewsWithIds.put(R.id.tv, 16);
        sViewsWithIds.put(R.id.iv_minus, 17);
        sViewsWithIds.put(R.id.edt_count, 18);
        sViewsWithIds.put(R.id.iv_plus, 19);
        sViewsWithIds.put(R.id.rg_refund, 20);
        sViewsWithIds.put(R.id.rb_a, 21);
        sViewsWithIds.put(R.id.rb_b, 22);
        sViewsWithIds.put(R.id.rb_c, 23);
        sViewsWithIds.put(R.id.rb_d, 24);
        sViewsWithIds.put(R.id.ll_bottom, 25);
        sViewsWithIds.put(R.id.tv_a, 26);
        sViewsWithIds.put(R.id.tv_b, 27);
    }
    private final LinearLayout rootLayout;
    private final RelativeLayout titleLayout;
    private final LinearLayout contentLayout;
    /**
     * Included child bindings taken from slots 12, 8, 9 and 10; the constructor registers each one
     * with setContainedBinding.
     */
    private final CopyPriceBinding priceBinding;
    private final InfoHeaderBinding actualAmountBinding;
    private final InfoHeaderBinding unitAmountBinding;
    private final InfoHeaderBinding followerBinding;

    // 0x1: copy item changed, 0x2: level changed, 0x4: order model changed, 0x8: full rebind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view and fills a 28-slot array of views and included bindings,
     * which the private constructor then casts slot by slot.
     */
    public BetOrderCopyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers must match sIncludes and sViewsWithIds. The 2 passed up is the count of
     * observed local fields, which onFieldChange handles as ids 0 and 1.
     */
    private BetOrderCopyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (EditText) bindings[18]
            , (CircleImageView) bindings[3]
            , (ImageView) bindings[17]
            , (ImageView) bindings[19]
            , (InfoHeaderBinding) bindings[11]
            , (ImageLinearBinding) bindings[7]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[1]
            , (RadioButton) bindings[21]
            , (RadioButton) bindings[22]
            , (RadioButton) bindings[23]
            , (RadioButton) bindings[24]
            , (RadioGroup) bindings[20]
            , (Toolbar) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.avatar.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceBinding = (CopyPriceBinding) bindings[12];
        // Links the included binding to this one as its container.
        setContainedBinding(this.priceBinding);
        this.titleLayout = (RelativeLayout) bindings[2];
        this.titleLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.actualAmountBinding = (InfoHeaderBinding) bindings[8];
        setContainedBinding(this.actualAmountBinding);
        this.unitAmountBinding = (InfoHeaderBinding) bindings[9];
        setContainedBinding(this.unitAmountBinding);
        this.followerBinding = (InfoHeaderBinding) bindings[10];
        setContainedBinding(this.followerBinding);
        this.totalView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and requests a first pass, so labels and default text are
        // applied even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 falls inside both masks tested in executeBindings,
                // so it alone runs every block.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated too, so a full rebind also redraws the included layouts.
        levelLayout.invalidateAll();
        actualAmountBinding.invalidateAll();
        unitAmountBinding.invalidateAll();
        followerBinding.invalidateAll();
        bonusRatioLayout.invalidateAll();
        priceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock. The children are checked after it, in the same
        // order as invalidateAll, and the method returns at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (levelLayout.hasPendingBindings()) {
            return true;
        }
        if (actualAmountBinding.hasPendingBindings()) {
            return true;
        }
        if (unitAmountBinding.hasPendingBindings()) {
            return true;
        }
        if (followerBinding.hasPendingBindings()) {
            return true;
        }
        if (bonusRatioLayout.hasPendingBindings()) {
            return true;
        }
        if (priceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted, the same id that setOrderCopy notifies. Any other id
        // returns false and changes nothing, and a value of the wrong type for 13 fails at the
        // cast.
        if (13 == variableId) {
            setOrderCopy((BetOrderCopyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderCopy(BetOrderCopyModel OrderModel) {
        // The model is stored before the bit is set, so a pass triggered by this call reads the
        // new model. Null is accepted and yields the default strings.
        this.mOrderCopy = OrderModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every included child gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.levelLayout.setLifecycleOwner(lifecycleOwner);
        this.actualAmountBinding.setLifecycleOwner(lifecycleOwner);
        this.unitAmountBinding.setLifecycleOwner(lifecycleOwner);
        this.followerBinding.setLifecycleOwner(lifecycleOwner);
        this.bonusRatioLayout.setLifecycleOwner(lifecycleOwner);
        this.priceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 arrives as an InfoHeaderBinding and 1 as an ImageLinearBinding; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onCopyItemChanged((InfoHeaderBinding) object, fieldId);
            case 1 :
                return onLevelChanged((ImageLinearBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCopyItemChanged(InfoHeaderBinding CopyItem, int fieldId) {
        // Only fieldId 0 sets a bit and returns true, which tells the base class to request a
        // rebind. Other field ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLevelChanged(ImageLinearBinding Level, int fieldId) {
        // Same rule as onCopyItemChanged, but sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a change that arrives during this pass sets
        // fresh bits and gets another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BetOrderCopyModel orderModel = this.mOrderCopy;
        String followersText = null;
        String cnText = null;
        String singlePriceText = null;
        String priceText = null;
        String deductText = null;
        String memberName = null;
        String memberPic = null;
        String memberBonus = null;
        String winningText = null;

        // Mask 0xc covers the model bit 0x4 and the full-rebind bit 0x8. Bits 0x1 or 0x2 alone
        // reach neither block and only lead to the child passes at the end. Without a model or an
        // O the ints stay 0 and the strings stay null.
        if ((dirtyFlags & 0xcL) != 0) {
                BetOrderCopyModelO betOrderCopyModelO = null;
                int followers = 0;
                int clonesinglePrice = 0;
                int price = 0;
                int deduct = 0;
                BetOrderCopyMember member = null;

                if (orderModel != null) {
                    // read orderModel.o
                    betOrderCopyModelO = orderModel.getO();
                }

                if (betOrderCopyModelO != null) {
                    // read orderModel.o.followers
                    followers = betOrderCopyModelO.getFollowers();
                    // read orderModel.o.cn
                    cnText = betOrderCopyModelO.getCn();
                    // read orderModel.o.member
                    member = betOrderCopyModelO.getMember();
                    // read orderModel.o.clonesingleprice
                    clonesinglePrice = betOrderCopyModelO.getClonesingleprice();
                    // read orderModel.o.price
                    price = betOrderCopyModelO.getPrice();
                    // read orderModel.o.deduct
                    deduct = betOrderCopyModelO.getDeduct();
                }

                // Each number gets a fixed suffix: followers 25 becomes "25" plus its suffix, and
                // deduct 15 becomes "15%". With no O, all four become "0" plus their suffix.
                followersText = followers + "\u4eba";
                singlePriceText = clonesinglePrice + "\u5143";
                priceText = price + "\u5143";
                deductText = deduct + "%";

                if (member != null) {
                    // read orderModel.o.member.pic
                    memberPic = member.getPic();
                    // read orderModel.o.member.coopstatbonusstr
                    memberBonus = member.getCoopstatbonusstr();
                    // read orderModel.o.member.name
                    memberName = member.getName();
                }
                // Built even when member is null, and then Java string concatenation appends the
                // text "null" after the fixed prefix.
                winningText = "\u7d2f\u8ba1\u4e2d\u5956" + memberBonus;
        }
        // Same mask as above, so the views get exactly the values just computed, including nulls
        // when there is no member or no O.
        if ((dirtyFlags & 0xcL) != 0) {
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImageWithPlaceholder(this.avatar, memberPic, getDrawableFromResource(avatar, R.drawable.avatar_place_holder));
            this.bonusRatioLayout.setTitle(deductText);
            this.priceBinding.setSecondaryText(cnText);
            this.actualAmountBinding.setTitle(priceText);
            this.unitAmountBinding.setTitle(singlePriceText);
            this.followerBinding.setTitle(followersText);
            // totalView gets the member name and titleView gets the combined bonus text, whatever
            // the field names suggest.
            TextViewBindingAdapter.setText(this.totalView, memberName);
            TextViewBindingAdapter.setText(this.titleView, winningText);
        }
        // Only a full rebind sets the icon, the fixed subtitles and the padding, as none of them
        // read the model.
        if ((dirtyFlags & 0x8L) != 0) {
            this.bonusRatioLayout.setIcon(getDrawableFromResource(getRoot(), R.drawable.information));
            this.bonusRatioLayout.setSubtitle("\u63d0\u6210\u6bd4\u4f8b");
            // The dimension comes from resources in pixels and is boxed to Float because the
            // padding setters take Float. The same value is used for both sides.
            this.priceBinding.setPaddingLeft(Float.valueOf(getRoot().getResources().getDimension(R.dimen.view_padding_10dp)));
            this.priceBinding.setPaddingRight(Float.valueOf(getRoot().getResources().getDimension(R.dimen.view_padding_10dp)));
            this.actualAmountBinding.setSubtitle("\u5b9e\u5355\u91d1\u989d");
            this.unitAmountBinding.setSubtitle("\u5355\u500d\u91d1\u989d");
            this.followerBinding.setSubtitle("\u8ddf\u5355\u4eba\u6570");
        }
        // Runs each child's pending bindings now, so the values set above reach the included views
        // in this same pass.
        executeBindingsOn(levelLayout);
        executeBindingsOn(actualAmountBinding);
        executeBindingsOn(unitAmountBinding);
        executeBindingsOn(followerBinding);
        executeBindingsOn(bonusRatioLayout);
        executeBindingsOn(priceBinding);
    }
}
