package com.ralvotix.ad.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ralvotix.R;

import java.util.Collections;

public class FeedAdUtils {

    /**
     * Builds a small native ad view (title, description, creative button) and registers it for
     * the ad's clicks: the whole view as click view, the button as creative view.
     */
    public static View buildAdView(TTFeedAd ad, Activity activity, ViewGroup parent, TTNativeAd.AdInteractionListener listener) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.listitem_ad_small_pic, parent, false);
        ((TextView) view.findViewById(R.id.tv_listitem_ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.tv_listitem_ad_desc)).setText(ad.getDescription());
        Button button = view.findViewById(R.id.btn_listitem_creative);
        // Keeps the layout's word when the ad brings none.
        if (!TextUtils.isEmpty(ad.getButtonText())) {
            button.setText(ad.getButtonText());
        }
        ad.registerViewForInteraction(view, Collections.singletonList(view), Collections.singletonList(button), listener);
        return view;
    }
}
