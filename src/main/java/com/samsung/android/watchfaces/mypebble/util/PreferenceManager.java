/*
 * Reads and writes typed values in one private SharedPreferences file and returns fixed defaults
 * when a key is missing. Each method opens the file by name and then reads, writes, removes or
 * clears keys. Boolean, float, remove and clear writes go through an editor committed with apply.
 * String lists are stored as one JSON array string and are parsed back into an ArrayList when
 * read.
 */
package com.samsung.android.watchfaces.mypebble.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.t;
import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.alarm.model.LogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PreferenceManager {
    /**
     * Missing keys give an empty string, 0, false, and -1 for floats and longs, so a stored -1
     * cannot be told apart from an absent float or long.
     */
    private static final String DEFAULT_VALUE_STRING = "";
    private static final int DEFAULT_VALUE_INT = 0;
    private static final boolean DEFAULT_VALUE_BOOLEAN = false;
    private static final float DEFAULT_VALUE_FLOAT = -1.0f;
    private static final long DEFAULT_VALUE_LONG = -1;

    public static final String PREFERENCES_NAME = "preferenceManager";

    /**
     * Every call asks the context for the same named file in MODE_PRIVATE, so all methods share
     * one store.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // If the key holds a value of another type, the getter throws ClassCastException instead
        // of returning the default.
        return getPreferences(context).getString(key, DEFAULT_VALUE_STRING);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences prefs = getPreferences(context);
        zt.q(prefs, key, value);
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, DEFAULT_VALUE_INT);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences prefs = getPreferences(context);
        t.u(prefs, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, DEFAULT_VALUE_BOOLEAN);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        editor.apply();
    }

    public static void setFloat(Context context, String key, float value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, DEFAULT_VALUE_FLOAT);
    }

    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, DEFAULT_VALUE_LONG);
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences prefs = getPreferences(context);
        LogHelper.putLongPreference(prefs, key, value);
    }

    public static void removeKey(Context context, String key) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clear(Context context) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in this file, including stored lists.
        editor.clear();
        editor.apply();
    }

    public static ArrayList<String> getStringArrayList(Context context, String key) {
        SharedPreferences prefs = getPreferences(context);
        // The null default tells a missing key apart from a stored value; a missing key yields an
        // empty list.
        String json = prefs.getString(key, null);
        ArrayList<String> urls = new ArrayList<>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    // optString returns each element's string form, so non-string entries come
                    // back as text.
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }

    public static void setStringArrayList(Context context, String key, ArrayList<String> values) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray jsonArray = new JSONArray();
        // Elements are added in list order, so a later read returns them in that order; a null
        // list throws NullPointerException here.
        for (int i = 0; i < values.size(); i++) {
            jsonArray.put(values.get(i));
        }
        // Storing null for an empty list acts as removing the key, so reading it back gives an
        // empty list.
        if (!values.isEmpty()) {
            editor.putString(key, jsonArray.toString());
        } else {
            editor.putString(key, null);
        }
        editor.apply();
    }
}
