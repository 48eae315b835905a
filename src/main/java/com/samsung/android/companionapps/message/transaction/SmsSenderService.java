/*
 * Sends queued SMS rows from the local message table one at a time and reports each outcome to the
 * paired wearable device. Work arrives as intents in onHandleWork and is posted to
 * CommonHandlerThread. A SEND_MESSAGE action runs sendQueuedSmsMessage, which picks the oldest row
 * with status 6 and hands it to SmsSingleRecipientSender. A MESSAGE_SENT action runs
 * handleSentResult for one part's send result. The mSending flag links the two: it is set once a
 * send starts and cleared only by the result of a message's last part, which then starts the next
 * queued row; results set the local row to status 2 or 5 and send a status model to the device
 * named in the row's device_id.
 */
package com.samsung.android.companionapps.message.transaction;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.a_2;
import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.LogHistoryUtil;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbSms;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import unnamed.ConcatUtil;

public class SmsSenderService extends JobIntentService {
    private static final String TAG = "WMP/SmsSenderService";
    public static final String CLASS_SMS_SENDER_SERVICE = "com.samsung.android.companionapps.message.transaction.SmsSenderService";
    public static final int JOB_ID = 1004;

    /**
     * Sent to the device as the status of a failed send in messageFailedToSend; its value matches
     * the local failure status 5.
     */
    private static final int RESULT_ERROR_LIMIT_EXCEEDED = 5;
    private static final int RESULT_ERROR_FDN_CHECK_FAILURE = 6;

    /**
     * Selection for rows waiting to be sent; sendQueuedSmsMessage takes the lowest _id among them
     * first.
     */
    private static final String QUERY_LOCAL_SMS_QUEUED = "status=6";

    private boolean mSending; // boolean sms sending status to prevent send two messages simultaneously
    /**
     * Application context set in onCreate; every database and send call in this class uses it, so
     * no handler may run before onCreate.
     */
    private Context mContext;

    /**
     * Handles one part's send result, so a three-part message arrives here three times and each
     * call rewrites the row's status and reports to the device. The intent data is the local row
     * URI set by SmsSingleRecipientSender, so data ending in /42 updates local row 42. Only the
     * last part carries SendNextMsg.
     */
    private void handleSentResult(Intent intent) {
        Uri uri = intent.getData();
        // An intent without a row id is dropped before any state change, including the sending
        // flag.
        if (uri == null || uri.getLastPathSegment() == null) {
            return;
        }

        // Cleared by the last part only, before sendQueuedSmsMessage below, which returns early
        // while the flag is set.
        if (intent.getBooleanExtra("SendNextMsg", false)) {
            setSmsSending(false);
        }

        int error = intent.getIntExtra("errorCode", 0);
        int resultCode = intent.getIntExtra("resultCode", 0);
        // The "uri" extra names the platform's SMS row; its id is stored in the local row and sent
        // to the device, or -1 when it is not available.
        long itemId = getItemId(intent.getStringExtra("uri"));
        boolean sendNextMsg = intent.getBooleanExtra("SendNextMsg", false);
        // Integer.parseInt throws NumberFormatException if the segment is not numeric.
        int localSmsId = Integer.parseInt(uri.getLastPathSegment());
        int simId = getSentSimId(intent);

        Log.i(TAG, "handleSentResult uri: " + uri + " sendNextMsg: " + sendNextMsg + " itemId: " + itemId + " resultCode: "
                + translateResultCode(resultCode) + " error: " + error);

        // Read before the status update; it is null when no local row matches, and both reporting
        // helpers then return without sending anything.
        ContentValues localSmsData = getLocalSmsData(localSmsId);
        // Any result other than RESULT_OK counts as a failure, whatever the error code.
        if (resultCode != Activity.RESULT_OK) {
            updateLocalSmsStatus(localSmsId, 5, simId, itemId);
            messageFailedToSend(localSmsData, simId, itemId);
        } else {
            updateLocalSmsStatus(localSmsId, 2, simId, itemId);
            sendStatusToConsumer(localSmsData, 2);
            updateCallHistory(localSmsData);
        }

        // Only the last part's result moves the queue on; earlier parts leave it waiting.
        if (sendNextMsg) {
            sendQueuedSmsMessage();
        }
    }

