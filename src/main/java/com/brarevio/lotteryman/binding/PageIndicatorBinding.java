/*
 * Base binding that keeps a PageIndicatorView and a ViewPager as public final fields. Both are set
 * once by a concrete subclass through the constructor, and the class adds no binding logic.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rd.PageIndicatorView;

public abstract class PageIndicatorBinding extends ViewDataBinding {
    public final PageIndicatorView indicatorVp;

    public final ViewPager contentVp;

    protected PageIndicatorBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PageIndicatorView indicatorVp, ViewPager contentVp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorVp = indicatorVp;
        this.contentVp = contentVp;
    }
}
