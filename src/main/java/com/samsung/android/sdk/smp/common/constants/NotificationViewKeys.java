/*
 * Holds fixed tables of key names grouped by position, and checks whether a pair of message style
 * and notification layout can be shown on the current device. The check asks the package manager
 * whether the device has the watch feature, and it applies a narrower rule on watches than on
 * other devices. The tables and the check share no state.
 */
package com.samsung.android.sdk.smp.common.constants;

import android.content.Context;
import android.content.pm.PackageManager;

abstract public class NotificationViewKeys {

    /**
     * Each inner array lists the key names for one position of the outer array, and an empty inner
     * array means that position has no keys.
     */
    public static final String[][] basicTextKeys = {
            {"contentTitle", "contentText", "subContentText"},
            new String[0],
            new String[0]
    };
    public static final String[][] titleTextKeys = {
            new String[0],
            {"contentTitle", "contentText"},
            {"contentTitle", "contentText"},
            {"contentTitle", "contentText"},
            new String[0]
    };
    public static final String[][] iconKeys = {
            new String[]{"smallIcon", "largeIcon"},
            new String[]{"banner"},
            new String[]{"flip_f"}};
    public static final String[][] iconPictureKeys = {
            new String[0],
            new String[]{"smallIcon", "largeIcon", "bigPicture"},
            new String[]{"smallIcon", "largeIcon", "bigPicture"},
            new String[]{"smallIcon", "largeIcon"},
            new String[]{"flip_e"},
    };

    public static final String[][] bodyKeys = {new String[]{"body"}, new String[0], new String[]{"body"}, new String[]{"web"}};
    public static final String[][] popupKeys = {
            new String[0],
            new String[]{"popupmain"},
            new String[]{"popupmain"},
            new String[0]
    };

    /**
     * Watches accept only style 1 with layout 4. Other devices accept styles 1 to 3 with layouts
     * 1, 2, 4 or 5. So style 2 with layout 3 returns false everywhere, and style 3 with layout 1
     * is true on a phone but false on a watch.
     */
    public static boolean isValidDisplayType(Context context, int messageStyle, int notiLayout) {
        // The device label is only compared below and is never returned or stored.
        String targetOSDevice;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            targetOSDevice = "AndroidWear";
        } else {
            targetOSDevice = "Android";
        }

        if ("AndroidWear".equals(targetOSDevice)) {
            return messageStyle == 1 && notiLayout == 4;
        } else

            return (messageStyle >= 1 && messageStyle <= 3)
                    && (notiLayout == 1
                    || notiLayout == 2
                    || notiLayout == 4
                    || notiLayout == 5);
    }
}
