package com.telnotix.base.aclr.utils;

public class StringUtils {

    /**
     * True for null or empty.
     */
    public static boolean j(String s) {
        return s == null || s.isEmpty();
    }
}
