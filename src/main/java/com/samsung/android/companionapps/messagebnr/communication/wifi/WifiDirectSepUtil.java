/*
 * Looks up the device-specific Wi-Fi manager service and calls its setAllowWifiScan method by
 * reflection with the given flag. Any failure, such as a missing class or method, is logged and
 * ignored.
 */
package com.samsung.android.companionapps.messagebnr.communication.wifi;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.wifi.SemWifiManager;

import java.lang.reflect.Method;

public class WifiDirectSepUtil {
    private static final String TAG = "MBR/WifiDirectSepUtil";

    public static void setAllowWifiScan(@NonNull Context context, boolean value) {
        try {
            Class<?> semWifiManager = Class.forName("com.samsung.android.wifi.SemWifiManager");
            // If the service is absent, the cast yields null, invoke then throws on the null
            // target, and the catch below absorbs it.
            SemWifiManager semWifiManagerInstance = (SemWifiManager) context.getSystemService("sem_wifi");
            Method myMethod = semWifiManager.getMethod("setAllowWifiScan", boolean.class);
            myMethod.invoke(semWifiManagerInstance, value);
            Log.i(TAG, "invoke setAllowWifiScan value = " + value);
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e);
        }
    }
}
