/*
 * Processes RCS instant-messaging broadcasts queued as work on a JobIntentService, keeping the
 * telephony RCS store, the app's local RCS table and the watch in step with send results and
 * delivery notifications. onHandleWork picks one of three handlers by action. Each handler reads
 * ids from the intent, enriches them with a row from the IMS message provider and writes the
 * resulting status to the databases. The two send-response handlers also report back to the single
 * device recorded with the request. Send responses with no matching local request row, or whose
 * session is not an active open group chat, are dropped.
 */
package com.samsung.android.companionapps.message.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.dbutil.ims.ImsUtil;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbRcs;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbRcs;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;

public class RcsEventReceiverService extends JobIntentService {
    private static final String TAG = "WMP/EvReceiver";

    /**
     * Job id for this service; JobIntentService expects the same id on every enqueue for one
     * service class.
     */
    public static final int JOB_ID = 1005;

    private void handleNotificationStatus(Context context, Intent intent) {
        long msgId = intent.getLongExtra("message_id", -1);
        String imdnId = intent.getStringExtra("message_imdn_id");
        int status = intent.getIntExtra("message_notification_status", 0);
        int statusReceived = intent.getIntExtra("message_notification_status_received", 0);

        // Only the pair status 1 with status-received 1 is processed; any other combination
        // returns before touching a database.
        if (status != 1 || statusReceived != 1) {
            Log.d(TAG, "handleNotificationStatus, we don't care for not DELIVERED status.");
            return;
        }

        // These defaults are used when the IMS row is missing. The update below still runs with
        // delivery time 0, an empty chat id and the intent's imdn id.
        long delivTime = 0;
        String chatId = "";
        try (Cursor messageCursor = ImsUtil.getMessageFromIms(context, msgId, imdnId, 1)) {
            if (messageCursor != null && messageCursor.moveToNext()) {
                // The imdn id is chosen again from the intent value and the row before the update
                // uses it.
                imdnId = ImsUtil.selectImdnId(imdnId, messageCursor);
                delivTime = messageCursor.getLong(
                        messageCursor.getColumnIndex("delivered_timestamp"));
                chatId = messageCursor.getString(
                        messageCursor.getColumnIndex("chat_id"));
                // File-transfer rows end the method here, and try-with-resources still closes the
                // cursor on that return.
                if (messageCursor.getInt(messageCursor.getColumnIndex("is_filetransfer")) > 0) {
                    Log.d(TAG, "handleNotificationStatus, we don't care for not FT message.");
                    return;
                }
            }
        }
        TelephonyDbRcs.updateImdnStatus(context, imdnId, chatId, status, delivTime);

        Log.d(TAG, "handleNotificationStatus, rcsDbId=" + msgId + ", imdnId=" + imdnId
                + ", status=" + status + ", statusReceived=" + statusReceived);
    }

