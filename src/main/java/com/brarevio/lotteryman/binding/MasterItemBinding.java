/*
 * Keeps the name text view and the EasyRecyclerView of a recommended-master row, as found by a
 * subclass, together with the NewsBriefModel bound to that row.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of a recommended-master row: the master's name and the list of his briefs.
 */
public abstract class MasterItemBinding extends ViewDataBinding {

    public final android.widget.TextView tvName;
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;

    @Bindable
    protected com.brarevio.lottery.model.NewsBriefModel newsBrief;

    protected MasterItemBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvName,
            com.jude.easyrecyclerview.EasyRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.recyclerView = recyclerView;
    }

    public abstract void setNewsBrief(com.brarevio.lottery.model.NewsBriefModel newsBrief);

    public com.brarevio.lottery.model.NewsBriefModel getNewsBrief() {
        return newsBrief;
    }
}
