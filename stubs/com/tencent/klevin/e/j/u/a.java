// Small replacement for the ad SDK's cache parts: the evictor type.
package com.tencent.klevin.e.j.u;

public interface a {
}
