// Small replacement for the ad SDK's cache parts: the default monitor.
package com.tencent.klevin.e.j.w;

public class a implements b {
}
