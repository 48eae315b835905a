/*
 * Holds the column names, integer codes, provider URIs and selection strings used to query the
 * messaging content provider. SamsungMessageDb also uses the column-name strings as Bundle keys,
 * so renaming one changes both the queried column and the key callers read.
 */
package com.samsung.android.companionapps.message.dbutil.samsungmessage;

import android.net.Uri;

public class SamsungMessageDbConstants {
    /**
     * getMessages copies message_box_type as a raw int and never compares it with these codes.
     */
    public static final class BoxType {
        public static final int INBOX = 100;
        public static final int OUTBOX = 101;
        public static final int SENTBOX = 102;
    }

    /**
     * getFallbackMsg returns data only when message_status equals one of these two codes.
     */
    public static final class MessageStatus {
        public static final int MESSAGE_STATUS_SENT = 1102;
        public static final int MESSAGE_STATUS_SEND_FAILED = 1103;
    }

    public static final class ConversationType {
        public static final int CONVERSATION_TYPE_GROUP_CHAT = 2;
        public static final int CONVERSATION_TYPE_CLOSED_CHAT = 3;
        public static final int CONVERSATION_TYPE_WAIT_ACCEPT_GROUP_CHAT = 5;
    }

    /**
     * getMessages returns null only when is_hidden equals MESSAGE_HIDDEN; any other value lets the
     * message through.
     */
    public static final class IsHidden {
        public static final int MESSAGE_HIDDEN = 1;
        public static final int MESSAGE_UNHIDDEN = 0;
    }


    public static final class ThreadMute{
        public static final int UNMUTE = 0;
        public static final int MUTE = 1;
    }

    // columns
    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String IS_HIDDEN = "is_hidden";
    public static final String REMOTE_DB_ID = "remote_db_id";
    public static final String MESSAGE_BOX_TYPE = "message_box_type";

    public static final String PROTOCOL = "protocol";
    public static final String MESSAGE_STATUS = "message_status";
    public static final String CREATED_TIMESTAMP = "created_timestamp";
    public static final String RECIPIENTS = "recipients";
    public static final String CALLBACK_NUMBER = "callback_number";
    public static final String SIM_SLOT = "sim_slot";
    public static final String SIM_IMSI = "sim_imsi";
    public static final String CORRELATION_TAG = "correlation_tag";
    public static final String MMS_TRANSACTION_ID = "mms_transaction_id";
    public static final String SUBJECT = "subject";

    public static final String SMSMMS_THREAD_ID = "smsmms_thread_id";
    public static final String IM_THREAD_ID = "im_thread_id";
    public static final String CONVERSATION_ID = "conversation_id";
    public static final String CONVERSATION_TYPE = "conversation_type";
    public static final String IS_READ = "is_read";
    /**
     * THREAD_ID is used here only as a Bundle key, filled by getConversationInfo from
     * smsmms_thread_id or im_thread_id.
     */
    public static final String THREAD_ID = "thread_id";
    public static final String IS_MUTE = "is_mute";

    public static final String TEXT = "text";
    public static final String FILE_NAME = "file_name";
    public static final String SIZE = "size";
    public static final String CONTENT_URI = "content_uri";

    public static final String CONTENT_TYPE = "content_type";
    public static final String SEF_TYPE = "sef_type";
    public static final String PROFILE_IMAGE_URI = "profile_image_uri";

    public static final String IMDN_MESSAGE_ID = "imdn_message_id";
    public static final String SESSION_ID = "session_id";

    public static final int MESSAGE_TYPE_SEND_REQ = 128;

    // table info
    static final String AUTHORITY = "com.samsung.android.messaging.service.provider.MessageContentProvider";
    static final String CONTENT_AUTHORITY = "content://" + AUTHORITY + "/";
    static final Uri URI_CONVERSATIONS = Uri.parse(CONTENT_AUTHORITY + "conversations");
    static final Uri URI_MESSAGES = Uri.parse(CONTENT_AUTHORITY + "messages");
    static final Uri URI_PARTS = Uri.parse(CONTENT_AUTHORITY + "parts");


    // Selection
    static final String SELECTION_ID = ID + "=?";
    /**
     * Each selection has one ? placeholder, so callers pass exactly one argument; here that
     * argument is the remote message URI.
     */
    static final String SELECTION_REMOTE_MESSAGE_URI = "remote_message_uri=?";
    /**
     * Links parts to their message by the message's _id, as getPartData does.
     */
    static final String SELECTION_MESSAGE_ID = "message_id=?";
    static final String SELECTION_IM_THREAD_ID = "im_thread_id=?";
}
