package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.model.Entity;

/**
 * Abstract base binding an Entity to two text views. Subclasses implement setModel to store the
 * entity and refresh both views.
 */
public abstract class EntityBinding extends ViewDataBinding {
    @Bindable
    protected Entity entity;
    public final TextView titleText;
    public final TextView issueText;

    public abstract void setModel(Entity entity);

    protected EntityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView firstTv2, TextView secondTv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = firstTv2;
        this.issueText = secondTv2;
    }
}
