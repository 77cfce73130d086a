/*
 * Base for a ranking row that holds one bindable Raking model and no view fields; subclasses
 * handle the model.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

import com.brarevio.lottery.model.Raking;

public abstract class RankingRowBindingBase extends android.databinding.ViewDataBinding {
    @Bindable
    protected Raking mRanking;


    protected RankingRowBindingBase(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
