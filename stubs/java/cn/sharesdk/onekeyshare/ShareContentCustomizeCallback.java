// Stand-in for ShareSDK's onekeyshare.ShareContentCustomizeCallback (cn.sharesdk, not served by any registry): may change
// what is shared to one platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
