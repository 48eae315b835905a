/*
 * Wraps one private SharedPreferences file in a single instance per process, whose getters and
 * setters are all synchronized on that instance. Each write goes through apply: it is visible to
 * later reads at once, reaches disk in the background, and a failed write is not reported.
 * Argument order differs between methods: getInteger, putInteger and getLong take the value before
 * the key, the rest the key first.
 */
package com.samsung.android.sdk.smp.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's preference file. SmpPreferences reads and writes its typed values here, and
 * SmpPrefProvider serves them to the app's other processes; both lock on this one instance.
 */
public final class PreferenceStore {
    public static final String FILE_NAME = "smp_preferences";

    private static PreferenceStore instance;

    /** The SharedPreferences file. */
    public final Object prefs;

    private PreferenceStore(Context context) {
        // Keeps the application context where there is one, so the static instance does not hold a
        // shorter-lived context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    private SharedPreferences preferences() {
        // prefs is typed Object, so every access casts it back here.
        return (SharedPreferences) prefs;
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public synchronized void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * getInt throws ClassCastException when the key holds a value of another type; the same holds
     * for each typed getter.
     */
    public synchronized Integer getInteger(int defaultValue, String key) {
        return preferences().getInt(key, defaultValue);
    }

    public synchronized void putInteger(int value, String key) {
        preferences().edit().putInt(key, value).apply();
    }

    public synchronized Long getLong(long defaultValue, String key) {
        return preferences().getLong(key, defaultValue);
    }

    public synchronized void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public synchronized String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public synchronized void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Removing a key that is absent changes nothing.
     */
    public synchronized void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
