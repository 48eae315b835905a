/*
 * Keeps the software-update badge and the dashboard's update-available state in step, and relays
 * install-phase broadcasts, for the app package it runs in. Showing or discarding goes through
 * notifyBadge, which stores the count as a string in a private preference file and then broadcasts
 * it to the same package, while the dashboard is updated by the stored watch Bluetooth address.
 * The preference handle is a lazily created static shared by the badge methods, so listeners
 * registered through it see each badge write. A separate static flag records whether OOBE is in
 * progress; it lives only in memory and starts false.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper;

public class PluginUtils {
    private static final String INTENT_BADGE_FOR_PLUGIN = ("com.samsung.android.companionapps.softwareupdate" + ".BADGE_COUNT");
    /**
     * Badge values used on the notify path; only ON_BADGE, 1, maps to AVAILABLE on the dashboard.
     */
    public static final int OFF_BADGE = 0;
    public static final int ON_BADGE = 1;
    private static final String PREFERENCE_KEY_BADGE_COUNT = "SOFTWARE_UPDATE_BADGE_COUNT";
    private static final String PREFERENCE_NAME = "SOFTWARE_UPDATE_PREFERENCE";
    private static final String WATCH4_MANAGER_PACKAGE_NAME = "com.samsung.android.waterplugin";
    /**
     * Set only by oobeStarted and cleared only by oobeFinished; it is not persisted, so a new
     * process starts with false.
     */
    private static boolean inOobe;
    /**
     * Created on first use by createSoftwareUpdateSharedPreference and shared by the badge read,
     * write, register and unregister calls.
     */
    private static SharedPreferences softwareUpdateSharedPreference;

    /**
     * Created once and cached; later calls ignore the context they pass.
     */
    private static void createSoftwareUpdateSharedPreference(Context context) {
        if (softwareUpdateSharedPreference == null) {
            softwareUpdateSharedPreference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Clears both signals unconditionally: the dashboard gets NOT_AVAILABLE when an address is
     * stored, and the badge is rewritten to 0 and rebroadcast even if it was already 0.
     */
    public static void discardBadgeAndDashboard(Context context) {
        Log.I("");
        notifyFotaAvailabilityToDashboard(context, 0);
        notifyBadge(context, 0);
    }

    public static boolean isBadgeCounted(Context context) {
        boolean hasBadgeCount = false;
        createSoftwareUpdateSharedPreference(context);
        if (softwareUpdateSharedPreference != null) {
            // The count is stored as a string and a missing key reads as "0"; writeBadgeCount
            // stores String.valueOf of an int, e.g. "1" parses to 1, which is above 0, so the
            // method returns true.
            String badgeCount = softwareUpdateSharedPreference.getString(PREFERENCE_KEY_BADGE_COUNT, "0");
            Log.I("badgeCount: " + badgeCount);
            if (Integer.parseInt(badgeCount) > 0) {
                hasBadgeCount = true;
            }
        }
        return hasBadgeCount;
    }

    public static boolean isInOobe() {
        Log.I("is in OOBE: " + inOobe);
        return inOobe;
    }

    /**
     * Lets a registered preference listener pick out badge-count changes from other keys in the
     * same file.
     */
    public static boolean isPreferenceKeyBadgeCount(String key) {
        return PREFERENCE_KEY_BADGE_COUNT.equals(key);
    }

    public static boolean isWatch4Plugin(Context context) {
        return WATCH4_MANAGER_PACKAGE_NAME.equals(context.getPackageName());
    }

    private static void notifyBadge(Context context, int badgeCount) {
        Log.I("badge count: " + badgeCount);
        // The preference is written before the broadcast, so in-memory reads such as
        // isBadgeCounted already return the new value when the broadcast goes out.
        writeBadgeCount(context, badgeCount);
        sendBadgeCount(context, badgeCount);
    }

    private static void notifyBeforeInstall(Context context, boolean shows) {
        Intent intent = new Intent("com.samsung.android.companionapps.softwareupdate.NOTIFY_BEFORE_INSTALL");
        // Setting the package limits delivery to receivers in this app; the "shows" extra is true
        // when preparing and false on failure.
        intent.setPackage(context.getPackageName());
        intent.putExtra("shows", shows);
        context.sendBroadcast(intent);
        Log.I("sent notify before install intent with " + shows);
    }

    private static void notifyFotaAvailabilityToDashboard(@NonNull Context context, int badgeCount) {
        Log.I("");
        String bluetoothAddress = SharedPreferenceUtil.getWatchBluetoothAddress(context);
        // An unset address reads as an empty string and a stored null removes the key, so isEmpty
        // covers both; the dashboard is then left unchanged while callers still update the badge.
        if (TextUtils.isEmpty(bluetoothAddress)) {
            Log.W("BT address is null or empty");
            return;
        }
        // Only a count of exactly 1 maps to AVAILABLE; 0 or any other value gives NOT_AVAILABLE.
        new DashboardHelper().updateFotaAvailableByDeviceId(context, bluetoothAddress, badgeCount == 1 ? DashboardHelper.SoftwareUpdateState.AVAILABLE : DashboardHelper.SoftwareUpdateState.NOT_AVAILABLE);
    }

    public static void notifyInstallFailure(Context context) {
        notifyBeforeInstall(context, false);
    }

    public static void notifyPreparingInstall(Context context) {
        notifyBeforeInstall(context, true);
    }

    public static void oobeFinished() {
        Log.I("OOBE finished");
        inOobe = false;
    }

    public static void oobeStarted() {
        Log.I("OOBE started");
        inOobe = true;
    }

    /**
     * Android holds preference-change listeners by weak reference, so the caller must keep a
     * strong reference for as long as it wants callbacks.
     */
    public static void registerBadgeCountListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Log.I("");
        createSoftwareUpdateSharedPreference(context);
        if (softwareUpdateSharedPreference != null) {
            softwareUpdateSharedPreference.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    private static void sendBadgeCount(@NonNull Context context, int badgeCount) {
        Intent intent = new Intent(INTENT_BADGE_FOR_PLUGIN);
        // Sent as a string, e.g. 1 becomes "1", matching the stored form.
        intent.putExtra("badge_count", String.valueOf(badgeCount));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void showBadgeAndDashboard(Context context) {
        Log.I("");
        // The dashboard is refreshed on every call, but the badge write and broadcast happen only
        // when the stored count is not already above 0, so repeat calls send no duplicate badge
        // broadcast.
        notifyFotaAvailabilityToDashboard(context, 1);
        if (isBadgeCounted(context)) {
            Log.I("already set badge");
        } else {
            notifyBadge(context, 1);
        }
    }

    public static void unregisterBadgeCountListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Log.I("");
        // Uses the cached preference without creating it, so a listener must have been registered,
        // or another badge method run, before this is called.
        softwareUpdateSharedPreference.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private static void writeBadgeCount(@NonNull Context context, int badgeCount) {
        createSoftwareUpdateSharedPreference(context);
        if (softwareUpdateSharedPreference != null) {
            SharedPreferences.Editor editor = softwareUpdateSharedPreference.edit();
            // Remove then put on one editor leaves the new string stored; apply updates memory at
            // once, which notifies registered listeners, and writes to disk in the background.
            editor.remove(PREFERENCE_KEY_BADGE_COUNT);
            editor.putString(PREFERENCE_KEY_BADGE_COUNT, String.valueOf(badgeCount));
            editor.apply();
        }
    }
}
