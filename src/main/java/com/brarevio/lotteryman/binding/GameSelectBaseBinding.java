/*
 * Abstract base holding five views of the game selection layout: a grid view gvGameSelect, three
 * text views rb0 to rb2 and a relative layout rgs, all handed in once by a subclass constructor.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of GameSelectBinding: the views it binds and its variables.
 */
public abstract class GameSelectBaseBinding extends ViewDataBinding {

    public final android.widget.GridView gvGameSelect;
    /**
     * rb0, rb1 and rb2 are typed as text views, so callers cannot use radio button methods on them
     * without a cast.
     */
    public final android.widget.TextView rb0;
    public final android.widget.TextView rb1;
    public final android.widget.TextView rb2;
    public final android.widget.RelativeLayout rgs;

    protected GameSelectBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.GridView gvGameSelect,
            android.widget.TextView rb0,
            android.widget.TextView rb1,
            android.widget.TextView rb2,
            android.widget.RelativeLayout rgs) {
        super(bindingComponent, root, localFieldCount);
        this.gvGameSelect = gvGameSelect;
        this.rb0 = rb0;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rgs = rgs;
    }
}
