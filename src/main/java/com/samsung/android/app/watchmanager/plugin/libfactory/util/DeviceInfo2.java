package com.samsung.android.app.watchmanager.plugin.libfactory.util;

import android.os.Build;

public abstract class DeviceInfo2 {
    public static final String TAG = "DeviceInfo2";

    /**
     * Read once when the class initializes and kept for the process lifetime.
     */
    public static final String DEVICE_MANUFACTURER;

    static {
        DEVICE_MANUFACTURER = Build.MANUFACTURER;
    }
}
