// Small replacement for the ad SDK's cache parts: the file name generator type.
package com.tencent.klevin.e.j.u;

public interface c {
    /** The cache file name for a url. */
    String a(String url);
}
