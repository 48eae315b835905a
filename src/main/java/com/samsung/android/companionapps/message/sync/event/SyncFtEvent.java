/*
 * Turns file-transfer rows from the telephony RCS tables into sync items. getNewMsgItem handles
 * one row: fillFtMsgItem copies the common columns, reactions are added when supported, and then
 * image rows, or audio rows when the audio preference allows, get a single RcsFileDetails plus the
 * path details derived from it. Chatbot details are attached last. The thread-id set and the
 * parameters are captured at construction. getAcceptGroupMsg reuses the thread-id set to query
 * accepted group messages.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.message.common.bot.BotUtil;
import com.samsung.android.companionapps.message.common.content.BotContentType;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.google.android.mms.ContentType;
import com.samsung.android.companionapps.message.common.util.RcsCommonUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.datamodel.BotInfo;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbFt;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbRcs;
import com.samsung.android.companionapps.message.sync.event.interfaces.AcceptGroupMessageSupportable;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMultimediaUtil;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.FilePathDetails;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.RcsFileDetails;

import java.util.ArrayList;
import java.util.Set;

public class SyncFtEvent extends SyncEvent implements AcceptGroupMessageSupportable {
    private static final String TAG = "WMP/SyncFtEvent";

    public static final String IMS_THUMBNAIL = "imsFtThumbnail";
    public static final String MSG_THUMBNAIL = "msgFtThumbnail";

    private Set<String> mAcceptThreadIds;
    private SyncEventParam mParam;


    public SyncFtEvent(SyncEventParam param) {
        super(param);
        // For any sync reason other than 6, the shared sent selection also excludes
        // background-sender RCS messages. Reason 6 keeps them.
        if (param.getSyncReason() != 6) {
            mSyncEventSelection.appendSentSelection(
                    " AND " + SyncEventType.IS_NOT_BG_SENDER_RCS_MESSAGE);
        }
        // May be null or empty, in which case getAcceptGroupMsg runs no query.
        mAcceptThreadIds = param.getAcceptThreadIds();

        // Kept so getNewMsgItem can read the sync preference for audio support.
        mParam = param;
    }

    @Override
    public boolean isRecvEventSupport() {
        return true;
    }

    @Override
    public boolean isSentEventSupport() {
        return true;
    }

    @Override
    public boolean isDeleteEventSupport() {
        return true;
    }

    @Override
    public boolean isBinSupportedMessageType() {
        return true;
    }

    @Override
    public boolean isRcsMessageType() {
        return true;
    }


    @Override
    @NonNull
    public ArrayList<SyncMsgItem> getAcceptGroupMsg(long lastSyncId, long lastSyncedTime) {
        // With no thread ids, a fresh empty list is returned without touching the database, which
        // keeps the @NonNull contract.
        if (mAcceptThreadIds == null || mAcceptThreadIds.isEmpty()) {
            return new ArrayList<>();
        }

        Log.i(TAG, "acceptThreadIds : " + TextUtils.join(",", mAcceptThreadIds));
        // try-with-resources closes the cursor even if conversion throws. Rows are converted with
        // item type 1.
        try (Cursor cursor = TelephonyDbRcs.getAcceptGroupMessage(mContext, mUri,
                mSyncEventProjection.getIdProjection(),
                mSyncEventSelection.getAcceptedRcsSelection(),
                mAcceptThreadIds, lastSyncId, lastSyncedTime)) {

            return convertRemoteCursorToMsgItem(cursor, 1);
        }

    }


    @Override
    public SyncNewMsgItem getNewMsgItem(Cursor cursor, SyncMsgItem syncMsgItem, int itemType)
            throws ReSyncRequest {
        SyncNewMsgItem syncNewMsgItem = new SyncNewMsgItem(syncMsgItem);

        // Must run first, because it sets mIsBot, mAddress and mSimSlot. The file and bot steps
        // below read these fields.
        fillFtMsgItem(syncNewMsgItem, cursor);

        if (mSyncEventFeature.isSupportReactionSend()) {
            loadReactionColumn(syncNewMsgItem, cursor);
        }

        // getColumnIndexOrThrow throws IllegalArgumentException when content_type is absent,
        // whereas the helpers below use getColumnIndex.
        String contentType = cursor.getString(
                cursor.getColumnIndexOrThrow("content_type"));
        // "image/png" always qualifies. An audio type qualifies only when the preference is on and
        // ContentType reports it as supported. Any other type, such as video, gets no file or path
        // details from this method.
        if (isImageType(contentType)
                || (mParam.getSyncPreference().getSupportAudioMessage() && ContentType.isSupportedAudioType(contentType))) {

            // Order matters: fillFilePathDetails reads the mRcsFileDetails list that
            // fillRcsFileDetails sets, and returns early if it is null.
            fillRcsFileDetails(cursor, syncNewMsgItem);
            fillFilePathDetails(cursor, syncNewMsgItem);

            RcsCommonUtil.loadAutoAccept(mContext);
        }

        if (Feature.isEnableChatBotSync() && syncNewMsgItem.mIsBot) {
            syncNewMsgItem.mBotInfo = new BotInfo(
                    BotUtil.getBotDetails(mContext, syncNewMsgItem.mAddress),
                    syncNewMsgItem.mAddress);

            // With resync enabled, a bot whose looked-up name is empty aborts this item via
            // ReSyncRequest, carrying the value 50 * 60 = 3000.
            if (mSyncEventFeature.isEnableReSync() && TextUtils.isEmpty(syncNewMsgItem.mBotInfo.getName())) {
                throw new ReSyncRequest("ftGetBotInfo fail", 50 * 60L);
            }
        }

        return syncNewMsgItem;
    }

    @Override
    public void updateMsgItemFromRemoteCursor(@NonNull SyncMsgItem syncMsgItem, @NonNull Cursor cursor) throws IllegalArgumentException {
        // The base class fills the common fields first, then the reserved columns are applied on
        // top.
        super.updateMsgItemFromRemoteCursor(syncMsgItem, cursor);
        updateMsgItemReservedFromRemoteCursor(syncMsgItem, cursor);
    }

    private void fillRcsFileDetails(Cursor cursor, SyncNewMsgItem syncNewMsgItem) {
        String contentType = cursor.getString(cursor.getColumnIndex("content_type"));
        String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        int originalFileSize = cursor.getInt(cursor.getColumnIndex("file_size"));

        // The thumbnail kind is MSG_THUMBNAIL when either the box type or the status equals 3, and
        // IMS_THUMBNAIL otherwise. For example, box 1 with status 3 gives MSG_THUMBNAIL. This
        // choice later decides whether a path entry is created.
        String dataType = (syncNewMsgItem.mBoxType == 3
                || status == 3) ? MSG_THUMBNAIL : IMS_THUMBNAIL;
        Log.i(TAG, "rcsFt dataType : " + dataType + ", originalFileSize : " + originalFileSize);

        RcsFileDetails rcsFileDetails = new RcsFileDetails(contentType, fileName, dataType, originalFileSize, syncNewMsgItem.mSimSlot);

        // Image data comes from the FT thumbnail URI keyed by message id. It is encoded with
        // NO_WRAP so there are no line breaks, and the raw byte count is stored. For example, 300
        // bytes become a 400-character string stored with length 300.
        if (isImageType(contentType)) {
            Uri thumbnailUri = TelephonyDbFt.getFtThumbnailUri(syncNewMsgItem.mMsgId);
            byte[] imageByteData = SyncMultimediaUtil.getImageByteData(thumbnailUri, contentType);
            if (imageByteData != null) {
                String base64EncodedString = Base64.encodeToString(imageByteData, Base64.NO_WRAP);
                rcsFileDetails.setData(base64EncodedString, imageByteData.length);
            } else {
                // Without thumbnail bytes, the details carry only their metadata.
                Log.d(TAG, "data is null. send only id and path");
            }
        } else if (ContentType.isAudioType(contentType)) {
            rcsFileDetails.setData("", 0);
        }

        // sef_type is read only when TelephonyUtils reports that the column exists; the read
        // itself throws if the column is absent.
        if(TelephonyUtils.isSefTypeExist(mContext)) {
            int sefType = cursor.getInt(cursor.getColumnIndexOrThrow("sef_type"));
            rcsFileDetails.setSefType(sefType);
        }

        // The list always holds exactly one entry for a file-transfer row.
        ArrayList<RcsFileDetails> rcsFileDetailsArrayList = new ArrayList<>();
        rcsFileDetailsArrayList.add(rcsFileDetails);
        syncNewMsgItem.mRcsFileDetails = rcsFileDetailsArrayList;
    }
    private void fillFilePathDetails(Cursor cursor, SyncNewMsgItem syncNewMsgItem) {
        if (syncNewMsgItem.mRcsFileDetails == null) {
            Log.e(TAG, "mRcsFileDetails is null");
            return;
        }

        ArrayList<FilePathDetails> rcsFilePathDetailsArrayList = new ArrayList<>();
        for (RcsFileDetails rcsFileDetails : syncNewMsgItem.mRcsFileDetails) {
            // Only MSG_THUMBNAIL entries produce a path entry, so with the single entry built
            // above the attached count is 0 or 1. IMS_THUMBNAIL gives an empty list and a count of
            // 0.
            if (MSG_THUMBNAIL.equals(rcsFileDetails.getDataType())) {
                FilePathDetails filePathDetails = new FilePathDetails(rcsFileDetails.getFileName(),
                        rcsFileDetails.getContentType());
                rcsFilePathDetailsArrayList.add(filePathDetails);
            }
        }
        syncNewMsgItem.mAttachedCount = rcsFilePathDetailsArrayList.size();
        syncNewMsgItem.mFilePathDetails = rcsFilePathDetailsArrayList;
    }
    private boolean isImageType(String contentType) {
        // Null-safe and case-sensitive: "IMAGE/PNG" does not match.
        return (contentType != null) && contentType.startsWith("image/");
    }

    private void fillFtMsgItem(SyncNewMsgItem syncNewMsgItem, Cursor cursor) {
        syncNewMsgItem.mDateTime = cursor.getLong(cursor.getColumnIndex("date"));
        syncNewMsgItem.mThreadId = cursor.getLong(cursor.getColumnIndex("thread_id"));
        // mMmsType holds the row's status column here.
        syncNewMsgItem.mMmsType = cursor.getInt(cursor.getColumnIndex("status"));
        syncNewMsgItem.mAddress = cursor.getString(cursor.getColumnIndex("address"));
        // The body is a fixed string resource, not taken from the cursor.
        syncNewMsgItem.mText = mContext.getString(R.string.file_transfer_message_body);
        syncNewMsgItem.mImdnId = cursor.getString(cursor.getColumnIndex("imdn_message_id"));
        syncNewMsgItem.mSessionId = cursor.getString(cursor.getColumnIndex("chat_session_id"));
        syncNewMsgItem.mSimSlot = cursor.getInt(cursor.getColumnIndex("sim_slot"));
        syncNewMsgItem.mSimImsi = cursor.getString(cursor.getColumnIndex("sim_imsi"));

        syncNewMsgItem.mContentType = cursor.getString(cursor.getColumnIndex("content_type"));

        // is_bot is read only when the column is reported to exist; otherwise mIsBot keeps the
        // value it already had.
        if (TelephonyUtils.isBotExist(mContext)) {
            syncNewMsgItem.mIsBot = cursor.getInt(cursor.getColumnIndexOrThrow("is_bot")) == 1;
        }

        // The content type can set mIsBot to true but never resets it to false.
        if (!syncNewMsgItem.mIsBot && BotContentType.isBotOrOpenRichType(syncNewMsgItem.mContentType)) {
            syncNewMsgItem.mIsBot = true;
        }
    }
}
