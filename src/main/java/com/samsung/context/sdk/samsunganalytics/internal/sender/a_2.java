package com.samsung.context.sdk.samsunganalytics.internal.sender;

import android.os.Process;
import android.os.UserHandle;

/**
 * Minified helper: the user of this process and the user id of a handle. v() gives the shared
 * instance; a() is the current user id, b(handle) a handle's user id, c() the current user's
 * handle; R and T read and store the push service's own values (its device id, test device tag).
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 v() {
        return INSTANCE;
    }

    public int a() {
        return b(Process.myUserHandle());
    }

    public int b(UserHandle userHandle) {
        return userHandle.getIdentifier();
    }

    public UserHandle c() {
        return Process.myUserHandle();
    }

    /** A size in bytes as readable text for the watch app screens; a missing size reads as 0. */
    public static String o(android.content.Context context, Long bytes) {
        return android.text.format.Formatter.formatFileSize(context, bytes == null ? 0L : bytes);
    }

    /** A value the push service stored under the key; null when none. */
    public static String R(android.content.Context context, String key) {
        return context.getSharedPreferences("sps_values", android.content.Context.MODE_PRIVATE).getString(key, null);
    }

    /** Stores the push service's device id; whether it was written. */
    public static boolean T(android.content.Context context, String deviceId) {
        return context.getSharedPreferences("sps_values", android.content.Context.MODE_PRIVATE).edit()
                .putString("deviceid", deviceId).commit();
    }
}
