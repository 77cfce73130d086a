/*
 * Abstract binding base that holds the one text view of the forecast button row, handed in by a
 * subclass constructor after the layout's views are mapped.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the gaopin forecast button row.
 */
public abstract class ForecastMaxBinding extends ViewDataBinding {

    public final android.widget.TextView forecastButton;

    protected ForecastMaxBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView forecastButton) {
        super(bindingComponent, root, localFieldCount);
        this.forecastButton = forecastButton;
    }
}
