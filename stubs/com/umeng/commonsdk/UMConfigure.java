// Plain stand-in for the analytics SDK: calls are only logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String key, String channel) {
        Log.i("UMConfigure", "preInit " + key);
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + key);
    }
}
