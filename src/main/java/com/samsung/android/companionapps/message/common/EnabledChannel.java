/*
 * Decides whether message sync with one watch node is allowed. It compares the channel setting
 * stored in that node's WatchSyncPreference with how WearClientManager reports the node is
 * connected right now. A false result is logged with both values.
 */
package com.samsung.android.companionapps.message.common;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.notification.NotificationSettingWrapper;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

public class EnabledChannel {
    private static final String TAG = "WMP/EnabledChannel";

    public static boolean isEnableStatus(final Context context, final String nodeId) {
        WatchSyncPreference pref = WatchSyncPreference.getPref(context, nodeId);
        int channel = pref.getEnabledChannel();

        int connectType = WearClientManager.getInstance().getConnectedType(nodeId);
        boolean enabled = false;

        // 1: Bluetooth connection, 2: remote (cloud) connection
        if (connectType == 1) {
            // On a Bluetooth link, channel 1 or 3 enables sync. For example, channel 3 with
            // connect type 1 gives true, while channel 2 with connect type 1 gives false.
            enabled = ((channel == ChannelType.ENABLED_BT)
                    || (channel == ChannelType.ENABLED_BT_REMOTE));
        } else if (connectType == 2) {
            // A remote link needs the node's cloud sync setting to be on, as well as channel 2 or
            // 3. Channel 3 with cloud sync off gives false.
            if (NotificationSettingWrapper.getInstance().isCloudSyncOn(nodeId, true) &&
                    ((channel == ChannelType.ENABLED_REMOTE)
                            || (channel == ChannelType.ENABLED_BT_REMOTE))) {
                enabled = true;
            }
        }

        // Any connect type other than 1 or 2 leaves enabled false, so it reaches this log.
        if (!enabled) {
            Log.i(TAG, "enableStatus false, channel:" + channel + ", connectType:" + connectType);
        }
        return enabled;
    }

    /**
     * 0 allows no channel, 1 allows Bluetooth only, 2 allows remote only, and 3 allows both.
     */
    public final static class ChannelType {
        public static final int ENABLED_NONE = 0;
        public static final int ENABLED_BT = 1;
        public static final int ENABLED_REMOTE = 2;
        public static final int ENABLED_BT_REMOTE = 3;
    }
}
