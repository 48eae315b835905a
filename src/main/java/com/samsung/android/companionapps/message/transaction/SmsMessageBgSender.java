package com.samsung.android.companionapps.message.transaction;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.core.app.JobIntentService;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbSms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import unnamed.StringFormatter;

/**
 * Sends rows queued in the local SMS table one at a time through the bound remote service. Each
 * response or failure pulls the next queued row, so the queue drains as a chain of single sends.
 */
public class SmsMessageBgSender extends JobIntentService implements ServiceBindingInterface, RemoteResponseInterface {
    /**
     * SmsMessageSender passes the same literal 1002 to enqueueWork. JobIntentService needs one
     * fixed id per service class, so change both together.
     */
    public static final int JOB_ID = 1002;
    /**
     * Sent with every request and checked in onResponse. The same number is written literally into
     * the selection in updateRespondAndGetAddress, so change both together.
     */
    public static final int REQUEST_APP_ID = 910208;
    private static final String TAG = "WMP/SmsMessageBgSender";
    private Context mContext;

    /**
     * Seeds every field of the reply with a default so it is complete even when no telephony row
     * is found. A status of 2 stays 2 and any other value becomes 5. Returns the stored device_id,
     * or "" when the cursor is null or has no row.
     */
    private String createDefaultRespondAndGetDeviceId(MessageTransactionDataModel.RespondMessageStatusModel.Builder builder, int status, int msgId) {
        builder.setMsgType("sms").setStatus(status == 2 ? 2 : 5).setItemId(0).setDateTime(System.currentTimeMillis()).setSimId(0).setSimImsi("");
        Cursor querySms = LocalDbSms.querySms(this.mContext, new String[]{"accMsgId", "msgbody", "re_type", "device_id"}, StringFormatter.concat(msgId, "_id = "), null, null);
        String deviceId = "";
        if (querySms != null) {
            try {
                if (querySms.moveToNext()) {
                    int accMsgId = querySms.getInt(querySms.getColumnIndex("accMsgId"));
                    String body = querySms.getString(querySms.getColumnIndex("msgbody"));
                    int reType = querySms.getInt(querySms.getColumnIndex("re_type"));
                    String storedDeviceId = querySms.getString(querySms.getColumnIndex("device_id"));
                    builder.setId(accMsgId).setBody(body).setReType(reType);
                    deviceId = storedDeviceId;
                } else {
                    // No local row: the reply carries id -1 and an empty body.
                    builder.setId(-1).setBody("").setReType(0);
                }
            } catch (Throwable e) {
                try {
                    querySms.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
        }
        if (querySms != null) {
            querySms.close();
        }
        return deviceId;
    }

    /**
     * Separators are stripped before choosing a SIM slot, so "(555) 123-4567" becomes
     * "5551234567". The reaction extras are attached only when reaction sending is supported.
     */
    private Intent createSendRequestIntent(int msgId, int accMsgId, String address, String msgBody, int simId, String deviceId, String reOriginalKey, int reType, String reCountInfo, int reIsSelected) {
        String[] recipients = {PhoneNumberUtils.stripSeparators(address)};
        int simSlotToSend = MessageSendUtil.getSimSlotToSend(this.mContext, simId, recipients);
        Intent intent = new Intent("com.android.mms.transaction.Send.BACKGROUND_MSG");
        intent.putExtra("recipients", recipients);
        intent.putExtra("message", msgBody);
        intent.putExtra("sim_slot", simSlotToSend);
        intent.putExtra("msgId", msgId);
        intent.putExtra("accMsgId", accMsgId);
        intent.putExtra("deviceId", deviceId);
        if (Feature.supportReactionSend(this.mContext)) {
            intent.putExtra("re_original_key", reOriginalKey);
            intent.putExtra("re_type", reType);
            intent.putExtra("re_count_info", reCountInfo);
            // The stored int becomes a boolean, so any value above 0 means selected.
            intent.putExtra("re_is_selected", reIsSelected > 0);
        }
        return intent;
    }

    /**
     * Takes the single queued row (status 6) with the lowest _id, so messages go out oldest first.
     * Returns null when nothing is queued, the cursor is null, or any Exception occurs.
     */
    private Intent dequeueSendRequestIntent() {
        Intent createSendRequestIntent;
        try {
            boolean isSelected = true;
            Cursor querySms = LocalDbSms.querySms(this.mContext, null, "status=6", null, "_id ASC LIMIT 1");
            if (querySms != null) {
                try {
                    if (querySms.moveToFirst()) {
                        String body = querySms.getString(querySms.getColumnIndex("msgbody"));
                        String number = querySms.getString(querySms.getColumnIndex("number"));
                        int msgId = querySms.getInt(querySms.getColumnIndex("_id"));
                        int accMsgId = querySms.getInt(querySms.getColumnIndex("accMsgId"));
                        String deviceId = querySms.getString(querySms.getColumnIndex("device_id"));
                        int simId = querySms.getInt(querySms.getColumnIndex("simId"));
                        String reOriginalKey = querySms.getString(querySms.getColumnIndex("re_original_key"));
                        int reType = querySms.getInt(querySms.getColumnIndex("re_type"));
                        String reCountInfo = querySms.getString(querySms.getColumnIndex("re_count_info"));
                        if (querySms.getInt(querySms.getColumnIndex("re_is_selected")) <= 0) {
                            isSelected = false;
                        }
                        createSendRequestIntent = createSendRequestIntent(msgId, accMsgId, number, body, simId, deviceId, reOriginalKey, reType, reCountInfo, isSelected ? 1 : 0);
                        querySms.close();
                        return createSendRequestIntent;
                    }
                } catch (Throwable e) {
                    try {
                        querySms.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
            }
            if (querySms != null) {
                querySms.close();
            }
            return null;
        } catch (Exception e) {
            zt.u(e, new StringBuilder("sendFirstQueuedMessage e : "), TAG);
            return null;
        }
    }

    /**
     * Here simId is the SIM slot read from the send intent. The local row gets status 5 with
     * itemId 0.
     */
    private void messageFailedToSend(int msgId, int gearMsgId, int simId, String deviceId) {
        MessageLog.logInfoWithInts(msgId, gearMsgId, "messageFailedToSend msgId = ", ", gearMsgId = ", TAG);
        String simImsiBySimSlot = MultiSimUtils.getSimImsiBySimSlot(this.mContext, simId);
        updateSmsStatus(msgId, 5, 0L, simId, simImsiBySimSlot);
        // The watch is told about the failure only when the request carried a positive accMsgId.
        if (gearMsgId > 0) {
            WearClientManager.getInstance().sendDataToOneDevice(deviceId, new MessageTransactionDataModel.RespondMessageStatusModel(gearMsgId, -1L, 5, "sms", simId, simImsiBySimSlot, 0L, "0", "0"));
        }
        Set<String> connectedNodeIdSet = WearClientManager.getInstance().getConnectedNodeIdSet();
        // Moves on to the next queued row even after a failure, so one bad row does not stall the
        // rest. Otherwise it unbinds when no more sending is needed.
        if (LocalDbSms.hasNextSendingSms(this.mContext, msgId, connectedNodeIdSet)) {
            sendSmsMessage();
        } else if (ServiceBindingUtil.isNeedServiceUnbind(this.mContext, connectedNodeIdSet)) {
            ServiceBindingController.getInstance().unbindService(this.mContext);
        }
    }

    /**
     * Does nothing when the queue is empty.
     */
    private void sendSmsMessage() {
        Log.i(TAG, "sendSmsMessage()");
        Intent dequeueSendRequestIntent = dequeueSendRequestIntent();
        if (dequeueSendRequestIntent != null) {
            int msgId = dequeueSendRequestIntent.getIntExtra("msgId", -1);
            int simSlot = dequeueSendRequestIntent.getIntExtra("sim_slot", 0);
            int accMsgId = dequeueSendRequestIntent.getIntExtra("accMsgId", -1);
            String deviceId = dequeueSendRequestIntent.getStringExtra("deviceId");
            // msgId and accMsgId are removed from the intent. The msgId still goes to sendMessage
            // as its own argument.
            dequeueSendRequestIntent.removeExtra("msgId");
            dequeueSendRequestIntent.removeExtra("accMsgId");
            ContentValues contentValues = new ContentValues();
            // The row leaves status 6 before hand-off, so the next dequeue cannot pick the same
            // row again.
            contentValues.put("status", 4);
            // Zero updated rows means the row is gone. That case is handled like a send failure.
            if (LocalDbSms.updateSms(this.mContext, contentValues, "_id=" + msgId, null) == 0) {
                Log.e(TAG, "sms status to outbox fail");
                messageFailedToSend(msgId, accMsgId, simSlot, deviceId);
            } else if (!ServiceBindingController.getInstance().sendMessage(REQUEST_APP_ID, msgId, dequeueSendRequestIntent, ServiceBindingController.ServiceType.SMS, this)) {
                messageFailedToSend(msgId, accMsgId, simSlot, deviceId);
            }
        }
    }

    /**
     * Reads the newest telephony SMS written for this request (app id plus msg_id). Optional
     * columns are projected and read under the same two checks. Reading a column left out of the
     * projection would fail. Returns "" when no row is found.
     */
    private String updateRespondAndGetAddress(MessageTransactionDataModel.RespondMessageStatusModel.Builder builder, int msgId) {
        String selection = StringFormatter.concat(msgId, "app_id = 910208 AND msg_id = ");
        String[] baseProjection = {"_id", "address", "body", "date", "sim_slot", "sim_imsi"};
        ArrayList projectionList = new ArrayList(Arrays.asList(baseProjection));
        if (TelephonyUtils.isCorrelationTagExist()) {
            projectionList.add("correlation_tag");
        }
        if (TelephonyUtils.isSupportTpReMessage(this.mContext)) {
            projectionList.add("re_type");
            projectionList.add("re_original_key");
            projectionList.add("re_recipient_address");
        }
        Context context = this.mContext;
        String[] projection = (String[]) projectionList.toArray(new String[projectionList.size()]);
        String address = "";
        // Starts at -1, so the reaction lookup below runs only when a row with re_type 2 was
        // actually read.
        int reType = -1;
        String reOriginalKey = null;
        Cursor querySms = TelephonyDbSms.querySms(context, projection, selection, null, "_id DESC LIMIT 1");
        if (querySms != null) {
            try {
                if (querySms.moveToNext()) {
                    String string = querySms.getString(querySms.getColumnIndex("address"));
                    builder.setItemId(querySms.getLong(querySms.getColumnIndex("_id"))).setBody(querySms.getString(querySms.getColumnIndex("body"))).setDateTime(querySms.getLong(querySms.getColumnIndex("date"))).setSimId(querySms.getInt(querySms.getColumnIndex("sim_slot"))).setSimImsi(querySms.getString(querySms.getColumnIndex("sim_imsi")));
                    if (TelephonyUtils.isCorrelationTagExist()) {
                        builder.setCorrelationTag(querySms.getString(querySms.getColumnIndex("correlation_tag")));
                    }
                    if (TelephonyUtils.isSupportTpReMessage(this.mContext)) {
                        reType = querySms.getInt(querySms.getColumnIndex("re_type"));
                        builder.setReType(reType);
                        builder.setReRecipientAddress(querySms.getString(querySms.getColumnIndex("re_recipient_address")));
                        reOriginalKey = querySms.getString(querySms.getColumnIndex("re_original_key"));
                    }
                    address = string;
                }
            } catch (Throwable e) {
                try {
                    querySms.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
        }
        if (querySms != null) {
            querySms.close();
        }
        // For re_type 2 with a key, copies the original message's reaction type and count info
        // into the reply.
        if (reType == 2 && !TextUtils.isEmpty(reOriginalKey)) {
            TelephonyDbCommon.ReactionOriginalMessageInfo reactionOriginalMessageInfo = TelephonyDbCommon.getReactionOriginalMessageInfo(this.mContext, reOriginalKey);
            if (reactionOriginalMessageInfo != null) {
                builder.setReOriginalReType(reactionOriginalMessageInfo.getReType());
                builder.setReOriginalReCountInfo(reactionOriginalMessageInfo.getReCountInfo());
            }
        }
        return address;
    }

    /**
     * Overwrites status, itemId, simId and sim_imsi on the local row. If no row matches, nothing
     * happens.
     */
    private void updateSmsStatus(int msgId, int status, long itemId, int simSlot, String simImsi) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", Integer.valueOf(status));
        contentValues.put("itemId", Long.valueOf(itemId));
        contentValues.put("simId", Integer.valueOf(simSlot));
        contentValues.put("sim_imsi", simImsi);
        LocalDbSms.updateSms(this.mContext, contentValues, "_id=" + msgId, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept instead of the service itself for the DB and binding
        // helpers.
        this.mContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "SASmsMessageBGSender destory");
        super.onDestroy();
    }

    @Override // androidx.core.app.JobIntentService
    public void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        StringBuilder logBuilder = new StringBuilder("handleMessage action: ");
        logBuilder.append(action);
        Log.i(TAG, logBuilder.toString());
        if ("com.android.mms.transaction.SEND_MESSAGE".equals(action)) {
            if (ServiceBindingController.getInstance().isConnected()) {
                CommonHandlerThread.getInstance().post(() -> sendSmsMessage());
            } else {
                ServiceBindingController.getInstance().bindService(this.mContext, ServiceBindingController.ServiceType.SMS, this);
            }
        }
    }

    @Override // com.samsung.android.companionapps.message.transaction.RemoteResponseInterface
    public void onResponse(int appID, final int msgID, final int value) {
        // Responses for other app ids are ignored. Processing is posted to the same handler thread
        // that runs the sends.
        if (appID == REQUEST_APP_ID) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(c.n(appID, msgID, "onResponse from PIC Message service: appid[", "] msgID[", "]   valuse["));
            logBuilder.append(value);
            logBuilder.append("]");
            Log.i(TAG, logBuilder.toString());
            CommonHandlerThread.getInstance().post(() -> processRemoteRespond(value, msgID));
        }
    }

    @Override // com.samsung.android.companionapps.message.transaction.ServiceBindingInterface
    public void onServiceConnected() {
        CommonHandlerThread.getInstance().post(() -> sendSmsMessage());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY
        return 2;
    }

    /**
     * A result of 1 maps to status 2 and anything else to 5. The local-row defaults are filled
     * first, and the telephony values then override item id, body, date and SIM. The synced record
     * is inserted only for a valid item id. The local status is always updated. The watch is
     * notified only when the local row had a valid accMsgId.
     */
    public void processRemoteRespond(int result, int msgId) {
        MessageLog.logInfoWithInts(result, msgId, "result = ", ", msgId = ", TAG);
        int status = result == 1 ? 2 : 5;
        MessageTransactionDataModel.RespondMessageStatusModel.Builder builder = new MessageTransactionDataModel.RespondMessageStatusModel.Builder();
        String createDefaultRespondAndGetDeviceId = createDefaultRespondAndGetDeviceId(builder, status, msgId);
        String updateRespondAndGetAddress = updateRespondAndGetAddress(builder, msgId);
        MessageTransactionDataModel.RespondMessageStatusModel build = builder.build();
        if (SqlUtil.isValidId(build.getItemId())) {
            LocalDbSyncedMessages.insertMsgRequestByGear(this.mContext, 1, build.getItemId(), 2, updateRespondAndGetAddress, build.getDateTime(), null, null, createDefaultRespondAndGetDeviceId);
        }
        updateSmsStatus(msgId, status, build.getItemId(), build.getSimId(), build.getSimImsi());
        if (SqlUtil.isValidId(build.getId())) {
            WearClientManager.getInstance().sendDataToOneDevice(createDefaultRespondAndGetDeviceId, builder.build());
        }
        Set<String> connectedNodeIdSet = WearClientManager.getInstance().getConnectedNodeIdSet();
        if (LocalDbSms.hasNextSendingSms(this.mContext, msgId, connectedNodeIdSet)) {
            sendSmsMessage();
        } else if (ServiceBindingUtil.isNeedServiceUnbind(this.mContext, connectedNodeIdSet)) {
            ServiceBindingController.getInstance().unbindService(this.mContext);
        }
    }
}
