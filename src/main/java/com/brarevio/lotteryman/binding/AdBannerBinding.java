/*
 * Abstract binding over a root RelativeLayout, a title view and a RecyclerView, all supplied by a
 * subclass. It carries three variables whose setters a subclass must implement; each getter
 * returns a field, so a value set there can be read back here.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of TextPairBinding: the views it binds and its variables.
 */
public abstract class AdBannerBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleView;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected java.lang.String title;
    protected java.lang.String subtitle;
    protected java.lang.Boolean showDivider;

    protected AdBannerBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout rootLayout,
            android.widget.TextView titleView,
            android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(java.lang.String title);

    public java.lang.String getTitle() {
        return title;
    }

    public abstract void setMoreText(java.lang.String subtitle);

    /**
     * Returns the subtitle field, which is the value setMoreText is declared to take.
     */
    public java.lang.String getMoreText() {
        return subtitle;
    }

    public abstract void setShowMore(java.lang.Boolean showDivider);

    /**
     * Returns the showDivider field; as a Boolean it may be null as well as true or false.
     */
    public java.lang.Boolean getShowMore() {
        return showDivider;
    }
}
