// Stand-in for MobSDK (com.mob, the base of ShareSDK; not served by any registry): no Mob server is reached. The privacy
// grant has nowhere to go and is reported done.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
