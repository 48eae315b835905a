/*
 * Holds the intent extra keys, intent actions, message type strings and numeric codes shared by
 * the MMS send path. MmsMessageSender and MmsMessageBgSender read these values to build their
 * queued intents and status replies. Most members are package-private, so only classes in this
 * package can use them.
 */
package com.samsung.android.companionapps.message.transaction;

public class MessageSendConstant {
    /* package */ static final String SEND_MULTI_SLIDE = "send_multi_slide";
    /* package */ static final String SIM_SLOT = "sim_slot";
    /* package */ static final String RE_ORIGINAL_KEY = "re_original_key";
    /* package */ static final String RE_TYPE = "re_type";
    /* package */ static final String RE_IS_SELECTED = "re_is_selected";
    /* package */ static final String RE_COUNT_INFO = "re_count_info";

    /* package */ static final String FORCE_MMS = "forcemms";
    /* package */ static final String RECIPIENTS = "recipients";
    /* package */ static final String MESSAGE = "message";
    /* package */ static final String BACK_GROUND_MSG_SENDING = "com.android.mms.transaction.Send.BACKGROUND_MSG";

    /* package */ static final String DEVICE_ID = "deviceId";
    /* package */ static final String MSG_ID = "msgId";
    /* package */ static final String ACC_MSG_ID = "accMsgId";

    /**
     * Used as the action of the work enqueued for MmsMessageBgSender, and checked again in its
     * onHandleWork.
     */
    public static final String ACTION_SEND_MESSAGE = "com.android.mms.transaction.SEND_MESSAGE";
    /* package */ static final String SEND_NEXT_MSG = "SendNextMsg";
    /* package */ static final String ACTION_MESSAGE_SENT = "com.android.mms.transaction.MESSAGE_SENT";
    /* package */ static final String RESULT_CODE = "resultCode";
    /* package */ static final String ERROR_CODE = "errorCode";

    /* package */ static final int FAIL_REASON_NONE = 0;
    /* package */ static final int FAIL_REASON_MISSING_STORAGE_PERMISSION = 100;

    /* package */
    static final String TYPE_SMS = "sms";
    /* package */
    static final String TYPE_MMS = "mms";

    /**
     * These two values serve both as the status sent back to the watch and as the final status
     * written to the local MMS row.
     */
    public static final int RESULT_MESSAGE_TYPE_SENT = 2;
    public static final int RESULT_MESSAGE_TYPE_FAILED = 5;

    /* package */
    static final int RESULT_BG_SEND_SUCCESS = 1;
}
