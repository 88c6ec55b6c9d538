/*
 * Base settings for one ad slot, read by the TTBuilder load methods.
 */
package com.ralvotix.ad;

public abstract class BaseAd {
    public String codeId;
    /**
     * Zero or negative makes loadFeed derive the width from the screen.
     */
    public int imageWidth = 0;
    public int timeout = 3000;

    public abstract boolean isEnabled();

    public abstract boolean isValid();

    public BaseAd(String codeId) {
        this.codeId = codeId;
    }

    public BaseAd(String codeId, int imageWidth) {
        this(codeId);
        this.imageWidth = imageWidth;
    }
}
