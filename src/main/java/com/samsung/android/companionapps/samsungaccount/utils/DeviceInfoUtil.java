/*
 * Returns the device serial number as a string, taken from Build.getSerial.
 */
package com.samsung.android.companionapps.samsungaccount.utils;

import android.os.Build;

public class DeviceInfoUtil {
    public static String getSerial() {
        // Concatenating with the empty string turns a null serial into the text "null".
        return "" + Build.getSerial();
    }
}
