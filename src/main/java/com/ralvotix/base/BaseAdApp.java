package com.ralvotix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvotix.config.AdConfig;
import com.ralvotix.service.AdConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the live activities and this app's ad config, and shows the splash page (getSplashActivityClass()) again when
 * the app comes back from the background.
 */
public abstract class BaseAdApp extends Application {
    /**
     * Live activities, oldest first.
     */
    public List<Activity> activities = new ArrayList<>();
    /**
     * Ad switches by name, as the ad-config service answers them.
     */
    public Map<String, String> adSwitches = new HashMap<>();
    public AdConfig config;
    /**
     * Started activities; the app is in the background when none is.
     */
    public int startedCount;
    public boolean inBackground;

    public abstract Class getSplashActivityClass();

    public AdConfig getConfig() {
        return config;
    }

    /**
     * True once the ad-config service has answered.
     */
    public boolean isSplashLoaded() {
        return config != null;
    }

    /**
     * Asks the ad-config service for this app's config: the ids go into a new AdConfig, every
     * other value into adSwitches.
     */
    public void requestAdConfig(String appName) {
        AdConfigService.request(this, appName, new AdConfigService.Callback() {
            @Override
            public void onResult(Map<String, String> values) {
                Map<String, String> switches = new HashMap<>(values);
                AdConfig adConfig = new AdConfig();
                adConfig.appId = switches.remove("appId");
                adConfig.splashId = switches.remove("splashId");
                adConfig.interstitialId = switches.remove("interstitialId");
                adConfig.nativeId = switches.remove("nativeId");
                adConfig.rewardId = switches.remove("rewardId");
                adSwitches.putAll(switches);
                config = adConfig;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Back from the background: the splash page shows again (unless it is the page
                // coming up) and only finishes, with the extra "back" = 1.
                if (startedCount++ == 0 && inBackground && config != null && !TextUtils.isEmpty(config.appId)
                        && !getSplashActivityClass().isInstance(activity)) {
                    activity.startActivity(new Intent(activity, getSplashActivityClass()).putExtra("back", 1));
                }
                inBackground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A page recreated for a configuration change does not send the app to the background.
                inBackground = --startedCount == 0 && !activity.isChangingConfigurations();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }
}
