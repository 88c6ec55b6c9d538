/*
 * Wraps a splash ad: show registers event callbacks and then moves the SDK's splash view into the
 * given container, replacing what it held. Closing the splash reports the item to the listener as
 * rendered, and destroy frees the mediation manager if present.
 */
package com.ralvotix.ad.item;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.svkj.lib_trackz.AdType;
import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.BaseAd;
import com.ralvotix.ad.utils.UIUtils;

public class SplashItem extends AdItem {

    public CSJSplashAd splashAd;
    public ViewGroup container;
    public AdListener listener;

    public SplashItem(CSJSplashAd ad, BaseAd baseAd, AdListener listener) {
        super(baseAd);
        this.splashAd = ad;
        this.listener = listener;
    }

    @Override
    public AdType getAdType() {
        return AdType.SPLASH;
    }

    public void destroy() {
        if (splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    public void show(ViewGroup container) {
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                // Tracking uses the splash view of the ad passed to the callback.
                trackShow(ad.getSplashView());
                listener.onAdShow();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                trackClick();
                listener.onAdClick();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                listener.onAdRendered(SplashItem.this);
            }
        });

        View view = splashAd.getSplashView();
        // The view is detached from any earlier parent before being added, because Android refuses
        // to add a view that already has a parent; the container is cleared so only the splash
        // remains.
        UIUtils.removeFromParent(view);
        container.removeAllViews();
        container.addView(view);
    }
}
