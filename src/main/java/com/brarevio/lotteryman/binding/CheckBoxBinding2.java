/*
 * Abstract binding base exposing one check box; a concrete subclass passes in the root, its local
 * field count and the check box.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;

public abstract class CheckBoxBinding2 extends ViewDataBinding {

    // views
    public final android.widget.CheckBox checkBox;

    protected CheckBoxBinding2(Object dataBindingComponent, View root, int localFieldCount
        , CheckBox checkBox) {
        super(dataBindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
}
