package com.samsung.android.watchfaces.myphoto.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.t;
import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.alarm.model.LogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Static helpers over one private preferences file, PREFERENCES_NAME, shared by every caller of
 * this class.
 */
public class PreferenceManager {

    /**
     * id to manage preferences
     */
    public static final String PREFERENCES_NAME = "preferenceManager";

    /**
     * default value
     */
    private static final boolean DEFAULT_VALUE_BOOLEAN = false;
    /**
     * Absent keys read back as these defaults, so a stored false, 0 int or "" string looks the
     * same as a missing key.
     */
    private static final int DEFAULT_VALUE_INT = 0;
    /**
     * A -1 long or float can be stored, but reads the same as an absent key.
     */
    private static final long DEFAULT_VALUE_LONG = -1L;
    private static final float DEFAULT_VALUE_FLOAT = -1f;
    private static final String DEFAULT_VALUE_STRING = "";

    /**
     * clear all shared preferences data
     *
     * @param context context
     */
    public static void clear(Context context) {
        // Removes every key in this file, including keys written by other callers; apply() updates
        // memory at once and writes to disk later.
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Get boolean value corresponding to the key in sharedPreference
     *
     * @param context Context
     * @param key     SharedPreference key
     * @return boolean value corresponding to key
     */
    public static boolean getBoolean(Context context, String key) {
        // Like the other typed getters, this throws ClassCastException if the key holds a value of
        // another type.
        return getPreferences(context).getBoolean(key, DEFAULT_VALUE_BOOLEAN);
    }

    /**
     * Get float value corresponding to the key in sharedPreference
     *
     * @param context Context
     * @param key     SharedPreference key
     * @return float value corresponding to key
     */
    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, DEFAULT_VALUE_FLOAT);
    }

    /**
     * Get integer value corresponding to the key in sharedPreference
     *
     * @param context Context
     * @param key     SharedPreference key
     * @return integer value corresponding to key
     */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, DEFAULT_VALUE_INT);
    }

    /**
     * Get long value corresponding to the key in sharedPreference
     *
     * @param context Context
     * @param key     SharedPreference key
     * @return long value corresponding to key
     */
    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, DEFAULT_VALUE_LONG);
    }

    /**
     * Return shared preferences
     *
     * @param context Context
     * @return shared preferences
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Get String value corresponding to the key in sharedPreference
     *
     * @param context Context
     * @param key     SharedPreference key
     * @return String value corresponding to key
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, DEFAULT_VALUE_STRING);
    }

    /**
     * Get ArrayList value corresponding to the key in sharedPreference
     *
     * @param context Context
     * @param key     SharedPreference key
     * @return ArrayList value corresponding to key
     */
    public static  ArrayList<String> getStringArrayList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getPreferences(context);
        // A null default tells a missing key apart from a stored string.
        String index = prefs.getString(key, null);

        // Always returns a list, never null: it is empty when the key is missing or the stored
        // JSON is malformed.
        ArrayList<String> arrayList = new ArrayList<>();
        if (index != null) {
            try {
                JSONArray jsonArray = new JSONArray(index);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read back as text, so a list written by setStringArrayList
                    // comes back unchanged and in order.
                    String jsonString = jsonArray.optString(i);
                    arrayList.add(jsonString);
                }
            } catch (JSONException e) {
                // A parse failure is only printed, and the caller gets an empty list instead of an
                // exception.
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Delete key
     *
     * @param context Context
     */
    public static void removeKey(Context context, String key) {
        // Removing a key that is not present changes nothing.
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * set key to save the input boolean value
     *
     * @param context context
     * @param key     key to identify value
     * @param value   value to set
     */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * set key to save the input float value
     *
     * @param context context
     * @param key     key to identify value
     * @param value   value to set
     */
    public static void setFloat(Context context, String key, float value) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * set key to save the input int value
     *
     * @param context Context context
     * @param key     key to identify value
     * @param value   value to set
     */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences prefs = getPreferences(context);
        t.u(prefs, key, value);
    }

    /**
     * set key to save the input long value
     *
     * @param context Context context
     * @param key     key to identify value
     * @param value   value to set
     */
    public static void setLong(Context context, String key, long value) {
        SharedPreferences prefs = getPreferences(context);
        LogHelper.putLongPreference(prefs, key, value);
    }

    /**
     * set key to save the input string value
     *
     * @param context Context context
     * @param key     key to identify value
     * @param value   value to set
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences prefs = getPreferences(context);
        zt.q(prefs, key, value);
    }

    /**
     * Set key to save the input ArrayList
     *
     * @param context   Context context
     * @param key       key to identify value
     * @param arrayList value to set
     */
    public static void setStringArrayList(Context context, String key, ArrayList<String> arrayList) {
        // Stores the whole list as one JSON array string, e.g. [a, b] is stored as ["a","b"].
        SharedPreferences prefs = PreferenceManager.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        JSONArray jsonArray = new JSONArray();
        // arrayList must not be null.
        for (int s = 0; s < arrayList.size(); s++) {
            jsonArray.put(arrayList.get(s));
        }
        // An empty list stores null, which SharedPreferences treats as removing the key, and
        // getStringArrayList then reads it back as an empty list.
        if (!arrayList.isEmpty()) {
            editor.putString(key, jsonArray.toString());
        } else {
            editor.putString(key, null);
        }
        editor.apply();
    }
}
