/*
 * Event source for emergency broadcast (CMAS) messages. Received sync is off when SalesCode.isUsa
 * is true, delete is on and sent is off. getNewMsgItem reads the main fields by fixed cursor
 * positions and the SIM fields by name. It then looks up the service category and expiry in the
 * cmas table by the message id.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCmas;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

public class SyncCmasEvent extends SyncEvent {
    private static final String TAG = "WMP/SyncCmasEvent";

    /**
     * Positions in the event cursor: thread id 0, date 1, body 2, address 3. The event query's
     * projection must keep this order.
     */
    public static final int THREADID_IDX = 0;
    public static final int DATE_IDX = 1;
    public static final int BODY_IDX = 2;
    public static final int ADDRESS_IDX = 3;
    /**
     * Positions in the secondary query's projection {service_category, expires}, so the numbering
     * restarts at 0.
     */
    public static final int SERVICE_CATEGORY_IDX = 0;
    public static final int EXPIRES_IDX = 1;

    public SyncCmasEvent(SyncEventParam param) {
        super(param);
    }

    @Override
    public boolean isRecvEventSupport() {
        return !(SalesCode.isUsa);
    }

    @Override
    public boolean isDeleteEventSupport() {
        return true;
    }

    @Override
    public boolean isSentEventSupport() {
        return false;
    }

    @Override
    public SyncNewMsgItem getNewMsgItem(Cursor eventCursor, SyncMsgItem syncMsgItem, int eventBoxType) throws ReSyncRequest {
        SyncNewMsgItem newMsgItem = new SyncNewMsgItem(syncMsgItem);

        newMsgItem.mDateTime = eventCursor.getLong(DATE_IDX);
        newMsgItem.mThreadId = eventCursor.getLong(THREADID_IDX);
        newMsgItem.mText = eventCursor.getString(BODY_IDX);
        // The SIM fields are found by name, so their place in the projection does not matter.
        newMsgItem.mSimSlot = eventCursor.getInt(
                eventCursor.getColumnIndexOrThrow("sim_slot"));
        newMsgItem.mSimImsi = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow("sim_imsi"));
        newMsgItem.mAddress = eventCursor.getString(ADDRESS_IDX);

        // The SMS content URI with the path segment "cmas" appended.
        Uri cmasUri = Uri.withAppendedPath(Telephony.Sms.CONTENT_URI, "cmas");

        try (Cursor cursor = TelephonyDbCmas.getUnreadCursors(
                mContext,
                cmasUri,
                new String[]{"service_category", "expires"},
                "sms_id=" + syncMsgItem.mMsgId,
                null
        )) {
            // A null cursor or no matching row returns the item without a service category or
            // expiry set; try-with-resources still closes the cursor.
            if ((cursor == null) || (!cursor.moveToFirst())) {
                return newMsgItem;
            }
            // Only the first matching row is used.
            newMsgItem.mServiceCategory = cursor.getInt(SERVICE_CATEGORY_IDX);
            newMsgItem.mExpires = cursor.getLong(EXPIRES_IDX);
        }

        return newMsgItem;
    }

    @Override
    public boolean isBinSupportedMessageType() {
        return false;
    }
}
