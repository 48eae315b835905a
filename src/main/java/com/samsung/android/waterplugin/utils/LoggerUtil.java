/*
 * Builds a usage record (app package name, feature, optional extra and value) as ContentValues and
 * broadcasts it in an Intent limited to LOGGER_PACKAGE. The static insertLog path first asks
 * PackageManager for that package's version and sends nothing below 2, then prefixes the extra
 * with a code derived from a system setting. Builder assembles the same record without the prefix
 * or the version check, gates sending on SUPPORT_LOGGING, and build() alone returns the Intent
 * unsent.
 */
package com.samsung.android.waterplugin.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

public class LoggerUtil {

    public static final boolean IS_SAMSUNG = SharedCommonUtils.isSamsungDevice();

    private static final String TAG = LoggerUtil.class.getSimpleName();

    private static final String ACTION_LOGGING = "com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY";

    private static final String EXTRA_DATA = "data";

    private static final String LOGGER_PACKAGE = "com.samsung.android.providers.context";

    /**
     * Calls equals on the literals, so a null name is handled; any name outside both groups, null
     * included, gives an empty prefix.
     */
    private static String findGearPrefix(String gearName) {
        if ("Galileo".equals(gearName)
                || "Galaxy Watch".equals(gearName)
                || "Gear S4".equals(gearName)) {
            return "S4/";
        } else if ("Gear POP".equals(gearName)
                || "Gear Sport".equals(gearName)) {
            return "Pop/";
        }
        return "";
    }

    public static void insertLog(final Context context, final String feature) {
        insertLog(context, feature, null, null);
    }

    public static void insertLog(final Context context, final String feature, final String detail) {
        insertLog(context, feature, detail, null);
    }

    public static void insertLog(final Context context, final String feature, final String detail, final String value) {
        // ContextProvider version 2 or above is required.
        if (getVersionOfContextProviders(context) < 2) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("app_id", context.getPackageName());
            values.put("feature", feature);
            // When this setting is absent the string is null, which findGearPrefix turns into an
            // empty prefix.
            String gearModel = Settings.System.getString(context.getContentResolver(), "last_connnected_device_type");
            String prefix = findGearPrefix(gearModel);

            // The extra key is always written: with a null or empty detail it holds just the
            // prefix, which may itself be empty.
            if (!TextUtils.isEmpty(detail)) {
                values.put("extra", prefix + detail);
            } else {
                values.put("extra", prefix);
            }

            if (value != null) {
                values.put("value", value);
            }

            Intent intent = new Intent(ACTION_LOGGING);
            intent.setPackage(LOGGER_PACKAGE);
            intent.putExtra(EXTRA_DATA, values);
            BroadcastHelper.sendBroadcast(context, intent);
        } catch (Exception e) {
            Log.e(TAG, "Error while using insertLog");
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns the installed versionCode, or -1 whenever the lookup throws, for example when the
     * package is not installed, which makes insertLog skip the record.
     */
    public static int getVersionOfContextProviders(final Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(LOGGER_PACKAGE, PackageManager.GET_META_DATA);
            return info.versionCode;
        } catch (Exception ignore) {
            Log.d(TAG, "Could not find ContextProvider");
            return -1;
        }
    }

    public static class Builder {
        /**
         * Computed once when Builder is first loaded, so later changes are not seen; buildAndSend
         * does nothing while this is false.
         */
        private static final boolean SUPPORT_LOGGING = SharedCommonUtils.isSamsungDevice() && AppResourcesHolder.getInstance().isSupported();
        /**
         * setOnOffValue stores these as the record value: true gives 1000, false gives 0.
         */
        private static final int ON = 1000;
        private static final int OFF = 0;

        private Context mContext;
        private String mFeature;
        private long mValue;
        private String mDetail;

        public Builder(Context context, String sainput) {
            mContext = context;
            mFeature = sainput;
            // -1 marks the value as unset; build() adds it only when it is 0 or more, so
            // setValue(-5) also leaves it out.
            mValue = -1;
            mDetail = null;
        }

        public Builder setExtra(String extra) {
            this.mDetail = extra;
            return this;
        }

        public Builder setOnOffValue(boolean bOn) {
            this.mValue = bOn ? ON : OFF;
            return this;
        }

        public Builder setValue(long value) {
            this.mValue = value;
            return this;
        }

        /**
         * Checks neither SUPPORT_LOGGING nor the provider version and adds no prefix, so a caller
         * that sends this Intent itself skips those rules.
         */
        public Intent build() {
            ContentValues values = new ContentValues();
            values.put("app_id", mContext.getPackageName());
            values.put("feature", mFeature);

            if (mDetail != null) {
                values.put("extra", mDetail);
            }

            if (mValue >= 0) {
                values.put("value", mValue);
            }

            Intent intent = new Intent(LoggerUtil.ACTION_LOGGING);
            intent.setPackage(LoggerUtil.LOGGER_PACKAGE);
            intent.putExtra(LoggerUtil.EXTRA_DATA, values);

            return intent;
        }

        public void buildAndSend() {
            if (!SUPPORT_LOGGING) {
                return;
            }

            BroadcastHelper.sendBroadcast(mContext, build());
        }
    }
}
