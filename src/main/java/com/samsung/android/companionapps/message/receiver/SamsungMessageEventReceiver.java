/*
 * Handles three broadcasts from the messaging app. A default-SMS change notifies every watch of
 * the default SMS application and, when this app is the default, posts DEFAULT_SMS_CHANGED with
 * noDelay to TelephonySyncHandler. A CMAS stop request with a positive item id is ignored when
 * SalesCode.isUsa is set; otherwise a background thread records it for the connected nodes and
 * runs StopAlertManager. An accepted RCS group chat with a positive thread id is saved in
 * preferences, then DATA_CHANGED is posted.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.companionapps.message.common.MessageCompanionPreference;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.communication.StopAlertManager;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.dbutil.local.stopalert.LocalDbStopAlert;
import com.samsung.android.companionapps.message.sync.TelephonySyncHandler;

import java.util.Set;

public class SamsungMessageEventReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/SmEventReceiver";
    public static final String ACTION_DEFAULT_SMS_CHANGED =
            "com.samsung.accessory.saproviders.samessage.ACTION_DEFAULT_SMS_CHANGED";
    private static final String ACTION_STOP_CMAS_ALERT =
            "com.samsung.accessory.saproviders.samessage.STOP_CMAS_ALERT";

    private static final String ACTION_RCS_ACCEPT_GROUP_CHAT =
            "com.samsung.android.messaging.rcs.ACCEPT_GROUP_CHAT";
    public static final String EXTRA_GROUP_CHAT_THREAD_ID = "group_thread_id";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Every branch switches on the action, so a missing intent or action ends the call early.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();

        Log.i(TAG, "onReceive : " + action);
        if (ACTION_DEFAULT_SMS_CHANGED.equals(action)) {
            MessageDefaultChecker.getInstance(context).sendDefaultSmsApplicationToAll();

            // sendDefaultSmsApplicationToAll runs first in every case; only the follow-up sync
            // depends on this app being the default.
            if (MessageDefaultChecker.getInstance(context).isDefaultSmsApp()) {
                sendDefaultSmsChanged();
            }
        } else if (ACTION_STOP_CMAS_ALERT.equals(action)) {
            // On USA sales codes the stop request is dropped before the item id is read.
            if (SalesCode.isUsa) {
                return;
            }

            stopCmasAlertInd(context, intent);
        } else if (ACTION_RCS_ACCEPT_GROUP_CHAT.equals(action)) {
            // A missing extra defaults to 0, which syncAcceptGroupChat ignores because it needs a
            // positive id.
            long accepted_group_thread_id = intent.getLongExtra(EXTRA_GROUP_CHAT_THREAD_ID, 0);
            syncAcceptGroupChat(context, accepted_group_thread_id);
        }
    }

    private static void stopCmasAlert(Context context, int itemId) {
        // The connected node set is read once and the same set goes to both the insert and the
        // check.
        Set<String> nodeList = WearClientManager.getInstance().getConnectedNodeIdSet();
        LocalDbStopAlert.insertStopCmasAlert(context, itemId, nodeList);
        StopAlertManager.checkStopAlert(context, nodeList);
    }

    private void sendDataChanged() {
        Log.i(TAG, "sendDataChanged");
        // Posted without the noDelay extra, unlike sendDefaultSmsChanged.
        TelephonySyncHandler.post(new Intent("com.samsung.wearos.message.DATA_CHANGED"));
    }

    private void sendDefaultSmsChanged() {
        Log.i(TAG, "sendDefaultSmsChanged");
        Intent delayIntent = new Intent("com.samsung.wearos.message.DEFAULT_SMS_CHANGED");
        delayIntent.putExtra("noDelay", true);
        TelephonySyncHandler.post(delayIntent);
    }

    private void stopCmasAlertInd(final Context context, final Intent intent) {
        int itemId = intent.getIntExtra("itemId", -1);
        // A missing extra gives -1, so both a missing id and an id of 0 end the call.
        if (itemId <= 0) {
            return;
        }
        Log.i(TAG, "stopCmasAlertInd itemId : " + itemId);

        Runnable runnable = () -> stopCmasAlert(context, itemId);
        // The insert and check run on a new thread, so the database work stays off the thread that
        // called onReceive.
        new Thread(runnable, "THR:stopCmasAlertInd").start();

    }

    private void syncAcceptGroupChat(Context context, long thread_id) {
        if (thread_id > 0) {
            // The thread id is stored before DATA_CHANGED is posted.
            MessageCompanionPreference.addAcceptGroupThreadId(context, String.valueOf(thread_id));
            sendDataChanged();
        }
    }
}
