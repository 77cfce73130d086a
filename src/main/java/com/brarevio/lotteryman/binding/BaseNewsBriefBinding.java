/*
 * Pairs a bindable news brief model with two included layout bindings, one as header and one as
 * footer, and registers both as contained bindings of this one.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.NewsBriefModel;

public abstract class BaseNewsBriefBinding extends ViewDataBinding {

    @Bindable
    protected NewsBriefModel newsBrief;


    public final TopPredictionsContentBinding header;

    public final NewsBriefBinding2 footer;


    protected BaseNewsBriefBinding(Object bindingComponent, View root, int localFieldCount,
                                   TopPredictionsContentBinding header, NewsBriefBinding2 footer) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // Registering the child makes its rebind requests go through this binding instead of
        // scheduling on their own.
        setContainedBinding(this.header);
        this.footer = footer;
        setContainedBinding(this.footer);
    }

    public abstract void setNewsBrief(NewsBriefModel newsBrief);
}
