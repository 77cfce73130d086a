package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for the top section. UserCenterBindingImpl holds one as its included item and
 * forwards invalidation, pending checks and its lifecycle owner to it.
 */
public abstract class DarenTopBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView avatarImg;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.TextView zhouguanText;
    public final android.widget.LinearLayout bottomLayout;

    protected DarenTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout, android.widget.ImageView avatarImg, android.widget.LinearLayout infoLayout, android.widget.TextView zhouguanText, android.widget.LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImg = avatarImg;
        this.infoLayout = infoLayout;
        this.zhouguanText = zhouguanText;
        this.bottomLayout = bottomLayout;
    }

}
