/*
 * Base binding that keeps a CheckBox and a label TextView as public final fields. Both are set
 * once in the constructor from views that a concrete subclass maps, and the class adds no binding
 * logic of its own.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class CheckBoxTextBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView labelTv;

    protected CheckBoxTextBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox checkBox2, TextView labelTv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox2;
        this.labelTv = labelTv2;
    }
}
