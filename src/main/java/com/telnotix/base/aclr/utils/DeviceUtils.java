/*
 * Reads device facts and keeps each in a static field. Total memory is parsed from /proc/meminfo
 * once, at class load. The Android ID and IMEI are fetched from the system on first request and
 * returned from the cache afterward.
 */
package com.telnotix.base.aclr.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DeviceUtils {

    public static final String TAG = "DeviceUtils";
    public static final String PROP_RELEASE_VERSION = "ro.release.version";
    public static final String MEMINFO_PATH = "/proc/meminfo";

    public static final String ANDROID_VERSION_FORMAT = "Android %s";
    public static final String RESOLUTION_FORMAT = "%s*%s";

    public static long totalMemory;

    static {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(MEMINFO_PATH)), 1000);
            // Only the first line is read and every digit character in it is kept, so "MemTotal:
            // 3809000 kB" gives 3809000, in the file's own unit.
            String line = reader.readLine();
            char[] chars = line.trim().toCharArray();
            StringBuffer stringBuffer = new StringBuffer();
            for (char aChar : chars) {
                if (aChar <= '9' && aChar >= '0') {
                    stringBuffer.append(aChar);
                }
            }
            totalMemory = Long.parseLong(stringBuffer.toString());
        } catch (Exception e) {
            LogTool.v(TAG, "staticModule. " + e.toString());
            // A missing first line, a line without digits or an unreadable file ends here, leaving
            // totalMemory at 1 instead of 0.
            totalMemory = 1L;
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    public static String imei = null;
    public static String androidId = null;

    public static String getAndroidId(Context context) {
        if (androidId != null) {
            return androidId;
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A returned ID equal to this constant is discarded as if none had been read.
            if ("9774d56d682e549c".equals(id)) {
                id = null;
            }
        } catch (Throwable ignored) {
        }
        // The result is cached even when empty, so once the lookup fails every later call returns
        // "" without asking the system again.
        if (id == null) {
            androidId = "";
        } else {
            androidId = id;
        }
        return androidId;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            // The IMEI cache is keyed on emptiness, so a null or empty IMEI is looked up again on
            // each call; a failed lookup returns "" and caches nothing.
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
                return imei;
            }
        } catch (Exception e) {
            return "";
        }
    }
}
