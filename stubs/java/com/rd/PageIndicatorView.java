// Stand-in for PageIndicatorView (com.rd, not served by any registry). Its one layout (layout_main_tab_header) is bound
// by HotMasterBinding but inflated by no app code, and nothing calls the view, so it is a plain view.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
