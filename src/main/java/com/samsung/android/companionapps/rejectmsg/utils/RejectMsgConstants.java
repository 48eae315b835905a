package com.samsung.android.companionapps.rejectmsg.utils;

public class RejectMsgConstants {
    public static final String C_REJECT_MSG_LIST_PATH = "/c_callservice/reject_msg_list";
    public static final String KEY_REJECT_MSG_TIME_STAMP = "reject_msg_time_stamp";
    public static final String KEY_REJECT_MSG_LIST = "reject_msg_list";
    public static final String KEY_ANSWERING_AND_ENDING_CALL = "key_answering_and_ending_calls";
    public static final String KEY_QUICK_DECLINE_MESSAGE = "key_quick_decline_message";
}
