/*
 * Column-name constants for chat message rows. TelephonyDbCommon reads IMDN_MESSAGE_ID as the
 * unique-id and original-id column for message types 7 and 8. The class adds no behavior of its
 * own and inherits every static query helper from TelephonyDbCommon.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

public class TelephonyDbChat extends TelephonyDbCommon {
    private static final String TAG = "WMP/TelephonyDbChat";

    public static final String SESSION_ID = "session_id";
    public static final String IMDN_MESSAGE_ID = "imdn_message_id";
    public static final String CONTENT_TYPE = "content_type";
    public static final String BODY = "body";
    public static final String ADDRESS = "address";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String THREAD_ID = "thread_id";
    public static final String APP_ID = "app_id";

    public static final String SIM_IMSI = "sim_imsi";
    public static final String SIM_SLOT = "sim_slot";
    public static final String IS_BOT = "is_bot";
    public static final String MSG_ID = "msg_id";
    public static final String DATE = "date";
}
