// Small replacement for the ad SDK's cache parts: where the cache lives.
package com.tencent.klevin.e.j;

import android.content.Context;

import java.io.File;

public class r {
    /** The cache folder under the context's cache dir, created when missing. */
    public static File b(Context context) {
        File dir = new File(context.getCacheDir(), "ad_cache");
        dir.mkdirs();
        return dir;
    }
}
