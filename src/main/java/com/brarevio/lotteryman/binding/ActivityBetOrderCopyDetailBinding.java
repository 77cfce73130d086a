package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevio.lottery.model.BetOrderCopyModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Detail screen for one copied bet order, bound from the bindable mOrderCopy.
 */
public abstract class ActivityBetOrderCopyDetailBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected BetOrderCopyModel mOrderCopy;

    public final EditText editText;
    public final CircleImageView avatar;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final com.brarevio.lotteryman.binding.InfoHeaderBinding headerInclude;
    public final com.brarevio.lotteryman.binding.ImageLinearBinding footerInclude;
    public final android.widget.LinearLayout optionsContainer;
    public final android.widget.RadioGroup typeGroup;
    public final android.support.v7.widget.Toolbar toolbar;
    public final TextView priceView;
    public final TextView timeView;
    public final TextView countView;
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
        this.editText = editText;
        this.avatar = avatar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        // Header and footer are included layouts registered as contained, so their rebind requests
        // run through this binding.
        this.headerInclude = headerInclude;
        setContainedBinding(this.headerInclude);
        this.footerInclude = footerInclude;
        setContainedBinding(this.footerInclude);
        this.optionsContainer = optionsContainer;
        this.typeGroup = typeGroup;
        this.toolbar = toolbar;
        // The field names differ from the parameters: priceTv, createTimeTv, countTv, statusTv and
        // totalTv become priceView, timeView, countView, statusView and totalView.
        this.priceView = priceTv;
        this.timeView = createTimeTv;
        this.countView = countTv;
        this.statusView = statusTv;
        this.totalView = totalTv;
        this.titleView = titleTv;
    }
    /**
     * Returns the last value stored in mOrderCopy, which starts as null.
     */
    public BetOrderCopyModel getOrderCopy() {
        return this.mOrderCopy;
    }
    public abstract void setOrderCopy(@Nullable BetOrderCopyModel OrderCopy);
}
