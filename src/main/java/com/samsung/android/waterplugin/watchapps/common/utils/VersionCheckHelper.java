/*
 * Turns an integer level into one of two version-check constants.
 */
package com.samsung.android.waterplugin.watchapps.common.utils;

public final class VersionCheckHelper {
    public static WatchAppsUIConstants.VersionCheck resolveVersionCheck(int i) {
        // Any value of 2 or more, such as 3, yields WATCH_ONE_UI8. Values of 1, 0 and any negative
        // value fall through to VERSION_DEFAULT.
        if (i >= 2) {
            return WatchAppsUIConstants.VersionCheck.WATCH_ONE_UI8;
        }
        return WatchAppsUIConstants.VersionCheck.VERSION_DEFAULT;
    }
}
