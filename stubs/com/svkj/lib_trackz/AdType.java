// Plain stand-in for the ad tracking library (logs only).
package com.svkj.lib_trackz;

public enum AdType {
    NATIVE, REWARD, SPLASH, INTERSTITIAL
}
