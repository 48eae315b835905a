/*
 * Provides the sync event for delivery and read reports, reusing the base telephony query flow but
 * with its own item building and titles. Received rows are selected only when they carry a
 * delivery_date, and each row becomes a new item whose time is that delivery date and whose
 * subject is a localized report label. A second path builds items from a DdmMsgItem, picking the
 * label and MMS type from its report type. Only received events are handled; the constructor swaps
 * in a report-specific notification status.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.content.Context;
import android.database.Cursor;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.sync.event.msgItem.DdmMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;
import com.samsung.android.companionapps.message.sync.notification.SyncDdmNotiStatus;

import java.util.ArrayList;

public class SyncDdmEvent extends SyncEvent {
    /**
     * Set as the package name in place of the per-type default when the event parameter is a
     * notification indication.
     */
    public static final String MMS_NOTI_PACKAGE = "mms_noti";
    // Report type for notification
    public static final int REPORT_TYPE_NONE = -1;
    public static final int REPORT_TYPE_SMS_DELIVERY = 0;
    public static final int REPORT_TYPE_MMS_DELIVERY = 1;
    public static final int REPORT_TYPE_MMS_READ = 2;

    private static final String TAG = "WMP/" + SyncDdmEvent.class.getSimpleName();

    private int mDdmType;
    private int mDdmStatus;

    /**
     * Runs the one-argument constructor first, so these values replace the defaults it assigns.
     */
    public SyncDdmEvent(SyncEventParam param, int ddmType, int ddmStatus) {
        this(param);
        mDdmType = ddmType;
        mDdmStatus = ddmStatus;
    }

    public SyncDdmEvent(SyncEventParam param) {
        super(param);
        if (param.isNotiInd()) {
            mPackage = MMS_NOTI_PACKAGE;
        }
        // Replaces the plain SyncNotiStatus that the super constructor has just created.
        mSyncNotiStatus = new SyncDdmNotiStatus();
        mDdmType = REPORT_TYPE_SMS_DELIVERY;
        mDdmStatus = REPORT_TYPE_SMS_DELIVERY;
    }

    @Override
    public SyncNewMsgItem getNewMsgItem(Cursor cursor, SyncMsgItem item, int token)
            throws ReSyncRequest {

        SyncNewMsgItem msgItem = new SyncNewMsgItem(item);
        msgItem.mType = mType;
        // The item time is the delivery time, not the message date; getReceivedMsg only returns
        // rows where delivery_date is not null.
        msgItem.mDateTime = cursor.getLong(cursor.getColumnIndexOrThrow("delivery_date"));
        msgItem.mThreadId = cursor.getLong(cursor.getColumnIndexOrThrow("thread_id"));
        msgItem.mAddress = cursor.getString(cursor.getColumnIndexOrThrow("address"));
        // This cursor path always uses the delivery label whatever mDdmType holds, and reads no
        // subject column.
        msgItem.mSubject = makeDdmTitle(mContext, REPORT_TYPE_SMS_DELIVERY);
        msgItem.mSimSlot = cursor.getInt(cursor.getColumnIndexOrThrow("sim_slot"));
        msgItem.mSimImsi = cursor.getString(cursor.getColumnIndexOrThrow("sim_imsi"));
        return msgItem;
    }

    public SyncNewMsgItem getNewMsgItem(Context context, DdmMsgItem ddmMsgItem) {
        SyncNewMsgItem item = new SyncNewMsgItem();
        item.mType = mType;
        item.mDateTime = ddmMsgItem.mDateTime;
        item.mThreadId = ddmMsgItem.mThreadId;
        item.mAddress = ddmMsgItem.mAddress;
        // For REPORT_TYPE_NONE the report's own subject is kept; otherwise it is replaced by a
        // label or an empty string.
        item.mSubject = makeDdmTitle(context, ddmMsgItem.mDdmType, ddmMsgItem.mSubject);
        item.mMmsType = getDdmMmsType(ddmMsgItem.mDdmType);
        item.mContentLocation = ddmMsgItem.mContentLocation;
        return item;
    }

    private int getDdmMmsType(int ddmType) {
        // Only REPORT_TYPE_NONE maps to the nonzero MMS type; every report type, and any other
        // value, gives 0.
        if (ddmType == REPORT_TYPE_NONE) {
            // MMS m-notification-ind
            return 130;
        }
        return 0;
    }

    private String makeDdmTitle(Context context, int ddmType) {
        return makeDdmTitle(context, ddmType, null);
    }

    /**
     * Both delivery types share one label and MMS read uses another. REPORT_TYPE_NONE returns the
     * given subject untouched, which is null from the two-argument overload. Any other value, such
     * as 3, returns an empty string.
     */
    private String makeDdmTitle(Context context, int ddmType, String subject) {
        switch (ddmType) {
            case REPORT_TYPE_SMS_DELIVERY:
            case REPORT_TYPE_MMS_DELIVERY:
                subject = context.getString(R.string.delivery_report_label);
                break;

            case REPORT_TYPE_MMS_READ:
                subject = context.getString(R.string.read_report_label);
                break;

            case REPORT_TYPE_NONE:
                break;
            default:
                subject = "";
                break;
        }
        return subject;
    }

    @Override
    public int getDdmType() {
        return mDdmType;
    }

    @Override
    public int getDdmStatus() {
        return mDdmStatus;
    }

    /**
     * Only received reports are synced; sent and delete passes report no support for this type.
     */
    @Override
    public boolean isSentEventSupport() {
        return false;
    }

    @Override
    public boolean isRecvEventSupport() {
        return true;
    }

    @Override
    public boolean isDeleteEventSupport() {
        return false;
    }

    @Override
    public ArrayList<SyncMsgItem> getReceivedMsg(long lastRep, long syncLimitTimeSec) {
        if (mUri == null) {
            return null;
        }
        // Unlike the base version, no date > syncLimitTimeSec clause is added, so syncLimitTimeSec
        // has no effect here and query errors are not caught.
        StringBuilder selectionDdm = new StringBuilder(mSyncEventSelection.getRecvSelection());
        // Only reports that have a delivery date
        selectionDdm
                .append(" AND ")
                .append("delivery_date")
                .append(" NOT NULL");

        // The cursor is closed by try-with-resources, because convertRemoteCursorToMsgItem leaves
        // it open.
        try (Cursor cursor = TelephonyDbCommon.getRecvCursors(mContext, mUri, mType,
                mSyncEventProjection.getIdProjection(), selectionDdm.toString(),
                getReceivedMsgSelectionArgs(lastRep))) {
            return convertRemoteCursorToMsgItem(cursor, NEW_MSG);
        }
    }

    @Override
    public boolean isBinSupportedMessageType() {
        return false;
    }
}
