/*
 * Base binding that keeps a GridView and three TextViews as public final fields, filled once by a
 * concrete subclass through the constructor.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class GridTabBinding extends ViewDataBinding {
    public final TextView firstTv;
    public final GridView gridView;
    public final TextView secondTv;
    public final TextView thirdTv;

    /**
     * The GridView comes first, then the three text views, which are stored as firstTv, secondTv
     * and thirdTv in that order.
     */
    protected GridTabBinding(Object _bindingComponent, View _root,
            int _localFieldCount, GridView gridView2, TextView firstTv2, TextView secondTv2, TextView thirdTv2, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView2;
        this.firstTv = firstTv2;
        this.secondTv = secondTv2;
        this.thirdTv = thirdTv2;
    }
}
