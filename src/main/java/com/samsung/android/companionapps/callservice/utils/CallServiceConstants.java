/*
 * Shared constants for the call service. They cover the message paths under
 * CALL_SERVICE_PREFIX_FROM_WATCH and under "/c_callservice", the data keys carried in those
 * messages, and the broadcast actions, intent extras and permission strings used with the phone
 * and telecom framework. They also hold small int code sets for dialog type, processing type and
 * transfer state. Paths and keys are matched as exact strings wherever they are sent and read, so
 * changing a value breaks every sender or receiver still using the old string.
 */
package com.samsung.android.companionapps.callservice.utils;

public class CallServiceConstants {

    /**
     * TYPE_NONE is 0, so an int that was never assigned reads as no dialog.
     */
    public static final class CompanionDialogType {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_RAD = 1;
    }

    /**
     * Three distinct codes, 0 to 2. They only have meaning when compared with each other, not as
     * counts.
     */
    public static final class ProcessingType {
        public static final int TYPE_PHONE_STATE_LISTENER = 0;
        public static final int TYPE_PHONE_STATE_INTENT   = 1;
        public static final int TYPE_IN_CALL_SERVICE      = 2;
    }

    /**
     * NONE is 0, the default value of an int field that was never set.
     */
    public static final class TransferState {
        public static final int NONE = 0;
        public static final int PENDING = 1;
        public static final int NEED_DELETE = 2;
    }

    /**
     * Every W_ path is built from this prefix, so changing it moves all nine of them together.
     */
    public static final String CALL_SERVICE_PREFIX_FROM_WATCH = "/w_callservice";
    public static final String W_DIAL_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/dial";
    public static final String W_REJECT_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/reject";
    public static final String W_REJECT_MSG_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/reject_msg";
    public static final String W_ANSWER_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/answer";
    public static final String W_DISCONNECT_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/disconnect";
    public static final String W_MUTE_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/mute";
    public static final String W_SILENCE_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/silence";
    public static final String W_NOTIFICATION_SETTING_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/notification_setting";
    public static final String W_DIALOG_SELECTED_ITEM_PATH = CALL_SERVICE_PREFIX_FROM_WATCH + "/dialog_selected_item";

    /**
     * The C_ paths are written out in full rather than built from a shared prefix, so each one has
     * to be edited separately. C_VOICE_MAIL has no _PATH suffix but holds the same kind of path
     * value.
     */
    public static final String C_INFO_PATH = "/c_callservice/info";
    public static final String C_DIALOG_PATH = "/c_callservice/dialog";
    public static final String C_SILENCE_PATH = "/c_callservice/silence";
    public static final String C_VOICE_MAIL = "/c_callservice/voice_mail";
    public static final String C_REJECT_MSG_RESPOND_PATH = "/c_callservice/reject_msg_respond";
    public static final String C_MUTE_PATH = "/c_callservice/mute";
    public static final String C_NOTIFICATION_SETTING_PATH = "/c_callservice/notification_setting";
    public static final String C_PHONEACCOUNT_PATH = "/c_callservice/phoneaccount";
    public static final String C_CMC_PD_EXTERNAL_CALL_PATH = "/c_callservice/cmc_pd_external_call";

