/*
 * Syncs MMS rows between the telephony store and sync items. Telephony MMS dates are in seconds,
 * so the query overrides divide lastSyncedTime by 1000 before calling the base class, and
 * getNewMsgItem multiplies the row date back to milliseconds. convertToNewMsgItem loads the PDUs
 * for every listed id into mPduLoader before the base conversion calls getNewMsgItem for each row,
 * which then reads from that loader. getWatchSentMsg collects ids from the local database that
 * were written by other devices, then fetches only those ids from telephony.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media3.session.legacy.a_2;

import com.samsung.android.companionapps.R;
import com.google.android.mms.pdu.EncodedStringValue;
import com.samsung.android.companionapps.message.common.mms.pdu.PduLoader;
import com.google.android.mms.pdu.PduPersister;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbMms;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;
import com.samsung.android.companionapps.message.sync.event.address.ISyncAddressCache;
import com.samsung.android.companionapps.message.sync.event.address.SyncAddressCache;
import com.samsung.android.companionapps.message.sync.event.msgItem.MmsMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SyncMmsEvent extends SyncEvent {
    private static final String TAG = "WMP/SyncMmsEvent";

    /* MMS projection index */
    public static final int THREADID_IDX = 0;
    public static final int DATE_IDX = 1;
    public static final int MSG_TYPE_IDX = 2;
    public static final int SUBJECT_IDX = 3;
    public static final int SUBJECT_CHAR = 4;
    public static final int MESSAGE_ID = 5;
    public static final int TR_ID = 6;
    /**
     * Shared state across calls: it is filled by convertToNewMsgItem and read in getNewMsgItem, so
     * a lookup sees only the ids from the most recent load.
     */
    private final PduLoader mPduLoader = new PduLoader();

    public SyncMmsEvent(SyncEventParam param) {
        super(param);
        if (param.getSyncReason() != 6) {
            mSyncEventSelection.appendSentSelection(
                    " AND " + SyncEventType.IS_NOT_BG_SENDER_MMS_MESSAGE);
        }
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
    public ArrayList<SyncNewMsgItem> convertToNewMsgItem(ArrayList<SyncMsgItem> syncItemList, int itemType) {
        // Loads in one batch using the ids from getMsgItemIdMap, before any row is converted.
        mPduLoader.load(getMsgItemIdMap(syncItemList).keySet());
        return super.convertToNewMsgItem(syncItemList, itemType);
    }

    @Override
    public SyncNewMsgItem getNewMsgItem(Cursor cursor, SyncMsgItem syncMsgItem, int itemType)
            throws ReSyncRequest {
        SyncNewMsgItem syncNewMsgItem = new SyncNewMsgItem(syncMsgItem);
        Uri msgUri = TelephonyDbMms.getMmsUri(syncMsgItem.mMsgId);
        // Text, attachments, slides and the sender are all derived from the preloaded PDU for this
        // URI.
        MmsMsgItem mmsMsgItem = new MmsMsgItem(mContext, msgUri, mPduLoader.get(msgUri));

        /* MMS date is stored in seconds; convert to milliseconds */
        syncNewMsgItem.mDateTime = cursor.getLong(DATE_IDX) * 1000L;
        // The reads by position depend on the index constants above matching the column order of
        // the cursor's projection.
        syncNewMsgItem.mThreadId = cursor.getLong(THREADID_IDX);
        syncNewMsgItem.mMessageId = cursor.getString(MESSAGE_ID);
        syncNewMsgItem.mTransactionId = cursor.getString(TR_ID);
        // The SIM columns are looked up by name and throw if absent.
        syncNewMsgItem.mSimSlot = cursor.getInt(cursor.getColumnIndexOrThrow("sim_slot"));
        syncNewMsgItem.mSimImsi = cursor.getString(cursor.getColumnIndexOrThrow("sim_imsi"));

        String subject = cursor.getString(SUBJECT_IDX);
        syncNewMsgItem.mMmsType = cursor.getInt(MSG_TYPE_IDX);
        // If the subject fits ISO-8859-1, it is turned back into bytes and decoded with the
        // charset code stored in the SUBJECT_CHAR column. Otherwise it is wrapped as-is. For
        // example, "café" takes the first path, while "€5" takes the second. If the second path
        // throws, the exception is logged and mSubject is left unset.
        if (!TextUtils.isEmpty(subject)) {
            if (checkEncode(subject, "ISO-8859-1")) {
                syncNewMsgItem.mSubject = (!TextUtils.isEmpty(subject)) ?
                        new EncodedStringValue(cursor.getInt(SUBJECT_CHAR),
                                PduPersister.getBytes(subject)).getString() : "";
            } else {
                try {
                    syncNewMsgItem.mSubject = (!TextUtils.isEmpty(subject)) ?
                            new EncodedStringValue(subject).getString() : "";
                } catch (Exception e) {
                    a_2.w("EncodedStringValue e : ", TAG, e);
                }
            }
        }


        syncNewMsgItem.mText = mmsMsgItem.getMmsText();
        syncNewMsgItem.mAttachedCount = mmsMsgItem.getAttachedCount();
        syncNewMsgItem.mFilePathDetails = mmsMsgItem.getFilePathDetails();
        syncNewMsgItem.mSlideDetails = mmsMsgItem.getSlideDetails();
        // correlation_tag is read only when TelephonyUtils reports that the column exists.
        if (TelephonyUtils.isCorrelationTagExist()) {
            syncNewMsgItem.mCorrelationTag = cursor.getString(cursor.getColumnIndexOrThrow("correlation_tag"));
        }

        if (mSyncEventFeature.isSupportReactionSend()) {
            loadReactionColumn(syncNewMsgItem, cursor);
        }

        // For item type 3, addresses come from the thread's address cache and the first one
        // becomes mAddress. A null or empty cache leaves both fields as they were.
        if (itemType == 3) {
            ISyncAddressCache syncAddressCache = SyncAddressCache.getInstance();
            List<String> addresses = syncAddressCache.getAddressList(syncNewMsgItem.mThreadId);

            if (addresses != null && !addresses.isEmpty()) {
                syncNewMsgItem.mAddress = addresses.get(0);
                syncNewMsgItem.mAddresses = (ArrayList<String>) addresses;
            }
        } else {
            // Otherwise the sender comes from the PDU. With resync enabled, a sender equal to the
            // hidden-sender string, ignoring case, aborts the item via ReSyncRequest.
            syncNewMsgItem.mAddress = mmsMsgItem.getFromAddress();
            if (mSyncEventFeature.isEnableReSync() &&
                    syncNewMsgItem.mAddress.equalsIgnoreCase(mContext.getString(R.string.hidden_sender_address))) {
                throw new ReSyncRequest("Hidden sender address message is synced");
            }
        }

        // Items with box type 1 take mAddresses from the cache, overwriting any value set above.
        // The result may be null.
        if (syncNewMsgItem.mBoxType == 1) {
            ISyncAddressCache syncAddressCache = SyncAddressCache.getInstance();
            syncNewMsgItem.mAddresses = (ArrayList<String>) syncAddressCache.getAddressList(syncNewMsgItem.mThreadId);
        }
        Log.d(TAG, "attached count = " + syncNewMsgItem.mAttachedCount + " msgType = " + syncNewMsgItem.mMmsType);
        return syncNewMsgItem;
    }

    /**
     * Truncating division: 5,250 ms becomes 5 seconds.
     */
    private long refineMmsDate(long lastSyncedTime) {
        return lastSyncedTime / 1000L;
    }

    @Override
    public ArrayList<SyncMsgItem> getReceivedMsg(long lastReceivedId, long lastSyncedTime) {
        // Only the time bound is converted. The id bound is passed through unchanged.
        return super.getReceivedMsg(lastReceivedId, refineMmsDate(lastSyncedTime));
    }

    @Override
    public ArrayList<SyncMsgItem> getSentMsg(long lastSyncId, long lastSyncedTime) {
        return super.getSentMsg(lastSyncId, refineMmsDate(lastSyncedTime));
    }

    @Override
    public ArrayList<SyncMsgItem> getUnreadMsg(long lastReceivedId, long lastSyncedTime) {
        return super.getUnreadMsg(lastReceivedId, refineMmsDate(lastSyncedTime));
    }

    @Override
    @NonNull
    public ArrayList<SyncMsgItem> getWatchSentMsg(String deviceId, long lastSyncId, long lastSyncedTime) {
        long refinedLastSyncTime = refineMmsDate(lastSyncedTime);

        HashSet<Long> wearDbIds = new HashSet<>();
        ArrayList<SyncMsgItem> result = new ArrayList<>();
        // Selects local MMS items whose device_id differs from the given one and whose itemId is
        // above lastSyncId.
        String selection = "device_id" + " != ? AND " + "itemId" + " > ?";
        String[] selectionArgs = {deviceId, String.valueOf(lastSyncId)};
        String[] projection = {"itemId"};

        try (Cursor cursor = LocalDbMms.queryMms(mContext, projection, selection, selectionArgs,
                null)) {
            // A null cursor yields an empty id set, and so an empty result.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    wearDbIds.add(cursor.getLong(0));
                }
            }
        }
        // When no ids were found, telephony is not queried and the empty list is returned.
        if (wearDbIds.size() > 0) {
            // The IN clause limits the query to the collected ids. This selection replaces the
            // shared sent selection, so the background-sender clause added in the constructor does
            // not apply here.
            String selection2 = SqlUtil.getSelectionIdsIn("_id", wearDbIds)
                    + " AND thread_id NOT NULL"
                    + " AND _id>?"
                    + " AND date>?";
            try (Cursor cursor = TelephonyDbCommon.getSentCursors(mContext, mUri, mType,
                    mSyncEventProjection.getIdProjection(), selection2,
                    lastSyncId, refinedLastSyncTime)) {

                result = convertRemoteCursorToMsgItem(cursor, 2);
            }
        }
        return result;
    }

    @Override
    public void updateMsgItemFromRemoteCursor(@NonNull SyncMsgItem syncMsgItem, @NonNull Cursor cursor) throws IllegalArgumentException {
        // Columns are looked up by name, and an absent column throws IllegalArgumentException, as
        // the method declares.
        int idxId = cursor.getColumnIndexOrThrow("_id");
        int idxReadStatus = cursor.getColumnIndexOrThrow("read");
        int idxMsgBox = cursor.getColumnIndexOrThrow("msg_box");
        int idxMmsType = cursor.getColumnIndexOrThrow("m_type");

        syncMsgItem.mType = mType;
        syncMsgItem.mMsgId = cursor.getLong(idxId);
        // The token is the SyncEventType.TOKEN prefix for mType followed by the id, so the same id
        // under different types gives different tokens.
        syncMsgItem.mTokenId = SyncEventType.TOKEN[mType] + syncMsgItem.mMsgId;
        syncMsgItem.mRead = cursor.getInt(idxReadStatus);
        syncMsgItem.mBoxType = cursor.getInt(idxMsgBox);
        // This override does not call the base implementation. It sets the fields itself and then
        // applies the reserved columns.
        syncMsgItem.mMmsType = cursor.getInt(idxMmsType);

        updateMsgItemReservedFromRemoteCursor(syncMsgItem, cursor);
    }

    /**
     * Returns false when any character cannot be represented in the named charset, for example "€"
     * in ISO-8859-1. Charset.forName throws for an unknown charset name.
     */
    public static boolean checkEncode(String text, String encode) {
        Charset charset = Charset.forName(encode);
        CharsetEncoder encoder = charset.newEncoder();

        return encoder.canEncode(text);
    }
}
