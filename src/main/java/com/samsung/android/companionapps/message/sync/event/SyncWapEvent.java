/*
 * Turns push-message rows into received inbox items, and it reports that sent events are not
 * supported. Thread id, date, body and link are read by fixed column position and the SIM columns
 * by name. The shown text joins body and link, and the sender is always a fixed string resource,
 * never a value from the cursor.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;
import android.text.TextUtils;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

public class SyncWapEvent extends SyncEvent {
    private static final String TAG = "WMP/" + SyncWapEvent.class.getSimpleName();

    public static final int THREADID_IDX = 0;
    public static final int DATE_IDX = 1;
    public static final int BODY_IDX = 2;
    public static final int HREF_IDX = 3;

    public SyncWapEvent(SyncEventParam syncEventParam) {
        super(syncEventParam);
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
        return false;
    }

    @Override
    public boolean isDeleteEventSupport() {
        return true;
    }

    @Override
    public SyncNewMsgItem getNewMsgItem(final Cursor cursor, final SyncMsgItem syncMsgItem,
                                        final int sentType) throws ReSyncRequest {
        SyncNewMsgItem syncNewMsgItem = new SyncNewMsgItem(syncMsgItem);

        // inbox
        syncNewMsgItem.mBoxType = 1;
        syncNewMsgItem.mDateTime = cursor.getLong(DATE_IDX);
        syncNewMsgItem.mThreadId = cursor.getLong(THREADID_IDX);

        String text;
        String body = cursor.getString(BODY_IDX);
        String href = cursor.getString(HREF_IDX);

        // Throws IllegalArgumentException if the cursor lacks sim_slot or sim_imsi.
        int slotIdx = cursor.getColumnIndexOrThrow("sim_slot");
        syncNewMsgItem.mSimSlot = cursor.getInt(slotIdx);

        slotIdx = cursor.getColumnIndexOrThrow("sim_imsi");
        syncNewMsgItem.mSimImsi = cursor.getString(slotIdx);

        // With an empty body the link alone is used, so the text is null when both are missing.
        // With both present, body "A" and link "B" give "A\nB". A body with no link is kept
        // unchanged.
        if (TextUtils.isEmpty(body)) {
            text = href;
        } else {
            text = body;
            if (!TextUtils.isEmpty(href)) {
                text += "\n" + href;
            }
        }

        syncNewMsgItem.mText = text;
        syncNewMsgItem.mAddress = mContext.getString(R.string.push_message_sender);

        return syncNewMsgItem;
    }
}
