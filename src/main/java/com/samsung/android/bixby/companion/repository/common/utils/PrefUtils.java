/*
 * Static wrapper around Android SharedPreferences, addressed by file name. Every call looks up the
 * file through the application context from BixbyCompanionContext and then reads or writes one
 * value. The short getters fall back to fixed defaults: false, 0, an empty string or a null set.
 * Writes and removals go through apply, and clearUpAllPrefs wipes a fixed group of market files.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.repository.common.utils.PrefContract.PrefName;

import java.util.Set;

public class PrefUtils {

    /**
     * False when the key is absent.
     */
    public static boolean getBoolean(String prefName, String key) {
        return getBoolean(prefName, key, false);
    }

    public static float getFloat(String prefName, String key) {
        // The int literal 0 widens to 0.0f.
        return getFloat(prefName, key, 0);
    }

    public static int getInt(String prefName, String key) {
        return getInt(prefName, key, 0);
    }

    public static long getLong(String prefName, String key) {
        return getLong(prefName, key, 0);
    }

    public static String getString(String prefName, String key) {
        // Returns "" rather than null for a missing key; BixbyUtil's fake-time check and
        // CacheUtils rely on this.
        return getString(prefName, key, "");
    }

    public static Set<String> getStringSet(String prefName, String key) {
        // Null for a missing key, so callers must check before iterating.
        return getStringSet(prefName, key, null);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException; this holds for
     * every typed getter here.
     */
    public static boolean getBoolean(String prefName, String key, boolean defValue) {
        return getByPrefName(prefName).getBoolean(key, defValue);
    }

    public static float getFloat(String prefName, String key, float defValue) {
        return getByPrefName(prefName).getFloat(key, defValue);
    }

    public static int getInt(String prefName, String key, int defValue) {
        return getByPrefName(prefName).getInt(key, defValue);
    }

    public static long getLong(String prefName, String key, long defValue) {
        return getByPrefName(prefName).getLong(key, defValue);
    }

    public static String getString(String prefName, String key, String defValue) {
        return getByPrefName(prefName).getString(key, defValue);
    }

    public static Set<String> getStringSet(String prefName, String key, Set<String> defValue) {
        // The returned set may be the instance the preferences hold, so it should not be modified.
        return getByPrefName(prefName).getStringSet(key, defValue);
    }

    /**
     * Each file is cleared by its own apply; files not listed keep their contents.
     */
    public static void clearUpAllPrefs() {
        resetPrefsByName(PrefName.PREF_MSF_CONFIG);
        resetPrefsByName(PrefName.PREF_MSF_NOTICE);
        resetPrefsByName(PrefName.PREF_MSF_SECTION);
        resetPrefsByName(PrefName.PREF_MSF_PREFERENCE);
        resetPrefsByName(PrefName.PREF_MSF_SETTING);
    }

    public static boolean contains(String prefName, String key) {
        return getByPrefName(prefName).contains(key);
    }

    public static SharedPreferences getByPrefName(String prefName) {
        // Context.getSharedPreferences caches instances per name, so repeated lookups return the
        // same object. MODE_PRIVATE limits the file to this app.
        return getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    @VisibleForTesting
    public static Context getContext() {
        // Every read and write depends on this returning a usable context.
        return BixbyCompanionContext.getApplicationContext();
    }

    public static void remove(String prefName, String key) {
        // apply updates the in-memory copy at once, so an immediate read sees the change. The disk
        // write happens later in the background.
        getByPrefName(prefName).edit().remove(key).apply();
    }

    public static void resetPrefsByName(String prefName) {
        // Removes every key in that file, not only the ones this class wrote.
        getByPrefName(prefName).edit().clear().apply();
    }

    public static void saveBoolean(String prefName, String key, boolean flag) {
        getByPrefName(prefName).edit().putBoolean(key, flag).apply();
    }

    public static void saveFloat(String prefName, String key, float value) {
        getByPrefName(prefName).edit().putFloat(key, value).apply();
    }

    public static void saveInt(String prefName, String key, int value) {
        getByPrefName(prefName).edit().putInt(key, value).apply();
    }

    public static void saveLong(String prefName, String key, long value) {
        getByPrefName(prefName).edit().putLong(key, value).apply();
    }

    public static void saveString(String prefName, String key, String value) {
        // Passing a null value removes the key instead of storing null.
        getByPrefName(prefName).edit().putString(key, value).apply();
    }

    public static void saveStringSet(String prefName, String key, Set<String> value) {
        getByPrefName(prefName).edit().putStringSet(key, value).apply();
    }

}