    /**
     * Keys for values inside message payloads. The sender and the reader must use the same
     * literal, so renaming a value on one side only makes the other side find nothing.
     */
    public static final String KEY_REJECT_MSG = "reject_message";
    public static final String KEY_REJECT_MSG_NUMBER = "reject_message_number";
    public static final String KEY_REJECT_MSG_TIME_STAMP = "reject_msg_time_stamp";
    public static final String KEY_REJECT_MSG_RESPOND = "reject_msg_respond";
    public static final String KEY_SILENCE_FROM_PHONE = "silence_from_phone";
    public static final String KEY_SILENCE_FROM_PHONE_SEQUENCE_NUMBER = "silence_from_phone_sequence_number";
    public static final String KEY_MUTE = "mute";
    public static final String KEY_MUTE_SEQUENCE_NUMBER = "mute_sequence_number";
    public static final String KEY_CALL_COMPONENT_NAME = "call_component_name";
    public static final String KEY_CALL_COMPONENT_LABEL = "call_component_label";
    public static final String KEY_CALL_COMPONENT_ICON = "call_component_icon";
    public static final String KEY_IS_VIDEO_CALL = "is_video_call";
    public static final String KEY_CALL_STATE = "call_state";
    public static final String KEY_DIAL = "dial";
    public static final String KEY_CALL_NUMBER = "call_number";
    public static final String KEY_NOTIFICATION_SETTING_ITEMS = "notification_setting_items";
    public static final String KEY_DIALOG_TYPE = "dialog_type";
    public static final String KEY_DIALOG_TITLE = "dialog_title";
    public static final String KEY_DIALOG_SEQUENCE_NUMBER = "dialog_sequence_number";
    public static final String KEY_DIALOG_ITEMS = "dialog_items";
    public static final String KEY_DIALOG_SELECTED_ITEM_INDEX = "dialog_selected_item_index";
    public static final String KEY_CALL_ID = "call_id";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_SATELLITE_MSG_ON = "satellite_msg_on";
    public static final String KEY_NOTIFICATION_SETTING_TIME = "notification_setting_time";
    public static final String KEY_PHONE_ID = "phone_id";
    public static final String KEY_SUB_ID = "sub_id";
    public static final String KEY_VOICE_MAIL_COUNT = "voice_mail_count";
    public static final String KEY_VOICE_MAIL_NUMBER = "voice_mail_number";
    public static final String KEY_VOICE_MAIL_TIME = "voice_mail_time";
    public static final String KEY_VOICE_MAIL_SEQUENCE_NUMBER = "voice_mail_sequence_number";
    public static final String KEY_DEFAULT_PHONEACCOUNT_ID = "default_phoneaccount_id";
    public static final String KEY_PHONEACCOUNT_COUNT = "phoneaccount_count";
    public static final String KEY_PHONEACCOUNT_TIME_STAMP = "phoneaccount_time_stamp";
    public static final String KEY_ACCEPTABLE = "acceptable";
    public static final String KEY_IS_CMC_PD_EXTERNAL_CALL = "is_cmc_pd_external_call";
    public static final String KEY_IS_VO_WIFI_CALL = "is_vo_wifi_call";
    public static final String KEY_IS_RTT_CALL = "is_rtt_call";
    public static final String KEY_HD_VOICE_CALL = "hd_voice_call";

    /**
     * The popup action, its extra key and the three select values dismiss, kor and local belong
     * together; a received select value is meaningful only against these three strings.
     */
    public static final String ACTION_RAD_POPUP = "com.android.phone.ACTION_RAD_POPUP";
    public static final String EXTRA_RAD_POPUP_SELECT = "android.phone.extra.RAD_POPUP_SELECT";
    public static final String RAD_POPUP_SELECT_DISMISS = "dismiss";
    public static final String RAD_POPUP_SELECT_KOR = "kor";
    public static final String RAD_POPUP_SELECT_LOCAL = "local";
    /**
     * The value is lowercase, so an exact comparison with it matches only lowercase input.
     */
    public static final String MANUFACTURER_SAMSUNG = "samsung";
    /**
     * Permission names that are passed as strings. A typo is not caught at compile time and only
     * shows up as a permission mismatch at runtime.
     */
    public static final String PERMISSION_RAD_POPUP = "com.samsung.accessory.goproviders.permission.ACCESS_UNIFIED_HOST_MANAGER";
    public static final String PERMISSION_UPDATE_MUTE_STATUS = "com.sec.android.phone.permission.UPDATE_MUTE_STATUS";
    public static final String PERMISSION_PHONE_ACCOUNT_REGISTRATION = "android.permission.PROCESS_PHONE_ACCOUNT_REGISTRATION";

    /**
     * ACTION_NEW_NAME_RAD_SELECT and ACTION_RAD_SELECT differ only in their prefix,
     * com.samsung.phone versus com.android.phone.
     */
    public static final String ACTION_NEW_NAME_RAD_SELECT = "com.samsung.phone.ACTION_RAD_SELECT";
    public static final String ACTION_RAD_SELECT = "com.android.phone.ACTION_RAD_SELECT";
    public static final String ACTION_RAD_DISMISS = "com.samsung.phone.ACTION_RAD_DISMISS";
    public static final String ACTION_PHONE_STATE_CHANGED = "samsung.intent.action.PHONE_STATE";
    public static final String ACTION_TELECOM_UPDATE = "com.samsung.server.telecom.action.TELECOM_UPDATE";
    public static final String ACTION_CALL_MUTE = "com.samsung.incallui.ACTION_CALL_MUTE_EXPORTED";

