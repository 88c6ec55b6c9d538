package com.telnotix.base.aclr.utils;

public class StringUtils {

    /**
     * True for null or empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
