/*
 * Groups the fixed intent actions, extra keys, provider URIs, column names and numeric codes this
 * app uses to exchange messages with the IMS/RCS service. Nested classes only separate the names;
 * none of them holds state or logic. Every string must match the other side exactly, so editing a
 * value changes which intents, rows or columns are matched.
 */
package com.samsung.android.companionapps.message.common;

import android.net.Uri;

public final class RcsConstants {
    public static final int REQUEST_ID = 1044585658;

    /**
     * Intent actions that all share the same instant messaging prefix. A one-character change in
     * any of them stops that intent from matching.
     */
    public static class Action {
        public static final String ACTION_SEND_MESSAGE = "com.samsung.rcs.framework.instantmessaging.action.SEND_MESSAGE";
        public static final String RECEIVE_MESSAGE_NOTIFICATION_STATUS = "com.samsung.rcs.framework.instantmessaging.action.RECEIVE_MESSAGE_NOTIFICATION_STATUS";
        public static final String RECEIVE_SEND_MESSAGE_RESPONSE = "com.samsung.rcs.framework.instantmessaging.action.RECEIVE_SEND_MESSAGE_RESPONSE";
        public static final String SEND_MESSAGE_RESPONSE = "com.samsung.rcs.framework.instantmessaging.action.SEND_MESSAGE_RESPONSE";
    }

    /**
     * This nested class has the same simple name as common.util.PackageInfo, which other classes
     * here import, so a file needing both must qualify one of them.
     */
    public static class PackageInfo {
        public static final String IMS_PACKAGE = "com.sec.imsservice";
    }

    public static class CapabilityProviderContract {
        public static final String AUTHORITY = "com.samsung.rcs.serviceprovider";
        public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
        public static final String PATH_OWN = "own";
        public static final String PATH_SIP = "sip";
        public static final String SIMSLOT = "simslot";
        public static final Uri OWN_CAPS_URI = Uri.withAppendedPath(AUTHORITY_URI, PATH_OWN);
    }

    public static class OwnCapabilityColumns {
        public static final String NUMBER = "number";
        public static final String PACKAGE_NAME = "package_name";
        public static final String SERVICE_INDICATOR = "feature_tag";
        public static final String IS_ENABLED = "is_enabled";
        public static final String ADDITIONAL_INFO = "additional_info";
        /**
         * This is the only string in the class that ends with a semicolon, so any comparison
         * against it includes that character.
         */
        public static final String ADDITIONAL_INFO_LOCAL_OFFLINE = "local_offline;";
        /**
         * This uses the same "_id" string as Chat.ID.
         */
        public static final String _ID = "_id";
    }

    /**
     * Chat type codes run from 0 to 4 in the order listed, with 0 for one-to-one chat.
     */
    public static final class ImsChatType {
        public static final int ONE_TO_ONE_CHAT = 0;
        public static final int REGULAR_GROUP_CHAT = 1;
        public static final int CLOSED_GROUP_CHAT = 2;
        public static final int PARTICIPANT_BASED_GROUP_CHAT = 3;
        public static final int ONE_TO_MANY_CHAT = 4;
    }

    /**
     * Besides incoming (0) and outgoing (1), a third code, IRRELEVANT (2), is defined.
     */
    public static class ChatDirection {
        public static final int INCOMING = 0;
        public static final int OUTGOING  = 1;
        public static final int IRRELEVANT = 2;
    }

    /**
     * These codes are not sequential: QUEUED is 7 while the others run from 2 to 5, and no state
     * is defined here for 0, 1 or 6.
     */
    public static class ChatState {
        public static final int QUEUED = 7;
        public static final int SENDING = 2;
        public static final int SENT = 3;
        public static final int FAIL = 4;
        public static final int TO_SEND = 5;
    }

    public static class Category {
        public static final String CATEGORY_IM = "com.samsung.rcs.framework.instantmessaging.category.ACTION";
    }

