/*
 * Wraps one private SharedPreferences file, samsung_account_prefs, with typed getters and setters
 * plus contains, removeKey and clear. Every method first resolves the file through getSharedPref.
 * When that yields null, setters do nothing, getters return the caller's default and contains
 * returns false. Writes made with Editor.apply update the in-memory values at once and reach disk
 * in the background, so a read right after such a set sees the new value. AppPref adds only key
 * names on top of this.
 */
package com.samsung.android.companionapps.samsungaccount.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.alarm.model.LogHelper;

/**
 * 앱에서 사용하는 설정 정보
 */

public class SharedPref {
    @Nullable
    public SharedPreferences getSharedPref(@NonNull Context context) {
        // Uses the application context, so the same file is opened whatever Context the caller
        // passes. MODE_PRIVATE keeps the file readable only by this app's uid.
        return context.getApplicationContext().getSharedPreferences("samsung_account_prefs", Context.MODE_PRIVATE);
    }

    public void setBoolean(@NonNull Context context, @NonNull final String key, final boolean value) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return;
        }
        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * If the key was stored with another type, SharedPreferences throws ClassCastException instead
     * of returning def.
     */
    public boolean getBoolean(@NonNull Context context, @NonNull final String key, boolean def) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return def;
        }
        return pref.getBoolean(key, def);
    }
    public void setLong(@NonNull Context context, @NonNull final String key, final long value) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return;
        }
        // Unlike the other setters, the write is handed to LogHelper.putLongPreference rather than
        // done with an editor here.
        LogHelper.putLongPreference(pref, key, value);
    }

    public long getLong(@NonNull Context context, @NonNull final String key, long def) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return def;
        }
        return pref.getLong(key, def);
    }

    public void setInt(@NonNull Context context, @NonNull final String key, final int value) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return;
        }
        pref.edit().putInt(key, value).apply();
    }
    public int getInt(@NonNull Context context, @NonNull final String key, int def) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return def;
        }
        return pref.getInt(key, def);
    }


    public void setFloat(@NonNull Context context, @NonNull final String key, final float value) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return;
        }
        final SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloat(@NonNull Context context, @NonNull final String key, float def) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return def;
        }
        return pref.getFloat(key, def);
    }
    public void setString(@NonNull Context context, @NonNull final String key, @Nullable final String val) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return;
        }
        SharedPreferences.Editor editor = pref.edit();

        // null은 빈 문자열로 저장한다.
        final String value = val == null ? "" : val;
        editor.putString(key, value);
        editor.apply();
    }

    @Nullable
    public String getString(@NonNull Context context, @NonNull final String key, @Nullable final String def) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return def;
        }
        // With the file open, def comes back only when the key is absent. A stored empty string is
        // returned as it is.
        return pref.getString(key, def);
    }

    public boolean contains(@NonNull Context context,
                            @Nullable final String key) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return false;
        }
        return pref.contains(key);
    }

    public void removeKey(@NonNull Context context, @NonNull final String key) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return;
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    public void clear(@NonNull Context context) {
        SharedPreferences pref = getSharedPref(context);
        if (pref == null) {
            return;
        }
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in the file, including all AppPref entries, not just one group.
        editor.clear();
        editor.apply();
    }
}
