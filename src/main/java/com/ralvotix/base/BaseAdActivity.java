package com.ralvotix.base;

import android.view.ViewGroup;

import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.BaseAd;
import com.ralvotix.ad.builder.TTBuilder;
import com.ralvotix.ad.item.FeedItem;
import com.ralvotix.ad.item.RewardItem;
import com.ralvotix.ad.item.XpItem;
import com.telnotix.base.base.AbsBaseActivity;
import com.telnotix.base.utils.WeakHandler;

/**
 * Page with ads: the page ad loads once, on the first resume; interstitial, native and reward
 * ads load through TTBuilder.
 */
public class BaseAdActivity extends AbsBaseActivity {

    public WeakHandler uiHandler = new WeakHandler();
    public boolean pageAdShown = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!pageAdShown) {
            pageAdShown = true;
            showPageAd();
        }
    }

    public void showPageAd() {
        loadPageAd();
    }

    public void loadPageAd() {
    }

    public void loadInterstitial(BaseAd ad) {
        new TTBuilder().loadFullScreenVideo(this, ad, new AdListener<XpItem>() {
            @Override
            public void onAdError(String message, int code) {
            }

            @Override
            public void onAdLoaded(XpItem item) {
                item.show(BaseAdActivity.this);
            }

            @Override
            public void onAdRendered(XpItem item) {
                item.destroy();
            }
        });
    }

    /**
     * Shows the ad in the container, and clears the container once the ad is finished.
     */
    public void loadNativeAd(BaseAd ad, final ViewGroup container) {
        new TTBuilder().loadFeed(this, ad, new AdListener<FeedItem>() {
            @Override
            public void onAdError(String message, int code) {
            }

            @Override
            public void onAdLoaded(FeedItem item) {
                item.show(BaseAdActivity.this, container);
            }

            @Override
            public void onAdRendered(FeedItem item) {
                container.removeAllViews();
            }
        });
    }

    /**
     * The runnable (may be null) runs when the video closes after a valid reward, or at once when
     * no ad can be had.
     */
    public void showRewardVideo(BaseAd ad, final Runnable runnable) {
        new TTBuilder().loadReward(this, ad, new AdListener<RewardItem>() {
            public boolean rewarded = false;

            @Override
            public void onAdError(String message, int code) {
                if (runnable != null) runnable.run();
            }

            @Override
            public void onAdLoaded(RewardItem item) {
                item.show(BaseAdActivity.this);
            }

            @Override
            public void onReward() {
                rewarded = true;
            }

            @Override
            public void onAdRendered(RewardItem item) {
                item.destroy();
                if (rewarded && runnable != null) runnable.run();
            }
        });
    }
}
