/*
 * Declares five bindable properties for an included odds row: a ratio, a title, a subtitle, a data
 * item and a selected plan. It also keeps a reference to the row's check box. Each property has an
 * abstract setter, so a subclass decides how values reach the views. The release-plan content
 * binding drives these setters for each of its eight rows.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

public abstract class JcDataItemBindingBase extends android.databinding.ViewDataBinding {
    @Bindable
    protected float mRatio;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected JcDataItem mItem;
    @Bindable
    protected ReleasePlanFragment.ReleasePlanAdapter mSelectedPlan;


    protected JcDataItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox checkBox
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
    public abstract void setRatio(float Ratio);
    public abstract void setSelectedPlan(@Nullable ReleasePlanFragment.ReleasePlanAdapter SelectedPlan);
    public abstract void setItem(@Nullable JcDataItem Item);
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setTitle(@Nullable String Title);

    public final android.widget.CheckBox checkBox;
}
