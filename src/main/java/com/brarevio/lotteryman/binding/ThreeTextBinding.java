/*
 * Exposes a LinearLayout container and three text views from one layout, with no bindable
 * variables.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView hourText;
    public final TextView minuteText;
    public final TextView secondText;

    protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // Constructor arguments map in order: firstText to hourText, secondText to minuteText and
        // thirdText to secondText; the parameter secondText shadows the field of the same name,
        // hence this.secondText.
        this.hourText = firstText;
        this.minuteText = secondText;
        this.secondText = thirdText;
    }
}
