/*
 * Closes a Closeable and swallows any IOException, so cleanup code needs no try block of its own.
 */
package com.telnotix.base.aclr.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes quietly; null is allowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
