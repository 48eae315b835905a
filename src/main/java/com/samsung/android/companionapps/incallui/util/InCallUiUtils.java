/*
 * Reads the installed version name of the in-call UI package named in the call. When that package
 * is not found, it logs an error and returns the string's initial value.
 */
package com.samsung.android.companionapps.incallui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class InCallUiUtils {

    private static final String TAG = "InCallUiUtils";

    @NonNull
    public static String getInCallUiVersion(@NonNull Context context) {
        String inCallUiVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.samsung.android.incallui", 0);
            inCallUiVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            InCallUiLogger.e(TAG, "getInCallUiVersion() failed");
        }
        return inCallUiVersion;
    }
}
