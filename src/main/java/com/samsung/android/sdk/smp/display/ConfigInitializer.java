package com.samsung.android.sdk.smp.display;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.sdk.mobileservice.profile.AnalyticsConfig;

/**
 * Keeps the analytics setup in the app's "SamsungAnalyticsPrefs": whether it was set up
 * (appVersionForInit, the version it was set up for) and the tracking id it registered.
 */
public final class ConfigInitializer {
    private static final String PREFS = "SamsungAnalyticsPrefs";

    private ConfigInitializer() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasKey(Context context, String key) {
        return prefs(context).contains(key);
    }

    /** Marks the setup done for the config's app version. */
    public static void initializeConfig(Context context, AnalyticsConfig config) {
        prefs(context).edit().putString("appVersionForInit", config.version == null ? "" : config.version).apply();
    }

    /** Keeps the tracking id the app registered with. */
    public static void registerConfig(Context context, AnalyticsConfig config) {
        prefs(context).edit().putString("trackingId", config.trackingId).apply();
    }
}
