/*
 * Abstract binding base for a titled list layout; its constructor receives an EasyRecyclerView and
 * a title view and keeps only the title view, as titleText.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleText;

    protected RecyclerTitleBinding(Object dataBindingComponent, View root, int localFieldCount
        , EasyRecyclerView recyclerView, TextView titleText) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
