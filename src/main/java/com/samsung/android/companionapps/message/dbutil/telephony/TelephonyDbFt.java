/*
 * Column names, content URIs and a single lookup for file-transfer rows under the im provider. The
 * static builders turn a message id into a per-message original or thumbnail URI. getFtInfoById
 * reads one row's file columns, and adds a column only when the device reports it exists.
 * TransferState holds the integer codes for transfer progress.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;

import java.util.Arrays;

public class TelephonyDbFt extends TelephonyDbCommon {
    private static final String TAG = "WMP/TelephonyDbFt";

    /**
     * These column strings serve as both projection entries and cursor lookups, so callers read
     * values by name and not by position.
     */
    public static final String FILE_NAME       = "file_name";
    public static final String THUMBNAIL_PATH  = "thumbnail_path";
    public static final String STATUS          = "status";
    public static final String CONTENT_TYPE    = "content_type";
    public static final String BODY            = "body";
    public static final String FILE_PATH       = "file_path";
    public static final String SIM_SLOT        = "sim_slot";
    public static final String SIM_IMSI        = "sim_imsi";
    public static final String THREAD_ID       = "thread_id";
    public static final String SEF_TYPE        = "sef_type";
    public static final String IS_BOT          = "is_bot";
    public static final String FILE_SIZE       = "file_size";
    public static final String CHAT_SESSION_ID = "chat_session_id";
    public static final String ADDRESS         = "address";
    public static final String DATE            = "date";
    public static final String APP_ID          = "app_id";
    public static final String IMDN_MESSAGE_ID = "imdn_message_id";
    public static final String MSG_ID          = "msg_id";

    /**
     * FT_URI_STRING keeps a trailing slash for string concatenation, while FT_URI is the same path
     * without it, parsed once.
     */
    public static final String FT_URI_STRING = "content://im/ft/";
    public static final Uri FT_URI                = Uri.parse("content://im/ft");
    private static final Uri FT_THUMBNAIL_URI     = Uri.parse("content://im/ft_thumbnail");
    private static final Uri FT_ORIGINAL_URI      = Uri.parse("content://im/ft_original");

    @Nullable
    public static Uri getFtOriginalUri(long messageId) {
        return Uri.withAppendedPath(FT_ORIGINAL_URI, String.valueOf(messageId));
    }

    public static Uri getFtThumbnailUri(long messageId) {
        return Uri.withAppendedPath(FT_THUMBNAIL_URI, String.valueOf(messageId));
    }

    /**
     * Callers must look columns up by name, because the projection has six or seven entries
     * depending on the device.
     */
    public static Cursor getFtInfoById(Context context, long id) {
        String[] projection = new String[]{FILE_NAME, THUMBNAIL_PATH, STATUS, CONTENT_TYPE, FILE_PATH, FILE_SIZE};
        // The sef_type column is requested only when TelephonyUtils.isSefTypeExist reports it, and
        // it is appended as the last element of a copied, one-longer array.
        if (TelephonyUtils.isSefTypeExist(context)) {
            projection = Arrays.copyOf(projection, projection.length + 1);
            projection[projection.length - 1] = SEF_TYPE;
        }
        // The long id is concatenated straight into the selection, so no selection arguments are
        // passed.
        String selection = "_id=" + id;
        return SqliteWrapper.query(context, FT_URI, projection, selection, null, null);
    }

    /**
     * Integer codes for transfer progress, from 0 (CREATED) to 10 (CANCELED_NEED_TO_NOTIFY).
     */
    public interface TransferState {
        int CREATED                 = 0;
        int PENDING                 = 1;
        int IN_PROGRESS             = 2;
        int COMPLETED               = 3;
        int CANCELED                = 4;
        int QUEUED                  = 5;
        int ATTACHED                = 6;
        int CANCELLING              = 7;
        int BLOCKED                 = 8;
        int SENDING                 = 9;
        int CANCELED_NEED_TO_NOTIFY = 10;
    }
}
