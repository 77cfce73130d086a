/*
 * Abstract base that takes a frame, six RadioButtons, a RadioGroup and five other views, but keeps
 * only the FrameLayout as a field.
 */
package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class TabRadioGroupBinding extends android.databinding.ViewDataBinding {
    public final android.widget.FrameLayout contentFrame;

    /**
     * Every parameter except contentFrame is accepted and then dropped, so these views are not
     * reachable through this class.
     */
    protected TabRadioGroupBinding(Object bindingComponent, View root, int localFieldCount
        , View one
        , View three
        , View five
        , View two
        , View zero
        , android.widget.FrameLayout contentFrame
        , android.widget.RadioButton rbItem1
        , android.widget.RadioButton rbItem2
        , android.widget.RadioButton rbItem3
        , android.widget.RadioButton rbItem4
        , android.widget.RadioButton rbItem5
        , android.widget.RadioButton rbItem6
        , android.widget.RadioGroup rgRoot
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
    }
}
