package com.ralvotix.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    /**
     * Starts the ad SDK; the callback hears whether it started.
     */
    public static void init(Context context, String appId, String appName, TTAdSdk.Callback callback) {
        TTAdSdk.init(context, appId, appName, callback);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