    private void handleReceiveSendMessageResponse(Context context, Intent intent) {
        boolean responseStatus = intent.getBooleanExtra("response_status", false);
        long msgId = intent.getLongExtra("message_id", -1);
        String imdnId = intent.getStringExtra("message_imdn_id");
        long requestMsgId = intent.getLongExtra("request_message_id", 0L);
        // Success maps to status 3 and failure to 4; later the watch gets error code 2 or 5 for
        // the same two cases.
        int status = responseStatus
                ? 3
                : 4;

        Log.d(TAG, "handleReceiveSendMessageResponse, responseStatus=" + responseStatus
                + ", requestMsgId=" + requestMsgId + ", imdnId=" + imdnId + ", status=" + status);

        int accMsgId;
        long itemId;
        String sessionId;
        int simId;
        String deviceId;
        // The projection is a single column list string
        try (Cursor messageCursor =
                     LocalDbRcs.getRcsMessageBySendId(context, requestMsgId, new String[]{
                             "accMsgId, itemId, session_id, simId, device_id"})) {
            if (messageCursor != null && messageCursor.moveToNext()) {
                // Indexes 0 to 4 follow the order of names inside the projection string: accMsgId,
                // itemId, session_id, simId, device_id.
                accMsgId = messageCursor.getInt(0);
                itemId = messageCursor.getLong(1);
                sessionId = messageCursor.getString(2);
                simId = messageCursor.getInt(3);
                deviceId = messageCursor.getString(4);
            } else {
                // No local row for the request id ends handling without any database write.
                Log.d(TAG, "handleReceiveSendMessageResponse, It wasn't response from this");
                return;
            }
        } catch (Exception e) {
            // Any exception from the query or the column reads is logged and ends handling.
            Log.e(TAG, "Without data from db, it can't be handled");
            return;
        }

        // Replies are tracked only for an active open group chat; other sessions stop before any
        // status is written.
        if (!TelephonyDbThreads.isActiveOpenGroupChat(context, sessionId)) {
            Log.e(TAG, "It isn't message born here cause cApps only support reply on GroupChat");
            return;
        }

        // If the IMS row is missing, these defaults are written: zero timestamps and an empty
        // remote URI.
        long delivTime = 0;
        long sentTime = 0;
        String remoteUri = "";
        try (Cursor messageCursor = ImsUtil.getMessageFromIms(context, msgId, imdnId, 1)) {
            if (messageCursor != null && messageCursor.moveToNext()) {
                imdnId = ImsUtil.selectImdnId(imdnId, messageCursor);
                delivTime = messageCursor.getLong(
                        messageCursor.getColumnIndex("delivered_timestamp"));
                sentTime = messageCursor.getLong(
                        messageCursor.getColumnIndex("sent_timestamp"));
                remoteUri = messageCursor.getString(
                        messageCursor.getColumnIndex("remote_uri"));
            }
        }
        // The IMSI is resolved from the SIM slot stored with the request, so the watch response
        // names the SIM that was used.
        String simImsi = MultiSimUtils.getSimImsiBySimSlot(context, simId);
        // Telephony is updated by item id and the local table by request id, both with the same
        // status.
        TelephonyDbRcs.updateSentDbStatus(context, itemId, delivTime, sentTime, remoteUri, status, imdnId);
        LocalDbRcs.updateStatusBySendId(context, requestMsgId, sessionId, status);

        // The timestamp sent to the watch is read back from the telephony row after the update.
        long insertingTime =
                TelephonyDbRcs.getInsertedTimestamp(context, itemId, false);
        // Only requests with a positive accMsgId are answered. The response goes to the device id
        // stored with the request, not to all nodes.
        if (accMsgId > 0) {
            int errorCode = responseStatus
                    ? 2
                    : 5;
            MessageTransactionDataModel.RespondMessageStatusModel.Builder builder =
                    new MessageTransactionDataModel.RespondMessageStatusModel.Builder();
            builder
                    .setId(accMsgId)
                    .setItemId(itemId)
                    .setStatus(errorCode)
                    .setMsgType("chat")
                    .setSimId(simId)
                    .setSessionId(sessionId)
                    .setSimImsi(simImsi)
                    .setDateTime(insertingTime)
                    .setImdnId(imdnId);

            WearClientManager.getInstance().sendDataToOneDevice(deviceId, builder.build());
        }
    }

