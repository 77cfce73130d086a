/*
 * Declares a post text layout with one text view and a bindable caption string; a subclass
 * implements setCaption to apply the caption, which may be null, to the views.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class PostTextContentBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected String mCaption;


    protected PostTextContentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    public abstract void setCaption(@Nullable String caption);
    public final android.widget.TextView textView;
}
