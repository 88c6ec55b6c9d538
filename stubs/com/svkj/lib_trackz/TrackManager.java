// Plain stand-in for the ad tracking library: reports are only logged.
package com.svkj.lib_trackz;

import android.util.Log;
import android.view.View;

public class TrackManager {
    public static final TrackManager instance = new TrackManager();

    public static TrackManager getInstance() {
        return instance;
    }

    public void reportClick(String codeId, String extra, AdPlatform platform, AdType type, String value) {
        Log.i("TrackManager", "click " + codeId + " " + platform + " " + type);
    }

    public void reportShow(View view, String codeId, AdPlatform platform, AdType type, String value) {
        Log.i("TrackManager", "show " + codeId + " " + platform + " " + type);
    }
}
