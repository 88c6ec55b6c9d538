// Small replacement for the ad SDK's cache parts: the caching policy, with its default.
package com.tencent.klevin.e.j;

public class h {
    /** The default policy. */
    public static final h a = new h();
}
