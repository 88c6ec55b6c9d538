// Small replacement for the ad SDK's cache parts: the storage type.
package com.tencent.klevin.e.j.v;

public interface b {
}
