package com.ralvotix.config;

/**
 * The ad ids of this app, as the ad-config service answers them.
 */
public class AdConfig {
    public String appId;
    public String splashId;
    public String interstitialId;
    public String nativeId;
    public String rewardId;
}
