package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of SoccerBetVerticalVsBindingImpl: the views it binds and its variables.
 */
public abstract class Soccer310TableBinding extends ViewDataBinding {

    public final com.brarevio.lotteryman.binding.MatchBaseBinding view1;
    public final android.widget.LinearLayout rootLayout;

    protected Soccer310TableBinding(Object bindingComponent, View root, int localFieldCount,
            com.brarevio.lotteryman.binding.MatchBaseBinding view1,
            android.widget.LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.view1 = view1;
        this.rootLayout = rootLayout;
    }
}
