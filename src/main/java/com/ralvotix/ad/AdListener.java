/*
 * Callback contract for one ad load: errors and the loaded item are required; click, render, show
 * and reward are optional.
 */
package com.ralvotix.ad;

import com.ralvotix.ad.item.AdItem;

public interface AdListener<T extends AdItem> {
    void onAdError(String message, int code);

    void onAdLoaded(T item);

    default void onAdClick() {
    }

    default void onAdRendered(T item) {
    }

    default void onAdShow() {
    }

    default void onReward() {
    }
}
