/*
 * Base binding with a bindable MessageCenterModel and no view fields. setMessage is abstract, so
 * concrete subclasses decide how the message is stored and bound.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.MessageCenterModel;

public abstract class MessageCenterBinding extends ViewDataBinding {
    @Bindable
    protected MessageCenterModel message;

    public abstract void setMessage(MessageCenterModel messageCenterModel);

    protected MessageCenterBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
