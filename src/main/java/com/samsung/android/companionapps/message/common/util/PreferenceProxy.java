/*
 * Wraps one private SharedPreferences file with typed getters and setters. Scalar getters return
 * the default for a null or empty key, and scalar setters ignore such a key. Every write goes
 * through a fresh editor and commit, which persists synchronously before the method returns.
 * getEdit hands out a raw editor that the caller must commit or apply.
 */
package com.samsung.android.companionapps.message.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PreferenceProxy {

    private static final String TAG = "WMP/PreferenceProxy";

    private SharedPreferences mPref;

    public PreferenceProxy(Context context, String prefFileName) {
        mPref = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @SuppressLint("NewApi")
    public SharedPreferences.Editor getEdit() {
        return mPref.edit();
    }

    public Map<String, ?> getAll() {
        return mPref.getAll();
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        return mPref.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        return mPref.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        return mPref.getLong(key, defValue);
    }

    @SuppressLint("NewApi")
    public Set<String> getStringSet(String key) {
        // Unlike the scalar getters, this has no empty-key guard; a missing key yields a new empty
        // set.
        return mPref.getStringSet(key, new HashSet<String>());
    }

    public String getString(String key, String def) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        return mPref.getString(key, def);
    }

    @SuppressLint("NewApi")
    public void putStringToSet(String key, String value) {
        // Copies the stored set before changing it, because the set that getStringSet returns must
        // not be modified in place.
        Set<String> strSet = new HashSet<String>(mPref.getStringSet(key, new HashSet<String>()));
        strSet.add(value);
        // A value already present leaves the set unchanged, but the whole set is still written
        // again.
        mPref.edit().putStringSet(key, strSet).commit();
    }

    /**
     * Values in removeSet that are not stored are ignored; a null removeSet makes removeAll throw.
     */
    public void removeStringSet(String key, Set<String> removeSet) {
        Set<String> strSet = new HashSet<String>(mPref.getStringSet(key, new HashSet<String>()));
        strSet.removeAll(removeSet);
        mPref.edit().putStringSet(key, strSet).commit();
    }

    @SuppressLint("NewApi")
    public void removeStringToSet(String key, String value) {
        Set<String> strSet = new HashSet<String>(mPref.getStringSet(key, new HashSet<String>()));
        strSet.remove(value);
        mPref.edit().putStringSet(key, strSet).commit();
    }

    @SuppressLint("NewApi")
    public void setBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mPref.edit().putBoolean(key, value).commit();
    }

    @SuppressLint("NewApi")
    public void setInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mPref.edit().putInt(key, value).commit();
    }

    @SuppressLint("NewApi")
    public void setLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mPref.edit().putLong(key, value).commit();
    }

    @SuppressLint("NewApi")
    public void setString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mPref.edit().putString(key, value).commit();
    }
}
