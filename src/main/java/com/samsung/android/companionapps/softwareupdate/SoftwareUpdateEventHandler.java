/*
 * Forwards software update, setup-wizard update and menu requests to a content provider inside the
 * host app, passing an event name and an optional click id. A shared timestamp drops any event
 * that follows the previous one within one second, whatever kind either event was.
 */
package com.samsung.android.companionapps.softwareupdate;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SearchClickId;

import unnamed.StringFormatter;

public class SoftwareUpdateEventHandler {

    private static void callContentProvider(@NonNull Context context, @NonNull String eventName, @Nullable String clickId) {
        context.getApplicationContext().getContentResolver().call(Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".SoftwareUpdateProvider"), eventName, clickId, null);
    }

    private static void handleEvent(@NonNull Context context, @NonNull String eventName, @Nullable String clickId) {
        // A dropped event is only logged inside isDuplicateClick and is not reported to the
        // caller.
        if (isDuplicateClick())
            return;

        callContentProvider(context, eventName, clickId);
    }

    private static final String TAG_IN_PLUGIN_PROCESS = "FOTA_WATCH_PLUGIN";
    private static final long MIN_CLICK_INTERVAL_IN_MILLIS = 1000;
    /**
     * Starts at 0, so the first difference equals the time since boot and only counts as a
     * duplicate within the first second after boot.
     */
    private static long lastClickTime;

    /**
     * Synchronized so concurrent calls read and update lastClickTime in turn.
     */
    private static synchronized boolean isDuplicateClick() {
        long now = SystemClock.elapsedRealtime();
        long timeDiff = now - lastClickTime;
        // Updated even when the click is rejected, so clicks at 0, 800 and 1600 ms give
        // differences of 800 and 800, and both later clicks are dropped.
        lastClickTime = now;

        // The bound is inclusive: a gap of exactly 1000 ms is still treated as a duplicate.
        boolean isDuplicateClick = timeDiff <= MIN_CLICK_INTERVAL_IN_MILLIS;
        Log.i(TAG_IN_PLUGIN_PROCESS, "duplicated click: " + isDuplicateClick);

        return isDuplicateClick;
    }

    private static void printLog(Context context, String loggingComment) {
        String packageName = context.getApplicationContext().getPackageName();
        Log.i(TAG_IN_PLUGIN_PROCESS, packageName + " - " + loggingComment);
    }

    public static void softwareUpdate(Context context) {
        printLog(context, "execute software update");
        handleEvent(context, "companion_init", null);
    }

    public static void softwareUpdateInOOBE(Context context) {
        printLog(context, "execute software update in OOBE");
        handleEvent(context, "companion_init_in_oobe", null);
    }

    public static void showMenu(Context context) {
        // The default click id is the enum name in lower case, "softwareupdate_none".
        showMenu(context, SearchClickId.SOFTWAREUPDATE_NONE.name().toLowerCase());
    }

    public static void showMenu(Context context, @Nullable String clickId) {
        String loggingComment = StringFormatter.format("showMenu with clickId(", clickId, ")");
        printLog(context, loggingComment);
        handleEvent(context, "show_menu", clickId);
    }
}
