package com.dorrirel.dwg;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrirel.dwg.ac.MainActivity;
import com.dorrirel.dwg.ac.SplashActivity;
import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.utils.Constant;
import com.dorrirel.dwg.utils.Pref;
import com.ralvotix.base.BaseAdApp;
import com.umeng.commonsdk.UMConfigure;
import com.quatevik.cadviewer.DwgViewer;

public class App extends BaseAdApp {

    public static App instance;
    public boolean splashPending = true;

    public static App getInstance() {
        return instance;
    }

    @Override
    public Class getSplashActivityClass() {
        return SplashActivity.class;
    }

    public void closeNonMainActivities() {
        // Activities other than MainActivity are finished, so MainActivity instances stay open.
        for (Activity activity : activities) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    public void initUmeng() {
        UMConfigure.init(this, Constant.umKey, "", UMConfigure.DEVICE_TYPE_PHONE, "");
        requestAdConfig(getString(R.string.app_name));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other init so getInstance() is non-null for code that runs later.
        instance = this;
        DwgViewer.initPaths(this);

        // Full UMeng init only once the user has agreed to the privacy policy
        UMConfigure.preInit(this, Constant.umKey, "");
        if (Pref.getInstance(this).getBoolean("agree", false)) {
            initUmeng();
        }
    }

    public boolean isAdEnabled(ADType adType) {
        if (adType == null) return false;
        // No ad config with an app id available yet
        if (getConfig() == null || TextUtils.isEmpty(getConfig().appId)) {
            // The ad config is asked for again, so a later check can succeed once it arrives.
            requestAdConfig(getString(R.string.app_name));
            return false;
        }
        // Global ad switches
        if (adType.getName().contains("insert")) {
            // An "insert" type is blocked by the XP switch being "0" even if its own switch is
            // "1".
            if ("0".equals(adSwitches.get(ADType.XP.getName()))) return false;
        } else if (adType.getName().contains("video")) {
            if ("0".equals(adSwitches.get(ADType.REWARD.getName()))) return false;
        }
        // Per-ad-type switch: "1" = on, "2" = on for splash only, anything else = off
        String type = adSwitches.get(adType.getName());
        if ("1".equals(type)) return true;
        if (adType == ADType.SPLASH && "2".equals(type)) return true;
        return false;
    }

    /** Returns true at most once, when the splash switch is "2" */
    public boolean consumeSplashAd() {
        boolean shouldShow = splashPending && "2".equals(adSwitches.get(ADType.SPLASH.getName()));
        if (shouldShow) splashPending = false;
        return shouldShow;
    }
}
