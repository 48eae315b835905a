package com.samsung.android.companionapps.messagebnr.communication.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

/**
 * The permissions a Wi-Fi Direct connection needs: nearby Wi-Fi devices from Android 13, fine
 * location before that. The transfer runs in the background, so a missing one is only logged; the
 * peer discovery then fails and the connection times out.
 */
public final class WifiDirectPermission {
    private static final String TAG = "MBR/WifiDirectPermission";

    private WifiDirectPermission() {
    }

    /** Returns whether every permission Wi-Fi Direct needs is granted, logging each missing one. */
    public static boolean checkPermissions(Context context) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[] {Manifest.permission.NEARBY_WIFI_DEVICES}
                : new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
        boolean granted = true;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Log.w(TAG, "checkPermissions: not granted " + permission);
                granted = false;
            }
        }
        return granted;
    }
}
