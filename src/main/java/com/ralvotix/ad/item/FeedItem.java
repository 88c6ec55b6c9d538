/*
 * Wraps a feed ad so it can be rendered, placed into a container and torn down, passing its events
 * to an AdListener. The constructor calls load, which for express ads renders through the SDK and
 * reports loaded only on render success, and for native ads reports loaded at once. show then
 * attaches the view, building it first for native ads, and registers a dislike callback once.
 * Choosing a dislike option destroys the ad and reports it to the listener as rendered.
 */
package com.ralvotix.ad.item;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.svkj.lib_trackz.AdType;
import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.BaseAd;
import com.ralvotix.ad.utils.FeedAdUtils;
import com.ralvotix.ad.utils.UIUtils;

public class FeedItem extends AdItem {

    public TTFeedAd feedAd;
    /**
     * Set on express render success or, for native ads, on the first show; until then it is null,
     * so destroy and trackShow can see null.
     */
    public View adView;
    public AdListener listener;
    /**
     * Keeps show from registering the dislike callback more than once per item when show is called
     * repeatedly.
     */
    public boolean dislikeCallbackSet = false;

    public FeedItem(TTFeedAd ad, BaseAd baseAd, AdListener listener) {
        super(baseAd);
        this.feedAd = ad;
        this.listener = listener;
        // In the native branch listener.onAdLoaded runs before this constructor returns.
        load();
    }

    @Override
    public AdType getAdType() {
        return AdType.NATIVE;
    }

    public final void load() {
        final MediationNativeManager manager = feedAd.getMediationManager();
        // With no mediation manager neither branch runs, and the listener never hears about the
        // load.
        if (manager != null) {
            final boolean hasDislike = manager.hasDislike();

            if (manager.isExpress()) {
                Log.e("feed", "type express, dislike " + hasDislike);
                feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        trackClick();
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        trackShow(adView);
                        listener.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onAdError(msg, 1);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        // The view is taken from the ad rather than the callback argument, and it
                        // is the view that show later attaches.
                        adView = feedAd.getAdView();
                        listener.onAdLoaded(FeedItem.this);
                    }
                });
                feedAd.render();
            } else {
                Log.e("feed", "type native, dislike " + hasDislike);
                listener.onAdLoaded(this);
            }
        }
    }

    public void destroy() {
        // The view is detached before the SDK destroy, so it leaves the layout even if that call
        // throws; any Throwable from destroy is printed and swallowed.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        try {
            feedAd.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void show(Activity activity, ViewGroup container) {
        if (!dislikeCallbackSet) {
            dislikeCallbackSet = true;
            feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    destroy();
                    listener.onAdRendered(FeedItem.this);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }

        MediationNativeManager manager = feedAd.getMediationManager();
        if (manager != null) {
            if (manager.isExpress()) {
                // Express ads reuse the view stored by onRenderSuccess; the container is emptied
                // so it holds only this ad.
                UIUtils.removeFromParent(adView);
                container.removeAllViews();
                container.addView(adView);
            } else {
                // Native ads build their view once and reuse it on later shows; the listener given
                // here is the only route for their click and show events.
                if (adView == null) {
                    adView = FeedAdUtils.buildAdView(feedAd, activity, null, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            trackClick();
                            listener.onAdClick();
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            trackClick();
                            listener.onAdClick();
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            trackShow(adView);
                            listener.onAdShow();
                        }
                    });
                }

                // When buildAdView yields null, the container is left unchanged.
                if (adView != null) {
                    UIUtils.removeFromParent(adView);
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        }
    }
}
