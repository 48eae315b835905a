package com.samsung.android.sdk;

import android.os.Build;

public abstract class SamsungDeviceCheck {
    public static final String BRAND = Build.BRAND;
    public static final String MANUFACTURER = Build.MANUFACTURER;

    // True when both build values are known and either the brand or the manufacturer is Samsung
    public static boolean isSamsungDevice() {
        boolean isSamsung = false;
        String brand = SamsungDeviceCheck.BRAND;
        // A null brand or manufacturer gives false without any comparison.
        if (brand != null) {
            String manufacturer = SamsungDeviceCheck.MANUFACTURER;
            if (manufacturer != null) {
                // The comparison ignores case, so "SAMSUNG" and "samsung" also match.
                if (brand.compareToIgnoreCase("Samsung") != 0 && manufacturer.compareToIgnoreCase("Samsung") != 0) {
                    return false;
                }
                isSamsung = true;
            }
        }
        return isSamsung;
    }
}
