/*
 * Exposes the send text view to callers; the recycler view also reaches the constructor, but
 * sendText is the only view this base keeps as a field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {


    public final TextView sendText;


    protected BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                  EasyRecyclerView ervRoot, TextView sendText) {
        super(bindingComponent, root, localFieldCount);
        this.sendText = sendText;
    }

}
