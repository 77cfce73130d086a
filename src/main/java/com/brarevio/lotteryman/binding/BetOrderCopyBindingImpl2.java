/*
 * Binds one order-copy list item from a BetOrderCopyModelO. setOrder stores the model, marks dirty
 * bit 0x2 and requests a rebind. executeBindings later reads the order and its member, formats the
 * price, clone-price and follower values plus a remaining-time line and a bonus line, and writes
 * them into the avatar, two text views and four included bindings. One mDirtyFlags word, changed
 * while synchronized on this, records what changed: 0x1 for a change reported by the level
 * binding, 0x2 for the order and 0x4 for a full invalidate. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also act on every included binding, and executeBindings ends by running each
 * one.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class BetOrderCopyBindingImpl2 extends BetOrderCopyItemBinding  {

    /**
     * Records which layouts are included in which parent slots so mapBindings can bind them; it is
     * sized for the same 12 slots passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 0 contains one include whose binding lands in slot 6; the constructor
        // casts that slot to CopyPriceBinding and keeps it as titleBinding.
        sIncludes.setIncludes(0
            , new String[] {"layout_title_text"}
            , new int[] {6}
            , new int[] { com.brarevio.lotteryman.R.layout.layout_title_text});
        // Slot 1 holds the level include, stored in slot 7 and handed to the superclass as its
        // level binding.
        sIncludes.setIncludes(1
            , new String[] {"layout_bet_order_level"}
            , new int[] {7}
            , new int[] { com.brarevio.lotteryman.R.layout.layout_bet_order_level});
        // Slot 5 holds three copies of one item layout; slots 8, 9 and 10 become itemBinding1 to
        // itemBinding3, which executeBindings labels in that order.
        sIncludes.setIncludes(5
            , new String[] {"layout_bet_order_copy_item_text", "layout_bet_order_copy_item_text", "layout_bet_order_copy_item_text"}
            , new int[] {8, 9, 10}
            , new int[] {com.brarevio.lotteryman.R.layout.layout_bet_order_copy_item_text,
                com.brarevio.lotteryman.R.layout.layout_bet_order_copy_item_text,
                com.brarevio.lotteryman.R.layout.layout_bet_order_copy_item_text});
        // A view that has an id but no binding expression gets a fixed slot: tv_copy_order goes to
        // slot 11, which the superclass receives as cnText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_copy_order, 11);
    }
    // views
    private final android.widget.LinearLayout levelRow;
    private final android.widget.RelativeLayout copyRow;
    private final android.widget.LinearLayout memberRow;
    private final com.brarevio.lotteryman.binding.InfoHeaderBinding itemBinding1;
    private final com.brarevio.lotteryman.binding.InfoHeaderBinding itemBinding2;
    private final com.brarevio.lotteryman.binding.InfoHeaderBinding itemBinding3;
    private final com.brarevio.lotteryman.binding.CopyPriceBinding titleBinding;

    public BetOrderCopyBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 12-entry array indexed by the
        // slot numbers set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BetOrderCopyBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed field id 0, which onFieldChange treats as the
        // level binding.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.brarevio.lotteryman.binding.ImageLinearBinding) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings finds views by their tags; once a view has been found, its tag is reset to
        // null.
        this.avatarImage.setTag(null);
        this.levelRow = (android.widget.LinearLayout) bindings[0];
        this.levelRow.setTag(null);
        this.copyRow = (android.widget.RelativeLayout) bindings[1];
        this.copyRow.setTag(null);
        this.memberRow = (android.widget.LinearLayout) bindings[5];
        this.memberRow.setTag(null);
        this.itemBinding1 = (com.brarevio.lotteryman.binding.InfoHeaderBinding) bindings[8];
        // Each included binding is registered with this binding as its container.
        setContainedBinding(this.itemBinding1);
        this.itemBinding2 = (com.brarevio.lotteryman.binding.InfoHeaderBinding) bindings[9];
        setContainedBinding(this.itemBinding2);
        this.itemBinding3 = (com.brarevio.lotteryman.binding.InfoHeaderBinding) bindings[10];
        setContainedBinding(this.itemBinding3);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.titleBinding = (com.brarevio.lotteryman.binding.CopyPriceBinding) bindings[6];
        setContainedBinding(this.titleBinding);
        // Stores this binding on the root view so the library can find it from the view.
        setRootTag(root);
        // Sets the dirty word to 0x4 and schedules the first bind, which replaces the all-ones
        // field initializer. The first executeBindings therefore runs every block, including the
        // fixed titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough here because 0x4 matches every mask used in executeBindings
                // (0x4 & 0x6 and 0x4 & 0x4 are nonzero), so pending 0x1 or 0x2 bits would add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own dirty state, so each one must be invalidated separately
        // for a full redraw.
        titleBinding.invalidateAll();
        levelBinding.invalidateAll();
        itemBinding1.invalidateAll();
        itemBinding2.invalidateAll();
        itemBinding3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included binding still has some; the checks
        // stop at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (levelBinding.hasPendingBindings()) {
            return true;
        }
        if (itemBinding1.hasPendingBindings()) {
            return true;
        }
        if (itemBinding2.hasPendingBindings()) {
            return true;
        }
        if (itemBinding3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted and routed to setOrder. Any other id leaves the order
        // untouched and returns false, so the caller knows the value was not applied.
        if (13 == variableId) {
            setOrder((com.brarevio.lottery.model.BetOrderCopyModelO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(com.brarevio.lottery.model.BetOrderCopyModelO Order) {
        this.mOrder = Order;
        synchronized(this) {
            // OR-ing in 0x2 keeps any other pending bits; executeBindings clears the whole word.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of id 13, the same id setVariable accepts, before scheduling the
        // rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed, and its changes go to onLevelChanged; every
                // other id is ignored.
                return onLevelChanged((com.brarevio.lotteryman.binding.ImageLinearBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLevelChanged(com.brarevio.lotteryman.binding.ImageLinearBinding Level, int fieldId) {
        // Only field id 0 sets bit 0x1; other property ids are reported as unhandled. Bit 0x1
        // alone matches neither the 0x6 nor the 0x4 mask, so by itself it only leads to the
        // included bindings being executed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The word is copied and cleared under the lock, so a change made while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mOrder is read once into a local so that every read below uses the same reference.
        com.brarevio.lottery.model.BetOrderCopyModelO order = mOrder;
        // These defaults stand when the order or its member is null: numbers stay 0 and strings
        // stay null, so a null order still yields text such as "0元".
        java.lang.String orderCn = null;
        int orderPrice = 0;
        java.lang.String orderSt = null;
        int orderCloneprice = 0;
        int orderFollowers = 0;
        com.brarevio.lottery.model.BetOrderCopyMember orderMember = null;
        long orderRemainingTime = 0;
        java.lang.String orderPriceText = null;
        java.lang.String orderClonepriceText = null;
        java.lang.String orderFollowersText = null;
        java.lang.String memberPic = null;
        java.lang.String memberCoopstatbonusstr = null;
        java.lang.String memberName = null;
        java.lang.String remainingTimeText = null;
        java.lang.String totalBonusText = null;

        // batch #0
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null order the getters are skipped and DateUtil receives a null start
                // string.
                if (order != null) {
                    // read order.cn
                    orderCn = order.getCn();
                    // read order.price
                    orderPrice = order.getPrice();
                    // read order.st
                    orderSt = order.getSt();
                    // read order.cloneprice
                    orderCloneprice = order.getCloneprice();
                    // read order.followers
                    orderFollowers = order.getFollowers();
                    // read order.member
                    orderMember = order.getMember();
                }


                // read DateUtil.getRemainingTime(order.st, "yyyyMMdd HH:mm")
                orderRemainingTime = com.brarevio.lottery.uitl.DateUtil.getRemainingTime(orderSt, "yyyyMMdd HH:mm");
                // read (order.price) + ("元")
                orderPriceText = (orderPrice) + ("元");
                // read (order.cloneprice) + ("元")
                orderClonepriceText = (orderCloneprice) + ("元");
                // read (order.followers) + ("人")
                orderFollowersText = (orderFollowers) + ("人");
        }
        // batch #1
        if ((dirtyFlags & 0x6L) != 0) {

                // orderMember stays null whenever order is null, so a missing order also skips the
                // member reads.
                if (orderMember != null) {
                    // read order.member.pic
                    memberPic = orderMember.getPic();
                    // read order.member.coopstatbonusstr
                    memberCoopstatbonusstr = orderMember.getCoopstatbonusstr();
                    // read order.member.name
                    memberName = orderMember.getName();
                }


                // read (remaining time) + ("小时后截止")
                remainingTimeText = (orderRemainingTime) + ("小时后截止");
                // read ("累计中奖") + (order.member.coopstatbonusstr)
                totalBonusText = ("累计中奖") + (memberCoopstatbonusstr);
        }
        // The titles are constant, so they are set only on a full invalidate (bit 0x4); setOrder's
        // bit 0x2 alone does not reach this block.
        if ((dirtyFlags & 0x4L) != 0) {

                this.itemBinding1.setTitle("实单金额");
                this.itemBinding2.setTitle("单倍金额");
                this.itemBinding3.setTitle("跟单人数");
        }
        // batch #2
        if ((dirtyFlags & 0x6L) != 0) {

            // Order-dependent views are written when bit 0x2 or 0x4 is set. For example, after
            // setOrder alone dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so this block runs while the
            // title block does not. The avatar shows the placeholder drawable while its image
            // loads.
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImageWithPlaceholder(this.avatarImage, memberPic, getDrawableFromResource(this.avatarImage, R.drawable.avatar_place_holder));
            this.itemBinding1.setSubtitle(orderPriceText);
            this.itemBinding2.setSubtitle(orderClonepriceText);
            this.itemBinding3.setSubtitle(orderFollowersText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, memberName);
            // timeText receives the accumulated-bonus line; when the member or its bonus string is
            // null, Java string concatenation appends the text "null" after the prefix.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, totalBonusText);
            // The title include shows the remaining-time line first and the order's cn value
            // second; for example, a remaining time of 5 gives "5小时后截止".
            this.titleBinding.setPrimaryText(remainingTimeText);
            this.titleBinding.setSecondaryText(orderCn);
        }
        // Included bindings run on every pass, whichever bits were set, after the values above
        // have been handed to them.
        executeBindingsOn(titleBinding);
        executeBindingsOn(levelBinding);
        executeBindingsOn(itemBinding1);
        executeBindingsOn(itemBinding2);
        executeBindingsOn(itemBinding3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): level
        flag 1 (0x2L): order
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        levelBinding.setLifecycleOwner(lifecycleOwner);
        itemBinding1.setLifecycleOwner(lifecycleOwner);
        itemBinding2.setLifecycleOwner(lifecycleOwner);
        itemBinding3.setLifecycleOwner(lifecycleOwner);
    }
}
