/*
 * Exposes an EditText, an ImageView and a WebView from one layout, plus a bindable text value that
 * the subclass stores through setText before scheduling a rebind.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class WebEditBinding extends ViewDataBinding {
    public final EditText input;
    public final ImageView clearButton;
    public final WebView webView;
    @Bindable
    protected String mText;

    protected WebEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input
        , ImageView clearButton
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.clearButton = clearButton;
        this.webView = webView;
    }
    public abstract void setText(String Text);
}
