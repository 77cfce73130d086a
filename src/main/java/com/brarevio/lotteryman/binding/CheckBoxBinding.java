/*
 * Exposes one CheckBox and two bindable values, its text and its checked state; a subclass
 * implements both setters and applies them in its binding pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;

public abstract class CheckBoxBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    @Bindable
    protected String mText;
    /**
     * A boxed Boolean, so null is a possible value distinct from false.
     */
    @Bindable
    protected Boolean mChecked;

    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
    public abstract void setText(String Text);
    public abstract void setChecked(Boolean Checked);
}
