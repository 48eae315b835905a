/*
 * Static device-status helpers keyed by device ID: getDeviceType yields null,
 * isSupportFeatureWearable yields true for any input, and the three update methods do nothing.
 */
package com.samsung.android.companionservice.status;

public final class StatusUtils {
    public static String getDeviceType(String deviceID) {
        return null;
    }

    public static boolean isSupportFeatureWearable(String deviceID, String feature) {
        return true;
    }

    public static void updateDualModelPref(String deviceID, boolean isDual) {
    }

    public static void updatePhoneTypeSim1Pref(String deviceID, String phoneType) {
    }

    public static void updatePhoneTypeSim2Pref(String deviceID, String phoneType) {
    }
}
