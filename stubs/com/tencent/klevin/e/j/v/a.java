// Small replacement for the ad SDK's cache parts: the default storage.
package com.tencent.klevin.e.j.v;

public class a implements b {
}
