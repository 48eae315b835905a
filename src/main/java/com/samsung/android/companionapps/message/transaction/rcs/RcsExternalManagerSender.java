/*
 * Implements RcsSenderBase by storing outgoing RCS messages in the local database as queued and
 * handing delivery to the RcsMessageBgSender job service. insertLocalDb records the queued
 * message. sendTransaction then enqueues a job whose intent carries none of its arguments, only a
 * fixed action. Resends reset the queued status of the stored item. Telephony insertion, menu
 * string updates and fail-status updates do nothing here.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbRcs;

public class RcsExternalManagerSender implements RcsSenderBase {
    
    private static final String TAG = "WMP/RcsExternalManagerSender";

    private Context mContext;

    public RcsExternalManagerSender(Context context) {
        mContext = context;
    }

    @Override
    public void insertLocalDb(long itemId, Uri mediaUri, String[] recipients, String body, long sendId,
                                int gearMsgId, String jsonFile, int simId, String contentType, String deviceId, 
                                String sessionId, ReferenceData referenceData) {
        // A null media URI is stored as an empty string rather than null, so text-only messages
        // still pass a content URI value to the insert.
        String contentUri = mediaUri != null ? mediaUri.toString() : "";
        LocalDbRcs.insertQueuedIm(mContext, itemId, recipients, body, sendId, gearMsgId, jsonFile, contentUri, simId,
                contentType, deviceId, sessionId, referenceData);
    }
    
    @Override
    public long insertTelephonyDb(long threadId, String[] recipients, String sessionId, String body, int simId, int gearMsgId) {
        // Returns 0 because this sender writes no telephony row, so there is no row id to report.
        return 0;
    }

    @Override
    public void sendTransaction(String body, int simId, long sendId, long threadId, String[] recipients, String sessionId) throws Exception {
	    // Work is enqueued only on a Samsung device where Samsung Messages is the default app.
	    // Otherwise the call returns without sending or throwing, and the queued row is left as it
	    // is.
	    final boolean isSamsungMessageDefault = MessageDefaultChecker.getInstance(mContext).isSamsungMessageDefault();
	    if (PhoneDeviceConfig.isSecDevice() && isSamsungMessageDefault) {
    	    Intent intent = new Intent();
    	    intent.setClass(mContext, RcsMessageBgSender.class);
    	    intent.setAction("com.android.mms.transaction.SEND_MESSAGE");
    	    // 1006 is the JobIntentService job id. Enqueuing again with the same id and service
    	    // adds to the same pending job instead of starting a separate one.
    	    JobIntentService.enqueueWork(mContext, RcsMessageBgSender.class, 1006, intent);
    	}
    }

    @Override
    public void updateMenuString(long threadId) {
    }

    @Override
    public boolean updateResendMessage(long itemId, long sendId) {
        // A resend resets the queued status of the stored item; sendId is ignored here, unlike in
        // RcsIntentSender.
        return LocalDbRcs.updateQueuedStatusIfResend(mContext, itemId);
    }

    @Override
    public void updateToFailStatus(long itemId, int simId, String deviceId, int gearMsgId) {
    }
}
