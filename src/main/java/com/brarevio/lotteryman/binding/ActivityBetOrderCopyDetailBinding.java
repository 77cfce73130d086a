/*
 * Holds the views of a bet-order copy detail layout together with one bindable order model, and
 * leaves the view updates to a subclass through setOrderCopy. The constructor stores the view
 * references once in final fields. It also registers the two included layouts as contained
 * bindings, so their rebind requests are routed through this binding. getModel returns the
 * mOrderCopy field that the concrete binding works with.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevio.lottery.model.BetOrderCopyModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityBetOrderCopyDetailBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected BetOrderCopyModel mOrderCopy;

    public final EditText quantityEdit;
    public final CircleImageView avatar;
    public final android.widget.ImageView minusButton;
    public final android.widget.ImageView plusButton;
    public final com.brarevio.lotteryman.binding.InfoHeaderBinding bonusRatioLayout;
    public final com.brarevio.lotteryman.binding.ImageLinearBinding levelLayout;
    public final android.widget.LinearLayout planContainer;
    public final android.widget.RadioGroup quantityRadioGroup;
    public final android.support.v7.widget.Toolbar toolbar;
    public final TextView amountText;
    public final TextView buyButton;
    public final TextView countdownText;
    public final TextView statusView;
    public final TextView totalView;
    public final TextView titleView;

    protected ActivityBetOrderCopyDetailBinding(Object bindingComponent, View root, int localFieldCount
        , EditText editText
        , CircleImageView avatar
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , com.brarevio.lotteryman.binding.InfoHeaderBinding headerInclude
        , com.brarevio.lotteryman.binding.ImageLinearBinding footerInclude
        , android.widget.LinearLayout linearLayout
        , android.widget.LinearLayout optionsContainer
        , android.widget.RadioButton radioButton1
        , android.widget.RadioButton radioButton2
        , android.widget.RadioButton radioButton3
        , android.widget.RadioButton radioButton4
        , android.widget.RadioGroup typeGroup
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView betTitleTv
        , android.widget.TextView priceTv
        , android.widget.TextView createTimeTv
        , android.widget.TextView countTv
        , android.widget.TextView statusTv
        , android.widget.TextView totalTv
        , android.widget.TextView titleTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.quantityEdit = editText;
        this.avatar = avatar;
        this.minusButton = leftIcon;
        this.plusButton = rightIcon;
        this.bonusRatioLayout = headerInclude;
        // Registering the included binding makes this binding its container, so the include's
        // rebind requests run through this parent; the same holds for levelLayout below.
        setContainedBinding(this.bonusRatioLayout);
        this.levelLayout = footerInclude;
        setContainedBinding(this.levelLayout);
        this.planContainer = optionsContainer;
        this.quantityRadioGroup = typeGroup;
        this.toolbar = toolbar;
        this.amountText = priceTv;
        this.buyButton = createTimeTv;
        this.countdownText = countTv;
        this.statusView = statusTv;
        this.totalView = totalTv;
        this.titleView = titleTv;
    }
    /**
     * Returns the field directly, with no copy and no null check.
     */
    public BetOrderCopyModel getModel() {
        return this.mOrderCopy;
    }
    /**
     * Abstract: the concrete binding decides how a new model, which may be null, reaches the
     * views.
     */
    public abstract void setOrderCopy(@Nullable BetOrderCopyModel OrderCopy);
}
