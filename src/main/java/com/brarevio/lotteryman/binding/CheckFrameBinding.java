/*
 * Base binding that keeps a FrameLayout root, a TextView and a CheckBox as public final fields for
 * concrete subclasses to fill.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class CheckFrameBinding extends ViewDataBinding {
    public final CheckBox cbOdds;
    public final FrameLayout rootLayout;
    public final TextView tvMainRec;

    /**
     * Arguments come in the order root layout, text view, check box. titleTv2 is stored in
     * tvMainRec and checkBox2 in cbOdds.
     */
    protected CheckFrameBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout rootLayout2, TextView titleTv2, CheckBox checkBox2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout2;
        this.tvMainRec = titleTv2;
        this.cbOdds = checkBox2;
    }
}
