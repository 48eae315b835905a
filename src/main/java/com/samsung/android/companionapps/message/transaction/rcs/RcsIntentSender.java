/*
 * Sends RCS group chat messages by writing them to the local and telephony databases and starting
 * the IMS service with an explicit send intent. insertLocalDb records the message as sending, and
 * insertTelephonyDb returns the new telephony row id. sendTransaction checks the chat session and
 * this SIM's RCS availability before building the intent. updateToFailStatus marks the telephony
 * row and reports the resulting status to the device named by deviceId through WearClientManager.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.companionapps.message.common.capability.CapabilityManagerFactory;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;
import com.samsung.android.companionapps.message.dbutil.ims.ImsUtil;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbRcs;
import com.samsung.android.companionapps.message.dbutil.samsungmessage.SamsungMessageDb;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbRcs;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;

public class RcsIntentSender implements RcsSenderBase {
    
    private static final String TAG = "WMP/RcsIntentSender";

    private Context mContext;

    public RcsIntentSender(Context context) {
        mContext = context;
    }

    @Override
    public void insertLocalDb(long itemId, Uri mediaUri, String[] recipients, String body,
                                long sendId, int gearMsgId, String jsonFile, int simId, String contentType, 
                                String deviceId, String sessionId, ReferenceData referenceData) {
        // A null media URI becomes an empty string, so text-only messages still pass a content URI
        // value. Unlike the queued path, referenceData is not stored here.
        String contentUri = mediaUri != null ? mediaUri.toString() : "";
        LocalDbRcs.insertSendingIm(mContext, itemId, recipients, body, sendId, gearMsgId, jsonFile, contentUri, simId,
                contentType, deviceId, sessionId);
    }
    
    @Override
    public long insertTelephonyDb(long threadId, String[] recipients, String sessionId, String body, int simId, int gearMsgId) {
        // The flag is true only when a session id is present and IMS reports that session as an
        // active group chat. An empty session id skips the IMS lookup entirely.
        boolean isGroupChat = !TextUtils.isEmpty(sessionId) && ImsUtil.isActiveGroupChat(mContext, sessionId);

        // Insert to telephony db
        Uri uri = TelephonyDbRcs.insertIm(mContext, threadId, recipients, isGroupChat, sessionId, body, simId, gearMsgId, 1044585658);
        // The row id is parsed from the last path segment of the returned URI; for example, a URI
        // ending in /42 gives 42. A null URI or a missing segment yields 0.
        long telephonyDbId = (uri != null && uri.getLastPathSegment() != null) ? Long.parseLong(uri.getLastPathSegment()) : 0;

        return telephonyDbId;
    }

    @Override
    public void sendTransaction(String body, int simId, long sendId, long threadId, String[] recipients, String sessionId) throws Exception {
        // Rejects an empty session id, an empty body, or a session that is not an active group
        // chat, so only group chat messages go out through this path. The thrown Exception is left
        // for the caller to handle.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(body) || !ImsUtil.isActiveGroupChat(mContext, sessionId)) {
            throw new Exception("Message body or invalid session");
        }
        // The RCS availability check for the given SIM runs before any intent is built, so a
        // failed check sends nothing.
        if (!CapabilityManagerFactory.getInstance().getRcsCapabilityManager(simId).getOwnAvailability()) {
            throw new Exception("Rcs capability was missed");
        }

        // The intent is addressed to the IMS service package with its send action and category.
        // sendId goes in as the request message id, and the body is always labelled text/plain.
        // threadId and recipients are not used.
        Intent intent = new Intent("com.samsung.rcs.framework.instantmessaging.action.SEND_MESSAGE");
        intent.setPackage("com.sec.imsservice");
        intent.addCategory("com.samsung.rcs.framework.instantmessaging.category.ACTION");
        intent.putExtra("request_message_id", sendId);
        intent.putExtra("chat_id", sessionId);
        intent.putExtra("message_body", body);
        intent.putExtra("disposition_notification", "display_delivery");
        intent.putExtra("content_type", "text/plain");
        mContext.startService(intent);
    }

    @Override
    public void updateMenuString(long threadId) {
        String ogcIcon = SamsungMessageDb.getProfileImageUri(mContext, threadId);
        // The menu string is updated only when a profile image URI exists and does not contain the
        // im_thread_ogc_icon_file name.
        if (!TextUtils.isEmpty(ogcIcon) && !ogcIcon.contains("im_thread_ogc_icon_file")) {
            TelephonyDbThreads.updateImThreadMenuString(mContext, threadId, ogcIcon);
        }
    }

    @Override
    public boolean updateResendMessage(long itemId, long sendId) {
        return LocalDbRcs.updateSendIdIfResend(mContext, itemId, sendId);
    }

    @Override
    public void updateToFailStatus(long itemId, int simId, String deviceId, int gearMsgId) {
        // The telephony row is updated with fixed status values and an empty string before its
        // timestamp is read. The status report below uses that stored timestamp.
        TelephonyDbRcs.updateSentDbStatus(mContext, itemId, 0, 0, "", 4, null);
        // The IMSI of the SIM in the given slot is sent as ctn in the status report.
        final String ctn = MultiSimUtils.getSimImsiBySimSlot(mContext, simId);
        long timestamp = TelephonyDbRcs.getInsertedTimestamp(mContext, itemId, false);
        // The response links the device's gearMsgId to the phone-side itemId and carries a fixed
        // status and the "chat" type, so the receiving device can match and update its copy of the
        // message.
        MessageTransactionDataModel.RespondMessageStatusModel respondMessageStatusModel =
                new MessageTransactionDataModel.RespondMessageStatusModel(gearMsgId, itemId,
                5, "chat",
                simId, ctn, timestamp, String.valueOf(0), String.valueOf(0));
        // The report goes only to deviceId and not to any other connected device.
        WearClientManager.getInstance().sendDataToOneDevice(deviceId, respondMessageStatusModel);
    }
}
