// Small replacement for the ad SDK's cache parts: an evictor bounded by total size.
package com.tencent.klevin.e.j.u;

public class g implements a {
    /** Size limit in bytes. */
    public final long a;

    public g(long maxSize) {
        this.a = maxSize;
    }
}
