package com.samsung.android.companionserviceInterface;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.samsung.android.companionserviceInterface";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "heart";
    public static final String WEAR_PACKAGE_NAME = "com.samsung.android.heartplugin";
    public static final String WEAR_MODEL_NAME = "Heart";
    public static final String WEAR_APP_NAME = "Galaxy Watch5 Manager";

    public BuildConfig() {
    }
}
