/*
 * Base for a tips layout that keeps no view references and holds only one bindable string; the
 * concrete subclass pushes it to the views through setValue, which accepts null.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DiscountPackageTipsBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected String mValue;


    protected DiscountPackageTipsBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setValue(@Nullable String value);

}
