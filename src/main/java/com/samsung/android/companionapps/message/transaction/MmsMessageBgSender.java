package com.samsung.android.companionapps.message.transaction;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.a_2;
import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel.RespondMessageStatusModel;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbMms;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * Sends queued MMS rows one at a time through the bound message service. Each result in onResponse
 * triggers the next queued row or an unbind.
 */
public class MmsMessageBgSender extends JobIntentService implements ServiceBindingInterface, RemoteResponseInterface {

    private static final String TAG = "WMP/MmsMessageBgSender";
    public static final int REQUEST_APP_ID = 100609;
    public static final int JOB_ID = 1003;

    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Not sticky, so a killed service is not restarted. The queued rows stay in the local
        // database.
        return START_NOT_STICKY;
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "handleMessage action: " + action);
        if (MessageSendConstant.ACTION_SEND_MESSAGE.equals(action)) {
            if (ServiceBindingController.getInstance().isConnected()) {
                // Sending runs on the common handler thread. When the service is not bound yet,
                // onServiceConnected starts the send after binding.
                CommonHandlerThread.getInstance().post(() -> sendMmsMessage());
            } else {
                ServiceBindingController.getInstance().bindService(mContext, ServiceBindingController.ServiceType.MMS, this);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "SAMmsMessageBGSender destroy");
        super.onDestroy();
    }

    @Override
    public void onServiceConnected() {
        CommonHandlerThread.getInstance().post(() -> sendMmsMessage());
    }

    @Override
    public void onResponse(int appId, int msgId, int value) {
        // Responses for other app ids share this callback and are ignored.
        if (appId == REQUEST_APP_ID) {
            Log.i(TAG, "onResponse from PIC Message service: appid[" + appId + "] msgID[" + msgId + "]   valuse[" + value + "]");
            CommonHandlerThread.getInstance().post(() -> processRemoteRespond(value, msgId));
        }
    }

    /**
     * The msgId is the local row id that was passed as the request id in sendMmsMessage.
     */
    public void processRemoteRespond(int result, int msgId) {
        Log.i(TAG, "result = " + result + ", msgId = " + msgId);
        RespondMessageStatusModel.Builder messageStatus = new RespondMessageStatusModel.Builder();

        // Only result 1 counts as sent.
        int respondStatus = (result == 1) ? MessageSendConstant.RESULT_MESSAGE_TYPE_SENT : MessageSendConstant.RESULT_MESSAGE_TYPE_FAILED;
        createDefaultValues(messageStatus, respondStatus);

        // These stay empty if no local row matches msgId.
        String recipient = "";
        String deviceId = "";
        try (Cursor cursor = LocalDbMms.queryMms(mContext, new String[]{"accMsgId", "json_name", "number", "device_id"}, "_id = " + msgId, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                messageStatus.setId(cursor.getInt(cursor.getColumnIndex("accMsgId")));
                recipient = cursor.getString(cursor.getColumnIndex("number"));
                deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
                // The queued JSON file is deleted once a response arrives, whether the send
                // succeeded or failed.
                FileUtils.deleteFile(cursor.getString(cursor.getColumnIndex("json_name")));
            }
        }
        // Values from the telephony row replace the defaults. When no row matches, itemId stays 0.
        updateRespond(messageStatus, msgId);

        RespondMessageStatusModel respondModel = messageStatus.build();
        if (SqlUtil.isValidId(respondModel.getItemId())) {
            LocalDbSyncedMessages.insertMsgRequestByGear(mContext, 0, respondModel.getItemId(), MessageSendConstant.RESULT_MESSAGE_TYPE_SENT, recipient, respondModel.getDateTime(), respondModel.getMessageId(), null, deviceId);
        }

        updateMmsStatus(msgId, respondStatus, respondModel.getItemId(), respondModel.getSimId(), respondModel.getSimImsi());
        // Id is still -1 from the defaults unless the local row supplied accMsgId.
        if (SqlUtil.isValidId(respondModel.getId())) {
            WearClientManager.getInstance().sendDataToOneDevice(deviceId, messageStatus.build());
        }

        Set<String> connectedNodeId = WearClientManager.getInstance().getConnectedNodeIdSet();
        // Continues the queue. The service is unbound only when nothing is left and the unbind
        // check agrees.
        if (LocalDbMms.hasNextSendingMms(mContext, msgId, connectedNodeId)) {
            sendMmsMessage();
        } else {
            if (ServiceBindingUtil.isNeedServiceUnbind(mContext, connectedNodeId)) {
                ServiceBindingController.getInstance().unbindService(mContext);
            }
        }
    }

    private void createDefaultValues(RespondMessageStatusModel.Builder respondModel, int status) {
        // Normalises any status other than SENT to FAILED.
        int messageStatus = (status == MessageSendConstant.RESULT_MESSAGE_TYPE_SENT) ? MessageSendConstant.RESULT_MESSAGE_TYPE_SENT : MessageSendConstant.RESULT_MESSAGE_TYPE_FAILED;
        respondModel.setMsgType(MessageSendConstant.TYPE_MMS)
                .setId(-1)
                .setStatus(messageStatus)
                .setItemId(0L)
                .setDateTime(System.currentTimeMillis())
                .setSimId(0)
                .setSimImsi("")
                .setMessageId("")
                .setTransactionId("");
    }

    /**
     * A failure is reported to the watch and stored locally with itemId 0. The queue then
     * continues, so one failure does not stall later rows.
     */
    private void messageFailedToSend(int mMsgId, int mGearMsgId, int simSlot, String deviceId) {
        a_2.v(mGearMsgId, "messageFailedToSend mGearMsgId = ", TAG);
        int simId = simSlot;
        String simImsi = MultiSimUtils.getSimImsiBySimSlot(mContext, simSlot);
        WearClientManager.getInstance().sendDataToOneDevice(deviceId, new RespondMessageStatusModel(mGearMsgId, -1L, MessageSendConstant.RESULT_MESSAGE_TYPE_FAILED, MessageSendConstant.TYPE_MMS, simId, simImsi, 0L, "0", "0"));

        updateMmsStatus(mMsgId, MessageSendConstant.RESULT_MESSAGE_TYPE_FAILED, 0L, simSlot, simImsi);
        Set<String> connectedNodeId = WearClientManager.getInstance().getConnectedNodeIdSet();
        if (LocalDbMms.hasNextSendingMms(mContext, mMsgId, connectedNodeId)) {
            sendMmsMessage();
        } else {
            if (ServiceBindingUtil.isNeedServiceUnbind(mContext, connectedNodeId)) {
                ServiceBindingController.getInstance().unbindService(mContext);
            }
        }
    }

    private Intent dequeueSendRequestIntent() {
        Intent intentToSendMultiMedia = null;
        // Takes only the oldest row in status 6, the status MmsMessageSender gives newly queued
        // rows.
        try (Cursor mmsInfo = LocalDbMms.queryMms(mContext, null, "status=6", null, "_id ASC LIMIT 1")) {
            if (mmsInfo != null && mmsInfo.moveToFirst()) {
                String recipient = mmsInfo.getString(mmsInfo.getColumnIndex("number"));
                // Several recipients are stored in one column, separated by ";".
                String[] recipients = recipient.split(";");
                intentToSendMultiMedia = createSendRequestIntent(
                        mmsInfo.getInt(mmsInfo.getColumnIndex("_id")),
                        recipients,
                        mmsInfo.getString(mmsInfo.getColumnIndex("msgbody")),
                        mmsInfo.getInt(mmsInfo.getColumnIndex("simId")),
                        mmsInfo.getString(mmsInfo.getColumnIndex("media_uri")),
                        mmsInfo.getInt(mmsInfo.getColumnIndex("accMsgId")),
                        mmsInfo.getString(mmsInfo.getColumnIndex("device_id"))
                );
            }
        }
        return intentToSendMultiMedia;
    }

    private Intent createSendRequestIntent(
            int msgId, String[] recipients, String msgBody, int simId, String mediaUri, int accMsgId,
            String deviceId) {
        // simId is the requested slot. MessageSendUtil resolves -1 to a real slot.
        int simSlot = MessageSendUtil.getSimSlotToSend(mContext, simId, recipients);

        Intent intent = new Intent(MessageSendConstant.BACK_GROUND_MSG_SENDING);
        intent.putExtra(MessageSendConstant.MSG_ID, msgId);
        intent.putExtra(MessageSendConstant.ACC_MSG_ID, accMsgId);
        intent.putExtra(MessageSendConstant.RECIPIENTS, recipients);
        intent.putExtra(MessageSendConstant.MESSAGE, msgBody);
        intent.putExtra(MessageSendConstant.SIM_SLOT, simSlot);
        intent.putExtra(MessageSendConstant.DEVICE_ID, deviceId);
        intent.putExtra(MessageSendConstant.FORCE_MMS, true);

        return putMediaToIntent(intent, mediaUri);
    }

    private Intent putMediaToIntent(Intent intent, String mediaUri) {
        // Media URIs are stored ";"-separated as well. Each piece is parsed on its own.
        String[] uriSet = mediaUri.split(";");

        if (PackageInfo.isNewMessageInstalled(mContext)) {
            // The read grant is made before the intent is handed over, so the receiving package
            // can open the media.
            grantUris(uriSet);
        }

        ArrayList<Uri> uriList = new ArrayList<>();
        for (String uri : uriSet) {
            uriList.add(Uri.parse(uri));
        }
        intent.putParcelableArrayListExtra(MessageSendConstant.SEND_MULTI_SLIDE, uriList);
        return intent;
    }

    private void grantUris(String[] uriSet) {
        for (String s : uriSet) {
            mContext.grantUriPermission(
                    PackageInfo.getSamsungMessagePackageName(), Uri.parse(s),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private void sendMmsMessage() {
        Log.i(TAG, "sendMmsMessage()");
        Intent intent = dequeueSendRequestIntent();
        if (intent == null) {
            return;
        }
        int msgId = intent.getIntExtra(MessageSendConstant.MSG_ID, -1);
        int accMsgId = intent.getIntExtra(MessageSendConstant.ACC_MSG_ID, -1);
        int simSlot = intent.getIntExtra(MessageSendConstant.SIM_SLOT, 0);
        String deviceId = intent.getStringExtra(MessageSendConstant.DEVICE_ID);
        // The ids are read before these extras are removed. msgId is sent as the request id and
        // comes back in onResponse.
        intent.removeExtra(MessageSendConstant.MSG_ID);
        intent.removeExtra(MessageSendConstant.ACC_MSG_ID);

        ContentValues statusContent = new ContentValues();
        // The row leaves status 6 before the hand-off, so the next dequeue cannot pick the same
        // message again.
        statusContent.put("status", 4);
        int updateMmsStatus = LocalDbMms.updateMms(mContext, statusContent, "_id=" + msgId, null);
        // Zero rows updated means the row could not be marked, and the message is failed instead
        // of sent.
        if (updateMmsStatus == 0) {
            Log.e(TAG, "mms status to outbox fail");
            messageFailedToSend(msgId, accMsgId, simSlot, deviceId);
            return;
        }

        if (!ServiceBindingController.getInstance().sendMessage(REQUEST_APP_ID, msgId, intent, ServiceBindingController.ServiceType.MMS, this)) {
            messageFailedToSend(msgId, accMsgId, simSlot, deviceId);
        }
    }

    private void updateRespond(RespondMessageStatusModel.Builder messageStatus, int msgId) {
        // Finds the telephony MMS row created for this request. DESC LIMIT 1 picks the newest if
        // there are several.
        String selection = "app_id = " + REQUEST_APP_ID + " AND " +
                "msg_id = " + msgId;
        ArrayList<String> projection = new ArrayList<>(
                Arrays.asList("_id", "date",
                        "m_id", "tr_id",
                        "sim_slot", "sim_imsi"));
        // correlation_tag is queried only when the column exists, so the projection stays valid
        // without it.
        if (TelephonyUtils.isCorrelationTagExist()) {
            projection.add("correlation_tag");
        }
        try (Cursor cursor = TelephonyDbMms.queryMms(mContext, projection.toArray(new String[projection.size()]), selection, null, "_id"
                + " DESC LIMIT 1")) {
            if (cursor != null && cursor.moveToNext()) {
                messageStatus.setItemId(cursor.getLong(cursor.getColumnIndex("_id")));
                // Telephony MMS dates are in seconds, and the response uses milliseconds.
                messageStatus.setDateTime(cursor.getLong(cursor.getColumnIndex("date")) * 1000);
                messageStatus.setMessageId(cursor.getString(cursor.getColumnIndex("m_id")));
                messageStatus.setTransactionId(cursor.getString(cursor.getColumnIndex("tr_id")));
                messageStatus.setSimId(cursor.getInt(cursor.getColumnIndex("sim_slot")));
                messageStatus.setSimImsi(cursor.getString(cursor.getColumnIndex("sim_imsi")));
                if (TelephonyUtils.isCorrelationTagExist()) {
                    messageStatus.setCorrelationTag(cursor.getString(cursor.getColumnIndex("correlation_tag")));
                }
            }
        }
    }

    /**
     * Writes the final status, with the telephony item id and SIM details, into the local queue
     * row.
     */
    private void updateMmsStatus(int msgId, int status, long itemId, int simSlot, String simImsi) {
        ContentValues statusContent = new ContentValues();
        statusContent.put("status", status);
        statusContent.put("itemId", itemId);
        statusContent.put("simId", simSlot);
        statusContent.put("sim_imsi", simImsi);
        String selection = "_id=" + msgId;
        LocalDbMms.updateMms(mContext, statusContent, selection, null);
    }

}
