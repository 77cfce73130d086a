/*
 * Holds an avatar, a title, the RelativeLayout masterPanel and the nested
 * TopPredictionsContentBinding, together with the YuegaoModel variable. The views are final and
 * set once by the constructor. setModel is left to a subclass, and getModel returns mModel, which
 * is null until something assigns it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of TopPredictionsBindingImpl: the views it binds and its variables.
 */
public abstract class YuegaoBinding extends ViewDataBinding {

    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    /**
     * This is a binding, not a view; the content views are reached through its own fields.
     */
    public final com.brarevio.lotteryman.binding.TopPredictionsContentBinding contentBinding;
    public final android.widget.RelativeLayout masterPanel;
    public final android.widget.TextView title;

    protected com.brarevio.lottery.model.YuegaoModel mModel;

    protected YuegaoBinding(Object bindingComponent, View root, int localFieldCount,
            de.hdodenhof.circleimageview.CircleImageView avatar,
            com.brarevio.lotteryman.binding.TopPredictionsContentBinding contentBinding,
            android.widget.RelativeLayout masterPanel,
            android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.contentBinding = contentBinding;
        this.masterPanel = masterPanel;
        this.title = title;
    }

    public abstract void setModel(com.brarevio.lottery.model.YuegaoModel model);

    public com.brarevio.lottery.model.YuegaoModel getModel() {
        return mModel;
    }
}
