/*
 * Stores per-watch agreement flags and a first-consent timestamp in one private shared preferences
 * file. Agreement is keyed by the watch id itself, so each watch's boolean sits beside the
 * timestamp under its fixed key, and clearing removes both at once. Every write uses apply, which
 * commits asynchronously.
 */
package com.samsung.android.waterplugin.cmc.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class PnSharedPreference {

    private static final String CMC_PN_PREFERENCE = "CmcPnPreference";
    private static final String APPS_FIRST_CONSENT_EXECUTION_TS = "APPS_FIRST_EXECUTION_TS";

    public static void clearPnSharedPreferences(@NonNull final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CMC_PN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns -1 when no timestamp has been saved, or after clearPnSharedPreferences.
     */
    public static Long getAppFirstConsentExecutionTs(@NonNull final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CMC_PN_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getLong(APPS_FIRST_CONSENT_EXECUTION_TS, -1L);
    }

    /**
     * A watch never passed to setAgreement reads as not agreed.
     */
    public static boolean isAgreed(@NonNull final Context context, @NonNull final String watchId) {
        SharedPreferences prefs = context.getSharedPreferences(CMC_PN_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getBoolean(watchId, false);
    }

    public static void setAgreement(@NonNull final Context context, @NonNull final String watchId) {
        SharedPreferences prefs = context.getSharedPreferences(CMC_PN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(watchId, true);
        editor.apply();
    }

    /**
     * A null startTimeMillis throws NullPointerException when it is unboxed for putLong.
     */
    public static void setAppFirstConsentExecutionTs(@NonNull final Context context, Long startTimeMillis) {
        SharedPreferences prefs = context.getSharedPreferences(CMC_PN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(APPS_FIRST_CONSENT_EXECUTION_TS, startTimeMillis);
        editor.apply();
    }
}
