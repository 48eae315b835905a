/*
 * Holds static device constants: the file-path separator and the manufacturer string, read from
 * Build once when the class initializes.
 */
package com.samsung.android.app.watchmanager.plugin.libfactory.util;

import android.os.Build;

public abstract class DeviceInfo2 {
    public static final String TAG = "DeviceInfo2";

    /** The file system's name separator ("/"). */
    public static final String separator = java.io.File.separator;

    public static final String DEVICE_MANUFACTURER;

    static {
        DEVICE_MANUFACTURER = Build.MANUFACTURER;
    }
}
