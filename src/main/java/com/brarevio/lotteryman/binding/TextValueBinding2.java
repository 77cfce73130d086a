/*
 * Declares a bindable String mText and no views; the abstract setter subclasses must implement is
 * setImageUrl, which takes a String named text.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TextValueBinding2 extends ViewDataBinding {

    @Bindable
    protected String mText;

    protected TextValueBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setImageUrl(String text);
}
