/*
 * Holds device facts that init computes once: whether Build.MANUFACTURER equals
 * MANUFACTURER_SAMSUNG while Build.BRAND is not BRAND_GOOGLE, and, only for such devices, the SIM
 * slot count, the multi-SIM flag and the number of active subscriptions from MultiSimUtils. On
 * other devices the SIM figures stay at 0 and false. The getters only return the stored values.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;

public class PhoneDeviceConfig {
    private static final String TAG = "WMP/PhoneDeviceConfig";
    private static final String MANUFACTURER_SAMSUNG = "samsung";
    private static final String BRAND_GOOGLE = "google";
    private static boolean sIsSecDevice;
    private static boolean sMultiSimDevice;
    private static int sInsertedSimNum;
    private static int sSimSlotCount;

    public static int getInsertedSimNum() {
        Log.d(TAG, "getInsertedSimNum: " + sInsertedSimNum);
        return sInsertedSimNum;
    }

    public static int getSimSlotCount() {
        Log.d(TAG, "getSimSlotCount: " + sSimSlotCount);
        return sSimSlotCount;
    }

    public static void init(Context context) {
        // The device flag is set first because loadMultiSimManager reads it, and Feature is
        // initialised before the SIM count, which consults Feature checks.
        setIsSecDevice();
        Feature.init();

        loadMultiSimManager(context);

        RcsFeature.init(context);
    }

    public static boolean isMultiSimDevice() {
        return sMultiSimDevice;
    }

    public static boolean isSecDevice() {
        return sIsSecDevice;
    }

    /**
     * Does nothing unless the device flag is already set; then a slot count of 2, for example,
     * makes the device multi-SIM, while 1 does not.
     */
    public static void loadMultiSimManager(Context context) {
        if (sIsSecDevice) {
            sSimSlotCount = MultiSimUtils.getSimSlotCount(context);
            sMultiSimDevice = sSimSlotCount > 1;
            sInsertedSimNum = MultiSimUtils.getInsertedSimNum(context);
        }
    }

    private static void setIsSecDevice() {
        // Only ever sets the flag to true; nothing resets it to false.
        if (MANUFACTURER_SAMSUNG.equals(Build.MANUFACTURER) && !BRAND_GOOGLE.equals(Build.BRAND)) {
            sIsSecDevice = true;
        }
    }
}
