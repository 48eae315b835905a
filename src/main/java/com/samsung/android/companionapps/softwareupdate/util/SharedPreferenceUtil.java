/*
 * Reads and writes the update module's persisted settings: watch modem presence, auto-update
 * support and state, the inline-cue flag, the watch sales code and the watch Bluetooth address,
 * all in one private preference file, plus the Wear OS version kept in a per-watch file named
 * after that address. Public accessors delegate to typed private helpers that open the named file
 * on each call, read with a fixed default, and write with apply, so writes reach memory at once
 * and disk in the background.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateState;

public class SharedPreferenceUtil {
    private static final String PREF_KEY_AUTO_UPDATE_STATE = "auto_update_state";
    private static final String PREF_KEY_EXIST_MODEM_OF_WATCH = "exist_modem_of_watch";
    private static final String PREF_KEY_READY_TO_SHOW_INLINE_CUE = "ready_to_show_inline_cue";
    private static final String PREF_KEY_SUPPORT_AUTO_UPDATE = "support_auto_install";
    private static final String PREF_KEY_WATCH_DEVICE_ID = "device_id";
    private static final String PREF_KEY_WATCH_SALES_CODE = "watch_sales_code";
    private static final String PREF_KEY_WEAR_OS_VERSION = "key_wear_os";
    private static final String PREF_NAME_DATA_FILE_PREFIX = "preference_capability_data_file_";
    private static final String PREF_NAME_SOFTWARE_UPDATE = "pref_software_update";

    public static boolean existModemOfWatch(Context context) {
        return getBooleanSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_EXIST_MODEM_OF_WATCH, false);
    }

    public static int getAutoUpdateState(Context context) {
        // Returns the raw stored number, 0 when never set; setAutoUpdateState writes
        // AutoUpdateState.getStateValue, so mapping the number back is the caller's job.
        return getIntSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_AUTO_UPDATE_STATE, 0);
    }

    private static boolean getBooleanSharedPreference(Context context, String sharedPrefName, String key, boolean defaultValue) {
        // getSharedPreferences returns one cached instance per file name within a process, so
        // opening it on every call does not reread the file each time.
        return context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    private static int getIntSharedPreference(Context context, String sharedPrefName, String key, int defaultValue) {
        return context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static String getSalesCodeOfWatch(Context context) {
        return getStringSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_WATCH_SALES_CODE);
    }

    private static String getStringSharedPreference(Context context, String sharedPrefName, String key) {
        // A missing key reads as an empty string, never null from the default.
        return context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).getString(key, "");
    }

    @Nullable
    public static String getWatchBluetoothAddress(Context context) {
        // An unset address reads as an empty string, so callers such as PluginUtils check with
        // TextUtils.isEmpty rather than only for null.
        return getStringSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_WATCH_DEVICE_ID);
    }

    @NonNull
    public static String getWearOSVersion(Context context) {
        // The file name is the prefix followed by the stored address, e.g. address
        // AA:BB:CC:DD:EE:FF reads from preference_capability_data_file_AA:BB:CC:DD:EE:FF; a
        // missing version reads as an empty string.
        return getStringSharedPreference(context, PREF_NAME_DATA_FILE_PREFIX + getWatchBluetoothAddress(context), PREF_KEY_WEAR_OS_VERSION);
    }

    public static boolean isReadyToShowInlineCue(Context context) {
        return getBooleanSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_READY_TO_SHOW_INLINE_CUE, false);
    }

    public static boolean isSupportAutoUpdate(Context context) {
        return getBooleanSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_SUPPORT_AUTO_UPDATE, false);
    }

    public static void resetSalesCodeOfWatch(Context context) {
        // Writes the literal EMPTY rather than removing the key, so getSalesCodeOfWatch afterwards
        // returns "EMPTY", not the empty-string default.
        setStringSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_WATCH_SALES_CODE, "EMPTY");
    }

    public static void setAutoUpdateState(Context context, AutoUpdateState autoUpdateState) {
        // Stores the enum's numeric value, so autoUpdateState must be non-null.
        setIntSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_AUTO_UPDATE_STATE, autoUpdateState.getStateValue());
    }

    private static void setBooleanSharedPreference(Context context, String sharedPrefName, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply returns before the disk write, yet an immediate read through this class sees the
        // new value because the cached instance is updated in memory first.
        editor.apply();
    }

    public static void setExistModemOfWatch(Context context, boolean exist) {
        setBooleanSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_EXIST_MODEM_OF_WATCH, exist);
    }

    private static void setIntSharedPreference(Context context, String sharedPrefName, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setReadyToShowInlineCue(Context context, boolean ready) {
        setBooleanSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_READY_TO_SHOW_INLINE_CUE, ready);
    }

    public static void setSalesCodeOfWatch(Context context, String watchSalesCode) {
        setStringSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_WATCH_SALES_CODE, watchSalesCode);
    }

    private static void setStringSharedPreference(Context context, String sharedPrefName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setSupportAutoUpdate(Context context, boolean support) {
        setBooleanSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_SUPPORT_AUTO_UPDATE, support);
    }

    public static void setWatchBluetoothAddress(Context context, @Nullable String watchBluetoothAddress) {
        // SharedPreferences treats putString with null as removing the key, so after a null
        // address later reads return an empty string.
        setStringSharedPreference(context, PREF_NAME_SOFTWARE_UPDATE, PREF_KEY_WATCH_DEVICE_ID, watchBluetoothAddress);
    }
}
