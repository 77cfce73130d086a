// Stand-in for Banner 1.x's older listener.OnBannerClickListener (com.youth.banner, not served by any registry): told of a
// click on a banner page, as the pager counts it.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
