/*
 * Writes, deletes and purges the backup provider's copies of a watch's messages through the
 * ContentResolver. Each message or delete request names its table by type; a type outside the six
 * tables is logged and skipped, and the rest of the batch goes on. Every row is scoped to a device
 * id, so messages of different watches with equal ids stay separate, and every where clause binds
 * the device id. Attachment files are tracked by path in their own table, so that
 * deleteAllMessageByDeviceId can remove the files as well as the rows.
 */
package com.samsung.android.companionapps.messagebnr.dbutil;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageDeleteDataModel;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageJsonDataModel;
import com.samsung.android.companionapps.messagebnr.provider.MessageBnRDbConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the watch's messages in the backup provider: each message type ("sms", "mms", "spam_sms",
 * "spam_mms", "draft_sms", "draft_parts") is the table of that name, a row holds the message's
 * JSON as the watch sent it, keyed by its "_id" (msg_id) and the watch's device id.
 */
public class MessageBnRDbUtil {
    private static final String TAG = "MBR/MessageBnRDbUtil";
    /**
     * The message JSON's id field, which is copied into the msg_id column.
     */
    private static final String KEY_MESSAGE_ID = "_id";
    private static final String[] MESSAGE_TABLES = {
            MessageBnRDbConstants.SmsTable.TABLE_NAME,
            MessageBnRDbConstants.MmsTable.TABLE_NAME,
            MessageBnRDbConstants.SpamSmsTable.TABLE_NAME,
            MessageBnRDbConstants.SpamMmsTable.TABLE_NAME,
            MessageBnRDbConstants.DraftSmsTable.TABLE_NAME,
            MessageBnRDbConstants.DraftPartsTable.TABLE_NAME
    };
    /**
     * Identifies one message of one watch; its args are the message id, then the device id.
     */
    private static final String WHERE_MESSAGE = MessageBnRDbConstants.CommonColumn.MSG_ID + "=? AND "
            + MessageBnRDbConstants.CommonColumn.DEVICE_ID + "=?";
    private static final String WHERE_DEVICE = MessageBnRDbConstants.CommonColumn.DEVICE_ID + "=?";

    private MessageBnRDbUtil() {
    }

    /**
     * A type maps straight to a path segment, e.g. "mms" gives the authority's mms table.
     */
    private static Uri tableUri(String table) {
        return Uri.parse("content://" + MessageBnRDbConstants.AUTHORITY + "/" + table);
    }

    /**
     * Exact, case-sensitive match against the six table names; a null type gives false.
     */
    private static boolean isMessageTable(String type) {
        for (String table : MESSAGE_TABLES) {
            if (table.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** Stores each message, replacing the row this watch already has for its id. */
    public static void insertOrUpdate(Context context, List<MessageJsonDataModel> messages, String deviceId) {
        ContentResolver resolver = context.getContentResolver();
        for (MessageJsonDataModel message : messages) {
            String type = message.getMessageType();
            if (!isMessageTable(type)) {
                Log.w(TAG, "insertOrUpdate: unknown type " + type);
                continue;
            }
            long msgId;
            try {
                // The id is read from the JSON itself; malformed JSON, or a missing or non-numeric
                // "_id", skips only this message.
                msgId = new JSONObject(message.getMessageJson()).getLong(KEY_MESSAGE_ID);
            } catch (JSONException e) {
                Log.e(TAG, "insertOrUpdate: no message id in " + type + ", " + e.getMessage());
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(MessageBnRDbConstants.CommonColumn.MSG_ID, msgId);
            // Stamped with the time of storing, not a time taken from the message. The SmsTable
            // column names are used for every message table.
            values.put(MessageBnRDbConstants.SmsTable.Columns.UPDATED_TIMESTAMP, System.currentTimeMillis());
            values.put(MessageBnRDbConstants.SmsTable.Columns.DATA, message.getMessageJson());
            values.put(MessageBnRDbConstants.CommonColumn.DEVICE_ID, deviceId);
            Uri uri = tableUri(type);
            String[] args = {String.valueOf(msgId), deviceId};
            // update returns the number of rows it changed; 0 means this watch has no row with
            // this id yet, so one is inserted.
            if (resolver.update(uri, values, WHERE_MESSAGE, args) == 0) {
                resolver.insert(uri, values);
            }
        }
    }

    /** Deletes this watch's rows of the given ids, type by type. */
    public static void delete(Context context, List<MessageDeleteDataModel> deletes, String deviceId) {
        ContentResolver resolver = context.getContentResolver();
        for (MessageDeleteDataModel delete : deletes) {
            if (!isMessageTable(delete.getMessageType())) {
                Log.w(TAG, "delete: unknown type " + delete.getMessageType());
                continue;
            }
            List<Long> ids = delete.getMessageIdList();
            // An empty list would give an empty IN clause, so it is skipped.
            if (ids.isEmpty()) {
                continue;
            }
            String[] args = new String[ids.size() + 1];
            // The device id comes first to match the placeholder order of the where clause, e.g.
            // ids 5 and 9 give args {deviceId, "5", "9"} for IN (?,?).
            args[0] = deviceId;
            for (int i = 0; i < ids.size(); i++) {
                args[i + 1] = String.valueOf(ids.get(i));
            }
            String where = WHERE_DEVICE + " AND " + MessageBnRDbConstants.CommonColumn.MSG_ID + " IN ("
                    + String.join(",", Collections.nCopies(ids.size(), "?")) + ")";
            resolver.delete(tableUri(delete.getMessageType()), where, args);
        }
    }

    /** Records a received attachment file of the message (pdu) id. */
    public static void insertAttachment(Context context, long pduId, String filePath, String deviceId) {
        ContentValues values = new ContentValues();
        // Keyed by the PDU id, in the same msg_id column that the message tables use.
        values.put(MessageBnRDbConstants.CommonColumn.MSG_ID, pduId);
        values.put(MessageBnRDbConstants.AttachmentTable.Columns.FILE_PATH, filePath);
        values.put(MessageBnRDbConstants.CommonColumn.DEVICE_ID, deviceId);
        context.getContentResolver().insert(MessageBnRDbConstants.AttachmentTable.CONTENT_URI, values);
    }

    /** Forgets everything kept for the watch: its messages, its attachment rows and their files. */
    public static void deleteAllMessageByDeviceId(Context context, String deviceId) {
        ContentResolver resolver = context.getContentResolver();
        String[] args = {deviceId};
        // The paths are read before the rows are deleted, since afterwards nothing would name the
        // files.
        try (Cursor c = resolver.query(MessageBnRDbConstants.AttachmentTable.CONTENT_URI,
                new String[]{MessageBnRDbConstants.AttachmentTable.Columns.FILE_PATH}, WHERE_DEVICE, args, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                // A null path is skipped; a failed file deletion is only logged, and the rows are
                // still removed.
                if (path != null && !new File(path).delete()) {
                    Log.w(TAG, "deleteAllMessageByDeviceId: could not delete an attachment file");
                }
            }
        }
        resolver.delete(MessageBnRDbConstants.AttachmentTable.CONTENT_URI, WHERE_DEVICE, args);
        // Every message table is cleared for the device, whatever types it sent.
        for (String table : MESSAGE_TABLES) {
            resolver.delete(tableUri(table), WHERE_DEVICE, args);
        }
    }
}
