/*
 * Wraps a rewarded video ad: show installs an interaction listener and then plays the ad, turning
 * SDK events into tracking and AdListener calls, while destroy releases the mediation manager when
 * there is one.
 */
package com.ralvotix.ad.item;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.svkj.lib_trackz.AdType;
import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.BaseAd;

public class RewardItem extends AdItem {

    public TTRewardVideoAd rewardVideoAd;
    public AdListener listener;

    public RewardItem(TTRewardVideoAd ad, BaseAd baseAd, AdListener listener) {
        super(baseAd);
        this.rewardVideoAd = ad;
        this.listener = listener;
    }

    @Override
    public AdType getAdType() {
        return AdType.REWARD;
    }

    public void destroy() {
        if (rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }

    public void show(Activity activity) {
        // The listener is set before showRewardVideoAd so that events from this playback reach it.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // A full-screen video has no view to hand over, so a null view is tracked.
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
                // Closing, not video completion, is what tells the listener the ad is finished.
                listener.onAdRendered(RewardItem.this);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Only a valid reward arrival triggers onReward; onRewardVerify and the other
                // video callbacks do nothing.
                if (isRewardValid) {
                    listener.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });

        rewardVideoAd.showRewardVideoAd(activity);
    }
}
