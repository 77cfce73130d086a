// Stand-in for Banner 1.x's listener.OnBannerListener (com.youth.banner, not served by any registry): told of a click on
// a banner page, counted from 0.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
