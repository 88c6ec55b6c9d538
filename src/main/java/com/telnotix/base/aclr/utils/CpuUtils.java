/*
 * Classifies the CPU into one of six ABI names once, when the class loads, and caches it in abi
 * for getAbi(), isArm() and isArm64().
 */
package com.telnotix.base.aclr.utils;

import android.os.Build;

public class CpuUtils {
    public static final String TAG = "CpuUtils";

    public static final String ARM = "arm";
    public static final String ARM64 = "arm64";
    public static final String X86 = "x86";
    public static final String X86_64 = "x86_64";
    public static final String MIPS = "mips";
    public static final String MIPS64 = "mips64";

    public static String abi;

    static {
        initCpuAbi();
    }

    public static String getAbi() {
        return abi;
    }

    public static boolean isArm() {
        return ARM.equals(abi) || ARM64.equals(abi);
    }

    public static boolean isArm64() {
        return ARM64.equals(abi);
    }

    public static void initCpuAbi() {
        String cpuAbi = Build.CPU_ABI;
        String cpuAbi2 = Build.CPU_ABI2;
        LogTool.i(TAG, "initCpuAbi. CPU_ABI(%s), CPU_ABI2(%s)", cpuAbi, cpuAbi2);

        // An empty primary ABI falls back to ARM; otherwise the family comes from the prefix and
        // the 64-bit variant from whether the string contains "64".
        if (StringUtils.isEmpty(cpuAbi)) {
            abi = ARM;
        } else if (cpuAbi.startsWith(MIPS)) {
            abi = cpuAbi.contains("64") ? MIPS64 : MIPS;
        } else if (cpuAbi.startsWith(X86)) {
            // An x86 device whose secondary ABI starts with "arm" is reported as ARM, so "x86"
            // with "armeabi-v7a" yields ARM and "x86_64" with it yields ARM64.
            if (!StringUtils.isEmpty(cpuAbi2) && cpuAbi2.startsWith(ARM)) {
                abi = cpuAbi.contains("64") ? ARM64 : ARM;
            } else {
                abi = cpuAbi.contains("64") ? X86_64 : X86;
            }
        } else {
            abi = cpuAbi.contains("64") ? ARM64 : ARM;
        }
    }
}
