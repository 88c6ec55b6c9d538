/*
 * Base for app ads that adds an ADType to BaseAd's code id and optional image width.
 */
package com.dorrirel.dwg.ad;

import com.dorrirel.dwg.App;
import com.ralvotix.ad.BaseAd;

public abstract class CommonAd extends BaseAd {
    public ADType type;

    public CommonAd(String codeId, ADType type) {
        super(codeId);
        this.type = type;
    }

    public CommonAd(String codeId, int imageWidth, ADType type) {
        super(codeId, imageWidth);
        this.type = type;
    }

    /**
     * Validity does not depend on the ad's own type: every CommonAd is valid only while the REPORT
     * placement is enabled in App.
     */
    @Override
    public boolean isValid() {
        return App.getInstance().isAdEnabled(ADType.REPORT);
    }
}
