// Stand-in for Banner 1.x's BannerScroller (com.youth.banner, not served by any registry): a Scroller whose every scroll
// lasts the set duration, for a ViewPager's page changes.
package com.youth.banner;

import android.content.Context;
import android.widget.Scroller;

public class BannerScroller extends Scroller {
    private int duration;

    public BannerScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
