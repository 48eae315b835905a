/*
 * Binds the shared request checks to the SMS table and writes new SMS rows with status 6, one of
 * the values hasNextSendingSms looks for. It also offers thin query and update calls on that
 * table. Every method is static and adds only the SMS content URI to what it passes to
 * SqliteWrapper.
 */
package com.samsung.android.companionapps.message.dbutil.local.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import java.util.Set;

public class LocalDbSms extends LocalDbCommon {
    private static final String TAG = "WMP/LocalDbSms";

    /**
     * True when an SMS row for this msgId and device exists with a status other than 5. False when
     * there is no such row or its status is 5.
     */
    public static boolean checkAlreadyRequested(Context context, int msgId, String deviceId) {
        return checkAlreadyRequested(context, MessageCompanionDbConstants.SmsTable.CONTENT_URI,
                msgId, deviceId);
    }

    /**
     * Fixes status at 6 and sync at false. Unlike the RCS row builder, there are no itemId,
     * session or media columns. Only four reference fields are copied, and only when referenceData
     * is non-null and isValid() is true.
     */
    private static ContentValues createQueuedSmsValue(String address, String message,
                                                      long sendId, int messageId,
                                                      int simId, String deviceId,
                                                      ReferenceData referenceData) {
        ContentValues cv = new ContentValues();
        cv.put("number", address);
        cv.put("msgbody", message);
        cv.put("status", 6);
        cv.put("send_id", sendId);
        cv.put("accMsgId", messageId);
        cv.put("sync", false);
        cv.put("simId", simId);
        cv.put("device_id", deviceId);
        if (referenceData != null && referenceData.isValid()) {
            cv.put("re_original_key", referenceData.getReOriginalKey());
            cv.put("re_type", referenceData.getReType());
            cv.put("re_count_info", referenceData.getReCountInfo());
            cv.put("re_is_selected", referenceData.isSelected() ? 1 : 0);
        }
        return cv;
    }

    /**
     * True when an SMS row with a larger _id than msgId, for any listed device, has status 6 or 4.
     * Rows inserted by insertQueuedSms count, since they start at status 6.
     */
    public static boolean hasNextSendingSms(Context context, int msgId, Set<String> deviceIds) {
        return hasNextSendingMessage(context, MessageCompanionDbConstants.SmsTable.CONTENT_URI,
                msgId, deviceIds);
    }

    /**
     * Builds the row through createQueuedSmsValue and returns whatever SqliteWrapper.insert
     * returns for it.
     */
    public static Uri insertQueuedSms(Context context, String address, String message,
                                      long sendId, int msgId, int simId, String deviceId,
                                      ReferenceData referenceData) {
        final ContentValues value = createQueuedSmsValue(address, message,
                sendId, msgId, simId, deviceId, referenceData);
        return SqliteWrapper.insert(context,
                MessageCompanionDbConstants.SmsTable.CONTENT_URI, value);
    }

    /**
     * The cursor is returned open, and the caller must close it.
     */
    public static Cursor querySms(Context context, String[] project, String selection,
                                  String[] selectionArgs, String sortOrder) {
        return SqliteWrapper.query(context,
                MessageCompanionDbConstants.SmsTable.CONTENT_URI,
                project, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns the row count from SqliteWrapper.update.
     */
    public static int updateSms(Context context, ContentValues value, String selection,
                                String[] selectionArgs) {
        return SqliteWrapper.update(context,
                MessageCompanionDbConstants.SmsTable.CONTENT_URI, value, selection, selectionArgs);
    }
}
