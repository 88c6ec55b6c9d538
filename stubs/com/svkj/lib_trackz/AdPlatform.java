// Plain stand-in for the ad tracking library (logs only).
package com.svkj.lib_trackz;

public enum AdPlatform {
    CSJ
}
