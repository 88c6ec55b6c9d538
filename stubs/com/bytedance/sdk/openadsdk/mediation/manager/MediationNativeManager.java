// Plain stand-in for the ad SDK: it never fills (every load answers its error callback).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean hasDislike();

    boolean isExpress();
}
