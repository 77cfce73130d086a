package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of LevelBindingImpl: the views it binds and its variables.
 */
public abstract class ImageLinearBinding extends ViewDataBinding {

    public final android.widget.ImageView ivRecordLevel;
    public final android.widget.LinearLayout llLevel;

    protected ImageLinearBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView ivRecordLevel,
            android.widget.LinearLayout llLevel) {
        super(bindingComponent, root, localFieldCount);
        this.ivRecordLevel = ivRecordLevel;
        this.llLevel = llLevel;
    }
}
