package com.quatevik.cadviewer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quatevik.cadviewer";
  public static final String BUILD_TYPE = "release";
}
