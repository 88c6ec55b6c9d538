/*
 * Lists the ad placements, each tied to the string key returned by getName, such as "splashStatus"
 * for SPLASH.
 */
package com.dorrirel.dwg.ad;

public enum ADType {
    SPLASH("splashStatus"),
    XP("insertScreenAd"),
    FEED("infoStreamAd"),
    REWARD("videoAd"),
    REPORT("reportStatus"),
    HOME_XP("insertScreenAd_1"),
    QQ_XP("insertScreenAd_2"),
    WX_XP("insertScreenAd_3"),
    FILE_XP("insertScreenAd_4"),
    ;

    String name;

    ADType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
