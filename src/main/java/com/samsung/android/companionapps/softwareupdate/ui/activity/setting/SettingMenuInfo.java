/*
 * Static holder for the last checked date in milliseconds and for one listener told when the menu
 * status arrives. watchMenuStatusReceived passes its context to the listener when one is set and
 * does nothing otherwise. Setting a listener replaces any earlier one.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import android.content.Context;

import androidx.annotation.NonNull;

public class SettingMenuInfo {

    public interface OnAutoUpdateMenuActivationListener {
        void onActivated(Context context);
    }

    private static long lastCheckedDate;

    /**
     * Public and volatile, so it can also be set directly, and changes made on one thread are seen
     * by others.
     */
    public static volatile OnAutoUpdateMenuActivationListener autoUpdateMenuActivationListener;

    public static void clearAutoUpdateMenuActivationListener() {
        autoUpdateMenuActivationListener = null;
    }

    public static long getLastCheckedDate() {
        return lastCheckedDate;
    }

    public static void setAutoUpdateMenuActivationListener(@NonNull final OnAutoUpdateMenuActivationListener listener) {
        autoUpdateMenuActivationListener = listener;
    }

    public static void setLastCheckedDate(long dateInMillis) {
        lastCheckedDate = dateInMillis;
    }

    public static void watchMenuStatusReceived(final Context context) {
        if (autoUpdateMenuActivationListener != null) {
            autoUpdateMenuActivationListener.onActivated(context);
        }
    }
}
