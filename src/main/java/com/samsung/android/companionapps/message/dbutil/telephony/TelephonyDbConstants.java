/*
 * Central column names, content URIs and integer codes for the IM chat and file-transfer tables;
 * TelephonyDbRcs pulls them in with a static import. Both the projections and the ContentValues
 * keys it builds use these strings, so renaming a value changes every query and write that uses
 * it. The nested interfaces group the integer codes by column: status, type, message_type, re_type
 * and conversation kind. Some groups are not contiguous, so code should compare against the named
 * constants and not rely on a range of values.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.net.Uri;

public class TelephonyDbConstants {

    //tel db columns
    public static final String ID                    = "_id";
    public static final String ADDRESS               = "address";
    /**
     * INSERTED_TIMESTAMP is the "date" column; createRcsValues writes milliseconds into it, and
     * getInfoMessage compares its syncedId argument against it.
     */
    public static final String INSERTED_TIMESTAMP    = "date";
    public static final String SENT_TIMESTAMP        = "date_sent";
    public static final String BODY                  = "body";
    public static final String STATUS                = "status";
    public static final String READ                  = "read";
    public static final String SEEN                  = "seen";
    public static final String TYPE                  = "type";
    public static final String CORRELATION_TAG       = "correlation_tag";
    public static final String MESSAGE_TYPE          = "message_type";
    public static final String MSG_ID                = "msg_id";
    public static final String APP_ID                = "app_id";
    public static final String HIDDEN                = "hidden";
    public static final String DELIVERED_TIMESTAMP   = "delivered_timestamp";
    public static final String DISPLAY_NOTI_STATUS   = "display_notification_status";
    public static final String SESSION_ID            = "session_id";
    public static final String DECORATE_BUBBLE_VALUE = "decorate_bubble_value";

    public static final String SERVICE_TYPE           = "service_type";
    /**
     * The constant is named IMSDB_ID, but the column it writes is "rcsdb_id";
     * updateSendingDbStatus stores the imsId argument here.
     */
    public static final String IMSDB_ID               = "rcsdb_id";
    public static final String IMDN_MESSAGE_ID        = "imdn_message_id";
    public static final String REMOTE_URI             = "remote_uri";
    public static final String TRANSACTION_ID         = "transaction_id";
    public static final String CONTENT_TYPE           = "content_type";
    public static final String RECIPIENTS             = "recipients";

    public static final String RE_TYPE                = "re_type";
    public static final String RE_COUNT_INFO          = "re_count_info";
    public static final String RE_ORIGINAL_KEY        = "re_original_key";
    public static final String RE_ORIGINAL_BODY       = "re_original_body";
    public static final String RE_RECIPIENT_ADDRESS   = "re_recipient_address";
    public static final String SIM_SLOT               = "sim_slot";
    public static final String SIM_IMSI               = "sim_imsi";
    public static final String CREATOR                = "creator";

    public static final String DISPLAYED_COUNTER        = "displayed_counter";
    public static final String THREAD_ID                = "thread_id";

    /**
     * getOriginalReData searches IM_CONTENT_URI first and FT_CONTENT_URI only when the IM table
     * has no matching row.
     */
    public static final Uri IM_CONTENT_URI           = Uri.parse("content://im/chat");
    public static final Uri FT_CONTENT_URI           = Uri.parse("content://im/ft");

    /**
     * SINGLE and GROUP are the two message_type values createRcsValues chooses between, based on
     * isGroupChat.
     */
    public static final int SINGLE = 30;
    public static final int GROUP = 40;
    public static final int IS_BOT_TRUE = 1;

    /**
     * RCS is written into service_type on every insert, and updateImdnStatus only matches rows
     * that carry it.
     */
    public static final class ServiceType {
        public static final int NONE = -1;
        public static final int RCS = 1;
    }

    /* 0: unread message, 1: read message */
    public static final int MESSAGE_UNREAD = 0;
    public static final int MESSAGE_READ   = 1;
    /**
     * Seen and hidden flags use the same 0/1 convention as read; createRcsValues writes unhidden,
     * seen and read for outgoing rows.
     */
    public static final int MESSAGE_UNSEEN = 0;
    public static final int MESSAGE_SEEN   = 1;

    public static final int MESSAGE_UNHIDDEN = 0;
    public static final int MESSAGE_HIDDEN   = 1;

    /**
     * Codes for the status column; TelephonyDbRcs inserts rows as SENDING, and later updates move
     * them to SENT or FAILED.
     */
    public interface MessageStatus {
        int UNREAD     = 0;
        int READ       = 1;
        int SENDING    = 2;
        int SENT       = 3;
        int FAILED     = 4;
        int TO_SEND    = 5;
        int BLOCKED    = 6;
        int QUEUED     = 7;
        int IRRELEVANT = 8;
    }

    /**
     * Codes for the type (box) column; 7 and 8 are absent, so values are not contiguous. An insert
     * uses OUTBOX, and later updates use SENTBOX or FAILED.
     */
    public interface RcsBoxType {
        int PENDING      = 0;
        int INBOX        = 1;
        int SENTBOX      = 2;
        int DRAFT        = 3;
        int OUTBOX       = 4;
        int FAILED       = 5;
        int QUEUE        = 6;
        int UNDELIVERED  = 9;
    }
    /**
     * Together with RcsGroupNotiMessageType, these make up the six message_type values that
     * getInfoMessage filters for.
     */
    public interface RcsMessageType {
        int SYSTEM_USER_LEFT     = 1;
        int SYSTEM_USER_JOINED   = 3;
    }

    public interface RcsGroupNotiMessageType {
        int SYSTEM_KICKED_OUT_BY_LEADER   = 15;
        int SYSTEM_LEFT_CHAT              = 17;
        int SYSTEM_ALL_LEFT_CHAT          = 18;
        int SYSTEM_GROUPCHAT_CLOSED       = 19;
    }

    public interface Reserved {
        int NOT_RESERVED = 0;
        int RESERVED = 1;
    }

    /**
     * Values for re_type; 3 is skipped and the REACTIONED_ pair starts at 101. getOriginalReData
     * falls back to NONE when no original row is found.
     */
    public interface ReType {
        int INVALID = -1;
        int NONE = 0;
        int REPLY = 1;
        int REACTION = 2;
        int EDIT_MESSAGE = 4;
        int EXPANDED_REACTION = 5;
        int CUSTOM_STICKER_REACTION = 6;

        int REACTIONED_NONE = 101;
        int REACTIONED_REPLY = 102;
    }

    public interface ConversationType {
        int NONE                            =   0;
        int ONE_TO_ONE_CHAT                 =   1;
        int GROUP_CHAT_THREAD               =   2;
        int CHAT_CLOSED_THREAD              =   3;
        int PARTICIPANT_BASED_GROUP_CHAT    =   4;
        int WAIT_ACCEPT_GROUP_CHAT          =   5;
        int ONE_TO_MANY_CHAT    =   6;
    }
}
