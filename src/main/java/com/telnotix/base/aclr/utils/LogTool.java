/*
 * Thin static wrappers over android.util.Log; i builds its message with String.format before
 * logging.
 */
package com.telnotix.base.aclr.utils;

import android.util.Log;

public class LogTool {

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
