/*
 * Forwards the phone's message-notification state to connected watches. onReceive handles two
 * wearable notification actions by queuing a Message on one lazily created NotificationHandler.
 * Active-notification requests are queued at once; removals of the message app's notifications are
 * queued 300 ms late. The handler then starts a named thread for each event. One thread builds a
 * CurrentNotiListInd from boolean flags and dismissal-id lists in the intent. The other maps a
 * removed notification id to a sync event type and sends a NotiClearUpdate. Both use the same
 * SyncEventType.REAL_NAME indexes, so one notification kind carries the same type string in either
 * message.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.notification.CurrentNotiListInd;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotiClearUpdate;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {
    public static final String TAG = "WMP/" + "NotificationReceiver";
    public static final String EXTRA_DISMISSAL_ID = "dismissalId";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    /**
     * Read as an int, with -1 standing for a missing value.
     */
    public static final String EXTRA_NOTIFICATION_ID = "Id";

    private static final String ACTION_SEND_ACTIVE_NOTIFICATIONS =
            "com.samsung.android.wear.notification.action.SEND_ACTIVE_NOTIFICATIONS";
    private static final String ACTION_NOTIFICATION_REMOVED_ON_PHONE =
            "com.samsung.android.wear.notification.action.NOTIFICATION_REMOVED_ON_PHONE";

    private static final String EXTRA_VALUE_MESSAGE_LOCAL_ONLY = "localOnly";

    private static final String EXTRA_NOTI_ID = "NOTI_ID";
    private static final String EXTRA_SMS_DISMISSAL_IDS = "smsDismissalIds";
    private static final String EXTRA_NOTIFICATION_WAP_ID = "NOTIFICATION_WAP_ID";
    private static final String EXTRA_WAP_DISMISSAL_IDS = "wapDismissalIds";
    private static final String EXTRA_NOTIFICATION_CMAS_ID = "NOTIFICATION_CMAS_ID";
    private static final String EXTRA_NOTIFICATION_EMERGENCY_ID = "NOTIFICATION_EMERGENCY_ID";
    private static final String EXTRA_CMAS_DISMISSAL_IDS = "cmasDismissalIds";
    private static final String EXTRA_REPORT_NOTIFICATION_ID = "REPORT_NOTIFICATION_ID";
    private static final String EXTRA_DDM_DISMISSAL_IDS = "ddmDismissalIds";

    private static final int EVENT_REMOVED_NOTIFICATION = 1;
    private static final int EVENT_SEND_ACTIVE_NOTIFICATION = 2;

    /**
     * Applied only to removal events, before the handler processes them.
     */
    private static final long MAX_WAIT_TIME = 300L; // ms

    /**
     * Shared by every receiver instance. It is created on the first event and never replaced.
     */
    private static NotificationHandler sHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case ACTION_SEND_ACTIVE_NOTIFICATIONS:
                sendActiveNotificationToHandler(intent);
                break;
            case ACTION_NOTIFICATION_REMOVED_ON_PHONE:
                sendRemoveNotificationToHandler(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the two enqueue methods, both reached from onReceive. The handler binds to
     * the looper of whichever thread first calls this method.
     */
    private static void initHandler() {
        if (sHandler == null) {
            sHandler = new NotificationHandler();
        }
    }

    private static void sendActiveNotificationToHandler(Intent intent) {
        initHandler();
        Log.i(TAG, "sendActiveNotificationToHandler");
        // The new message is obtained before the removal, so removeMessages cannot drop it. It
        // clears only a pending message with the same code and the same Intent object.
        Message msg = sHandler.obtainMessage(EVENT_SEND_ACTIVE_NOTIFICATION, intent);
        if (sHandler.hasMessages(EVENT_SEND_ACTIVE_NOTIFICATION, intent)) {
            sHandler.removeMessages(EVENT_SEND_ACTIVE_NOTIFICATION, intent);
        }
        sHandler.sendMessage(msg);
    }

    private static void sendRemoveNotificationToHandler(Intent intent) {
        initHandler();
        String appPackage = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        // Removals from any other package, or with no package extra, are ignored.
        if (PackageInfo.getSamsungMessagePackageName().equals(appPackage)) {
            Message msg = sHandler.obtainMessage(EVENT_REMOVED_NOTIFICATION, intent);
            if (sHandler.hasMessages(EVENT_REMOVED_NOTIFICATION, intent)) {
                sHandler.removeMessages(EVENT_REMOVED_NOTIFICATION, intent);
            }
            // A repeat with the same Intent object within MAX_WAIT_TIME replaces the pending
            // message, so only one removal is handled.
            sHandler.sendMessageDelayed(msg, MAX_WAIT_TIME);
        }
    }

    public static class NotificationHandler extends Handler {

        /**
         * Private constructor: instances come only from initHandler.
         */
        private NotificationHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_SEND_ACTIVE_NOTIFICATION:
                    // msg.obj holds the Intent queued by the enqueue methods above.
                    handleActiveNotification((Intent) msg.obj);
                    break;
                case EVENT_REMOVED_NOTIFICATION:
                    handleRemovedNotification((Intent) msg.obj);
                    break;
                default:
                    break;
            }
        }

        private void handleActiveNotification(Intent intent) {
            // Runs on a new thread so that building and sending the list does not hold the
            // handler's looper.
            new Thread(new ReceiverActionRunnable(this, intent, 0), "THR:sendCurrentNotiList").start();
        }

        /**
         * The active-notification send that ReceiverActionRunnable 0 runs.
         */
        public static void invokeHandleActiveNotification(NotificationHandler handler, Intent intent) {
            handler.sendCurrentNotiList(intent);
        }

        private void handleRemovedNotification(Intent intent) {
            // A value of -1 marks a missing Id extra; such events are logged and then dropped.
            int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
            Log.i(TAG, "handleRemovedNotification notificationId =" + notificationId);
            if (notificationId != -1) {
                new Thread(() -> {
                    // An unmapped id gives an empty type, and then nothing is sent.
                    String msgType = getNotificationMsgType(notificationId);
                    if (!TextUtils.isEmpty(msgType)) {
                        NotiClearUpdate clearUpdate =
                                new NotiClearUpdate(msgType);
                        String id = intent.getStringExtra(EXTRA_DISMISSAL_ID);
                        // The localOnly marker is checked after the type lookup, and no clear
                        // update is sent for it.
                        if (EXTRA_VALUE_MESSAGE_LOCAL_ONLY.equals(id)) {
                            return;
                        }
                        // With no dismissal id, the update is sent without a list; otherwise a
                        // one-item list is set. Example: Id 333 with dismissalId "a1" sends
                        // REAL_NAME[2] with ["a1"].
                        if (!TextUtils.isEmpty(id)) {
                            clearUpdate.setDismissalIds(
                                    new ArrayList<>(Arrays.asList(id)));
                        }
                        WearClientManager.getInstance().sendData(clearUpdate);
                    }
                }, "THR:sendNotiClearUpdate").start();
            }
        }

        private String getNotificationMsgType(int notificationId) {
            Log.i(TAG, "message notification removed from quick panel, id = " + notificationId);
            // Several ids can share one type: 777 and 1052 both map to index 3. The indexes match
            // the codes used in getNotificationList.
            switch (notificationId) {
                case 123:
                    return SyncEventType.REAL_NAME[1];
                case 333:
                    return SyncEventType.REAL_NAME[2];
                case 888:
                    return SyncEventType.REAL_NAME[5];
                case 777:
                case 1052:
                    return SyncEventType.REAL_NAME[3];
                default:
                    return "";
            }
        }

        private void sendCurrentNotiList(Intent intent) {
            Log.i(TAG, "handleActiveNotification");
            List<CurrentNotiListInd.NotiList> notiLists = getNotificationList(intent);
            CurrentNotiListInd currentNotiListInd =
                    new CurrentNotiListInd(notiLists);
            // Goes through sendDataAfterPeerConnected, unlike the clear update, which uses
            // sendData.
            WearClientManager.getInstance().sendDataAfterPeerConnected(currentNotiListInd);
        }

        private List<CurrentNotiListInd.NotiList> getNotificationList(Intent intent) {
            List<CurrentNotiListInd.NotiList> list = new ArrayList<>();
            // Each flag adds at most one entry, in the fixed order 1, 5, 3, 2, and with no flag
            // set the list is empty. Example: NOTI_ID and NOTIFICATION_WAP_ID both true give two
            // entries, REAL_NAME[1] and then REAL_NAME[2].
            if (intent.getBooleanExtra(EXTRA_NOTI_ID, false)) {
                addNotificationListItem(list,
                        1,
                        intent.getStringArrayListExtra(EXTRA_SMS_DISMISSAL_IDS));
            }
            if (intent.getBooleanExtra(EXTRA_REPORT_NOTIFICATION_ID, false)) {
                addNotificationListItem(list,
                        5,
                        intent.getStringArrayListExtra(EXTRA_DDM_DISMISSAL_IDS));
            }
            // The CMAS flag, the emergency flag, or both together yield a single entry carrying
            // the CMAS dismissal ids.
            if (intent.getBooleanExtra(EXTRA_NOTIFICATION_CMAS_ID, false)
                    || intent.getBooleanExtra(EXTRA_NOTIFICATION_EMERGENCY_ID, false)) {
                addNotificationListItem(list,
                        3,
                        intent.getStringArrayListExtra(EXTRA_CMAS_DISMISSAL_IDS));
            }
            if (intent.getBooleanExtra(EXTRA_NOTIFICATION_WAP_ID, false)) {
                addNotificationListItem(list,
                        2,
                        intent.getStringArrayListExtra(EXTRA_WAP_DISMISSAL_IDS));
            }
            return list;
        }

        private void addNotificationListItem(List<CurrentNotiListInd.NotiList> notiLists,
                                             int eventCode, ArrayList<String> dismissalIds) {
            // The dismissal list is passed as read from the intent and is null when that extra is
            // missing.
            notiLists.add(new CurrentNotiListInd.NotiList(SyncEventType.REAL_NAME[eventCode],
                    dismissalIds));
        }
    }
}
