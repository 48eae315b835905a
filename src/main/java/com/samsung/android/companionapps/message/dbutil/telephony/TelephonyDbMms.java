/*
 * Helpers over the MMS provider: URI builders for a message, a part and a message's address rows,
 * plus thin query passthroughs. getDrmFileName reads a part's display name and falls back to a
 * second column. updateMmsPduData stamps a message row as read and seen, then records a request in
 * LocalDbSyncedMessages using the row id taken from the URI. isExistSendReq checks whether any row
 * matches a given m_id and m_type.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;

public class TelephonyDbMms extends TelephonyDbCommon{

    private static final String TAG = "WMP/TelephonyDbMms";

    public static final String M_ID                = "m_id";
    public static final String SIM_SLOT            = "sim_slot";
    public static final String SIM_IMSI            = "sim_imsi";
    public static final String MSG_ID              = "msg_id";
    public static final String APP_ID              = "app_id";
    public static final String DATE                = "date";
    public static final String TR_ID               = "tr_id";
    public static final String SEF_TYPE            = "sef_type";
    public static final String RESERVED            = "reserved";

    /**
     * MMS_PART_URI and MMS_ADDR_URI cover all parts and all address rows; the builders below
     * narrow them to one id.
     */
    private static final Uri MMS_PART_URI          = Uri.parse("content://mms/part");
    private static final Uri MMS_ADDR_URI          = Uri.parse("content://mms/addr");

    /**
     * MESSAGE_BOX_INBOX is the box value passed to insertMsgRequestByGear.
     */
    public static final int MESSAGE_BOX_INBOX = 1;
    public static final int MESSAGE_BOX_SENT = 2;

    public static Uri getMmsPartUri(long partId) {
        return MMS_PART_URI.buildUpon().appendPath(String.valueOf(partId)).build();
    }

    public static Uri getMmsUri(long id) {
        return Telephony.Mms.CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build();
    }
    public static Uri getAddrUri(long id) {
        return Uri.parse("content://mms/" + id + "/addr");
    }

    /**
     * Returns "" when the cursor is null or empty. The name column is preferred and cl is used
     * only when name is empty, so the result is null if name is empty and cl is null.
     */
    @Nullable
    public static String getDrmFileName(Context context, Uri mmsPartUri) {
        String fileName = "";
        try (Cursor cursor = SqliteWrapper.query(context, mmsPartUri, new String[] {"name", "cl"}, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameColumn = cursor.getColumnIndexOrThrow("name");
                    int clColumn = cursor.getColumnIndexOrThrow("cl");
                    fileName = cursor.getString(nameColumn);
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = cursor.getString(clColumn);
                    }
                }
            }
        }
        return fileName;
    }

    /**
     * Every step runs inside one try block, so a failed update or insert is only logged and the
     * caller gets no signal.
     */
    public static void updateMmsPduData(Context context, Uri uriToUpdate, String [] recipients, String sourceNode) {
        try {
            ContentValues contentValues = new ContentValues();
            // The date is stored in seconds, not milliseconds; for example, 12345678 ms becomes
            // 12345.
            long timeInSecond = System.currentTimeMillis() / 1000;

            contentValues.put(DATE, timeInSecond);
            contentValues.put("read", 1);
            contentValues.put("seen", 1);

            contentValues.put("m_type", 132);
            contentValues.put(APP_ID, -1);

            // No selection is given, so every row the URI addresses gets these values.
            SqliteWrapper.update(context, uriToUpdate, contentValues, null, null);
            // Despite its name, timeStamp holds the numeric last path segment of uriToUpdate,
            // which is the row id; only a positive id leads to the insert.
            long timeStamp = ContentUris.parseId(uriToUpdate);
            if (timeStamp > 0) {
                // Recipients are joined with semicolons, so {"a","b"} becomes "a;b"; a null array
                // throws and ends in the catch.
                String receivers = TextUtils.join(";", recipients);
                LocalDbSyncedMessages.insertMsgRequestByGear(context, 0, timeStamp, MESSAGE_BOX_INBOX,
                        receivers, timeInSecond, null, null, sourceNode);
            }
        } catch (Exception e) {
            Log.e(TAG, "updateMMSPduData error");
        }
    }

    /**
     * queryMms, queryPart and queryAllAddr pass their arguments unchanged to SqliteWrapper.query,
     * each against a fixed URI.
     */
    public static Cursor queryMms(Context context, String[] projection, String clause, String[] whereArgs, String orderBy) {
        return SqliteWrapper.query(context, Telephony.Mms.CONTENT_URI, projection, clause, whereArgs, orderBy);
    }

    public static Cursor queryPart(Context context, String[] projection, String clause, String[] whereArgs, String orderBy) {
        return SqliteWrapper.query(context, MMS_PART_URI, projection, clause, whereArgs, orderBy);
    }

    /**
     * Annotated to require API level Q (29) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Cursor queryAllAddr(Context context, String[] projection, String clause, String[] whereArgs, String orderBy) {
        return SqliteWrapper.query(context, MMS_ADDR_URI, projection, clause, whereArgs, orderBy);
    }

    /**
     * A null or empty messageId returns false without querying. Otherwise the result is true when
     * at least one row has that m_id with m_type 128.
     */
    public static boolean isExistSendReq(Context context, String messageId) {
        boolean isExisted = false;
        if (TextUtils.isEmpty(messageId)) {
            return isExisted;
        }
        final String selection = "m_id=? AND m_type=?";
        String[] selectionArgs = new String[] {messageId, String.valueOf(128)};
        try (Cursor cursor = SqliteWrapper.query(context, Telephony.Mms.CONTENT_URI, new String[]{"_id"},
                selection, selectionArgs, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                isExisted = true;
                Log.d(TAG, "isExistSendReq : cursor count " + cursor.getCount());
            }
        }
        return isExisted;
    }
}