    public static class IntentExtras {
        public static final String MESSAGE_ID = "message_id";
        public static final String REQUEST_MESSAGE_ID = "request_message_id";
        public static final String MESSAGE_BODY = "message_body";
        public static final String IS_GROUP_CHAT = "is_group_chat";
        public static final String CONTENT_TYPE = "content_type";
        /**
         * The intent key for the session ID is "chat_id", the same string as ImsColumn.SESSION_ID,
         * while Chat.SESSION_ID uses "session_id". Keep the two spellings apart.
         */
        public static final String SESSION_ID = "chat_id";
        public static final String RESPONSE_STATUS = "response_status";
        public static final String ERROR_REASON = "error_reason";
        public static final String DISPOSITION_NOTIFICATION = "disposition_notification";
        public static final String MESSAGE_NOTIFICATION_STATUS = "message_notification_status";
        public static final String MESSAGE_IMDN_ID = "message_imdn_id";
        public static final String MESSAGE_NOTIFICATION_STATUS_RECEIVED = "message_notification_status_received";
        public static final String EXTRA_IS_FT = "is_ft";
        public static final String SIM_SLOT_ID = "sim_slot_id";
    }

    /**
     * BOTH is the single token display_delivery, not a combination of the NONE and DELIVERY
     * values.
     */
    public static class Disposition {
        public static final String NONE = "none";
        public static final String BOTH = "display_delivery";
        public static final String DELIVERY = "delivery";
    }

    public static final class NativeImsMessageStatus {
        /**
         * Only the delivered status, 1, is defined for native IMS messages.
         */
        public static final int DELIVERED = 1;
    }

    /**
     * Keys that mix snake_case database-style names with camelCase names such as itemId, accMsgId
     * and correlationTag, so each must be used exactly as written.
     */
    public static class Chat {
        public static final String ID = "_id";
        public static final String NUMBER = "number";
        public static final String CONTENT_TYPE = "content_type";
        public static final String RE_FILE_NAME = "re_file_name";
        public static final String RE_CONTENT_TYPE = "re_content_type";
        public static final String RE_COUNT_INFO = "re_count_info";
        public static final String SEND_ID = "send_id";
        public static final String SESSION_ID = "session_id";
        public static final String STATUS = "status";
        public static final String MEDIA_URI = "media_uri";
        public static final String RE_BODY = "re_body";
        public static final String RE_CONTENT_URI = "re_content_uri";
        public static final String CREATOR = "creator";
        public static final String RE_ORIGINAL_BODY = "re_original_body";
        public static final String RE_TYPE ="re_type";
        public static final String RE_VALUE = "re_value";
        public static final String RE_ORIGINAL_KEY = "re_original_key";
        public static final String DEVICE_ID = "device_id";
        public static final String MSG_BODY = "msgbody";
        public static final String JSON_NAME = "json_name";
        public static final String ITEM_ID = "itemId";
        public static final String OBJECT_ID = "objectId";
        public static final String SIM_IMSI = "sim_imsi";
        public static final String ACCESSORY_MSG_ID = "accMsgId";
        public static final String SYNC = "sync";
        public static final String RE_IS_LOCKED = "re_is_locked";
        public static final String RE_IS_SELECTED = "re_is_selected";
        public static final String CORRELATION_TAG = "correlationTag";
        public static final String RE_RECIPIENT_ADDRESS = "re_recipient_address";
        public static final String SIM_ID = "simId";
    }

    /**
     * Column names for IMS chat rows. SESSION_ID again maps to "chat_id", matching
     * IntentExtras.SESSION_ID.
     */
    public static class ImsColumn {
        public static final String DIRECTION = "direction";
        public static final String REMOTE_URI = "remote_uri";
        public static final String CHAT_TYPE = "chat_type";
        public static final String SESSION_ID = "chat_id";
        public static final String TYPE = "type";
        public static final String SENT_TIMESTAMP = "sent_timestamp";
        public static final String DELIVERED_TIMESTAMP = "delivered_timestamp";
        public static final String IS_FILE_TRANSFER = "is_filetransfer";
        public static final String IMDN_MESSAGE_ID = "imdn_message_id";
    }
}
