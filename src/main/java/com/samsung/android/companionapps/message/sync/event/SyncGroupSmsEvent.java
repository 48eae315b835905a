/*
 * Narrows sent-SMS sync to group messages by building its own selection in place of the shared
 * sent selection. It returns null, not an empty list, when there is no URI, when
 * PhoneDeviceConfig.isSecDevice() is false, or when the query or conversion throws.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.database.Cursor;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;

import java.util.ArrayList;

public class SyncGroupSmsEvent extends SyncSmsEvent {
    private static final String TAG = "WMP/SyncGroupSmsEvent";

    public SyncGroupSmsEvent(SyncEventParam param) {
        super(param);
    }

    @Override
    public ArrayList<SyncMsgItem> getSentMsg(long lastSyncId, long lastSyncedTime) {
        if (mUri == null) {
            return null;
        }
        if (!PhoneDeviceConfig.isSecDevice()) {
            return null;
        }

        StringBuilder selection = new StringBuilder();

        // Matches rows with group_type 2, or with a positive group_id, a null group_type and
        // reserved 1. On top of that it requires a non-null thread, _id and date above the bound
        // values, app_id other than -1 and 1, and hidden 0. The outer "((" closes only after
        // hidden=0, so every condition forms one block.
        selection.append("((")
                .append("group_type").append(" = 2 OR ")
                .append("(")
                    .append("group_id").append(" > 0 AND ")
                    .append("group_type").append(" is null AND ")
                    .append("reserved").append(" = 1")
                .append(")")
            .append(")")
            .append(
                    " AND thread_id NOT NULL AND _id>? AND date>? AND app_id!=-1 AND app_id!=1 AND hidden=0)");

        // The creator clause is appended after that closing parenthesis, outside the grouped
        // block.
        if (isExistCreatorMessageType()) {
            selection.append(mSyncEventSelection.getCreatorSelection());
        }

        // The selection has two ? placeholders, for _id and date, and lastSyncId and
        // lastSyncedTime are passed alongside it. Rows are converted with item type 2.
        try (Cursor cursor = TelephonyDbCommon.getSentCursors(mContext, mUri, mType,
                mSyncEventProjection.getIdProjection(), selection.toString(),
                lastSyncId, lastSyncedTime)) {

            return convertRemoteCursorToMsgItem(cursor, 2);

        } catch (Exception e) {
            // Any exception from the query or the conversion ends up at the null return below.
            zt.u(e, new StringBuilder("getSentSMSGroupMsg e:"), TAG);
        }
        return null;
    }
}
