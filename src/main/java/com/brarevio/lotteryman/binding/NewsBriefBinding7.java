/*
 * Base binding for a RelativeLayout root with title and content TextViews and a bindable
 * NewsBriefModel field. It has no setter and no binding logic of its own.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;

public abstract class NewsBriefBinding7 extends ViewDataBinding {
    @Bindable
    protected NewsBriefModel newsBrief;
    public final TextView titleTv;
    public final RelativeLayout rootLayout;
    public final TextView contentTv;

    /**
     * Arguments arrive in the order root, title, content, and each is stored as passed.
     */
    protected NewsBriefBinding7(Object _bindingComponent, View _root,
                                int _localFieldCount, RelativeLayout rootLayout, TextView titleTv, TextView contentTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.contentTv = contentTv;
    }
}
