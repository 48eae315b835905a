/*
 * Defers one of three NotificationSettingReceiver updates for a single device into a Runnable,
 * choosing the update by an integer kind fixed at construction. run() passes the stored receiver,
 * context and device id unchanged to the matching static invoke method, so the work happens on
 * whatever thread executes the runnable.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.Context;

public final class NotificationSettingRunnable implements Runnable {
    public final int kind;
    public final NotificationSettingReceiver receiver;
    public final Context context;
    public final String deviceId;

    public NotificationSettingRunnable(NotificationSettingReceiver receiver,
                                       Context context, String deviceId, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.context = context;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NotificationSettingReceiver.invokeUpdateNotificationSetting(
             this.receiver, this.context, this.deviceId);
                break;
            }
            case 1: {
                NotificationSettingReceiver.invokeUpdateWhenPhoneNotInUse(
             this.receiver, this.context, this.deviceId);
                break;
            }
            // Every kind other than 0 and 1, including negative values, falls through to the
            // message-app-enabled update.
            default: {
                NotificationSettingReceiver.invokeUpdateMessageAppEnabled(
             this.receiver, this.context, this.deviceId);
            }
        }
    }
}
