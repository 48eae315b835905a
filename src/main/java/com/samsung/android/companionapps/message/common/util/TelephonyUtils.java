/*
 * Answers device questions for messaging: telephony and connectivity managers, roaming, Wi-Fi and
 * background-data state, and which features the telephony provider supports. Feature checks
 * compare the provider's database version against fixed thresholds. That version is read once from
 * the provider package's "TP_DBVer" metadata and cached in a static field, so each check calls
 * ensureMmsSmsDbVersion before reading the cache.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.Nullable;

public class TelephonyUtils {
    private static final String TAG = "WMP/TelephonyUtils";

    /**
     * Minimum provider database versions; a feature is reported only when the cached version is at
     * or above its threshold.
     */
    private static final int SUPPORT_IS_BOT_DATABASE_VERSION_O_MR1 = 254;
    private static final int SUPPORT_IS_BOT_DATABASE_VERSION_P_OS = 305;
    private static final int SUPPORT_IS_BOT_DATABASE_VERSION_O_OS = 210;

    private static final int SUPPORT_ALL_ADDR_QUERY_DATABASE_VERSION = 350;

    private static final int SUPPORT_RESTORE_STATUS_DATABASE_VERSION = 159;

    private static final int SUPPORT_RESTORE_MESSAGE_DATABASE_VERSION = 357;

    private static final int SUPPORT_RE_MESSAGE_DATABASE_VERSION_R_OS = 408;

    private static final int SUPPORT_SEF_TYPE_O_OS_DATABASE_VERSION = 204;

    private static final String TP_PACKAGE_NAME = "com.android.providers.telephony";

    /**
     * -1 means not yet queried. A failed lookup caches 0, so it is not retried and every
     * version-gated check then reports false.
     */
    private static int sMmsSmsDbVersion = -1;

    /**
     * Queries only on first use; later calls reuse the cached value for the life of the process.
     */
    private static void ensureMmsSmsDbVersion(Context context) {
        if (sMmsSmsDbVersion < 0) {
            sMmsSmsDbVersion = queryTelephonyDbVersion(context);
        }
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns the default manager for INVALID_SUBSCRIPTION_ID and a subscription-bound manager
     * otherwise, or null if the service is unavailable.
     */
    @Nullable
    public static TelephonyManager getTelephonyManager(Context context, int subId) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            manager = manager.createForSubscriptionId(subId);
        }
        return manager;
    }

    /**
     * True only when data saver restricts background data for this app and the app is not in the
     * foreground. A missing ConnectivityManager counts as unrestricted.
     */
    public static boolean isBackgroundDataUsageRestricted(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return (connectivityManager != null
                && connectivityManager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
                && !PackageUtil.isProcessRunningForeground(context, context.getPackageName()));
    }

    /**
     * Bot support needs provider version 305 or later.
     */
    public static boolean isBotExist(Context context) {
        ensureMmsSmsDbVersion(context);
        return sMmsSmsDbVersion >= SUPPORT_IS_BOT_DATABASE_VERSION_P_OS;
    }

    public static boolean isConversationTypeExist() {
        return true;
    }

    public static boolean isCorrelationTagExist() {
        return true;
    }

    /**
     * Returns false when no TelephonyManager can be obtained.
     */
    public static boolean isNetworkRoaming(Context context, int simSlot) {
        // Resolve the slot index to the subscription id that getTelephonyManager expects.
        TelephonyManager manager = getTelephonyManager(context, MultiSimUtils.getSubscriptionId(context, simSlot));
        return manager != null && manager.isNetworkRoaming();
    }

    /**
     * Requires Android R or later and a device for which PhoneDeviceConfig.isSecDevice is true.
     */
    public static boolean isRecycleBinSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && PhoneDeviceConfig.isSecDevice();
    }

    /**
     * Accepts type codes 0 through 5, 7 and 8; 6 and every other code are rejected.
     */
    public static boolean isRecycleBinSupportedMessageType(int msgType) {
        return msgType == 0 || msgType == 1 || msgType == 2 ||
                msgType == 3 || msgType == 4 || msgType == 5 ||
                msgType == 7 || msgType == 8;
    }

    /**
     * Always returns true; the call still loads the version cache as a side effect.
     */
    public static boolean isSefTypeExist(Context context) {
        ensureMmsSmsDbVersion(context);
        return true;
    }

    public static boolean isSupportAllAddrQuery(Context context) {
        ensureMmsSmsDbVersion(context);
        return sMmsSmsDbVersion >= SUPPORT_ALL_ADDR_QUERY_DATABASE_VERSION;
    }

    /**
     * Example: version 357 passes the restoring-message (357) and restoring-status (159) checks
     * but fails this one, which needs 408.
     */
    public static boolean isSupportTpReMessage(Context context) {
        ensureMmsSmsDbVersion(context);
        return sMmsSmsDbVersion >= SUPPORT_RE_MESSAGE_DATABASE_VERSION_R_OS;
    }

    public static boolean isSupportTpRestoringMessageCheck(Context context) {
        ensureMmsSmsDbVersion(context);
        return sMmsSmsDbVersion >= SUPPORT_RESTORE_MESSAGE_DATABASE_VERSION;
    }

    public static boolean isSupportTpRestoringStatusCheck(Context context) {
        ensureMmsSmsDbVersion(context);
        return sMmsSmsDbVersion >= SUPPORT_RESTORE_STATUS_DATABASE_VERSION;
    }

    /**
     * True only when the active network's capabilities include Wi-Fi transport; null capabilities
     * give false.
     */
    public static boolean isWifiNetworkConnected(Context context) {
        Network nw = getConnectivityManager(context).getActiveNetwork();
        NetworkCapabilities networkCapabilities = getConnectivityManager(context).getNetworkCapabilities(nw);
        return (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
    }

    /**
     * Returns 0 when the provider package is not found or has no metadata; Bundle.getInt also
     * gives 0 when the key is missing.
     */
    @SuppressWarnings("deprecation")
    private static int queryTelephonyDbVersion(Context context) {
        int dbVersion = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(TP_PACKAGE_NAME,
                    PackageManager.GET_META_DATA);

            if (appInfo.metaData != null) {
                dbVersion = appInfo.metaData.getInt("TP_DBVer");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "queryDbVersion : " + e.getMessage());
        }
        return dbVersion;
    }
}