    private void handleSendMessageResponse(Context context, Intent intent) {
        long requestMsgId = intent.getLongExtra("request_message_id", 0L);
        long msgId = intent.getLongExtra("message_id", -1);
        String imdnId = intent.getStringExtra("message_imdn_id");
        boolean responseStatus = intent.getBooleanExtra("response_status", false);
        // Here success maps to status 2 and failure to 4.
        int status = responseStatus
                ? 2
                : 4;

        Log.d(TAG, "handleSendMessageResponse, requestMsgId=" + requestMsgId
                + ", imdnId=" + imdnId + ", responseStatus=" + responseStatus);

        int accMsgId;
        long itemId;
        // sessionId starts null and stays null when the IMS row is missing, in which case the
        // group-chat check receives null.
        String sessionId = null;
        int simId;
        String deviceId;

        // The projection is a single column list string
        try (Cursor messageCursor =
                     LocalDbRcs.getRcsMessageBySendId(context, requestMsgId, new String[]{
                             "accMsgId, itemId, simId, device_id"})) {
            // Column indexes follow the projection string order: accMsgId, itemId, simId,
            // device_id. The session id is not read from this row and comes from the IMS chat_id
            // instead.
            if (messageCursor != null && messageCursor.moveToNext()) {
                accMsgId = messageCursor.getInt(0);
                itemId = messageCursor.getLong(1);
                simId = messageCursor.getInt(2);
                deviceId = messageCursor.getString(3);
            } else {
                Log.d(TAG, "handleSendMessageResponse, It wasn't response from this");
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "Without data from db, it can't be handled");
            return;
        }

        try (Cursor messageCursor = ImsUtil.getMessageFromIms(context, msgId, imdnId, 1)) {
            if (messageCursor != null && messageCursor.moveToNext()) {
                imdnId = ImsUtil.selectImdnId(imdnId, messageCursor);
                sessionId = messageCursor.getString(messageCursor.getColumnIndex("chat_id"));
            }
        }

        // The session check must follow the IMS lookup, because that lookup is the only source of
        // sessionId in this method.
        if (!TelephonyDbThreads.isActiveOpenGroupChat(context, sessionId)) {
            Log.e(TAG, "It isn't message born here cause cApps only support reply on GroupChat");
            return;
        }

        String simImsi = MultiSimUtils.getSimImsiBySimSlot(context, simId);
        // The telephony row gets the IMS message id and imdn id along with the status, and the
        // local row gets the same status.
        TelephonyDbRcs.updateSendingDbStatus(context, itemId, sessionId, msgId, imdnId, status);
        LocalDbRcs.updateStatusBySendId(context, requestMsgId, sessionId, status);

        // Only failures are reported to the watch here, always with error code 5 and without a
        // date; a successful send sends nothing to the device.
        if (accMsgId > 0 && status == 4) {
            int errorCode = 5;
            MessageTransactionDataModel.RespondMessageStatusModel.Builder builder =
                    new MessageTransactionDataModel.RespondMessageStatusModel.Builder();
            builder
                    .setId(accMsgId)
                    .setItemId(itemId)
                    .setStatus(errorCode)
                    .setMsgType("chat")
                    .setSimId(simId)
                    .setSessionId(sessionId)
                    .setSimImsi(simImsi)
                    .setImdnId(imdnId);

            WearClientManager.getInstance().sendDataToOneDevice(deviceId, builder.build());
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY tells the system not to recreate the service after it is killed unless
        // new work arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Intents without an action are ignored, and unknown actions fall to the empty default
        // branch.
        if (null == intent || null == intent.getAction()) {
            Log.d(TAG, "[RCS] RcsEventReceiverService onHandleIntent : null so return!!!");
            return;
        }

        Log.d(TAG, "intent : " + intent);

        // Handlers get the application context rather than the service itself.
        Context context = getApplicationContext();
        switch (intent.getAction()) {
            case "com.samsung.rcs.framework.instantmessaging.action.RECEIVE_SEND_MESSAGE_RESPONSE":
                handleReceiveSendMessageResponse(context, intent);
                break;
            case "com.samsung.rcs.framework.instantmessaging.action.SEND_MESSAGE_RESPONSE":
                handleSendMessageResponse(context, intent);
                break;
            case "com.samsung.rcs.framework.instantmessaging.action.RECEIVE_MESSAGE_NOTIFICATION_STATUS":
                handleNotificationStatus(context, intent);
                break;
            default:
                break;
        }
    }
}
