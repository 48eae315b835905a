/*
 * Decides once, in init, whether the device reports samsung as manufacturer and a brand other than
 * google. isSecDevice reads false until init has run.
 */
package com.samsung.android.companionapps.blockednumber;

import android.os.Build;

public class AccessoryConfig {
    private static final String BRAND_GOOGLE = "google";
    private static final String MANUFACTURER_SAMSUNG = "samsung";
    private static final String TAG = "BNC/AccessoryConfig";
    private static boolean sIsSecDevice = false;

    public static void init() {
        setIsSecDevice();
    }

    public static boolean isSecDevice() {
        return sIsSecDevice;
    }

    private static void setIsSecDevice() {
        // Both comparisons are exact and case-sensitive. The flag is only ever set to true, so
        // calling init again never clears it.
        if (MANUFACTURER_SAMSUNG.equals(Build.MANUFACTURER) && !"google".equals(Build.BRAND)) {
            sIsSecDevice = true;
        }
    }
}