    /**
     * Works only on Sec devices with a non-empty last path segment: it tags that telephony row
     * through updateSmsAppId and returns its id, so a sentUri ending in /317 gives 317. Otherwise
     * it returns -1. Long.valueOf throws NumberFormatException if the segment is not numeric.
     */
    private long getItemId(String sentUri) {
        long itemId = -1;
        if (PhoneDeviceConfig.isSecDevice()
                && !TextUtils.isEmpty(sentUri)
                && !TextUtils.isEmpty(Uri.parse(sentUri).getLastPathSegment())) {
            a_2.y("sentUri :", sentUri, TAG);
            TelephonyDbSms.updateSmsAppId(mContext, Uri.parse(sentUri));
            itemId = Long.valueOf(Uri.parse(sentUri).getLastPathSegment());
        }
        return itemId;
    }

    @Nullable
    private ContentValues getLocalSmsData(int sentSmsId) {
        try (Cursor cursor = LocalDbSms.querySms(mContext, null, ConcatUtil.concat(sentSmsId, "_id="), null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("number", cursor.getString(cursor.getColumnIndex("number")));
                contentValues.put("msgbody", cursor.getString(cursor.getColumnIndex("msgbody")));
                contentValues.put("accMsgId", cursor.getInt(cursor.getColumnIndex("accMsgId")));
                contentValues.put("device_id", cursor.getString(cursor.getColumnIndex("device_id")));
                return contentValues;
            }
        }

        return null;
    }

    /**
     * Used only for logging; codes not listed fall through to a string that carries the raw
     * number.
     */
    private static String translateResultCode(int resultCode) {
        if(resultCode == Activity.RESULT_OK) return "Activity.RESULT_OK";
        if(resultCode == SmsManager.RESULT_ERROR_GENERIC_FAILURE) return "SmsManager.RESULT_ERROR_GENERIC_FAILURE";
        if(resultCode == SmsManager.RESULT_ERROR_RADIO_OFF) return "SmsManager.RESULT_ERROR_RADIO_OFF";
        if(resultCode == SmsManager.RESULT_ERROR_NULL_PDU) return "SmsManager.RESULT_ERROR_NULL_PDU";
        if(resultCode == SmsManager.RESULT_ERROR_NO_SERVICE) return "SmsManager.RESULT_ERROR_NO_SERVICE";
        if(resultCode == SmsManager.RESULT_ERROR_LIMIT_EXCEEDED) return "SmsManager.RESULT_ERROR_LIMIT_EXCEEDED";
        if(resultCode == SmsManager.RESULT_ERROR_FDN_CHECK_FAILURE) return "SmsManager.RESULT_ERROR_FDN_CHECK_FAILURE";
        return ConcatUtil.concat(resultCode, "Unknown error code : ");
    }

    /** The queued send, posted to the common handler thread (RunnableDispatcher 10). */
    public static void runSendQueuedSms(SmsSenderService service) {
        service.sendQueuedSmsMessage();
    }

