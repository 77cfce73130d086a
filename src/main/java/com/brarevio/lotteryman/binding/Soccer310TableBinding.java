/*
 * Base binding that holds the included MatchBaseBinding and the LinearLayout layoutRows, both
 * final and set once by the constructor. It declares no variables.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of SoccerBetVerticalVsBindingImpl: the views it binds and its variables.
 */
public abstract class Soccer310TableBinding extends ViewDataBinding {

    public final com.brarevio.lotteryman.binding.MatchBaseBinding matchBase;
    public final android.widget.LinearLayout layoutRows;

    protected Soccer310TableBinding(Object bindingComponent, View root, int localFieldCount,
            com.brarevio.lotteryman.binding.MatchBaseBinding matchBase,
            android.widget.LinearLayout layoutRows) {
        super(bindingComponent, root, localFieldCount);
        this.matchBase = matchBase;
        this.layoutRows = layoutRows;
    }
}
