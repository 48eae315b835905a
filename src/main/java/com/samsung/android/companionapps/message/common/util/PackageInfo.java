/*
 * Answers questions about the messaging package named by getSamsungMessagePackageName: whether it
 * is installed at a new enough version, whether it is a system app, and whether it is enabled.
 * Each answer sits in a static Boolean that starts as null and is filled on the first query, so
 * later package changes go unseen. Only the enabled flag can be refreshed, through
 * updateSamsungMessageEnabled. The public name constants are not read by this class's methods.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.blockednumber.AccessoryConfig;
import com.samsung.android.companionapps.message.common.MessageLog;

public class PackageInfo {
    private static final String TAG = "WMP/PackageInfo";
    public static final String ACTIVITY_CONVERSATION_COMPOSER = "com.android.mms.ui.ConversationComposer";
    public static final String ACTIVITY_MISSED_MESSAGE = "com.android.mms.cover.MissedMsgActivity";
    public static final String DATA_CREATE_PKG = "com.sec.android.app.DataCreate";
    public static final String FRAMEWORK_SMS_APPLICATION_PACKAGE_NAME = "com.android.internal.telephony.SmsApplication";
    public static final String MESSAGE_PACKAGE_NAME = "com.samsung.android.messaging";
    /**
     * Version codes at or above this count as the new messaging app: 500000000 passes, 499999999
     * does not.
     */
    private static final long NEW_MESSAGE_MIN_VERSION = 500000000;
    public static final String OLD_MESSAGE_PACKAGE_NAME = "com.android.mms";
    public static final String SCLOUD_PKG = "com.samsung.android.scloud";
    public static final String SETTINGS_PACKAGE_NAME = "com.android.settings";
    public static final String SMART_SWITCH_MOBILE_PKG = "com.sec.android.easyMover";
    public static final String SMART_SWITCH_PC_PKG = "com.wssnps";
    public static final String VZW_MESSAGE_PLUS_PACKAGE = "com.verizon.messaging.vzmsgs";
    /**
     * Null means not yet computed; each of these is filled on the first call of its matching
     * getter and then kept for the life of the process.
     */
    private static Boolean sNewMessageInstalled = null;
    private static Boolean sSamsungMessageEnabled = null;
    private static Boolean sSamsungMessagePreload = null;
    private static String sSamsungMessagePackageName = null;

    /**
     * Reads getLongVersionCode on API 30 (R) and later and the int versionCode before that; a
     * missing package or any other exception gives false.
     */
    private static boolean getNewMessageInstalled(Context context) {
        try {
            android.content.pm.PackageInfo messagePackageInfo = context.getPackageManager()
                    .getPackageInfo(getSamsungMessagePackageName(), 0);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                if (messagePackageInfo != null && messagePackageInfo.getLongVersionCode() >= NEW_MESSAGE_MIN_VERSION) {
                    return true;
                }
            } else {
                if (messagePackageInfo != null && messagePackageInfo.versionCode >= NEW_MESSAGE_MIN_VERSION) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "NewMessageInstalled : can't get package info of message");
        }
        return false;
    }

    /**
     * The Samsung Messages package: on Samsung devices the name is kept once set. Other devices
     * always get MESSAGE_PACKAGE_NAME.
     */
    public static String getSamsungMessagePackageName() {
        if (AccessoryConfig.isSecDevice()) {
            if (TextUtils.isEmpty(sSamsungMessagePackageName)) {
                sSamsungMessagePackageName = MESSAGE_PACKAGE_NAME;
            }
            return sSamsungMessagePackageName;
        }
        return MESSAGE_PACKAGE_NAME;
    }

    /**
     * True only when AccessoryConfig.isSecDevice holds and the package has
     * ApplicationInfo.FLAG_SYSTEM set; a package that is not found gives false.
     */
    private static boolean getSamsungMessagePreload(Context context) {
        try {
            if (AccessoryConfig.isSecDevice()) {
                int flag = context.getPackageManager().getApplicationInfo(getSamsungMessagePackageName(), 0).flags;
                if ((flag & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getSMPreloaded e : " + e.getMessage());
        }
        return false;
    }

    /**
     * A package counts as enabled when its enabled setting is neither DISABLED nor DISABLED_USER
     * and getPackageInfo finds it. getApplicationEnabledSetting throws IllegalArgumentException
     * for an unknown package, which is logged as not installed and gives false; any other
     * exception from getPackageInfo is printed and also ends in false.
     */
    private static boolean isEnabledPkg(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();

            int i = pm.getApplicationEnabledSetting(pkgName);
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == i ||
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER == i) {
                Log.i(TAG, pkgName + " is disabled");
                return false;
            }

            try {
                android.content.pm.PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
                Log.v(TAG, pkgName + " is enabled");
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                Log.i(TAG, pkgName + " is disabled");
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            MessageLog.logInfoConcat(pkgName, " is not installed", TAG);
        }
        return false;
    }

    public static boolean isNewMessageInstalled(Context context) {
        // The context of the first call decides the cached answer; later contexts are ignored.
        if (sNewMessageInstalled == null) {
            sNewMessageInstalled = getNewMessageInstalled(context);
        }
        return sNewMessageInstalled;
    }

    public static boolean isSamsungMessageEnabled(Context context) {
        if (sSamsungMessageEnabled == null) {
            String packageName = getSamsungMessagePackageName();
            sSamsungMessageEnabled = isEnabledPkg(context, packageName);
        }
        return sSamsungMessageEnabled;
    }

    public static boolean isSamsungMessagePreloaded(Context context) {
        if (sSamsungMessagePreload == null) {
            sSamsungMessagePreload = getSamsungMessagePreload(context);
        }
        return sSamsungMessagePreload;
    }

    /**
     * Recomputes without looking at the cache and overwrites the value that
     * isSamsungMessageEnabled returns.
     */
    public static void updateSamsungMessageEnabled(Context context) {
        String packageName = getSamsungMessagePackageName();
        sSamsungMessageEnabled = isEnabledPkg(context, packageName);
    }
}
