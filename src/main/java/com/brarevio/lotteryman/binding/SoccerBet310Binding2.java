/*
 * Holds three CheckBoxes and a bindable SoccerBet310DataModel. Subclasses implement setModel, and
 * getModel returns whatever was last stored in mModel, which is null until something assigns it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;

import com.brarevio.lottery.model.SoccerBet310DataModel;

public abstract class SoccerBet310Binding2 extends ViewDataBinding {
    public final CheckBox first;
    public final CheckBox second;
    public final CheckBox third;
    @Bindable
    protected SoccerBet310DataModel mModel;

    protected SoccerBet310Binding2(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox first
        , CheckBox second
        , CheckBox third
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.first = first;
        this.second = second;
        this.third = third;
    }
    public abstract void setModel(SoccerBet310DataModel Model);
    public SoccerBet310DataModel getModel() {
        return mModel;
    }
}
