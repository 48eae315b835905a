/*
 * Clears a phone-side message notification after the watch dismisses one. It parses a
 * NotiClearUpdate, maps its clear type to a notification id, and acknowledges the request to the
 * sending device. When the id is valid, it cancels the notification either through
 * MessageWatchRelay with the dismissal ids or by broadcasting a removed-on-watch intent that only
 * receivers holding the notification-bridge permission get.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.widget.a_2;

import com.samsung.android.companionapps.message.common.MessageWatchRelay;
import com.samsung.android.companionapps.message.common.util.BroadcastHelper;
import com.samsung.android.companionapps.message.common.util.DeviceUtil;
import com.samsung.android.companionapps.message.common.util.MessagePreference;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotiClearUpdate;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.ArrayList;

import org.json.JSONException;

public class NotificationClearRequestRunnable implements Runnable {

    private static final String ACTION_NOTIFICATION_REMOVED_ON_WATCH = "com.samsung.android.wear.notification.action.NOTIFICATION_REMOVED_ON_WATCH";
    private static final String COMPANION_SERVICE_NOTIFICATION_BRIDGE_PERMISSION = "com.samsung.android.companionservice.permission.NOTIFICATION_BRIDGE";
    /**
     * Marks a clear type that maps to no notification; such requests are acknowledged but cancel
     * nothing.
     */
    private static final int NOTIFICATION_ID_INVALID = -1;

    private Context mContext;
    private String mDeviceId;
    private String mJsonString;
    private static final String TAG = "WMP/NotificationClearRequestRunnable";

    public NotificationClearRequestRunnable(Context context, String jsonStr, String deviceId) {
        mJsonString = jsonStr;
        mContext = context;
        mDeviceId = deviceId;
    }

    private void cancelNotification(int notificationId, ArrayList<String> dismissalIds){
        // The clear-support preference picks the path; the dismissal ids are used only by
        // MessageWatchRelay, while the broadcast carries just the package name and id.
        if (MessagePreference.getClearNotificationSupport(mContext)) {
            MessageWatchRelay.cancelIndividualNotification(mContext, notificationId, dismissalIds);
        } else {
            sendCancelNotificationToCompanionService(notificationId);
        }
   }

    private int getNotificationId(String notiClearType){
        // Only REAL_NAME entries 1, 3, 5 and 2 map to an id. For entry 3, the fixed id 777
        // replaces NOTIFICATION_ID[3] when DeviceUtil reports the new message app as installed.
        if (SyncEventType.REAL_NAME[1].equals(notiClearType)) {
            return SyncEventType.NOTIFICATION_ID[1];
        } else if (SyncEventType.REAL_NAME[3].equals(notiClearType)) {
            return (DeviceUtil.isNewMessageInstalled(mContext)) ?
                    777 : SyncEventType.NOTIFICATION_ID[3];
        } else if (SyncEventType.REAL_NAME[5].equals(notiClearType)) {
            return SyncEventType.NOTIFICATION_ID[5];
        } else if (SyncEventType.REAL_NAME[2].equals(notiClearType)) {
            return SyncEventType.NOTIFICATION_ID[2];
        } else {
            // Any other clear type returns -1.
            return NOTIFICATION_ID_INVALID;
        }
    }

    private void notificationClearRequest(String jsonString) {
        int notificationId;
        NotiClearUpdate notiClearUpdate = new NotiClearUpdate();
        try {
            notiClearUpdate.fromJSON(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String notiClearType = notiClearUpdate.getNotiClearType();
        ArrayList<String> dismissalIds = notiClearUpdate.getDismissalIds();

        notificationId = getNotificationId(notiClearType);

        // The ack goes out for every request, before the cancel and whether or not the id is
        // valid.
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, new AckStatus(notiClearUpdate.getSendId(), notiClearUpdate.getAction()));

        if (notificationId != NOTIFICATION_ID_INVALID) {
            cancelNotification(notificationId, dismissalIds);
        }
        a_2.v(notificationId, "notificationClearRequest, notificationId = ", TAG);
    }

    private void sendCancelNotificationToCompanionService(int notificationId) {
        Intent intent = new Intent(ACTION_NOTIFICATION_REMOVED_ON_WATCH);
        intent.putExtra("packageName", PackageInfo.getSamsungMessagePackageName());
        // The companion service receives only the package name and the id under the keys
        // "packageName" and "Id".
        intent.putExtra("Id", notificationId);

        BroadcastHelper.sendBroadcast(mContext, intent, COMPANION_SERVICE_NOTIFICATION_BRIDGE_PERMISSION);
    }

    @Override
    public void run() {
        notificationClearRequest(mJsonString);
    }
}
