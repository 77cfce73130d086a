/*
 * Declares a binding base with one text view and one bindable news-brief model; a subclass must
 * implement setNewsBrief, and getNewsBrief returns whatever that subclass assigned to the field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the diamond badge of a news brief: shown for special briefs.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public final android.widget.TextView tvDiamond;

    @Bindable
    protected com.brarevio.lottery.model.NewsBriefModel newsBrief;

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvDiamond) {
        super(bindingComponent, root, localFieldCount);
        this.tvDiamond = tvDiamond;
    }

    public abstract void setNewsBrief(com.brarevio.lottery.model.NewsBriefModel newsBrief);

    public com.brarevio.lottery.model.NewsBriefModel getNewsBrief() {
        return newsBrief;
    }
}
