// Stand-in for Banner 1.x's Banner view (com.youth.banner, not served by any registry): the app's own MyBanner already
// pages through the images the image loader makes and moves on by itself, so this is MyBanner under the library's name,
// with the delay setter its callers use.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.brarevio.lottery.view.MyBanner;

public class Banner extends MyBanner {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner setDelayTime(int delayTime) {
        return setInterval(delayTime);
    }
}
