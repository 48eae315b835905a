/*
 * Debounces requests per type string: isBufferedNow reports true when the same type was accepted
 * less than 1000 ms ago; otherwise it records the current time and reports false. The static map
 * is read and written only inside that synchronized method, and a type never seen before starts
 * from timestamp 0.
 */
package com.samsung.android.waterplugin.watchstatus.utils;

import android.util.Log;

import java.util.HashMap;

public class PowerModeBuffer {
    private static final long CHARGING_CHANGE_THRESHOLD = 1000;
    private static final String TAG = "PowerModeBuffer";
    private static HashMap<String, Long> sLastChargingChangeTimeStampMap = new HashMap<>();

    private static Long getLastChargingChangeTimeStamp(String type) {
        if (sLastChargingChangeTimeStampMap.containsKey(type)) {
            return sLastChargingChangeTimeStampMap.get(type);
        }
        return 0L;
    }

    public static synchronized boolean isBufferedNow(String type) {
        long lastChangeTimeStamp = getLastChargingChangeTimeStamp(type).longValue();
        SystemUtils systemUtils = new SystemUtils();
        long currentTimeStamp = systemUtils.currentTimeMillis();
        // Math.abs also treats a clock set back by under a second as a repeat. Example: calls at
        // 5000, 5600 and 6200 give false, true, false, because a buffered call does not refresh
        // the stored time.
        if (Math.abs(currentTimeStamp - lastChangeTimeStamp) < CHARGING_CHANGE_THRESHOLD) {
            Log.w(TAG, "repeated request in short time. ignored : " + type + ", :" + lastChangeTimeStamp);
            return true;
        }
        setLastChargingChangeTimeStamp(type, currentTimeStamp);
        Log.d(TAG, "update last time, type : " + type + ", " + currentTimeStamp);
        return false;
    }

    private static void setLastChargingChangeTimeStamp(String type, long timeStamp) {
        sLastChargingChangeTimeStampMap.put(type, Long.valueOf(timeStamp));
    }
}
