// Plain stand-in for the ad SDK: it never fills (every load answers its error callback).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();
}
