/*
 * Event source for cell broadcast messages. It supports received and delete sync, but not sent,
 * and reports no bin support. getNewMsgItem fills a new message from the current cursor row,
 * looking up date, thread, body, SIM slot and IMSI by column name.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;
import android.provider.Telephony;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

public class SyncCbEvent extends SyncEvent {
    private static final String TAG = "WMP/SyncCbEvent";

    public SyncCbEvent(SyncEventParam param) {
        super(param);
    }

    @Override
    public boolean isRecvEventSupport() {
        return true;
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

        // The address is set to a localized header string, not read from the row, so every cell
        // broadcast item shows the same sender label.
        newMsgItem.mAddress = mContext.getString(R.string.cb_msg_header);
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor must include date, thread_id, body, sim_slot and sim_imsi.
        newMsgItem.mDateTime = eventCursor.getLong(
                eventCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.DATE));
        newMsgItem.mThreadId = eventCursor.getLong(
                eventCursor.getColumnIndexOrThrow(Telephony.Sms.THREAD_ID));
        newMsgItem.mText = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.BODY));
        newMsgItem.mSimSlot = eventCursor.getInt(
                eventCursor.getColumnIndexOrThrow("sim_slot"));
        newMsgItem.mSimImsi = eventCursor.getString(
                eventCursor.getColumnIndexOrThrow("sim_imsi"));

        return newMsgItem;
    }

    @Override
    public boolean isBinSupportedMessageType() {
        return false;
    }
}
