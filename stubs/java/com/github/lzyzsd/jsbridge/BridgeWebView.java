// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge, not served by any registry): the app only uses it
// as a WebView, so it is a WebView.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
