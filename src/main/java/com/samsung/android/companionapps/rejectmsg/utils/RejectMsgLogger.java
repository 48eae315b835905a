package com.samsung.android.companionapps.rejectmsg.utils;

import android.util.Log;

public class RejectMsgLogger {
    private static final String TAG = "WPRM/";

    public static final String SA_LOGGING_APP_SETTING_PHONE_PAGE_ID = "APP008";
    public static final String SA_LOGGING_APP_SETTING_PHONE_EDIT_PAGE_ID = "APP009";
    public static final String SA_LOGGING_APP_SETTING_PHONE_UP_BUTTON_EVENT_ID = "1000";
    public static final String SA_LOGGING_APP_SETTING_PHONE_UP_BUTTON_EVENT_NAME = "Up button";
    public static final String SA_LOGGING_APP_SETTING_EDIT_QD_MSG_LIST_EVENT_ID = "APP044";
    public static final String SA_LOGGING_APP_SETTING_EDIT_QD_MSG_LIST_EVENT_NAME =
                                                            "Edit QD msgs list";
    public static final String SA_LOGGING_APP_SETTING_EDIT_QD_MSG_EVENT_ID = "APP045";
    public static final String SA_LOGGING_APP_SETTING_EDIT_QD_MSG_EVENT_NAME =
                                                            "Edit QD msg";
    public static final String SA_LOGGING_APP_SETTING_SAVE_QD_MESSAGE_EDITED_EVENT_ID =
            "APP0049";
    public static final String SA_LOGGING_APP_SETTING_SAVE_QD_MESSAGE_EDITED_EVENT_NAME =
            "Save_EditMsg";
    public static final String SA_LOGGING_APP_SETTING_REORDERED_QD_MSG_LIST_EVENT_ID
            = "APP047";
    public static final String SA_LOGGING_APP_SETTING_REORDERED_QD_MSG_LIST_EVENT_NAME
            = "Reordered QD msg";
    public static final String SA_LOGGING_APP_SETTING_ADD_CUSTOM_QD_MESSAGE_EVENT_ID
            = "APP046";
    public static final String SA_LOGGING_APP_SETTING_ADD_CUSTOM_QD_MESSAGE_EVENT_NAME
            = "Add custom QD msg";

    public static final String SA_LOGGING_APP_SETTING_PHONE_CALL_SETTING_PAGE_ID = "APP100";
    public static final String SA_LOGGING_APP_SETTING_PHONE_CALL_SETTING_QUICK_DECLINE_MESSAGES_EVENT_ID =
            "APP048";
    public static final String
            SA_LOGGING_APP_SETTING_PHONE_CALL_SETTING_QUICK_DECLINE_MESSAGES_EVENT_NAME =
            "Quick decline messages";
    public static final String SA_LOGGING_APP_SETTING_PHONE_CALL_SETTING_ANSWERING_AND_ENDING_CALL_EVENT_ID =
            "APP047";
    public static final String
            SA_LOGGING_APP_SETTING_PHONE_CALL_SETTING_ANSWERING_AND_ENDING_CALL_EVENT_NAME =
            "Answering and ending calls";
    public static final String SA_LOGGING_APP_SETTING_ANSWERING_AND_ENDING_CALL_PAGE_ID
            = "APP101";
    public static final String SA_LOGGING_APP_SETTING_DELETE_QD_MESSAGE_EVENT_ID = "APP049";
    public static final String SA_LOGGING_APP_SETTING_DELETE_QD_MESSAGE_EVENT_NAME
            = "Delete QD msgs";
    public static final String SA_LOGGING_APP_SETTING_PRESS_HOME_BUTTON_TO_ANSWER_CALL_EVENT_NAME =
            "Press Home to answer calls";
    public static final String SA_LOGGING_APP_SETTING_PRESS_BACK_BUTTON_TO_END_CALL_EVENT_NAME =
            "Press Back to end calls";
    public static final String SA_LOGGING_APP_SETTING_DECLINE_MESSAGES_EVENT_ID = "APP050";
    public static final String SA_LOGGING_APP_SETTING_DECLINE_MESSAGES_EVENT_NAME =
            "DeclineMessages";

    public static final String SA_LOGGING_APP_SETTING_PHONE_PRESS_HOME_BUTTON_TO_ANSWER_CALL_EVENT_ID =
            "APP060";
    public static final String SA_LOGGING_APP_SETTING_PHONE_PRESS_BACK_BUTTON_TO_END_CALL_EVENT_ID =
            "APP061";


    public static void d(String tag, String message) {
        Log.d(TAG + tag, message);

    }

    public static void i(String tag, String message) {
        Log.i(TAG + tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(TAG + tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(TAG + tag, message);
    }
}
