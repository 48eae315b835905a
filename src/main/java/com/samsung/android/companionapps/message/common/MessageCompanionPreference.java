/*
 * Keeps three string sets in one named preference file: watch device IDs, fallback URIs and
 * accepted group thread IDs. Each public method opens a fresh PreferenceProxy on that file and
 * adds, reads or removes values through it, so nothing is cached in this class between calls. A
 * value written by an add method is what the matching get method later returns.
 */
package com.samsung.android.companionapps.message.common;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.PreferenceProxy;

import java.util.Set;

public class MessageCompanionPreference {
    private static final String TAG = "WMP/" + MessageCompanionPreference.class.getSimpleName();

    private static final String PREF_KEY_DEVICE_IDS = "deviceIds";
    private static final String PREF_KEY_ACCEPT_GROUP_THREAD_IDS = "acceptGroupThreadIds";
    private static final String PREF_KEY_FALLBACK_URIS = "fallbackUris";

    private static final String MESSAGE_COMPANION_PREFERENCES = "message_companion_preference";

    /**
     * Every accessor gets the file name from here, so all three sets live in the same file,
     * message_companion_preference.
     */
    private static String getPreferenceFileName() {
        return MESSAGE_COMPANION_PREFERENCES;
    }

    /**
     * A new proxy is built on each call, so callers never share a proxy object and this class
     * holds no state.
     */
    private static PreferenceProxy getPref(final Context context) {
        return new PreferenceProxy(context, getPreferenceFileName());
    }

    public static void addDeviceId(final Context context, final String deviceId) {
        final PreferenceProxy pref = getPref(context);
        pref.putStringToSet(PREF_KEY_DEVICE_IDS, deviceId);
        Log.i(TAG, "addDeviceId() : " + deviceId);
    }

    /**
     * Get stored watch device IDs.
     */
    public static Set<String> getDeviceIds(final Context context) {
        final PreferenceProxy pref = getPref(context);
        // The set comes back exactly as PreferenceProxy returns it. What it holds when no ID was
        // ever stored is decided by the proxy.
        Set<String> watchIds = pref.getStringSet(PREF_KEY_DEVICE_IDS);
        return watchIds;
    }

    public static void addFallbackUri(final Context context, final String uri) {
        final PreferenceProxy pref = getPref(context);
        pref.putStringToSet(PREF_KEY_FALLBACK_URIS, uri);
        Log.i(TAG, "addFallbackUri() : " + uri);
    }

    /**
     * Despite its name, this returns the fallback URI set written by addFallbackUri and trimmed by
     * removeFallbackUri.
     */
    public static Set<String> getFallbackIds(final Context context) {
        final PreferenceProxy pref = getPref(context);
        final Set<String> threadIds = pref.getStringSet(PREF_KEY_FALLBACK_URIS);
        return threadIds;
    }

    /**
     * Remove fallback Uri
     */
    public static void removeFallbackUri(final Context context, final String threadId) {
        final PreferenceProxy pref = getPref(context);
        pref.removeStringToSet(PREF_KEY_FALLBACK_URIS, threadId);
        Log.i(TAG, "removeFallbackUri() : " + threadId);
    }

    public static void addAcceptGroupThreadId(final Context context, final String threadId) {
        final PreferenceProxy pref = getPref(context);
        pref.putStringToSet(PREF_KEY_ACCEPT_GROUP_THREAD_IDS, threadId);
        Log.i(TAG, "addAcceptGroupThreadId : " + threadId);
    }

    public static Set<String> getAcceptGroupThreadIds(final Context context) {
        final PreferenceProxy pref = getPref(context);
        final Set<String> threadIds = pref.getStringSet(PREF_KEY_ACCEPT_GROUP_THREAD_IDS);
        return threadIds;
    }

    /**
     * Remove threadIds which is stored in preference.
     */
    public static void removeAcceptGroupThreadIds(final Context context,
            final Set<String> threadIds) {
        Log.i(TAG, "removeAcceptGroupThreadIds");
        final PreferenceProxy pref = getPref(context);
        pref.removeStringSet(PREF_KEY_ACCEPT_GROUP_THREAD_IDS, threadIds);
    }
}
