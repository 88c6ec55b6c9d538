// Plain stand-in for the ad SDK: it never fills (every load answers its error callback).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static final TTAdManager manager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Starting never succeeds: the callback hears fail at once.
     */
    public static void init(Context context, String appId, String appName, Callback callback) {
        Log.i("TTAdSdk", "init " + appId + " for " + appName);
        callback.fail(-1, "ad sdk stand-in: no ads");
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
