/*
 * Static front over a single SettingsDataProvider installed by setProvider. Writers wrap the
 * provider call in a Runnable, and readers in a SettingsDataCallable, then pass it through
 * runIfInitialized or getFromCallable. Before a provider is set, writes are therefore dropped and
 * reads return a default for their type. The fetch and apply methods call the provider directly
 * and are what those wrappers run, so they need setProvider to have been called first.
 */
package com.samsung.android.bixby.companion.di;

import java.util.concurrent.Callable;

public class SettingsDataDelegator {
    /**
     * Shared by every method; it is null until setProvider runs, and a later call replaces it for
     * all callers.
     */
    private static SettingsDataProvider sProvider;

    public static void setBoolean(String key, boolean val) {
        runIfInitialized(new com.google.zxing.client.android.a_2(key, val, 3));
    }

    public static void setString(String key, String val) {
        runIfInitialized(new StringSettingRunnable(key, val, 0));
    }

    public static void setInt(String key, int val) {
        runIfInitialized(new androidx.core.content.res.a_2(key, val, 4));
    }

    public static void setBoolean(String key, boolean val, boolean syncWithServer) {
        // This lambda, like the one in setLong, reads sProvider only when run, which
        // runIfInitialized does straight after its null check.
        runIfInitialized(() -> sProvider.setBoolean(key, val, syncWithServer));
    }

    public static void setString(String key, String val, boolean syncWithServer) {
        runIfInitialized(new androidx.work.impl.a_2(key, 2, val, syncWithServer));
    }

    public static void setInt(String key, int val, boolean syncWithServer) {
        runIfInitialized(new SettingsDataRunnable(key, val, syncWithServer));
    }

    public static void setLong(String key, long val, boolean syncWithServer) {
        runIfInitialized(() -> sProvider.setLong(key, val, syncWithServer));
    }

    /**
     * Returns false when no provider is set or the lookup throws; otherwise the Boolean from
     * fetchBoolean is unboxed.
     */
    public static boolean getBoolean(String key) {
        return (Boolean) getFromCallable(new SettingsDataCallable(key, 2), false);
    }

    public static String getString(String key) {
        return (String) getFromCallable(new SettingsDataCallable(key, 0), "");
    }

    public static String fetchString(String key) {
        return sProvider.getString(key);
    }

    public static int getInt(String key) {
        return (Integer) getFromCallable(new SettingsDataCallable(key, 1), 0);
    }

    public static Long fetchLong(String key) {
        return sProvider.getLong(key);
    }

    public static Integer fetchInt(String key) {
        return sProvider.getInt(key);
    }

    public static long getLong(String key) {
        return (Long) getFromCallable(new SettingsDataCallable(key, 3), 0L);
    }

    public static void setProvider(SettingsDataProvider provider) {
        sProvider = provider;
    }

    /**
     * Takes the value before the key, the reverse of SettingsDataProvider.setInt, and has no null
     * check, so sProvider must already be set.
     */
    public static void applyInt(int value, String key) {
        sProvider.setInt(key, value);
    }

    public static void applyBoolean(String key, boolean value) {
        sProvider.setBoolean(key, value);
    }

    public static void applyString(String key, String value) {
        sProvider.setString(key, value);
    }

    public static void applyIntSync(int value, String key, boolean syncWithServer) {
        sProvider.setInt(key, value, syncWithServer);
    }

    public static void applyStringSync(String key, String value, boolean syncWithServer) {
        sProvider.setString(key, value, syncWithServer);
    }

    public static Boolean fetchBoolean(String key) {
        return sProvider.getBoolean(key);
    }

    /**
     * Writes are dropped, not queued, so a setter called before setProvider has no effect even
     * after a provider is later installed.
     */
    private static void runIfInitialized(Runnable setter) {
        if (sProvider == null) {
            return;
        }

        setter.run();
    }

    /**
     * Any exception from the lookup yields defaultVal, as does a missing provider; for example,
     * getInt then returns 0 and getString returns an empty string.
     */
    private static <T> T getFromCallable(Callable<T> callable, T defaultVal) {
        if (sProvider == null) {
            return defaultVal;
        }

        try {
            return callable.call();
        } catch (Exception ignored) { }

        return defaultVal;
    }
}
