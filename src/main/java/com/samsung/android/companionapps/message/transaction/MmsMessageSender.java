/*
 * Turns one watch request for an MMS, given as a JSON string and a file, into a queued row in the
 * local MMS table. The constructor does all the parsing and queuing: it reports a failure reason
 * to the originating device when MmsSenderParam rejects the request. When the JSON parses, it
 * inserts a row with status 6 unless the same request was already queued. sendMessage only
 * enqueues MmsMessageBgSender work, which later drains that queue.
 */
package com.samsung.android.companionapps.message.transaction;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.trusted.c;
import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.RequestSendMmsModel;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbMms;

import java.io.File;

import org.json.JSONException;

public class MmsMessageSender implements MessageSender {

    private static final String TAG = "WMP/MmsMessageSender";

    private Context mContext;
    private MmsSenderParam mSenderParam;
    private boolean mContentParsed;

    /**
     * If the file is missing, construction stops here and nothing is queued or reported.
     */
    public MmsMessageSender(Context context, String contents, File fileName, String deviceId) {
        Log.i(TAG, "send mms initData fileName = " + fileName.getName());
        if (!fileName.exists()) {
            Log.e(TAG, "send mms file not exist file = " + fileName.getName());
            return;
        }

        mContext = context;
        mSenderParam = new MmsSenderParam();

        // A nonzero code is reported to the device instead of queueing. The file is queued only
        // when the code is FAIL_REASON_NONE and the JSON was actually parsed.
        int errorCode = parsingJson(contents, deviceId);
        if (errorCode != MessageSendConstant.FAIL_REASON_NONE) {
            sendFailWithReason(deviceId, errorCode);
        } else if (mContentParsed) {
            insertMmsSenderQueue(fileName.getPath(), deviceId);
        }
    }

    private void insertMmsSenderQueue(String fileName, String deviceId) {
        // A request already queued for the same watch message id and device is not inserted again.
        if (LocalDbMms.checkAlreadyRequested(mContext, mSenderParam.getGearMsgId(), deviceId)) {
            return;
        }

        ContentValues content = mSenderParam.buildContentValues();
        // Status 6 is the queued state that MmsMessageBgSender selects. The stored file name is
        // the JSON file that MmsMessageBgSender deletes once a result arrives.
        content.put("status", 6);
        content.put("json_name", fileName);
        content.put("device_id", deviceId);
        content.put("sync", false);

        Uri insertedMms = LocalDbMms.insertQueuedMms(mContext, content);
        Log.i(TAG, "insertedMms " + insertedMms.toString());
    }

    private int parsingJson(String jsonStr, String deviceId) {
        // An empty string or unreadable JSON logs and returns FAIL_REASON_NONE, and the caller does
        // not queue the file.
        if (TextUtils.isEmpty(jsonStr)) {
            c.x("send mms json string = ", jsonStr, TAG);
            return MessageSendConstant.FAIL_REASON_NONE;
        }

        RequestSendMmsModel messageData = new RequestSendMmsModel();
        try {
            messageData.fromJSON(jsonStr);
        } catch (JSONException jsonException) {
            Log.e(TAG, "Error : " + jsonException.getMessage());
            return MessageSendConstant.FAIL_REASON_NONE;
        }

        // Set only after fromJSON succeeds. The return value is whatever code
        // MmsSenderParam.parsing produces.
        mContentParsed = true;
        return mSenderParam.parsing(mContext, messageData);
    }

    private void sendFailWithReason(String deviceId, int failReason) {
        // The reply is a failed MMS status with item id -1 and an empty IMSI, carrying the watch
        // message id and SIM id from the parsed request.
        MessageTransactionDataModel.RespondMessageStatusModel model = new MessageTransactionDataModel.RespondMessageStatusModel(mSenderParam.getGearMsgId(), -1L, MessageSendConstant.RESULT_MESSAGE_TYPE_FAILED, MessageSendConstant.TYPE_MMS, mSenderParam.getSimId(), "", 0L, "0", "0");
        model.setFailReason(failReason);
        WearClientManager.getInstance().sendDataToOneDevice(deviceId, model);
    }

    public long getSendId() {
        return mSenderParam.getSendId();
    }

    /**
     * Always returns true because it only enqueues the job. The outcome of the send is reported to
     * the watch later by MmsMessageBgSender.
     */
    @Override
    public boolean sendMessage() {
        Intent intentSendMms = new Intent();
        intentSendMms.setClass(mContext, MmsMessageBgSender.class);
        intentSendMms.setAction(MessageSendConstant.ACTION_SEND_MESSAGE);

        // Uses the fixed JOB_ID, so every request goes to the same MmsMessageBgSender job, which
        // sends from the shared database queue.
        JobIntentService.enqueueWork(mContext, MmsMessageBgSender.class, MmsMessageBgSender.JOB_ID, intentSendMms);
        return true;
    }
}
