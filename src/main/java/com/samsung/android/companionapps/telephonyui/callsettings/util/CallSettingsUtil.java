/*
 * Decides whether block-unknown sync runs at all. Both the intent receiver and the listener
 * service gate on isSupportBlockUnknownSync. It requires a Build.MANUFACTURER equal to the literal
 * below, ignoring case, and API level 31 (S) or higher.
 */
package com.samsung.android.companionapps.telephonyui.callsettings.util;

import android.os.Build;

import com.google.android.gms.internal.wear_companion.zt;

public class CallSettingsUtil {
    private static final String TAG = "CallSettingsUtil";

    private static boolean isSamsungDevice() {
        String manufacturer = Build.MANUFACTURER;

        boolean isSamsungDevice = false;
        // A null manufacturer counts as not matching, so sync is unsupported.
        if (manufacturer != null) {
            isSamsungDevice = manufacturer.equalsIgnoreCase("samsung");
        }
        zt.B("isSamsungDevice : ", TAG, isSamsungDevice);
        return isSamsungDevice;
    }

    public static boolean isSupportBlockUnknownSync() {
        boolean support = isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        zt.B("isSupportBlockUnknownSync : ", TAG, support);
        return support;
    }
}
