/*
 * Data-binding base with no bindable variables; it only exposes one expandable text view, which
 * the concrete subclass hands in after mapping the layout.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.view.ExpandTextView;

public abstract class BaseExpandTextBinding extends ViewDataBinding {


    public final ExpandTextView expandText;


    protected BaseExpandTextBinding(Object bindingComponent, View root, int localFieldCount,
                                    ExpandTextView expandText) {
        super(bindingComponent, root, localFieldCount);
        this.expandText = expandText;
    }

}
