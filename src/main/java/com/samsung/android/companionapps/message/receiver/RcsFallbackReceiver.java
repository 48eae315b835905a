/*
 * Pushes a message that fell back from RCS to SMS or MMS to the connected watch as an alert
 * notification. A FALLBACK broadcast goes to a lazily created static handler. The handler checks
 * that both the RCS and legacy URI extras are non-empty, then starts a thread with
 * WapOrFallbackRunnable. processFallback takes the message id and SMS/MMS type from the legacy URI
 * and asks LocalDbSyncedMessages whether a sync is needed. If so, it loads the message Bundle,
 * converts it into one notification item, sends it through WearClientManager and records the
 * legacy URI in preferences.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.constraintlayout.widget.a_2;

import com.samsung.android.companionapps.message.common.MessageCompanionPreference;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.notification.AlertNotificationItemList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.AlertNotificationItemMessage;
import com.samsung.android.companionapps.message.communication.datamodel.notification.AttachmentList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.samsungmessage.SamsungMessageDb;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMultimediaUtil;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.FilePathDetails;
import com.samsung.android.companionapps.message.sync.notification.SyncNotiStatus;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringFormatter;

public class RcsFallbackReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/RcsFallbackReceiver";
    private static final String INTENT_ACTION_FALLBACK =
            "com.samsung.android.messaging.INTENT_ACTION_FALLBACK";
    private static final String INTENT_EXTRA_RCS_URI = "intent_extra_rcs_uri";
    private static final String INTENT_EXTRA_LEGACY_URI = "intent_extra_legacy_uri";
    /**
     * The only message code FallbackHandler acts on; other codes are ignored.
     */
    private static final int EVENT_FALLBACK = 1;
    public static final String MMS_PACKAGE = "mms";
    public static final String SMS_PACKAGE = "sms";
    public static final int TYPE_MMS = 0;
    public static final int TYPE_SMS = 1;
    /**
     * Created once by initHandler and then reused, so the Context of the first broadcast stays in
     * mContext for later fallbacks.
     */
    private static FallbackHandler sHandler = null;

    private static void initHandler(Context context) {
        if (sHandler == null) {
            sHandler = new FallbackHandler(context);
        }
    }

    private void sendToFallbackHandler(Context context, Intent intent) {
        initHandler(context);
        // The intent itself rides in msg.obj, and handleMessage casts it back.
        Message msg = sHandler.obtainMessage(EVENT_FALLBACK, intent);
        if (sHandler.hasMessages(EVENT_FALLBACK, intent)) {
            sHandler.removeMessages(EVENT_FALLBACK, intent);
        }
        // Queued without delay; handleFallback then runs on the handler's looper, and the slow
        // database and send work goes to a separate thread.
        sHandler.sendMessage(msg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive action = " + action);
        if (INTENT_ACTION_FALLBACK.equals(action)) {
            sendToFallbackHandler(context, intent);
        }
    }

    public static class FallbackHandler extends Handler {

        private Context mContext;

        /**
         * Handler's no-argument constructor binds to the looper of the thread that calls
         * initHandler.
         */
        private FallbackHandler(Context context) {
            mContext = context;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EVENT_FALLBACK) {
                handleFallback((Intent) msg.obj);
            }
        }

        private void handleFallback(Intent intent) {
            String rcsUriString = intent.getStringExtra(INTENT_EXTRA_RCS_URI);
            String legacyUriString = intent.getStringExtra(INTENT_EXTRA_LEGACY_URI);
            a_2.z("handleFallback() rcsUri : ", rcsUriString, ", legacyUriString : ", legacyUriString, TAG);
            // If either URI is null or empty, nothing is sent and no thread is started.
            if (TextUtils.isEmpty(rcsUriString) || TextUtils.isEmpty(legacyUriString)) {
                return;
            }

            Runnable runnable = new WapOrFallbackRunnable(this, 0, rcsUriString, legacyUriString);
            new Thread(runnable, "processFallback").start();
        }

        /**
         * The fallback sync that WapOrFallbackRunnable 0 runs.
         */
        public static void invokeProcessFallback(FallbackHandler handler, String rcsUriString, String legacyUriString) {
            // Called from WapOrFallbackRunnable with mode 0, on the processFallback thread rather
            // than the handler's looper.
            handler.processFallback(rcsUriString, legacyUriString);
        }

        private void processFallback(String rcsUriString, String legacyUriString) {
            // For a legacy URI ending in "sms/42", the id is "42" and getType returns TYPE_SMS
            // (1).
            String legacyMsgId = Uri.parse(legacyUriString).getLastPathSegment();
            int type = getType(legacyUriString);
            boolean needToSync = LocalDbSyncedMessages.needToSync(mContext, legacyMsgId, type);
            if (needToSync) {
                Bundle msg = SamsungMessageDb.getMessages(mContext, legacyUriString);
                // A null Bundle ends the fallback before anything is sent or recorded.
                if (msg == null) {
                    Log.e(TAG, "message is hidden or error during get data");
                    return;
                }
                AlertNotificationItemMessage noti = new AlertNotificationItemMessage(
                        getAlertNotificationItem(msg, type), true, 7, false, new SyncNotiStatus());
                WearClientManager.getInstance().sendData(noti);
                // The URI is recorded only after sendData returns, so a failed load leaves no
                // record.
                MessageCompanionPreference.addFallbackUri(mContext, legacyUriString);
                StringFormatter.appendAndLog(new StringBuilder("processFallback() legacyId : ").append(legacyMsgId)
                        .append(", type : "), TAG, type);
            }
        }

        /**
         * Always returns a one-element list. It holds one phone-number entry with the label
         * "number", the attachments copied from the item's file details, and group and mute flags
         * from the Bundle. SMS items have no file details, so they get an empty attachment list.
         */
        private List<AlertNotificationItemList> getAlertNotificationItem(Bundle msg, int type) {
            ArrayList<AlertNotificationItemList> alertItemList = new ArrayList<>();
            SyncNewMsgItem syncNewMsgItem = getSyncMsgItem(msg, type);
            ArrayList<PhoneNumberList> phoneNumberLists = new ArrayList<>();
            phoneNumberLists.add(new PhoneNumberList(syncNewMsgItem.mAddress, "number"));
            ArrayList<AttachmentList> attachmentLists = new ArrayList<>();
            ArrayList<FilePathDetails> filePathDetailsList = syncNewMsgItem.mFilePathDetails;
            if (filePathDetailsList != null) {
                for (FilePathDetails filePathDetails : filePathDetailsList) {
                    AttachmentList attachmentList = new AttachmentList(
                            filePathDetails.getFileName(), filePathDetails.getSlideNumber(),
                            filePathDetails.getContentType(), filePathDetails.getPartId(),
                            filePathDetails.getText(), filePathDetails.getDataSize(),
                            filePathDetails.getDataString(), filePathDetails.getSefType()
                    );
                    attachmentLists.add(attachmentList);
                }
            }
            // Bundle.getInt returns 0 for a missing key, which isGroupChat treats as not a group.
            int conversationType = msg.getInt("conversation_type");
            AlertNotificationItemList item = new AlertNotificationItemList.Builder(
                    getPackage(type),
                    syncNewMsgItem).setDdmType(-1)
                    .setDdmStatus(-1)
                    .setPhoneNumber(phoneNumberLists)
                    .setAttachmentList(attachmentLists)
                    .setIsGroupChat(isGroupChat(conversationType))
                    .setConversationType(conversationType)
                    .setThreadMute(msg.getInt("is_mute") == 1)
                    .setGroupName(msg.getString("name"))
                    .build();
            alertItemList.add(item);

            return alertItemList;
        }

        /**
         * SMS is tested first; an "mms" URI does not contain "sms", so it falls through to
         * TYPE_MMS. A URI with neither substring gives -1.
         */
        private int getType(String uriString) {
            int type = -1;
            if (uriString.contains(SMS_PACKAGE)) {
                type = TYPE_SMS;
            } else if (uriString.contains(MMS_PACKAGE)) {
                type = TYPE_MMS;
            }
            return type;
        }

        /**
         * Conversation types 2, 3 and 5 count as group chats; all others do not.
         */
        private boolean isGroupChat(int conversationType) {
            if ((conversationType == 2) ||
                    (conversationType == 3) ||
                    (conversationType == 5)) {
                return true;
            }
            return false;
        }

        /**
         * Returns "sms", "mms", or "" for type -1.
         */
        private String getPackage(int type) {
            String pkgName = "";
            if (isSmsType(type)) {
                pkgName = SMS_PACKAGE;
            } else if (isMmsType(type)) {
                pkgName = MMS_PACKAGE;
            }
            return pkgName;
        }

        private boolean isSmsType(int type) {
            return (TYPE_SMS == type);
        }

        private boolean isMmsType(int type) {
            return (TYPE_MMS == type);
        }

        /**
         * Copies common fields from the Bundle keys into a SyncNewMsgItem and adds the SMS-only or
         * MMS-only fields by type. It then marks the item as a fallback message.
         */
        private SyncNewMsgItem getSyncMsgItem(Bundle msg, int type) {
            SyncNewMsgItem item = new SyncNewMsgItem();
            item.mType = type;
            item.mMsgId = msg.getLong("remote_db_id");
            // TOKEN is indexed by type, so type must be 0 or 1 here.
            item.mTokenId = SyncEventType.TOKEN[type] + item.mMsgId;
            // The Bundle's box type goes through getBoxType's fixed mapping; unknown values become
            // -1.
            item.mBoxType = getBoxType(msg.getInt("message_box_type"));
            item.mRead = msg.getInt("is_read");
            item.mDateTime = msg.getLong("created_timestamp");
            item.mThreadId = msg.getLong("thread_id");
            item.mSimSlot = msg.getInt("sim_slot");
            item.mSimImsi = msg.getString("sim_imsi");
            item.mAddress = msg.getString("recipients");
            item.mText = msg.getString("text");

            if (isSmsType(type)) {
                item.mProtocol = msg.getInt("protocol");
                item.mCallbackNumber = msg.getString("callback_number");
            } else if (isMmsType(type)) {
                // MMS items get type 128 and an attached count of 1, matching the single entry
                // that getFilePathDetails builds.
                item.mMmsType = 128;
                item.mTransactionId = msg.getString("mms_transaction_id");
                item.mSubject = msg.getString("subject");
                item.mAttachedCount = 1;
                item.mFilePathDetails = getFilePathDetails(msg);
            }

            // The correlation tag is copied only when TelephonyUtils reports that the field
            // exists.
            if (TelephonyUtils.isCorrelationTagExist()) {
                item.mCorrelationTag = msg.getString("correlation_tag");
            }
            // hardcoded
            item.mIsFallbackMsg = true;
            return item;
        }

        /**
         * Always returns exactly one FilePathDetails, with slide number -1. When content_uri is
         * empty, partId stays 0 and dataString stays null.
         */
        private ArrayList<FilePathDetails> getFilePathDetails(Bundle msg) {
            ArrayList<FilePathDetails> filePathDetailsList = new ArrayList<>();
            String fileName = msg.getString("file_name");
            String contentType = msg.getString("content_type");
            String uriString = msg.getString("content_uri");
            String text = msg.getString("text");
            int size = msg.getInt("size");
            int sefType = msg.getInt("sef_type");

            String dataString = null;
            long partId = 0;
            if (!TextUtils.isEmpty(uriString)) {
                Uri mediaDataUri = Uri.parse(uriString);
                // The last path segment must be numeric, or parseLong throws. For example, a
                // content URI ending in "/15" gives partId 15.
                partId = Long.parseLong(mediaDataUri.getLastPathSegment());

                byte[] imageByteData = SyncMultimediaUtil.getImageByteData(mediaDataUri, contentType);
                if (imageByteData != null) {
                    // NO_WRAP produces a single line with no line breaks in the encoded data.
                    dataString = Base64.encodeToString(imageByteData, Base64.NO_WRAP);
                }
            }

            FilePathDetails filePathDetails = new FilePathDetails(
                    fileName,
                    -1,
                    contentType,
                    partId,
                    text,
                    size,
                    dataString,
                    sefType);
            filePathDetailsList.add(filePathDetails);

            return filePathDetailsList;
        }

        /**
         * Maps 100 to 1, 101 to 4 and 102 to 2; any other value gives -1.
         */
        private int getBoxType(int msgBoxType) {
            int boxType = -1;
            if (msgBoxType == 100) {
                boxType = 1;
            } else if (msgBoxType == 101) {
                boxType = 4;
            } else if (msgBoxType == 102) {
                boxType = 2;
            }
            return boxType;
        }
    }
}
