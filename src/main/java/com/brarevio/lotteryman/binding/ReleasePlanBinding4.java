/*
 * Base binding that holds four bindable values, a title, a subtitle, a JcDataItem and a
 * ReleasePlanFragment.ReleasePlanAdapter, and no view fields.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

public abstract class ReleasePlanBinding4 extends ViewDataBinding {
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected JcDataItem mItem;
    @Bindable
    protected ReleasePlanFragment.ReleasePlanAdapter mReleasePlan;

    /**
     * All four setters are abstract, so concrete subclasses decide how each value is stored and
     * when a rebind is requested.
     */
    public abstract void setItem(JcDataItem jcDataItem);

    public abstract void setReleasePlan(ReleasePlanFragment.ReleasePlanAdapter releasePlanAdapter);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);

    protected ReleasePlanBinding4(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
