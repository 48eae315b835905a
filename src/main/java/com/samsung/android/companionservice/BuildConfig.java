package com.samsung.android.companionservice;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.samsung.android.companionservice";

  public static final String BUILD_TYPE = "release";

  public static final String SA_DIAGMON_PLUGIN_ID = "YOUR_DIAGMON_PLUGIN_ID";

  public static final String SA_TRACKING_ID = "YOUR_TRACKING_ID";

  public static final String FLAVOR = "heart";

  public static final String WEAR_MODEL_NAME = "Heart";

  public static final String WEAR_PACKAGE_NAME = "com.samsung.android.heartplugin";

  public static final boolean IS_SUPPORT_SHOW_DETAILS = false;

  public static final boolean IS_SUPPORT_SHARED_UID = true;

  public static final boolean IS_SUPPORT_FORCE_WALLET_ENABLER = false;

  public static final boolean IS_SUPPORT_NOTIFICATION_PHONE_ACTIVE_FEATURE = false;

  public static final boolean IS_SUPPORT_NEW_READ_ALOUD = false;

  public static final boolean IS_SUPPORT_BLE_AUTO_SWITCH = false;

  public static final boolean IS_SUPPORT_BOND_LOSS_RECOVERY = true;
}
