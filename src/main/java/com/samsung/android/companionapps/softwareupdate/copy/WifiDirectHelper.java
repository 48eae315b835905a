/*
 * Static checks used around Wi-Fi Direct: whether a device restriction policy permits it, whether
 * location is enabled, and a logging-only report of location permissions. The permission report
 * calls isPackageRunningForeground, which uses getTopPackageName to find the first foreground
 * process. That lookup signals failure with InvalidTopPackageNameException, which the caller
 * catches and treats as not running. No method keeps state.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.samsung.android.companionapps.softwareupdate.copy.exception.InvalidTopPackageNameException;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.List;

public class WifiDirectHelper {
    /**
     * Returns the name of the first process in the running list whose importance is
     * IMPORTANCE_FOREGROUND. The throws for a null list and for no foreground match sit inside the
     * try, so the catch below rewraps them, and callers see the generic message in every case
     * except a null ActivityManager.
     */
    private static String getTopPackageName(@Nullable ActivityManager activityManager) throws InvalidTopPackageNameException {
        if (activityManager == null) {
            throw new InvalidTopPackageNameException("activityManagerIsNull");
        }

        try {
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos == null) {
                throw new InvalidTopPackageNameException("processInfos is null");
            }

            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                // process: process running on a device
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return processInfo.processName;
                }
            }
            throw new InvalidTopPackageNameException("cannot found on foreground");
        } catch (Exception exception) {
            Log.printStackTrace(exception);
            throw new InvalidTopPackageNameException("exception when find topPackage");
        }
    }

    private static boolean hasPermission(@NonNull Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        // When the DeviceUtils device check on the next line passes, the LocationManager is never
        // queried and the result is true.
        if (DeviceUtils.isSamsungDevice()) {
            Log.I("skip to check location for samsung device");
            return true;
        }

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isEnabled = locationManager.isLocationEnabled();
        Log.I("location enabled: " + isEnabled);
        return isEnabled;
    }

    private static boolean isPackageRunningForeground(@NonNull Context context) {
        try {
            String topPackageName = getTopPackageName((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            if (!TextUtils.isEmpty(topPackageName)) {
                // Matching uses contains, so a process name that extends the package name also
                // counts as running, such as my.app:remote for package my.app.
                if (topPackageName.contains(context.getPackageName())) {
                    Log.I("package is running");
                    return true;
                }
            }
        } catch (InvalidTopPackageNameException exception) {
            Log.W(exception.toString());
        }

        Log.I("package is not running");
        return false;
    }

    public static boolean isWifiDirectAllowed(Context context) {
        // The policy is read as one string column, and only the exact value "false" denies Wi-Fi
        // Direct.
        final Uri CONTENT_URI = Uri.parse("content://com.sec.knox.provider/RestrictionPolicy4");
        final String SELECT_COLUMNS = "isWifiDirectAllowed";
        final String[] argArray = {Boolean.toString(false)};

        // A null cursor, a missing column and any exception from the query or the read all return
        // true. Wi-Fi Direct therefore counts as allowed unless the provider answers "false", and
        // a null column value also yields true. The try-with-resources closes the cursor on every
        // return.
        try (Cursor cursor = context.getContentResolver().query(CONTENT_URI, null, SELECT_COLUMNS, argArray, null)) {
            if (cursor == null) {
                Log.W("cursor is null");
                return true;
            }

            cursor.moveToFirst();
            int index = cursor.getColumnIndex("isWifiDirectAllowed");
            if (index < 0) {
                Log.I("cannot find column: isWifiDirectAllowed");
                return true;
            }

            boolean isWifiDirectAllowed = !"false".equals(cursor.getString(index));
            return isWifiDirectAllowed;
        } catch (Exception exception) {
            Log.W("policy exception: " + exception);
            return true;
        }
    }

    public static void printLocationPermissionInfo(Context context) {
        // The method only logs and never requests anything. On TIRAMISU and later it checks
        // nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.I("above T OS, no does not need location permission");
            return;
        }

        try {
            // With fine location granted, the method returns after at most one log line.
            // Background location is checked only on Q and later, and only when the app is not in
            // the foreground.
            if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!isPackageRunningForeground(context)) {
                        if (!hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            Log.I("above Q OS, not running foreground, and has no ACCESS_BACKGROUND_LOCATION");
                        }
                    }
                }
                return;
            }
        } catch (Exception exception) {
            Log.printStackTrace(exception);
        }
        // Reached both when fine location is missing and after an exception in the checks above,
        // so this message is logged in either case.
        Log.I("has no ACCESS_FINE_LOCATION");
    }
}
