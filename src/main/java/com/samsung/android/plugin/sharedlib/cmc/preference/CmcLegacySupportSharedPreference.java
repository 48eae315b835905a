/*
 * Keeps one boolean per node key in a private SharedPreferences file named
 * "CmcLegacySupportPreference"; the setter writes the value and the getter reads it back.
 */
package com.samsung.android.plugin.sharedlib.cmc.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/** Stores, per key, whether a watch supports legacy CMC. */
public class CmcLegacySupportSharedPreference {

    private static final String CMC_LEGACY_SUPPORT_PREFERENCE = "CmcLegacySupportPreference";

    /**
     * A key that was never written reads as false.
     */
    public static boolean isWatchLegacySupported(@NonNull Context context, @NonNull String nodeKey) {
        return context.getSharedPreferences(CMC_LEGACY_SUPPORT_PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(nodeKey, false);
    }

    public static void setWatchLegacySupported(
            @NonNull Context context, @NonNull String nodeKey, boolean flag) {
        SharedPreferences shared =
                context.getSharedPreferences(CMC_LEGACY_SUPPORT_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(nodeKey, flag);
        // apply() writes to disk asynchronously, but a later read in the same process sees the new
        // value at once.
        editor.apply();
    }
}