    /**
     * Starts at most one send per call. It returns at once while a send is in flight; otherwise it
     * loads the oldest status-6 row, resolves the SIM slot through MessageSendUtil and hands the
     * row to SmsSingleRecipientSender. synchronized makes the check and the flag update atomic for
     * callers of this method.
     */
    private synchronized void sendQueuedSmsMessage() {
        if (isSmsSending()) {
            Log.i(TAG, "sendQueuedSmsMessage sending already");
            return;
        }
        Uri localSmsUri;
        String msgBody;
        int localSmsId, simId, simSlotToSend;
        String[] recipients;

        // LIMIT 1 in the sort clause restricts the result to the oldest queued row; an empty queue
        // leaves everything unchanged.
        try (Cursor cursor = LocalDbSms.querySms(mContext, null, QUERY_LOCAL_SMS_QUEUED, null, "_id ASC LIMIT 1")) {
            if (cursor != null && cursor.moveToFirst()) {
                Log.i(TAG, "sendQueuedSmsMessage()");
                localSmsId = cursor.getInt(cursor.getColumnIndex("_id"));
                msgBody = cursor.getString(cursor.getColumnIndex("msgbody"));

                String address = cursor.getString(cursor.getColumnIndex("number"));
                recipients = new String[] { address };

                simId = cursor.getInt(cursor.getColumnIndex("simId"));
                simSlotToSend = MessageSendUtil.getSimSlotToSend(mContext, simId, recipients);

                // This URI becomes the data of every sent PendingIntent, which is how
                // handleSentResult finds the row again.
                localSmsUri = ContentUris.withAppendedId(MessageCompanionDbConstants.SmsTable.CONTENT_URI, localSmsId);

                SmsSingleRecipientSender sender = new SmsSingleRecipientSender(mContext, address,
                        msgBody, localSmsUri, simSlotToSend);
                try {
                    // Only a return without an exception counts as a started send; the boolean
                    // result is not read.
                    sender.sendMessage();
                    // if send success
                    setSmsSending(true);
                } catch (Exception e) {
                    Log.e(TAG, "sender.sendMessage fail : " + e.getMessage());
                    // A failed start leaves the flag clear so that a later SEND_MESSAGE can try
                    // again.
                    setSmsSending(false);
                }
            }
        } catch (Exception e) {
            // Query and lookup errors are logged and swallowed so that the posted task ends
            // normally.
            Log.e(TAG, "sendQueuedSmsMessage e : " + e.getMessage());
        }
    }

    /**
     * Builds the success report for the device. The id is accMsgId, or -1 if absent, and the rest
     * comes from the platform SMS row matched by number and body. When no platform row matches,
     * getDefaultSmsData supplies _id -1, the current time, slot 0 and an empty IMSI, so itemId
     * stays -1 and the synced-message insert below is skipped.
     */
    private void sendStatusToConsumer(ContentValues localSmsData, int sentStatus) {
        if (localSmsData == null) {
            return;
        }

        String deviceId;
        int id = -1;
        int simId = 0;
        String simImsi;
        if (localSmsData.getAsInteger("accMsgId") != null) {
            id = localSmsData.getAsInteger("accMsgId");
        }

        String fullMessageNumber = localSmsData.getAsString("number");
        String msgBody = localSmsData.getAsString("msgbody");
        long itemId = -1;
        long dateTime = System.currentTimeMillis();
        String msgType = "sms";

        ContentValues defaultSmsData = getSmsData(fullMessageNumber, msgBody);
        if (defaultSmsData.getAsLong("_id") != null) {
            itemId = defaultSmsData.getAsLong("_id");
        }
        if (defaultSmsData.getAsLong("date") != null) {
            dateTime = defaultSmsData.getAsLong("date");
        }
        String address = defaultSmsData.getAsString("address");
        String body = defaultSmsData.getAsString("body");

        if (defaultSmsData.getAsInteger("sim_slot") != null) {
            simId = defaultSmsData.getAsInteger("sim_slot");
        }
        simImsi = defaultSmsData.getAsString("sim_imsi");
        deviceId = localSmsData.getAsString("device_id");
        // The sync record is written only on Sec devices, for a real platform row and a successful
        // send.
        if (PhoneDeviceConfig.isSecDevice() && itemId > 0 && sentStatus == 2) {
            LocalDbSyncedMessages.insertMsgRequestByGear(mContext, 1, itemId, 2, address, dateTime, null, null, deviceId);
        }

        int status;
        // Any sentStatus other than 2 is reported as 5; the shown callers pass only 2.
        if (sentStatus == 2) {
            status = 2;
        } else {
            status = 5;
        }
        MessageTransactionDataModel.RespondMessageStatusModel.Builder builder = new MessageTransactionDataModel.RespondMessageStatusModel.Builder();
        builder.setId(id).setStatus(status).setBody(body).setItemId(itemId).setMsgType(msgType)
                .setDateTime(dateTime).setSimId(simId).setSimImsi(simImsi);
        // Sent only to the device that queued the row, using its stored device_id.
        WearClientManager.getInstance().sendDataToOneDevice(deviceId, builder.build());
    }

