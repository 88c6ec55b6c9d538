/*
 * Adds a reward-ad prompt on top of the inherited DWG viewer. After a drawing opens,
 * onOpenFinished checks whether reward ads are enabled; if so, it inflates a tip into the
 * container found in onCreate. The tip's button plays a reward video, and the runnable passed with
 * that video clears the container. Once the static rewardClicked flag is set, later opens in the
 * same process replay the reward video at once, provided reward ads are still enabled. Shortly
 * after each open, the native view is scaled up by a fixed factor.
 */
package com.dorrirel.dwg.ac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.opendesign.android.TeighaDWGJni;
import com.dorrirel.dwg.App;
import com.dorrirel.dwg.R;
import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.ad.Ad;
import com.dorrirel.dwg.utils.Utils;
import com.quatevik.cadview.CADViewerDwgActivity;

public class AdCadActivity extends CADViewerDwgActivity {

    /**
     * 是否已点击观看广告
     */
    public static boolean rewardClicked;

    @Override
    public boolean shouldUseLightStatusBar() {
        return false;
    }

    public final void onRewardButtonClick(View v) {
        rewardClicked = true;
        this.showRewardAd();
    }

    public final void showRewardAd() {
        this.showRewardVideo(new Ad(App.getInstance().getConfig().rewardId, ADType.REWARD), new Runnable() {
            @Override
            public void run() {
                AdCadActivity.this.adContainer.removeAllViews();
            }
        });
    }

    @Override
    public void loadPageAd() {

    }

    @Override
    public void onOpenFinished() {
        if (App.getInstance().isAdEnabled(ADType.REWARD)) {
            View tipView = LayoutInflater.from(this).inflate(R.layout.ad_tip2, adContainer, false);
            tipView.findViewById(R.id.btn).setOnClickListener(v -> AdCadActivity.this.onRewardButtonClick(v));
            adContainer.addView(tipView);
            if (rewardClicked) showRewardAd();
        }
        // Runs 200 ms later on uiHandler whether or not ads are enabled; each call applies a
        // further 1.1 factor, e.g. the view becomes 10% larger.
        uiHandler.postDelayed(() -> AdCadActivity.enlargeView(), 200);
    }

    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(com.quatevik.cadviewer.R.id.root).setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        // onOpenFinished and showRewardAd's runnable both use this container, so they rely on
        // onCreate having run first.
        adContainer = findViewById(com.quatevik.cadviewer.R.id.container);
    }

    public static void enlargeView() {
        TeighaDWGJni.viewScale(1.1f);
    }
}