    public static final String ACTION_ALERT_NOTIFICATION_ITEM = "com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM";
    public static final String ACTION_CHECK_NOTIFICATION_ITEM = "com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM";
    public static final String ACTION_CHECK_MUTE_ITEM = "com.samsung.accessory.intent.action.ACTION_CHECK_MUTE_ITEM";
    public static final String PACKAGE_NAME_PHONE = "com.android.phone";
    /**
     * Extra keys in upper case. NOTIFICATION_VOICE_MAIL_TIME maps to "NOTIFICATION_TIME", not to a
     * VM-prefixed name like the count and number keys.
     */
    public static final String NOTIFICATION_PACKAGE_NAME = "NOTIFICATION_PACKAGE_NAME";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String VALUE_SILENCE_RINGER = "silenceRinger";
    public static final String NOTIFICATION_VOICE_MAIL_COUNT = "NOTIFICATION_VM_COUNT";
    public static final String NOTIFICATION_VOICE_MAIL_NUMBER = "NOTIFICATION_VM_NUMBER";
    public static final String NOTIFICATION_VOICE_MAIL_TIME = "NOTIFICATION_TIME";
    public static final String EXTRA_NODE_ID = "nodeId";
    public static final String VIRTUAL_PACKAGE_NAME_CALL = "call";
    /**
     * Slot indices are zero-based: the first slot is 0 and the second is 1.
     */
    public static final int SIM_SLOT_1 = 0;
    public static final int SIM_SLOT_2 = 1;
    public static final String SIM_SLOT1_ON = "phone1_on";
    public static final String SIM_SLOT2_ON = "phone2_on";
    public static final String EXTRA_BUTTON_STATUS = "BUTTON_STATUS";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_CONNECTION_STATUS = "connection_status";
    public static final String EXTRA_CALL_MUTE = "EXTRA_CALL_MUTE";
    public static final String STRING_PRIVATE_NUMBER = "PRIVATE NUMBER";
    public static final String STRING_PHONE = "phone";
    /**
     * The extra name uses the android.telecom.extra namespace, unlike the SEM_ extras below.
     */
    public static final String EXTRA_SORT_ORDER = "android.telecom.extra.SORT_ORDER";
    public static final String VOICE_MAIL_VIRTUAL_NAME = "voice_mail";
    /**
     * A fixed int id, 3, rather than a string key.
     */
    public static final int NOTIFICATION_ID_VOICE_MAIL = 3;

    public static final String INCOMING_CALL_VIRTUAL_NAME = "Incoming_call";

    /**
     * SEM_ strings live in the com.samsung.settings and com.samsung.telecom namespaces and are
     * matched exactly.
     */
    public static final String SEM_ACTION_SIM_MGT_ACTIVATED = "com.samsung.settings.SIMCARD_MGT_ACTIVATED";
    public static final String SEM_ACTION_DEFAULT_OUTGOING_PHONE_ACCOUNT_CHANGED = "com.samsung.telecom.action.DEFAULT_OUTGOING_PHONE_ACCOUNT_CHANGED";
    public static final String SEM_EXTRA_CALL_COMPONENT_NAME = "com.samsung.telecom.extra.CALL_COMPONENT_NAME";
    public static final String SEM_EXTRA_PHONE_ID = "com.samsung.telecom.extra.PHONE_ID";
    public static final String SEM_EXTRA_IS_RTT_CALL = "com.samsung.telecom.extra.IS_RTT_CALL";
    public static final String SEM_EXTRA_VIDEO_STATE = "com.samsung.telecom.extra.VIDEO_STATE";
    public static final String SEM_EXTRA_SUBSCRIPTION_ID = "com.samsung.telecom.extra.SUBSCRIPTION_ID";

    /**
     * This action uses the app's own package namespace.
     */
    public static final String ACTION_MESSAGE_SENT = "com.samsung.android.companionapps.callservice.MESSAGE_SENT";
}
