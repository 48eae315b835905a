/*
 * Turns one RCS send request from a wearable device (a JSON string plus the file that carried it)
 * into database rows and a send through a sender chosen by feature flags. The constructor parses
 * the JSON into fields, writes any attachments into the app's files directory, creates the sender,
 * and then either marks an existing telephony item for resend or inserts new telephony and local
 * rows. sendMessage and updateToFailStatus then pass the stored fields to that sender. If the file
 * is missing, the constructor returns before a sender exists, so sendMessage returns false and
 * updateToFailStatus only logs.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.communication.datamodel.mms.MmsFileInfo;
import com.samsung.android.companionapps.message.communication.datamodel.mms.SimpleAttachmentList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.RequestSendRcsModel;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;
import com.samsung.android.companionapps.message.provider.WearMessageFileProvider;
import com.samsung.android.companionapps.message.transaction.MessageSendUtil;
import com.samsung.android.companionapps.message.transaction.MessageSender;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * [Send Message with Rcs]
 *
 * Request json format:
 * {
 * PhoneNumberList (numberList)
 * AttachmentList (attachmentList)
 * "sessionId",
 * "sendId",
 * "body",
 * "SIM info"
 *
 * }
 */
@SuppressWarnings("PMD")
public class RcsMessageSender implements MessageSender {

    private static final String TAG = "WMP/RcsMessageSender";

    private String[] mRecipients = null;
    private String mBody = "";
    private long mSendId;
    private int mGearMsgId;
    private int mSimId;
    private long mThreadId;
    private long mItemId;
    private String mDeviceId;
    private String mSessionId;
    private String mContentType = "";
    private Uri mMediaUri = null;
    private ReferenceData mReferenceData;
    private RcsSenderBase mBaseSender;

    protected final Context mContext;

    public RcsMessageSender(Context context, String jsonMessage, File msgFileInfo, String deviceId) {
        mContext = context;
        mDeviceId = deviceId;
        // Returning here leaves mBaseSender null and the request fields at their defaults.
        if (!msgFileInfo.exists()) {
            Log.e(TAG, "send rcs file not exist file = " + msgFileInfo.getName());
            return;
        }

        parsingJson(jsonMessage);
        mBaseSender = RcsSenderBaseFactory.create(mContext);
        Log.i(TAG, "RcsMessageSender sessionId = " + mSessionId + ", requestId = " + mSendId + ", itemId = " + mItemId);
        // The resend path is taken only when the request has a valid item id and the sender
        // accepts the resend; otherwise new telephony and local rows are created, and only then is
        // mThreadId looked up.
        if (SqlUtil.isValidId(mItemId) && mBaseSender.updateResendMessage(mItemId, mSendId)) {
            // resend message return
        } else {
            mThreadId = TelephonyDbThreads.getThreadIdWithSessionId(context, mSessionId);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                mBaseSender.updateMenuString(mThreadId);
            }
            // The item id returned by the telephony insert keys the local row and is later used by
            // updateToFailStatus.
            mItemId = mBaseSender.insertTelephonyDb(mThreadId, mRecipients, mSessionId, mBody, mSimId, mGearMsgId);
            mBaseSender.insertLocalDb(mItemId, mMediaUri, mRecipients, mBody, mSendId, mGearMsgId, msgFileInfo.getPath(), mSimId, mContentType, mDeviceId, mSessionId, mReferenceData);
        }
    }

    public static class RcsSenderBaseFactory {
        private RcsSenderBaseFactory() {
        }

        /**
         * One-to-one RCS support takes priority over OGC reply, and when neither is enabled a
         * NullRcsSenderBase is returned, so create never returns null.
         */
        public static RcsSenderBase create(Context context) {
            if (Feature.supportOneToOneRcsSend(context)) {
                return new RcsExternalManagerSender(context);
            }
            if (Feature.isEnableOGCReply()) {
                return new RcsIntentSender(context);
            }
            return new NullRcsSenderBase();
        }
    }

    /**
     * An empty string or a JSON error returns early and leaves every field at its default,
     * including the unadjusted SIM id. A missing number list leaves mRecipients null.
     */
    private void parsingJson(String jsonMessage) {
        if (TextUtils.isEmpty(jsonMessage)) {
            Log.e(TAG, "send rcs json string = " + jsonMessage);
            return;
        }
        RequestSendRcsModel rcsModel = new RequestSendRcsModel();
        try {
            rcsModel.fromJSON(jsonMessage);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        List<PhoneNumberList> numList = rcsModel.getNumberList();
        if (numList != null) {
            int numCount = numList.size();
            mRecipients = new String[numCount];
            for (int i = 0; i < numCount; i++) {
                mRecipients[i] = numList.get(i).getMsgNumber();
            }
        }
        mBody = rcsModel.getBody();
        mGearMsgId = rcsModel.getMsgId();
        mSimId = rcsModel.getSimId();
        mSendId = rcsModel.getSendId();
        mSessionId = rcsModel.getSessionId();
        mReferenceData = rcsModel.getReferenceData();
        mItemId = rcsModel.getItemId();

        SimpleAttachmentList attachmentList = rcsModel.getAttachmentList();
        if (attachmentList != null) {
            // Each attachment overwrites mMediaUri and mContentType, so with two valid files the
            // second one's URI and type are kept.
            for (MmsFileInfo mmsFileInfo : attachmentList.getFileList()) {
                File filesDir = mContext.getFilesDir();
                File file = new File(filesDir, mmsFileInfo.getFileName());
                // The name is resolved against the files directory, and a name such as "../x" that
                // resolves outside it is skipped without being written.
                if (!isInsideDirectory(filesDir, file)) {
                    Log.e(TAG, "attachment file name out of files dir = " + mmsFileInfo.getFileName());
                    continue;
                }
                FileUtils.writeFile(file, mmsFileInfo.getFileData());
                mMediaUri =  WearMessageFileProvider.getContentFileUri(file);
                mContentType = mmsFileInfo.getFileType();
            }
        }

        // With no attachment written, the send is treated as plain text.
        if (mMediaUri == null) {
            mContentType = "text/plain";
            Log.d(TAG, "initData mMediaUri is null, set contentType to " + mContentType);
        }
        // The slot from the request may be replaced by the one MessageSendUtil chooses for these
        // recipients.
        mSimId = MessageSendUtil.getSimSlotToSend(mContext, mSimId, mRecipients);
    }

    /**
     * Compares canonical paths with a trailing separator, so a sibling such as "files2" does not
     * count as inside "files". Any IOException is treated as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean sendMessage() throws Exception {
        // Returns false when no base sender was set, otherwise true. Failures surface only as
        // exceptions from sendTransaction.
        if (mBaseSender == null) {
            Log.e(TAG, "sendMessage base sender is null");
            return false;
        }
        // For a resend mThreadId is still 0, because it is set only on the new-insert path.
        mBaseSender.sendTransaction(mBody, mSimId, mSendId, mThreadId, mRecipients, mSessionId);
        return true;
    }

    public long getSendId() {
        return mSendId;
    }

    public void updateToFailStatus() {
        if (mBaseSender == null) {
            Log.e(TAG, "updateToFailStatus base sender is null");
            return;
        }
        // mItemId is either the id from the request (resend) or the one returned by
        // insertTelephonyDb.
        mBaseSender.updateToFailStatus(mItemId, mSimId, mDeviceId, mGearMsgId);
    }
}
