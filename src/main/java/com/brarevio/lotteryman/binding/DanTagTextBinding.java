/*
 * Abstract base that holds the view references and the two bindable strings for the dan tag
 * layout, while subclasses such as DanTagLayoutBinding supply the setters and the update logic.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class DanTagTextBinding extends android.databinding.ViewDataBinding {
    public final android.widget.LinearLayout contentLayout;
    public final com.brarevio.lotteryman.binding.PairTextBinding danTagLayout;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;
    /**
     * Subclass setters write these strings, and the subclass's executeBindings reads them.
     */
    @Bindable
    protected java.lang.String title;
    @Bindable
    protected java.lang.String subtitle;

    protected DanTagTextBinding(Object bindingComponent, View root, int localFieldCount
        , com.brarevio.lotteryman.binding.PairTextBinding danTagLayout
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.danTagLayout = danTagLayout;
        // Registers the included binding as contained by this one, so the library treats it as
        // part of this binding.
        setContainedBinding(this.danTagLayout);;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
}
