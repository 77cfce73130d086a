/*
 * Exposes five views of an included panel. They come from a subclass constructor and are stored
 * under different names: rootLayout becomes panelLayout, avatarImg becomes foldIcon, infoLayout
 * becomes recordContainer, zhouguanText becomes foldText and bottomLayout becomes foldButton.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DarenTopBinding extends ViewDataBinding {

    public final android.widget.LinearLayout panelLayout;
    public final android.widget.ImageView foldIcon;
    public final android.widget.LinearLayout recordContainer;
    public final android.widget.TextView foldText;
    public final android.widget.LinearLayout foldButton;

    protected DarenTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout, android.widget.ImageView avatarImg, android.widget.LinearLayout infoLayout, android.widget.TextView zhouguanText, android.widget.LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter order fixes this mapping, so callers must pass the views in the declared
        // order.
        this.panelLayout = rootLayout;
        this.foldIcon = avatarImg;
        this.recordContainer = infoLayout;
        this.foldText = zhouguanText;
        this.foldButton = bottomLayout;
    }

}
