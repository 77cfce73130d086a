/*
 * Serves as the base for a layout with four TextViews and one bindable string. The constructor
 * passes the setup to ViewDataBinding, and subclasses implement setText, with mText as the
 * bindable field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TextBaseBinding extends ViewDataBinding {

    @Bindable
    protected String mText;

    protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvA
        , TextView tvB
        , TextView tvC
        , TextView tvD
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setText(@Nullable java.lang.String Text);
}
