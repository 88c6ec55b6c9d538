/*
 * Base for the ad wrappers: holds the shared BaseAd and reports clicks and shows to TrackManager
 * under platform CSJ, tagged with the ad type each subclass returns.
 */
package com.ralvotix.ad.item;

import android.view.View;

import com.svkj.lib_trackz.AdPlatform;
import com.svkj.lib_trackz.AdType;
import com.svkj.lib_trackz.TrackManager;
import com.ralvotix.ad.BaseAd;

public abstract class AdItem {

    public BaseAd baseAd;

    public AdItem(BaseAd ad) {
        this.baseAd = ad;
    }

    public abstract AdType getAdType();

    public void trackClick() {
        // When the wrapped ad is not valid nothing is reported; trackShow uses the same guard.
        if (!baseAd.isValid()) {
            return;
        }
        TrackManager.getInstance().reportClick(baseAd.codeId, "", AdPlatform.CSJ, getAdType(), "0");
    }

    public void trackShow(View view) {
        if (!baseAd.isValid()) {
            return;
        }
        TrackManager.getInstance().reportShow(view, baseAd.codeId, AdPlatform.CSJ, getAdType(), "0");
    }
}
