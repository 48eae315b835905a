/*
 * Turns one outgoing text into locally queued SMS rows and starts the background send. The
 * constructor copies the destinations and looks up a service center from the thread's newest inbox
 * message. sendMessage skips a request already recorded for the same accMsgId and device id.
 * Otherwise queueMessage inserts one row per destination. It then starts sending either by
 * enqueueing SmsMessageBgSender, on a Samsung device where Samsung Messages is the default app, or
 * by broadcasting to SmsSenderEventReceiver.
 */
package com.samsung.android.companionapps.message.transaction;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;

public class SmsMessageSender implements MessageSender {
    /**
     * Positions of the two columns in SERVICE_CENTER_PROJECTION. getOutgoingServiceCenter reads
     * them with the literal indexes 0 and 1, which must match.
     */
    private static final int COLUMN_REPLY_PATH_PRESENT = 0;
    private static final int COLUMN_SERVICE_CENTER = 1;
    private static final String TAG = "WMP/SmsMessageSender";
    protected final Context mContext;
    private final String[] mDests;
    private ReferenceData mReferenceData;
    protected long mSendId;
    protected final String mServiceCenter;
    protected final long mThreadId;
    protected final String mMessageText;
    private String mDeviceId;
    protected final int mNumberOfDests;
    private int mAccMsgId;
    /**
     * Stays -1 when the four-argument constructor is used. The send id and accMsgId then stay 0,
     * and the device id and reference data stay null.
     */
    private int mSimId = -1;
    private final String[] SERVICE_CENTER_PROJECTION = {"reply_path_present", "service_center"};

    /**
     * Copies the array, so later changes to the caller's array do not affect the queue. A null
     * array gives zero destinations, which queueMessage rejects. mContext is assigned before the
     * service-center query that needs it.
     */
    public SmsMessageSender(Context context, String[] dests, String msgText, long threadId) {
        this.mContext = context;
        this.mMessageText = msgText;
        if (dests != null) {
            int length = dests.length;
            this.mNumberOfDests = length;
            this.mDests = new String[length];
            System.arraycopy(dests, 0, this.mDests, 0, length);
        } else {
            this.mNumberOfDests = 0;
            this.mDests = null;
        }
        this.mThreadId = threadId;
        this.mServiceCenter = getOutgoingServiceCenter(threadId);
    }

    public SmsMessageSender(Context context, String[] dests, String msgText, long threadId, long sendId, int accMsgId, int simId, ReferenceData referenceData, String deviceId) {
        this(context, dests, msgText, threadId);
        this.mSendId = sendId;
        this.mAccMsgId = accMsgId;
        this.mSimId = simId;
        this.mDeviceId = deviceId;
        this.mReferenceData = referenceData;
    }

    /**
     * Reads the newest inbox message of the thread. Its service_center is returned only when
     * reply_path_present equals 1, so a value of 0 gives null. Also returns null when the thread
     * has no inbox rows or the query throws SecurityException.
     */
    private String getOutgoingServiceCenter(long threadId) {
        String serviceCenter = null;
        try {
            Cursor query = this.mContext.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, this.SERVICE_CENTER_PROJECTION, "thread_id = " + threadId, null, "date DESC");
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        if (1 == query.getInt(0)) {
                            serviceCenter = query.getString(1);
                        }
                        query.close();
                        return serviceCenter;
                    }
                } catch (Throwable e) {
                    try {
                        query.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
            }
            if (query != null) {
                query.close();
            }
            return serviceCenter;
        } catch (SecurityException e) {
            Log.e(TAG, "getOutgoingServiceCenter SecurityException");
            return null;
        }
    }

    /**
     * Throws when the text is empty or there are no destinations. An SQLiteException for one
     * destination is logged and the loop continues, so the other destinations are still queued.
     * The sending trigger runs even if every insert failed, and success returns false.
     */
    private boolean queueMessage() throws Exception {
        if (!TextUtils.isEmpty(this.mMessageText) && this.mNumberOfDests != 0) {
            for (int i = 0; i < this.mNumberOfDests; i++) {
                try {
                    Uri insertQueuedSms = LocalDbSms.insertQueuedSms(this.mContext, this.mDests[i], this.mMessageText, this.mSendId, this.mAccMsgId, this.mSimId, this.mDeviceId, this.mReferenceData);
                    StringBuilder logBuilder = new StringBuilder("queueMessage threadId: ");
                    logBuilder.append(this.mThreadId);
                    logBuilder.append(" simId: ");
                    logBuilder.append(this.mSimId);
                    logBuilder.append(" accMsgId: ");
                    logBuilder.append(this.mAccMsgId);
                    logBuilder.append(" uri:");
                    logBuilder.append(insertQueuedSms.toString());
                    Log.i(TAG, logBuilder.toString());
                } catch (SQLiteException e) {
                    Log.e(TAG, "queueMessage SQLiteException", e);
                }
            }
            boolean isSamsungMessageDefault = MessageDefaultChecker.getInstance(this.mContext).isSamsungMessageDefault();
            if (PhoneDeviceConfig.isSecDevice() && isSamsungMessageDefault) {
                Intent intent = new Intent();
                intent.setClass(this.mContext, SmsMessageBgSender.class);
                intent.setAction("com.android.mms.transaction.SEND_MESSAGE");
                // 1002 must equal SmsMessageBgSender.JOB_ID.
                JobIntentService.enqueueWork(this.mContext, (Class<?>) SmsMessageBgSender.class, 1002, intent);
            } else {
                Context context = this.mContext;
                // An explicit broadcast to the receiver in this package, used when the background
                // sender path does not apply.
                context.sendBroadcast(new Intent("com.android.mms.transaction.SEND_MESSAGE", null, context, SmsSenderEventReceiver.class));
            }
            return false;
        }
        throw new Exception("empty message body or dest.");
    }

    @Override // com.samsung.android.companionapps.message.transaction.MessageSender
    public boolean sendMessage() throws Exception {
        // A request already recorded for this accMsgId and device id returns false without
        // queuing, so a repeated request is not sent twice.
        if (LocalDbSms.checkAlreadyRequested(this.mContext, this.mAccMsgId, this.mDeviceId)) {
            return false;
        }
        return queueMessage();
    }
}
