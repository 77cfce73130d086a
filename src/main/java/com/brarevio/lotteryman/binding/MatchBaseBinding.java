/*
 * Keeps the views of a match result row as public final fields, which a concrete binding fills
 * through this constructor: the root layout, the tvZucai and tvRenjiu texts, the guest and home
 * team texts, the index and the result.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of MatchResultBinding: the views it binds and its variables.
 */
public abstract class MatchBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvZucai;
    public final android.widget.TextView tvRenjiu;
    public final android.widget.TextView tvGuestTeam;
    public final android.widget.TextView tvHomeTeam;
    public final android.widget.TextView tvIndex;
    public final android.widget.TextView tvResult;

    /**
     * Arguments are stored in the order given, so a subclass must pass the views in exactly this
     * order. This class declares no variables, so there is no model to set.
     */
    protected MatchBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.TextView tvZucai,
            android.widget.TextView tvRenjiu,
            android.widget.TextView tvGuestTeam,
            android.widget.TextView tvHomeTeam,
            android.widget.TextView tvIndex,
            android.widget.TextView tvResult) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvZucai = tvZucai;
        this.tvRenjiu = tvRenjiu;
        this.tvGuestTeam = tvGuestTeam;
        this.tvHomeTeam = tvHomeTeam;
        this.tvIndex = tvIndex;
        this.tvResult = tvResult;
    }
}