    /**
     * On single-SIM devices this is always 0; on multi-SIM devices it reads the "phone" extra and
     * defaults to -1 when that is absent. The value is stored as send_id and reported to the
     * device as its SIM slot.
     */
    private int getSentSimId(Intent intent) {
        int simId = 0;
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            simId = intent.getIntExtra("phone", -1);
            ConcatUtil.logConcat(simId, "sentSimId : ", TAG);
        }

        return simId;
    }

    /**
     * Records the sent SMS in the log history only on Sec devices with logs enabled; data missing
     * the number or body is skipped.
     */
    private void updateCallHistory(ContentValues localSmsData) {
        if(localSmsData == null || !localSmsData.containsKey("number") || !localSmsData.containsKey("msgbody")) {
            Log.e(TAG, "localSmsData invalid");
            return;
        }

        // Log call history
        if(PhoneDeviceConfig.isSecDevice() && Feature.isEnableLogs()) {
            LogHistoryUtil.updateHistoryForSms(mContext, localSmsData.getAsString("number"), localSmsData.getAsString("msgbody"));
        }
    }

    /**
     * Failure report for the device. Unlike the success path, it uses the local body, a date of 0
     * and the SIM slot from the sent intent, and it looks up that slot's IMSI instead of reading
     * the platform row.
     */
    private void messageFailedToSend(ContentValues localSmsData, int simSlot, long itemId) {
        if (localSmsData == null) {
            return;
        }

        int id = -1;
        int status;

        if (localSmsData.getAsInteger("accMsgId") != null) {
            id = localSmsData.getAsInteger("accMsgId");
        }
        String msgBody = localSmsData.getAsString("msgbody");
        String deviceId = localSmsData.getAsString("device_id");

        status = RESULT_ERROR_LIMIT_EXCEEDED; // failed to send

        String simImsi = MultiSimUtils.getSimImsiBySimSlot(mContext, simSlot);

        WearClientManager.getInstance().sendDataToOneDevice(deviceId, new MessageTransactionDataModel.RespondMessageStatusModel(id,
                status, msgBody, itemId, "sms", 0L, simSlot, simImsi));
    }

    /**
     * Writes status, send_id (the SIM id from the sent intent) and itemId to the local row and
     * returns the number of rows changed, which is 0 if the id is unknown.
     */
    private int updateLocalSmsStatus(int localSmsId, int newStatus, int sendId, long itemId) {
        ContentValues values = new ContentValues();
        values.put("status", newStatus);
        values.put("send_id", sendId);
        values.put("itemId", itemId);
        return LocalDbSms.updateSms(mContext, values, "_id=" + localSmsId, null);
    }

    @NonNull
    private ContentValues getSmsData(String destinationNumber, String msgBody) {
        ContentValues smsData = TelephonyDbSms.getSmsData(mContext, destinationNumber, msgBody);
        if (smsData == null) {
            smsData = getDefaultSmsData(destinationNumber, msgBody);
        }
        return smsData;
    }

    @NonNull
    private ContentValues getDefaultSmsData(String destinationNumber, String msgBody) {
        ContentValues defaultSmsData = new ContentValues();
        defaultSmsData.put("_id", -1L);
        defaultSmsData.put("date", System.currentTimeMillis());
        defaultSmsData.put("address", destinationNumber);
        defaultSmsData.put("body", msgBody);
        defaultSmsData.put("sim_slot", 0);
        defaultSmsData.put("sim_imsi", "");

        return defaultSmsData;
    }

    private boolean isSmsSending() {
        return mSending;
    }

    private void setSmsSending(boolean newStatus) {
        mSending = newStatus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored here because the tasks posted from onHandleWork read mContext.
        mContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestory");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // super is still called so that JobIntentService can take the work, but its return value
        // is replaced so the system does not restart the service after killing it.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Log.i(TAG, "handleMessage action: " + action);
        if (action.equals("com.android.mms.transaction.MESSAGE_SENT")) {
            CommonHandlerThread.getInstance().post(() -> handleSentResult(intent));
        } else if (action.equals("com.android.mms.transaction.SEND_MESSAGE")) {
            CommonHandlerThread.getInstance().post(() -> sendQueuedSmsMessage());
        }
    }

}
