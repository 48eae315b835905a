/*
 * Keeps JSON payloads as files in the app's files directory, each tracked by a JSON-item table row
 * holding file_path and byte_size. insertNewJsonItem writes the file first, then inserts the row,
 * and returns the row id taken from the inserted URI. getJsonStringById later reads the content
 * back through the provider's file descriptor for that id. deleteItem removes the file and then
 * the row, while deleteUnusedItems leaves the choice of rows to the provider behind the
 * unused-items URI.
 */
package com.samsung.android.companionapps.message.dbutil.local.communication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;

import unnamed.StringFormatter;

public class LocalDbJsonItem {
    private static final String TAG = "WMP/LocalDbJsonItem";

    private static final String JSON_FILE_PREFIX = "jsonItem_";
    private static final String JSON_FILE_EXTENSION = ".json";

    /**
     * Builds a candidate from the files directory, the "jsonItem_" prefix, the current millis, the
     * extension and a rising index. It loops until no file exists at that path. The clock is
     * re-read on each pass, so the index only has to break ties within one millisecond.
     */
    @NonNull
    private static File getJsonUniqueFile(Context context) {
        File file;
        int index = 0;
        do {
            StringBuilder builder = new StringBuilder().append(context.getFilesDir()).append("/")
                    .append(JSON_FILE_PREFIX).append(System.currentTimeMillis()).append("_");
            String fileName = StringFormatter.build(builder, JSON_FILE_EXTENSION, index++);
            file = new File(fileName);
        } while (file.exists());

        return file;
    }

    public static int deleteUnusedItems(Context context) {
        Uri uri =
                MessageCompanionDbConstants.JsonItemTable.CONTENT_URI_UNUSED_JSON_ITEMS;

        // With no selection, the unused-items URI alone decides which rows go; it returns the
        // provider's delete count.
        return SqliteWrapper.delete(context, uri, null, null);
    }

    /**
     * Returns 0 when no row matches the id. Otherwise it deletes the backing file if present, then
     * deletes the row with the same selection. The path has to be read before the row is removed,
     * or the file could no longer be found.
     */
    public static int deleteItem(Context context, long deleteId) {
        String selection = c.e(deleteId, "_id=");
        Uri uri =
                MessageCompanionDbConstants.JsonItemTable.CONTENT_URI;

        try (Cursor cursor = SqliteWrapper.query(context, uri, null, selection, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) return 0;

            String filePath =
                    cursor.getString(
                            cursor.getColumnIndex("file_path"));

            File file = new File(filePath);
            if (file.exists()) file.delete();

            return SqliteWrapper.delete(context, uri, selection, null);
        }
    }

    public static long insertNewJsonItem(@NonNull Context context, @NonNull String jsonString) {
        // getBytes uses the platform default charset (UTF-8 on Android), the same one
        // getJsonStringById decodes with, so text round-trips.
        byte[] messageContent = jsonString.getBytes();
        File file = getJsonUniqueFile(context);
        FileUtils.writeFile(file, messageContent);

        ContentValues cv = new ContentValues();
        cv.put("file_path", file.getPath());
        cv.put("byte_size", messageContent.length);

        Uri uri = SqliteWrapper.insert(context,
                MessageCompanionDbConstants.JsonItemTable.CONTENT_URI, cv);

        // The file already exists at this point, so a failed insert deletes it to avoid leaving a
        // file no row points to.
        if (uri == null) {
            Log.e(TAG, "insertNewJsonItem() invalid result : " + uri);
            file.delete();
            return -1;
        }

        // The row id is the last path segment of the inserted URI, e.g. ".../42" gives 42.
        return Long.parseLong(uri.getLastPathSegment());
    }

    /**
     * Opens CONTENT_URI/<id> read-only through the content resolver and copies it in 1024-byte
     * chunks until read returns -1. Any exception, such as a missing row or file, is logged and
     * yields "" rather than null.
     */
    public static String getJsonStringById(Context context, long jsonItemId) {
        try {
            Uri jsonUri = MessageCompanionDbConstants.JsonItemTable.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(jsonItemId))
                    .build();

            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(jsonUri, "r");
                 ParcelFileDescriptor.AutoCloseInputStream stream = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
                 ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream()) {
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                for (int len; (len = stream.read(buffer)) != -1; ) {
                    byteBuffer.write(buffer, 0, len);
                }

                return new String(byteBuffer.toByteArray());
            }
        } catch (Exception e) {
            zt.u(e, new StringBuilder("Error : "), TAG);
            return "";
        }
    }
}
