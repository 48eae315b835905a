/*
 * Wraps one SharedPreferences file, opened in private mode, with typed getters and setters that
 * treat a null or empty key as absent. For such a key, the getters return the caller's default and
 * the setters do nothing. Each setter opens its own editor and commits synchronously, so the write
 * has finished when the call returns.
 */
package com.samsung.android.companionapps.messagebnr.common.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PreferenceProxy {
    private static final String TAG = "MBR/PreferenceProxy";
    /**
     * Opened once in the constructor; every method reads or writes this same file.
     */
    private SharedPreferences mPref;

    public PreferenceProxy(Context context, String prefFileName) {
        mPref = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    public Map<String, ?> getAll() {
        return mPref.getAll();
    }

    public boolean getBoolean(String key, boolean defValue) {
        // TextUtils.isEmpty is true for both null and "", so either key yields defValue without
        // touching the file.
        if (TextUtils.isEmpty(key)) {
            return defValue ;
        }
        return mPref.getBoolean(key, defValue);
    }

    /**
     * Each call returns a new editor; changes made through it persist only after its commit or
     * apply.
     */
    public SharedPreferences.Editor getEdit() {
        return mPref.edit();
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

    public String getString(String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        return mPref.getString(key, defValue);
    }

    /**
     * Unlike the other getters there is no empty-key check here; a missing key yields a new empty
     * HashSet.
     */
    public Set<String> getStringSet(String key) {
        return mPref.getStringSet(key, new HashSet<String>());
    }

    public void putStringToSet(String key, String data) {
        // Copy the stored set; the instance returned by SharedPreferences must not be modified
        Set<String> sets = new HashSet<>(mPref.getStringSet(key, new HashSet<String>()));
        // Adding a value that is already in the set leaves the set unchanged, but it is still
        // committed again.
        sets.add(data);
        // commit is synchronous, so this blocks the calling thread until the write completes.
        getEdit().putStringSet(key, sets).commit();
    }

    public void setBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getEdit().putBoolean(key, value).commit();
    }

    public void setInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getEdit().putInt(key, value).commit();
    }

    public void setLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getEdit().putLong(key, value).commit();
    }

    public void setString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getEdit().putString(key, value).commit();
    }
}
