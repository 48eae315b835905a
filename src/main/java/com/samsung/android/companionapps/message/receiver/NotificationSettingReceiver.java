/*
 * Copies a watch's notification settings into its WatchSyncPreference when the settings plugin
 * announces a change. onReceive maps each of three actions to a NotificationSettingRunnable with
 * its own code and posts it to CommonHandlerThread, so the reads and writes happen off the
 * broadcast callback. The static invoke methods give that runnable access to the private update
 * steps. The phone-not-in-use update compares the stored value with the new one and posts a change
 * intent to TelephonySyncHandler only when the setting turns off.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.common.notification.NotificationSettingWrapper;
import com.samsung.android.companionapps.message.sync.TelephonySyncHandler;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

public class NotificationSettingReceiver extends BroadcastReceiver {
    public static final String TAG = "WMP/" + NotificationSettingReceiver.class.getSimpleName();

    public static final String WATCH_CREATED =
            "com.samsung.android.waterplugin.notifications.WATCH_CREATED";
    public static final String SETTINGS_UPDATED =
            "com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED";
    public static final String APPS_UPDATED =
            "com.samsung.android.waterplugin.notifications.APPS_UPDATED";

    private static final String EXTRA_NODE_ID = "nodeId";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // The node id is passed on unchecked and is null if the extra is absent.
        String nodeId = intent.getStringExtra(EXTRA_NODE_ID);
        Log.i(TAG, "receive action : " + action + ", nodeId :" + nodeId);
        switch (action) {
            case WATCH_CREATED:
                CommonHandlerThread.getInstance().post(
                        new NotificationSettingRunnable(this, context, nodeId, 0));
                break;
            case SETTINGS_UPDATED:
                CommonHandlerThread.getInstance().post(
                        new NotificationSettingRunnable(this, context, nodeId, 1));
                break;
            case APPS_UPDATED:
                CommonHandlerThread.getInstance().post(
                        new NotificationSettingRunnable(this, context, nodeId, 2));
                break;
            default:
                break;
        }
    }

    /** The handler thread's steps (NotificationSettingRunnable 0 to 2). */
    public static void invokeUpdateNotificationSetting(NotificationSettingReceiver receiver, Context context, String deviceId) {
        receiver.updateNotificationSetting(context, deviceId);
    }

    public static void invokeUpdateWhenPhoneNotInUse(NotificationSettingReceiver receiver, Context context, String deviceId) {
        receiver.updateWhenPhoneNotInUse(context, deviceId);
    }

    public static void invokeUpdateMessageAppEnabled(NotificationSettingReceiver receiver, Context context, String deviceId) {
        receiver.updateMessageAppEnabled(context, deviceId);
    }

    private void updateNotificationSetting(Context context, String deviceId) {
        // The app-enabled state is stored first, then the phone-not-in-use setting, which may post
        // a change.
        updateMessageAppEnabled(context, deviceId);
        updateWhenPhoneNotInUse(context, deviceId);
    }

    private void updateMessageAppEnabled(Context context, String deviceId) {
        boolean messageAppEnableConfig =
                NotificationSettingWrapper.getInstance().getMessageAppEnable(deviceId, true);
        Log.i(TAG, "updateMessageAppEnabled : " + messageAppEnableConfig);
        WatchSyncPreference.getPref(context, deviceId).setMessageAppEnabled(
                messageAppEnableConfig);
    }

    private void updateWhenPhoneNotInUse(Context context, String deviceId) {
        // Read before the new value is written. Reversing the order would overwrite the previous
        // state, and no transition could be detected.
        boolean beforePhoneNotInUse =
                WatchSyncPreference.getPref(context, deviceId).getWhenPhoneNotInUse();
        boolean phoneNotInUseConfig =
                NotificationSettingWrapper.getInstance().getWhenPhoneNotInUse(deviceId, false);
        Log.i(TAG, "updateWhenPhoneNotInUse : " + phoneNotInUseConfig);
        WatchSyncPreference.getPref(context, deviceId).setWhenPhoneNotInUse(
                phoneNotInUseConfig);
        // Only a true-to-false change posts. For example, stored true and new false posts, while
        // false to true or an unchanged value posts nothing.
        if (beforePhoneNotInUse && !phoneNotInUseConfig) {
            sendSettingChanged(deviceId);
        }
    }

    private void sendSettingChanged(String deviceId) {
        Log.i(TAG, "sendSettingChanged");
        Intent updateIntent =
                new Intent("com.samsung.wearos.message.NOTIFICATION_SETTING_CHANGED");
        // The intent carries noDelay set to true plus the device id, and it is handed to
        // TelephonySyncHandler.post rather than broadcast here.
        updateIntent.putExtra("noDelay", true);
        updateIntent.putExtra("deviceId", deviceId);

        TelephonySyncHandler.post(updateIntent);
    }
}
