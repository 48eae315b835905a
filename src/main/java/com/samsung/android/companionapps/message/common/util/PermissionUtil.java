/*
 * Checks runtime permissions against the application context and caches the results in one shared
 * table. Below API 23 (M) every check passes without touching the table. A permission stored as
 * granted is never checked again, while an unseen or denied one is checked anew on each call, so a
 * later grant is picked up but a later revocation is not.
 */
package com.samsung.android.companionapps.message.common.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.companionapps.message.MessageCompanion;

import java.util.Hashtable;

public class PermissionUtil {
    /**
     * Computed once when the class loads.
     */
    private static boolean sIsAtLeastM = getApiVersion() >= Build.VERSION_CODES.M;
    private static Hashtable<String, Integer> sPermissions = new Hashtable<String, Integer>();

    private static String[] sRequiredSMSReadPermissions = {
            Manifest.permission.READ_SMS,
    };

    private static String[] sRequiredCallLogPermissions = {
            Manifest.permission.WRITE_CALL_LOG,
    };

    private static String[] sRequiredStoragePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static int getApiVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasCallLogPermission() {
        return hasPermissions(sRequiredCallLogPermissions);
    }

    private static boolean hasPermission(final String permission) {
        if (isAtLeastM()) {
            // For example, READ_PHONE_STATE stored as denied is asked of the system again on the
            // next call; once it is stored as granted, the table answers alone.
            if ((!sPermissions.containsKey(permission))
                    || (sPermissions.get(permission) == PackageManager.PERMISSION_DENIED)) {
                int checkResult = MessageCompanion.getContext().checkSelfPermission(permission);
                sPermissions.put(permission, checkResult);
            }

            return sPermissions.get(permission) == PackageManager.PERMISSION_GRANTED;
        }

        return true;
    }

    /**
     * All listed permissions must hold; the first missing one stops the loop, and an empty array
     * passes.
     */
    private static boolean hasPermissions(final String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPhonePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasSMSReadPermission() {
        return hasPermissions(sRequiredSMSReadPermissions);
    }

    public static boolean hasStoragePermission() {
        return hasPermissions(sRequiredStoragePermissions);
    }

    private static boolean isAtLeastM() {
        return sIsAtLeastM;
    }
}
