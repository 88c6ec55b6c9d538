/*
 * Wraps a full-screen video ad that is tracked as an interstitial: show sets an interaction
 * listener and then displays the ad, forwarding show, bar clicks and close to the AdListener along
 * with tracking. destroy frees the mediation manager if present.
 */
package com.ralvotix.ad.item;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.svkj.lib_trackz.AdType;
import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.BaseAd;

public class XpItem extends AdItem {

    public TTFullScreenVideoAd fullScreenAd;
    public AdListener listener;

    public XpItem(TTFullScreenVideoAd ad, BaseAd baseAd, AdListener listener) {
        super(baseAd);
        this.fullScreenAd = ad;
        this.listener = listener;
    }

    @Override
    public AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    public void destroy() {
        if (fullScreenAd.getMediationManager() != null) {
            fullScreenAd.getMediationManager().destroy();
        }
    }

    public void show(Activity activity) {
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // A full-screen ad exposes no view here, so a null view is tracked.
                trackShow(null);
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                trackClick();
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                // Close is reported as onAdRendered, the same finishing signal the other items
                // send; completion and skip are ignored.
                listener.onAdRendered(XpItem.this);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        fullScreenAd.showFullScreenVideoAd(activity);
    }
}
