/*
 * Keeps the tips text view from a layout; the grid view passed to the constructor is accepted but
 * not stored, so only tipsText is exposed.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentTipsGridBinding extends ViewDataBinding {

    public final TextView tipsText;

    protected FragmentTipsGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.GridView gridView, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsText = tipsText;
    }

}
