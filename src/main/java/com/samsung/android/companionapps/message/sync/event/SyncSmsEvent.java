/*
 * Adapts the generic sync event to SMS: it reports support for received, sent and delete events
 * and for the binary-supported type, and turns telephony cursor rows into SyncNewMsgItem objects.
 * getNewMsgItem reads the first six columns by fixed position, so the cursor's projection must
 * list them in the order of the *_IDX constants. It reads the SIM and optional columns by name,
 * and those lookups throw if a column is absent. getWatchSentMsg works in two steps: it collects
 * item ids from the local SMS table, then queries the telephony sent box for those ids. For group
 * messages in sent type 3, recipients come from SyncAddressCache.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.sync.event.address.SyncAddressCache;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.HashSet;

public class SyncSmsEvent extends SyncEvent {
    private static final String TAG = "WMP/" + SyncSmsEvent.class.getSimpleName();
    public static final int THREADID_IDX = 0;
    public static final int DATE_IDX = 1;
    public static final int BODY_IDX = 2;
    public static final int ADDRESS_IDX = 3;
    public static final int PROTOCOL_IDX = 4;
    public static final int CALLBACK_IDX = 5;

    /**
     * Read once in the constructor, so a later change to the stored preference does not reach this
     * instance's received-message selection arguments.
     */
    private final long mLastSmsSyncTime;

    public SyncSmsEvent(SyncEventParam syncEventParam) {
        super(syncEventParam);

        mLastSmsSyncTime = syncEventParam.getSyncPreference().getLastSmsSyncTime();

        // For every sync reason except 6, the sent selection gains the
        // IS_NOT_BG_SENDER_SMS_MESSAGE condition; with reason 6 the sent selection is left as the
        // base class built it.
        if (syncEventParam.getSyncReason() != 6) {
            mSyncEventSelection.appendSentSelection(
                    " AND " + SyncEventType.IS_NOT_BG_SENDER_SMS_MESSAGE);
        }
    }

    @Override
    public boolean isBinSupportedMessageType() {
        return true;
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
    public String[] getReceivedMsgSelectionArgs(long deletedId) {
        // The order of these values matters: the last SMS sync time binds to the first placeholder
        // of the received selection and deletedId to the second.
        return new String[]{
                String.valueOf(mLastSmsSyncTime),
                String.valueOf(deletedId)
        };
    }

    @Override
    public SyncNewMsgItem getNewMsgItem(Cursor cursor, SyncMsgItem syncMsgItem, final int sentType)
            throws ReSyncRequest {
        SyncNewMsgItem syncNewMsgItem = new SyncNewMsgItem(syncMsgItem);
        loadGedColumn(syncNewMsgItem, cursor);
        syncNewMsgItem.mCallbackNumber = cursor.getString(CALLBACK_IDX);

        // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing, so a
        // cursor without sim_slot or sim_imsi fails here instead of yielding a default.
        int slotIdx = cursor.getColumnIndexOrThrow("sim_slot");
        syncNewMsgItem.mSimSlot = cursor.getInt(slotIdx);

        slotIdx = cursor.getColumnIndexOrThrow("sim_imsi");
        syncNewMsgItem.mSimImsi = cursor.getString(slotIdx);

        // The column is read only when the platform reports that a correlation tag exists;
        // otherwise mCorrelationTag keeps whatever value the SyncNewMsgItem constructor gave it.
        if (TelephonyUtils.isCorrelationTagExist()) {
            slotIdx = cursor.getColumnIndexOrThrow("correlation_tag");
            syncNewMsgItem.mCorrelationTag = cursor.getString(slotIdx);
        }

        if (mSyncEventFeature.isSupportReactionSend()) {
            loadReactionColumn(syncNewMsgItem, cursor);
        }

        // Only sent type 3 reads group_id and hidden. Hidden becomes true only when the stored
        // value is exactly 1, so 0 or 2 both give false.
        if (sentType == 3) {
            slotIdx = cursor.getColumnIndexOrThrow("group_id");
            syncNewMsgItem.mGroupId = cursor.getInt(slotIdx);

            slotIdx = cursor.getColumnIndexOrThrow("hidden");
            syncNewMsgItem.mHidden = cursor.getInt(slotIdx) == 1;

            // Addresses are looked up only for a positive group id. The cache may return null when
            // the thread's recipients cannot be found, which leaves mAddresses null.
            if (syncNewMsgItem.mGroupId > 0) {
                syncNewMsgItem.mAddresses = (ArrayList<String>)
                        SyncAddressCache.getInstance().getAddressList(syncNewMsgItem.mThreadId);
            }
        }

        return syncNewMsgItem;
    }

    /**
     * Reads the positional columns, so the projection must place thread id, date, body, address
     * and protocol at indexes 0 to 4.
     */
    private void loadGedColumn(SyncNewMsgItem syncNewMsgItem, Cursor cursor) {
        syncNewMsgItem.mDateTime = cursor.getLong(DATE_IDX);
        syncNewMsgItem.mThreadId = cursor.getLong(THREADID_IDX);
        syncNewMsgItem.mText = cursor.getString(BODY_IDX);
        syncNewMsgItem.mAddress = cursor.getString(ADDRESS_IDX);
        syncNewMsgItem.mProtocol = cursor.getInt(PROTOCOL_IDX);
    }

    @Override
    @NonNull
    public ArrayList<SyncMsgItem> getWatchSentMsg(String watchId, long syncIndexId, long minDateSec) {
        // The HashSet collapses duplicate itemIds from the local table. For example, if other
        // devices recorded itemId 105 twice and 107 once above syncIndexId 100, the set holds
        // {105, 107}.
        HashSet<Long> longSet = new HashSet<>();
        ArrayList<SyncMsgItem> syncMsgItemList = new ArrayList<>();

        String selection = "device_id != ? AND itemId > ?";
        String[] selectionArgs = new String[]{watchId, String.valueOf(syncIndexId)};
        String[] projections = new String[]{"itemId"};
        try (Cursor cursor = LocalDbSms.querySms(mContext, projections, selection, selectionArgs, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    longSet.add(cursor.getLong(0));
                }
            }
        }

        // With no matching local rows, the telephony database is never queried and an empty list
        // is returned.
        if (longSet.size() > 0) {
            // The selection restricts rows to the collected ids with a non-null thread. It ends in
            // two placeholders, and syncIndexId and minDateSec are the two values handed to
            // getSentCursors with it.
            selection = SqlUtil.getSelectionIdsIn("_id", longSet);
            selection += " AND thread_id NOT NULL";
            selection += " AND _id>?";
            selection += " AND date>?";

            try (Cursor cursor = TelephonyDbCommon.getSentCursors(mContext,
                    mUri, mType, mSyncEventProjection.getIdProjection(),
                    selection, syncIndexId, minDateSec)) {
                syncMsgItemList = convertRemoteCursorToMsgItem(cursor, 2);
            }
        }

        return syncMsgItemList;
    }

    @Override
    public void updateMsgItemFromRemoteCursor(@NonNull SyncMsgItem syncMsgItem, @NonNull Cursor cursor)
            throws IllegalArgumentException {
        // The base fields are filled first, then the reserved ones. Protocol and date are then
        // read by column name, so they overwrite any value the earlier calls set for those two
        // fields.
        super.updateMsgItemFromRemoteCursor(syncMsgItem, cursor);
        updateMsgItemReservedFromRemoteCursor(syncMsgItem, cursor);

        int protocolIdx = cursor.getColumnIndexOrThrow("protocol");
        int dateIdx = cursor.getColumnIndexOrThrow("date");
        syncMsgItem.mProtocol = cursor.getInt(protocolIdx);
        syncMsgItem.mDateTime = cursor.getLong(dateIdx);
    }
}
