/*
 * Hooks into the one-key share flow to adjust share parameters per platform, branching on
 * SinaWeibo and QZone. Both branches leave the parameters unchanged.
 */
package com.brarevio.lottery.uitl;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareCustomizer implements ShareContentCustomizeCallback {

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if ("SinaWeibo".equals(platform.getName())) {

        } else if ("QZone".equals(platform.getName())) {
        }
    }
}
