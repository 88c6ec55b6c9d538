// Small replacement for the ad SDK's cache parts: the monitor type.
package com.tencent.klevin.e.j.w;

public interface b {
}
