/*
 * Holds the constants shared by the message provider and its database helper: the authority, the
 * content URI of the messages table, the name of the provider call method that deletes and
 * reorders, and the column names. getUriForId appends an id as the last path segment; for example,
 * id 5 gives .../messages/5.
 */
package com.samsung.android.companionapps.rejectmsg.provider;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public final class RejectMsgContract {
    public static final String AUTHORITY = "com.samsung.android.heartplugin.companionapps.rejectmsg.provider";
    public static final String CONTENT_PATH = "messages";
    /**
     * Repeats AUTHORITY and CONTENT_PATH literally, so it must be changed together with them.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.heartplugin.companionapps.rejectmsg.provider/messages");
    public static final String METHOD_DELETE_AND_REORDER = "delete_and_reorder";
    public static final String SCHEMA = "content://";
    public static final String TABLE_NAME = "messages";

    public interface Column {
        public static final String COL_ID = "_id";
        public static final String COL_MESSAGE = "msg";
        public static final String COL_TIMESTAMP = "time";
        /**
         * The new list seeds a freshly created table. On upgrade, the table is rebuilt only if the
         * stored messages exactly match the old list, in this order.
         */
        public static final String[] NEW_DEFAULT_REJECT_MSG_LIST = {"rm_list_item_6", "rm_list_item_7", "rm_list_item_2"};
        public static final String[] OLD_DEFAULT_REJECT_MSG_LIST = {"rm_list_item_1", "rm_list_item_2", "rm_list_item_3", "rm_list_item_4", "rm_list_item_5"};
        public static final List<String> oldList = Arrays.asList(OLD_DEFAULT_REJECT_MSG_LIST);
        public static final List<String> newList = Arrays.asList(NEW_DEFAULT_REJECT_MSG_LIST);
    }

    private RejectMsgContract() {
    }

    public static final Uri getUriForId(long id) {
        return Uri.withAppendedPath(CONTENT_URI, Long.toString(id));
    }
}
