/*
 * Data-binding base with two bindable strings, a title and a subtitle, and no view fields;
 * concrete subclasses own the views and implement both setters.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseTitleBinding extends ViewDataBinding {


    @Bindable
    protected String title;

    @Bindable
    protected String subtitle;


    protected BaseTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setTitle(String title);


    public abstract void setSubtitle(String subtitle);
}
