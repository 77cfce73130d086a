/*
 * Abstract base for a binding that contains two child bindings, a ReleasePlanItemBaseBinding
 * header and a JcDataItemBinding3 footer, plus one bindable JcDataItem that subclasses set through
 * setDataItem.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class JcDataItemBinding2 extends android.databinding.ViewDataBinding {
    public final com.brarevio.lotteryman.binding.JcDataItemBinding3 footerBinding;
    public final com.brarevio.lotteryman.binding.ReleasePlanItemBaseBinding headerBinding;
    @Bindable
    protected com.brarevio.lottery.model.JcDataItem dataItem;

    protected JcDataItemBinding2(Object bindingComponent, View root, int localFieldCount
        , com.brarevio.lotteryman.binding.ReleasePlanItemBaseBinding headerBinding
        , com.brarevio.lotteryman.binding.JcDataItemBinding3 footerBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        // Both children are registered as contained bindings right after their fields are
        // assigned.
        setContainedBinding(this.headerBinding);;
        this.footerBinding = footerBinding;
        setContainedBinding(this.footerBinding);;
    }
    public abstract void setDataItem(com.brarevio.lottery.model.JcDataItem dataItem);
}
