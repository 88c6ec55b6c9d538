package com.dorrirel.dwg.utils;

public class Constant {
    /**
     * Analytics key; the analytics stand-in needs no real one.
     */
    public static final String umKey = "placeholder";
    /**
     * The user agreement and privacy pages ship with the app in its assets.
     */
    public static final String agreeUrl = "file:///android_asset/agree.html";
    public static final String privacyUrl = "file:///android_asset/privacy.html";
}
