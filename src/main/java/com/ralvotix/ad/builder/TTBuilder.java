/*
 * Loads ads through the SDK's ad-native object for one BaseAd and reports the result to an
 * AdListener. Each load method first rejects a null BaseAd or empty codeId with "empty key", then
 * a disabled one with "not enable", both with code 0, and only then builds an AdSlot and starts
 * the asynchronous load. SDK failures reach the listener with code 1, and each loaded ad is
 * wrapped in an item type that is also given the listener. The splash path uses the inherited
 * started flag so that only the first failure on this builder instance is reported.
 */
package com.ralvotix.ad.builder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.BaseAd;
import com.ralvotix.ad.item.FeedItem;
import com.ralvotix.ad.item.RewardItem;
import com.ralvotix.ad.item.SplashItem;
import com.ralvotix.ad.item.XpItem;
import com.ralvotix.ad.utils.UIUtils;
import com.ralvotix.config.TTAdManagerHolder;

import java.util.List;

public class TTBuilder extends AdBuilder {
    /**
     * All load methods log their failures through this method under the "adLog" tag.
     */
    public static void logError(String message) {
        Log.e("adLog", message);
    }

    public void loadFeed(Activity activity, BaseAd baseAd, final AdListener<FeedItem> adListener) {
        if (baseAd != null && !TextUtils.isEmpty(baseAd.codeId)) {
            if (!baseAd.isEnabled()) {
                adListener.onAdError("not enable", 0);
                return;
            }
            int width = baseAd.imageWidth;
            // A width of 0 or less becomes the screen width minus the pixels dp2px returns for 30;
            // for example, 1080 minus 90 gives 990.
            if (width <= 0) {
                width = UIUtils.getScreenWidth(activity) - UIUtils.dp2px(activity, 30.0f);
            }
            // The accepted height is half the width by integer division, so 990 and 991 both give
            // 495; only one ad is requested.
            AdSlot.Builder slotBuilder = new AdSlot.Builder().setCodeId(baseAd.codeId).setImageAcceptedSize(width, width / 2).setAdCount(1);
            TTAdManagerHolder.get().createAdNative(activity).loadFeedAd(slotBuilder.build(), new TTAdNative.FeedAdListener() {
                public void onError(int code, String message) {
                    TTBuilder.logError("load feed fail " + message + ", " + code);
                    adListener.onAdError(message, 1);
                }

                public void onFeedAdLoad(List<TTFeedAd> list) {
                    // Only the first ad in the list is wrapped, and onAdLoaded isn't called here
                    // because the FeedItem receives the listener instead; a null or empty list is
                    // reported with code 0.
                    if (list != null && !list.isEmpty()) {
                        new FeedItem(list.get(0), baseAd, adListener);
                    } else {
                        adListener.onAdError("ad is null", 0);
                        TTBuilder.logError("empty feed ad");
                    }
                }
            });
            return;
        }
        // Reached only when baseAd is null or its codeId is empty.
        adListener.onAdError("empty key", 0);
        logError("empty feed key");
    }

    public void loadFullScreenVideo(Activity activity, BaseAd baseAd, final AdListener<XpItem> adListener) {
        if (baseAd != null && !TextUtils.isEmpty(baseAd.codeId)) {
            if (!baseAd.isEnabled()) {
                adListener.onAdError("not enable", 0);
                return;
            }
            // Video slots set orientation 1 and no image size.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(baseAd.codeId).setOrientation(1).build();
            TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                // This field lives in the anonymous listener, so the guard applies to one load
                // call: the first delivered ad wins and later ones are ignored.
                public XpItem loadedItem = null;

                public void onError(int code, String message) {
                    TTBuilder.logError("load xp fail " + message + ", " + code);
                    adListener.onAdError(message, 1);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                    // Both the load callback and the cached overload end here, so without this
                    // check onAdLoaded would fire twice for one load.
                    if (this.loadedItem != null) {
                        return;
                    }
                    this.loadedItem = new XpItem(fullScreenVideoAd, baseAd, adListener);
                    adListener.onAdLoaded(this.loadedItem);
                }

                // The cached callback is treated as a load, so the guard above turns it into a
                // no-op if the load callback already ran.
                public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                    onFullScreenVideoAdLoad(fullScreenVideoAd);
                }
            });
            return;
        }
        adListener.onAdError("empty key", 0);
        logError("empty xp key");
    }

    public void loadReward(Activity activity, BaseAd baseAd, final AdListener<RewardItem> adListener) {
        if (baseAd != null && !TextUtils.isEmpty(baseAd.codeId)) {
            if (!baseAd.isEnabled()) {
                adListener.onAdError("not enable", 0);
                return;
            }
            AdSlot adSlot = new AdSlot.Builder().setCodeId(baseAd.codeId).setOrientation(1).build();
            TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                // The same once-only guard as the full-screen path, scoped to this one load call.
                public RewardItem loadedItem = null;

                public void onError(int code, String message) {
                    TTBuilder.logError("load reward fail " + message + ", " + code);
                    adListener.onAdError(message, 1);
                }

                @Override
                public void onRewardVideoCached() {
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                    if (this.loadedItem != null) {
                        return;
                    }
                    this.loadedItem = new RewardItem(rewardVideoAd, baseAd, adListener);
                    adListener.onAdLoaded(this.loadedItem);
                }

                // Routes into the load callback so that onAdLoaded runs at most once per load.
                public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                    onRewardVideoAdLoad(rewardVideoAd);
                }
            });
            return;
        }
        adListener.onAdError("empty key", 0);
        logError("empty reward key");
    }

    public void loadSplash(Activity activity, BaseAd baseAd, final AdListener<SplashItem> adListener) {
        if (baseAd != null && !TextUtils.isEmpty(baseAd.codeId)) {
            if (!baseAd.isEnabled()) {
                adListener.onAdError("not enable", 0);
                return;
            }
            // The requested image size is the full screen, in the pixel values that UIUtils
            // reports.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(baseAd.codeId).setImageAcceptedSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity)).build();
            // baseAd.timeout, which is 3000 unless changed, is passed as the last argument of
            // loadSplashAd.
            TTAdManagerHolder.get().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                    // Success is reported at once and doesn't set the started flag, so a later
                    // render failure can still reach the listener.
                    adListener.onAdLoaded(new SplashItem(splashAd, baseAd, adListener));
                }

                @Override
                public void onSplashLoadFail(CSJAdError adError) {
                    TTBuilder.logError("load splash fail " + adError.getMsg() + ", " + adError.getCode());
                    // tryStart sets the builder-wide started flag, so only the first failure
                    // across load and render callbacks, and across all splash loads on this
                    // builder, reaches the listener.
                    if (!TTBuilder.this.tryStart()) {
                        return;
                    }
                    adListener.onAdError(adError.getMsg(), 1);
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
                    TTBuilder.logError("render splash fail " + adError.getMsg() + ", " + adError.getCode());
                    // This shares the flag with onSplashLoadFail, so a render failure after a
                    // reported load failure stays silent.
                    if (!TTBuilder.this.tryStart()) {
                        return;
                    }
                    adListener.onAdError(adError.getMsg(), 1);
                }

                // No action is needed here because the item was already handed out on load.
                @Override
                public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                }
            }, baseAd.timeout);
            return;
        }
        adListener.onAdError("empty key", 0);
        logError("empty splash key");
    }
}
