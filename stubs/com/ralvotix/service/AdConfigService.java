// Plain stand-in for the remote ad-config service: it answers with no ids and no switch on, so ads stay off.
package com.ralvotix.service;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AdConfigService {

    public interface Callback {
        /**
         * Values by name: the ids ("appId", "splashId", ...) and the ad switches.
         */
        void onResult(Map<String, String> values);
    }

    /**
     * Answers at once, on the caller's thread.
     */
    public static void request(Context context, String appName, Callback callback) {
        Log.i("AdConfigService", "request config for " + appName);
        callback.onResult(new HashMap<>());
    }
}
