package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of MatchResultBinding: the views it binds and its variables.
 */
public abstract class MatchBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tv14;
    public final android.widget.TextView tv9;
    public final android.widget.TextView tvGuest;
    public final android.widget.TextView tvHome;
    public final android.widget.TextView tvIssue;
    public final android.widget.TextView tvResult;

    protected MatchBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.TextView tv14,
            android.widget.TextView tv9,
            android.widget.TextView tvGuest,
            android.widget.TextView tvHome,
            android.widget.TextView tvIssue,
            android.widget.TextView tvResult) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tv14 = tv14;
        this.tv9 = tv9;
        this.tvGuest = tvGuest;
        this.tvHome = tvHome;
        this.tvIssue = tvIssue;
        this.tvResult = tvResult;
    }
}
