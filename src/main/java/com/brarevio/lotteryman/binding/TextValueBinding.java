/*
 * Abstract base holding one bindable string whose setter and view updates come from subclasses.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class TextValueBinding extends android.databinding.ViewDataBinding {
    /**
     * A subclass's setText stores the value here for its executeBindings to read.
     */
    @Bindable
    protected java.lang.String text;

    protected TextValueBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setText(String text);
}
