/*
 * Concrete ad whose isEnabled asks App whether its own placement type is switched on; both
 * constructors pass straight to CommonAd.
 */
package com.dorrirel.dwg.ad;

import com.dorrirel.dwg.App;

public class Ad extends CommonAd{


    public Ad(String codeId, ADType type) {
        super(codeId, type);
    }

    public Ad(String codeId, int imageWidth, ADType type) {
        super(codeId, imageWidth, type);
    }

    @Override
    public boolean isEnabled() {
        return App.getInstance().isAdEnabled(type);
    }
}
