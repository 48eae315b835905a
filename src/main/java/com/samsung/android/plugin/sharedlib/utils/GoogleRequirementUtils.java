/*
 * Decides whether a device must follow Chinese-market requirements. When
 * SharedCommonUtils.isSamsungDevice() is true, the answer comes only from the sales code. On other
 * devices it comes from the package manager: a system feature check, plus a check that the Play
 * services package is both installed and enabled. The enabled check reports enabled whenever the
 * state cannot be read.
 */
package com.samsung.android.plugin.sharedlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.plugin.sharedlib.log.Log;
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2;

public class GoogleRequirementUtils {
    public static final String PACKAGE_NAME_CHINA_GMS_EDITION = "com.google.android.feature.services_updater";
    public static final String PACKAGE_NAME_GMS_CORE = "com.google.android.gms";
    static final String TAG = "GoogleRequirementUtils";

    /**
     * Enabled settings DISABLED, DISABLED_USER and DISABLED_UNTIL_USED read as disabled. The default
     * and enabled states read as enabled, and so does a null package manager.
     */
    private static boolean isApplicationEnabled(Context context, String packageName) {
        // Starts true, so any path that cannot read a setting reports enabled, including the
        // exception below.
        boolean enabled = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                int setting = packageManager.getApplicationEnabledSetting(packageName);
                if (setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                    enabled = false;
                }
                return enabled;
            }
            Log.i(TAG, "package manager is null");
            return true;
        } catch (IllegalArgumentException e) {
            // getApplicationEnabledSetting throws this for an unknown package, and the method then
            // still returns true. Installation must therefore be checked separately, as
            // isGooglePlayServiceAvailable does first.
            Log.i(TAG, "isEnabled :: IllegalArgumentException");
        }
        return enabled;
    }

    public static boolean isChinaPhoneByGoogleLogic(Context context) {
        boolean needChineseRequirements = false;
        // This branch returns directly and skips the closing log line; only the sales code decides
        // the result here.
        if (SharedCommonUtils.isSamsungDevice()) {
            String salesCode = a_2.p().get("ro.csc.sales_code");
            Log.i(TAG, "isChinaPhoneByGoogleLogic()  salesCode : " + salesCode);
            // A missing sales code counts as not needing the requirements.
            if (salesCode == null) {
                return false;
            }
            // Matching is case-insensitive over six codes, so "chc" or "Ctc" both reach the true
            // return; any other code returns false.
            if (!("CHZ".equalsIgnoreCase(salesCode) || "CHN".equalsIgnoreCase(salesCode) || "CHM".equalsIgnoreCase(salesCode) || "CHU".equalsIgnoreCase(salesCode) || "CTC".equalsIgnoreCase(salesCode))) {
                if (!"CHC".equalsIgnoreCase(salesCode)) {
                    return false;
                }
            }
            return true;
        } else if (context != null) {
            // True when the feature named by PACKAGE_NAME_CHINA_GMS_EDITION is present, or when
            // Play services is missing or disabled. False only when the feature is absent and Play
            // services is usable. A null context skips this branch and yields false.
            if (!context.getPackageManager().hasSystemFeature(PACKAGE_NAME_CHINA_GMS_EDITION) && isGooglePlayServiceAvailable(context)) {
                needChineseRequirements = false;
            } else {
                needChineseRequirements = true;
            }
        }
        Log.i(TAG, "isChinaPhoneByGoogleLogic():ret = " + needChineseRequirements);
        return needChineseRequirements;
    }

    private static boolean isGooglePlayServiceAvailable(Context context) {
        // The literal equals PACKAGE_NAME_GMS_CORE. && short-circuits, so the enabled state is
        // read only for an installed package; isApplicationEnabled's true result for an unknown
        // package therefore never counts.
        return SharedCommonUtils.isExistPackage(context, "com.google.android.gms") && isApplicationEnabled(context, "com.google.android.gms");
    }
}
