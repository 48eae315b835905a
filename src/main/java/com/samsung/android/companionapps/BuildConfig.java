package com.samsung.android.companionapps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.samsung.android.companionapps";

  // Field from build type: release
  public static final String BUILD_TYPE = "release";

  // Field from product flavor: heart
  public static final String FLAVOR = "heart";

  public static final String GEAR_MODEL_NAME = "GearO";

  public static final String GEAR_PACKAGE_NAME = "com.samsung.android.gearoplugin";

  public static final String STF_BATTERY_PROVIDER = "com.samsung.android.heartplugin";

  public static final String WEAR_MODEL_NAME = "Heart";

  public static final String WEAR_PACKAGE_NAME = "com.samsung.android.heartplugin";
}
