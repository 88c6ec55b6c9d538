/*
 * Shared base for the app's screens that ties ads to per-type switches held by App. showPageAd,
 * showNativeAd and showRewardOrTip go ahead only when App reports their ADType as enabled. Each
 * subclass names its page ad type through getAdType. setContentView pads the root view down by the
 * status bar height unless a subclass overrides usesTopPadding to return false. Before the first
 * reward video, showRewardOrTip shows a tip dialog; acceptance is recorded in the static
 * rewardUnlocked flag.
 */
package com.dorrirel.dwg.ac;

import android.view.View;
import android.view.ViewGroup;

import com.dorrirel.dwg.App;
import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.ad.Ad;
import com.dorrirel.dwg.frag.BaseDialogFragment;
import com.dorrirel.dwg.frag.TipDlg;
import com.dorrirel.dwg.utils.Utils;
import com.ralvotix.base.BaseAdActivity;

public abstract class BaseActivity extends BaseAdActivity {

    /**
     * Static and only ever set to true, so after one accepted tip every later showRewardOrTip call
     * in the process goes straight to the video.
     */
    public static boolean rewardUnlocked;

    @Override
    public boolean shouldUseLightStatusBar() {
        return false;
    }

    @Override
    public void showPageAd() {
        // When this screen's ad type is disabled, super is skipped and no interstitial is shown.
        if (!App.getInstance().isAdEnabled(this.getAdType()))
            return;
        super.showPageAd();
    }

    public abstract ADType getAdType();

    public boolean usesTopPadding() {
        return true;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (this.usesTopPadding()) {
            // setPadding replaces all four sides, so any left, right or bottom padding the root
            // had becomes 0.
            view.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        }
    }

    @Override
    public void loadPageAd() {
        // The type comes from the subclass's getAdType, so every screen loads the same
        // interstitial id under its own ad type.
        Ad ad = new Ad(App.getInstance().getConfig().interstitialId, getAdType());
        this.loadInterstitial(ad);
    }

    public void showNativeAd(ADType type, ViewGroup container, int imageWidth) {
        if (!App.getInstance().isAdEnabled(type))
            return;
        Ad ad = new Ad(App.getInstance().getConfig().nativeId, imageWidth, type);
        this.loadNativeAd(ad, container);
    }

    public void showRewardOrTip(ADType type, Runnable runnable) {
        if (!App.getInstance().isAdEnabled(type)) {
            // With the type disabled, the action runs at once with no ad; runnable may be null
            // here.
            if (runnable != null) runnable.run();
            return;
        }

        if (!rewardUnlocked) {
            TipDlg tip = new TipDlg();
            tip.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                @Override
                public void onDismissed(boolean ok, Object result) {
                    // Dismissing the tip with ok false leaves rewardUnlocked unset and never runs
                    // the runnable.
                    if (ok) {
                        rewardUnlocked = true;
                        showRewardAd(runnable, type);
                    }
                }
            });
            tip.show(getSupportFragmentManager(), "tip2");
        } else {
            this.showRewardAd(runnable, type);
        }
    }

    public final void showRewardAd(Runnable runnable, ADType type) {
        Ad ad = new Ad(App.getInstance().getConfig().rewardId, type);
        this.showRewardVideo(ad, runnable);
    }
}
