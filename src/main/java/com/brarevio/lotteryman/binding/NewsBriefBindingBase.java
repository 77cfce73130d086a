/*
 * Declares a news brief binding with one bindable NewsBriefModel and two included layouts, a
 * top-predictions header and a second news brief footer. The constructor stores both and registers
 * each as a contained binding, so their rebind requests go through this binding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

import com.brarevio.lottery.model.NewsBriefModel;

public abstract class NewsBriefBindingBase extends android.databinding.ViewDataBinding {
    @Bindable
    protected NewsBriefModel mNewsBrief;


    protected NewsBriefBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.brarevio.lotteryman.binding.TopPredictionsContentBinding headerBinding
        , com.brarevio.lotteryman.binding.NewsBriefBinding2 footerBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
        this.footerBinding = footerBinding;
        setContainedBinding(this.footerBinding);
    }
    public final com.brarevio.lotteryman.binding.TopPredictionsContentBinding headerBinding;
    public final com.brarevio.lotteryman.binding.NewsBriefBinding2 footerBinding;
}
