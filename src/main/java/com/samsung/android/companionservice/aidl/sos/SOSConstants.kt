/*
 * Holds the fixed names and values that the SOS feature's code shares: stored-setting keys with
 * their default values, message identifiers in request/response pairs, broadcast action strings,
 * countdown limits, and enums that identify requests. Nothing here runs logic, so a key or message
 * string only works if the side that stores or sends it uses the same text. Most members are const
 * vals in the companion object and are inlined into callers at compile time. Only
 * SOS_SMS_INTENT_FILTER and CUSTOM_COUNTDOWN_VALUES are objects, and they are built once when the
 * companion is first initialized. The nested enums list the settings a caller can read, watch,
 * change or stop watching, and SosVersion maps each version to its number.
 */
package com.samsung.android.companionservice.aidl.sos

import android.content.IntentFilter

/**
 * SOSConstants has no instance state or methods. Callers reach everything through the class name,
 * for example SOSConstants.SOS_PREFERENCE or SOSConstants.SosVersion.TWO.
 */
class SOSConstants {


    companion object {


        /**
         * Changing any key string below means values stored or sent under the old text are no
         * longer found by lookups that use the new text.
         */
        const val SOS_PREFERENCE = "sos_shared_preference_"
        const val SOS_EMERGENCY_CONTACTS_PREF = "pref_sos_contact__ids"
        const val SOS_KIDS_EMERGENCY_CONTACTS_PREF = "pref_sos_kids_contact__ids"
        const val SOS_SEND_SOS_PREF = "safety_enable"
        const val SOS_FALLS_DETECTION_PREF = "pref_fall_detection_enable"
        /**
         * WATCH3_SOS_SEND_SOS_PREF holds the same text as SOS_SEND_SOS_PREF, and the next WATCH3
         * fall-detection key matches SOS_FALLS_DETECTION_PREF the same way. Code using either name
         * therefore reads and writes one shared entry, and giving them different text would split
         * it into two.
         */
        const val WATCH3_SOS_SEND_SOS_PREF = "safety_enable"
        const val WATCH3_SOS_FALLS_DETECTION_PREF = "pref_fall_detection_enable"
        const val SOS_SS_COUNT_DOWN_PREF = "perf_ss_count_down_enable"
        const val SOS_SHOW_ON_LOCK_SCREEN_NAME = "lock_screen_emergency_contacts_access"
        /**
         * Int values 1 and 0 declared beside SOS_SHOW_ON_LOCK_SCREEN_NAME. Comparisons should use
         * these names rather than bare literals.
         */
        const val SOS_SHOW_ON_LOCK_SCREEN_VAL_ONE = 1
        const val SOS_SHOW_ON_LOCK_SCREEN_VAL_ZERO = 0
        const val KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS = "kids_mode_lock_screen_emergency_access"

        const val SOS_HOME_KEY_PRESS_TIMES = "pref_sos_home_key_press_times"
        const val SOS_MAKE_CALL_TO_PERSON_POSITION = "sos_make_call_to_person"
        const val SOS_FALL_DETECTION_SETTINGS_PREF = "pref_sos_fall_detection_settings"
        const val SOS_FALL_DETECTION_SENSITIVITY_PREF = "pref_sos_fall_detection_sensitivity"
        const val SOS_CURRENTLY_USED_VERSION_PREF = "pref_sos_currently_used_version"
        const val SOS_TRY_TO_ON_FALL_DETECTION_MAIN_SWITCH =
            "pref_try_to_on_fall_detection_main_switch"
        const val SOS_TRY_TO_ON_SEND_SOS_MAIN_SWITCH = "pref_try_to_on_send_sos_main_switch"
        const val SOS_CONNECTION_STATE = "connection_state"
        const val SOS_COUNTRY_BASED_EMERGENCY_NUMBER = "sos_country_based_emergency_number"
        const val SOS_KIDS_SHOW_ON_LOCK_SCREEN = "sos_kids_show_on_lock_screen"
        const val SOS_SYNC_AFTER_OOBE_DONE_PREFERENCE = "sos_sync_after_oobe_done_preference"
        const val SOS_SHOULD_SHOW_NO_EMERGENCY_CONTACT = "pref_should_show_no_emergency_contact"
        const val SOS_THIRD_PARTY_ACCESS_NOTICE = "sos_third_party_access_notice"

        const val SOS_SA_USER_AGE = "sa_user_age"

        // Watch permission pop up status
        const val SOS_WATCH_PERMISSION_POPUP_STATUS = "sos_watch_permission_popup_status"

        // Send Sos Test sound status
        const val SOS_SS_WARNING_SOUND_STATUS = "sos_ss_warning_sound_status"
        const val SOS_SS_TEST_SOUND_STATUS = "sos_ss_test_sound_status"
        const val SOS_SS_SHOULD_SHARE_MESSAGE = "sos_ss_should_share_message"
        const val SOS_SS_REQUIRE_SWIPE_TO_CALL_STATUS = "sos_ss_require_swipe_to_call_status"

        // Preference keys for v3 watch
        const val WATCH3_SOS_MAKE_CALL_TO_NUMBER = "send_help_emergency_contact_number_pref"
        const val WATCH3_SOS_MAKE_CALL_TO_NAME = "send_help_emergency_contact_name_pref"
        const val WATCH3_SOS_SS_COUNT_DOWN_PREF = "send_help_delay_timer_pref"
        const val WATCH3_SOS_EMERGENCY_CONTACT = "pref_sos_contact_infos"

        // SOS Message Intent
        val SOS_SMS_INTENT_FILTER = IntentFilter(SOS_SMS_INTENT_FILTER_KEY)
        /**
         * SOS_SMS_INTENT_FILTER on the line above uses this key before it is declared. That works
         * only because a const val is a compile-time constant inlined at the use site. A plain val
         * here would still be unset when the filter is built during companion initialization. The
         * filter is a single shared IntentFilter instance, so adding actions to it would affect
         * every user. The key ends in the same text as MSG_ID_SOS_REQUESTSENDMESSAGE_RES.
         */
        const val SOS_SMS_INTENT_FILTER_KEY =
            "com.samsung.android.waterplugin.sos.sos-requestsendmessage-rsp"


        const val IF_EXTRA_FROM_NODE = "from_node"
        const val IF_EXTRA_MESSAGE_KEY = "message_key"

        /**
         * COUNT_DOWN_VALUE_5SEC and COUNT_DOWN_VALUE_MIN are both 5, so the smallest preset is
         * also the lower bound. With COUNT_DOWN_VALUE_MAX at 30, a check such as value in
         * COUNT_DOWN_VALUE_MIN..COUNT_DOWN_VALUE_MAX accepts 5 through 30 inclusive, so 4 and 31
         * fail.
         */
        const val COUNT_DOWN_VALUE_5SEC = 5
        const val COUNT_DOWN_VALUE_MIN = 5
        const val COUNT_DOWN_VALUE_10SEC = 10
        const val COUNT_DOWN_VALUE_20SEC = 20

        /**
         * These SS keys and the FD keys starting at SOS_FD_WARNING_SOUND_STATUS mirror each other
         * name for name. FD adds one extra key, SOS_FD_PLAY_WARNING_SOUND_ON_PHONE_STATUS.
         */
        const val SOS_SS_COUNTDOWN_VALUE = "sos_ss_countdown_value"
        const val SOS_SS_COUNTDOWN_CUSTOM_VALUE = "sos_ss_countdown_value_custom"
        const val SOS_SS_MAKE_EMERGENCY_CALL_TO = "sos_ss_make_emergency_call_to"
        const val SOS_SS_MAKE_EMERGENCY_CALL_TO_CUSTOM_VAL =
            "sos_ss_make_emergency_call_to_custom"
        const val SOS_SSV4_COUNT_DOWN_STATUS = "sos_ssv4_count_down_status"

        const val SOS_FD_WARNING_SOUND_STATUS = "sos_fd_warning_sound_status"
        const val SOS_FD_TEST_SOUND_STATUS = "sos_fd_test_sound_status"
        const val SOS_FD_SHOULD_SHARE_MESSAGE = "sos_fd_should_share_message"
        const val SOS_FD_COUNTDOWN_VALUE = "sos_fd_countdown_value"
        const val SOS_FD_COUNTDOWN_CUSTOM_VALUE = "sos_fd_countdown_value_custom"
        const val SOS_FD_MAKE_EMERGENCY_CALL_TO = "sos_fd_make_emergency_call_to"
        const val SOS_FD_MAKE_EMERGENCY_CALL_TO_CUSTOM_VAL =
            "sos_fd_make_emergency_call_to_custom"
        const val SOS_FDV4_COUNT_DOWN_STATUS = "sos_fdv4_count_down_status"
        const val SOS_FD_REQUIRE_SWIPE_TO_CALL_STATUS = "sos_fd_require_swipe_to_call_status"
        const val SOS_FD_PLAY_WARNING_SOUND_ON_PHONE_STATUS =
            "sos_fd_play_warning_sound_on_phone_status"

        // Fall detection setting values
        const val SOS_FD_SETTING_VALUE_ON_ALWAYS = 0
        /**
         * The three fall-detection setting values are the distinct ints 0, 1 and 2.
         * DEFAULT_FD_SETTING_STATUS below is 1, equal to SOS_FD_SETTING_VALUE_ON_DURING_PA, so a
         * caller falling back to the default gets that setting.
         */
        const val SOS_FD_SETTING_VALUE_ON_DURING_PA = 1
        const val SOS_FD_SETTING_VALUE_ON_DURING_WORKOUTS = 2

        /**
         * Defaults for the keys above, matched to them by name. A caller passes the default
         * alongside its key when the stored value may be absent.
         */
        const val DEFAULT_SEND_SOS_STATUS = false
        const val DEFAULT_HOME_KEY_PRESS_TIMES = 3
        /**
         * The v4 countdown defaults differ: FDV4 starts true and SSV4 starts false. Copying one
         * block of defaults onto the other would flip one of them.
         */
        const val DEFAULT_FDV4_COUNT_DOWN_STATUS = true
        const val DEFAULT_SSV4_COUNT_DOWN_STATUS = false
        const val DEFAULT_KIDS_SHOW_ON_LOCK_SCREEN_STATUS = false
        /**
         * DEFAULT_SOS_VERSION is 1, which equals SosVersion.ONE.value, not ONE.ordinal (0).
         * Converting this number through ordinal would land on TWO.
         */
        const val DEFAULT_SOS_VERSION = 1
        const val DEFAULT_SYNC_AFTER_OOBE_DONE = false
        /**
         * If this position is ever used as a list index, the -1 default must be checked first.
         * list.get(-1) throws, while list.getOrNull(-1) returns null.
         */
        const val DEFAULT_MAKE_CALL_TO_PERSON_POSITION = -1
        const val DEFAULT_SA_USER_AGE = -1

        const val DEFAULT_SS_SHOULD_SHARE_MESSAGE = false


        //Default values
        const val DEFAULT_SS_COUNTDOWN_VALUE = 10
        /**
         * DEFAULT_SS_COUNTDOWN_VALUE above and DEFAULT_FD_COUNTDOWN_VALUE below are both 10. That
         * equals COUNT_DOWN_VALUE_DEFAULT and is one of the CUSTOM_COUNTDOWN_VALUES presets, so
         * changing one of these without the others lets the defaults disagree.
         */
        const val DEFAULT_SS_COUNTDOWN_CUSTOM_VALUE = ""
        const val DEFAULT_SS_COUNT_DOWN_STATUS = false
        const val DEFAULT_SS_MAKE_EMERGENCY_CALL_TO = ""
        const val DEFAULT_SS_MAKE_EMERGENCY_CALL_TO_CUSTOM_VAL = ""
        const val DEFAULT_WATCH_PERMISSION_POPUP_STATUS = false
        const val DEFAULT_SS_WARNING_SOUND_STATUS = true
        const val DEFAULT_SS_TEST_SOUND_STATUS = false
        /**
         * The swipe-to-call defaults differ: SS requires the swipe by default (true), while
         * DEFAULT_FD_REQUIRE_SWIPE_TO_CALL_STATUS further down is false.
         */
        const val DEFAULT_SS_REQUIRE_SWIPE_TO_CALL_STATUS = true

        /**
         * FD defaults follow the same order as the SS block. Here the warning sound defaults to
         * on, and the test sound and message sharing default to off.
         */
        const val DEFAULT_FD_WARNING_SOUND_STATUS = true
        const val DEFAULT_FD_TEST_SOUND_STATUS = false
        const val DEFAULT_FD_SHOULD_SHARE_MESSAGE = false
        const val DEFAULT_FD_COUNTDOWN_VALUE = 10
        const val DEFAULT_FD_COUNTDOWN_CUSTOM_VALUE = ""
        const val DEFAULT_FD_MAKE_EMERGENCY_CALL_TO = ""
        const val DEFAULT_FD_MAKE_EMERGENCY_CALL_TO_CUSTOM_VAL = ""
        const val DEFAULT_FD_SETTING_STATUS = 1

        /**
         * DEFAULT_DF_SENSITIVITY_STATUS is a Boolean, even though
         * SOS_FALL_DETECTION_SENSITIVITY_PREF sits among keys whose neighbours hold Int or String
         * values. Callers must read that key with a Boolean getter to match this default.
         */
        const val DEFAULT_FALL_DETECTION_STATUS = false
        const val DEFAULT_DF_SENSITIVITY_STATUS = false
        const val DEFAULT_CONNECTION_STATE = 2
        const val DEFAULT_FD_REQUIRE_SWIPE_TO_CALL_STATUS = false
        const val DEFAULT_FD_PLAY_WARNING_SOUND_ON_PHONE_STATUS = true

        /**
         * These two strings are result markers. A comparison against them is exact and
         * case-sensitive, so "Success" would not match.
         */
        const val RESULT_SUCCESS = "success"
        const val RESULT_FAILURE = "failure"
        const val BREAK_POINT_SCREEN_WIDTH_LARGE = 589
        const val BREAK_POINT_SCREEN_HEIGHT_LARGE = 411

        /**
         * ACTION_LOCALE_CHANGED has the same text as the platform's Intent.ACTION_LOCALE_CHANGED,
         * so a receiver registered with it gets the system locale broadcast.
         */
        const val ACTION_CLICK_NOTI_SOS_MIGRATION = "android.intent.action.CLICK_NOTI_SOS_MIGRATION"
        const val ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED"
        const val ACTION_DEVICE_SELECTED = "com.samsung.android.wearable.ACTION_DEVICE_SELECTED"
        const val ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED"
        const val ACTION_SA_LOGOUT_SUCCESSFUL = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"
        const val ACTION_SA_LOGIN_SUCCESSFUL = "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"

        /**
         * Each message identifier here comes as a _REQ/_RES pair whose strings share a stem and
         * differ only in the -req or -rsp suffix. Adding a message means adding both halves, and
         * the response side must match the stem exactly.
         */
        const val MSG_TEST_SOUND_REQ = "sos-testwarningsoundinwatch-req"
        const val MSG_TEST_SOUND_RES = "sos-testwarningsoundinwatch-rsp"

        /**
         * Restore-data request and its response, identified by the shared "sos-restoredata" stem.
         */
        const val MSG_ID_RESTORE_DATA_REQ = "sos-restoredata-req"
        const val MSG_ID_RESTORE_DATA_RES = "sos-restoredata-rsp"

        const val MSG_ID_EXPOSE_CONTACT_PAGE_REQ = "sos-exposeusercontactpage-req"
        const val MSG_ID_EXPOSE_CONTACT_PAGE_RES = "sos-exposeusercontactpage-rsp"

        const val MSG_ID_SOS_INITIALIZE_SEND_SOS_REQ = "sos-initializesendsos-req"
        const val MSG_ID_SOS_INITIALIZE_SEND_SOS_RES = "sos-initializesendsos-rsp"
        const val MSG_ID_SOS_INITIALIZE_FALL_DETECTION_REQ = "sos-initializefalldetection-req"
        const val MSG_ID_SOS_INITIALIZE_FALL_DETECTION_RES = "sos-initializefalldetection-rsp"

        const val MSG_ID_AGREEMENT_SOS_REQ = "sos-agreementsos-req"
        const val MSG_ID_AGREEMENT_SOS_RES = "sos-agreementsos-rsp"

        /**
         * Core Send SOS messages. Several constant names differ slightly from their string text
         * (for example RESULTSENDMESSAGE against "resultsentmessage"), and only the string
         * travels, so matching must go by the string.
         */
        const val MSG_ID_SOS_SENDSOS_REQ = "sos-sendsos-req"
        const val MSG_ID_SOS_SENDSOS_RES = "sos-sendsos-rsp"
        const val MSG_ID_SEND_SOS_HOME_KEY_COUNT_REQ = "sos-sendsoshomekeycount-req"
        const val MSG_ID_SEND_SOS_HOME_KEY_COUNT_RES = "sos-sendsoshomekeycount-rsp"
        const val MSG_ID_SOS_GETSOSSETTINGS_REQ = "sos-getsossettings-req"
        const val MSG_ID_SOS_GETSOSSETTINGS_RES = "sos-getsossettings-rsp"
        const val MSG_ID_SOS_SENDSOSCOUNTDOWN_REQ = "sos-sendsoscountdown-req"
        const val MSG_ID_SOS_SENDSOSCOUNTDOWN_RES = "sos-sendsoscountdown-rsp"
        const val MSG_ID_SOS_RESULTSENDMESSAGE_REQ = "sos-resultsentmessage-req"
        const val MSG_ID_SOS_RESULTSENDMESSAGE_RES = "sos-resultsentmessage-rsp"
        const val MSG_ID_SOS_REQUESTSENDMESSAGE_REQ = "sos-requestsendmessage-req"
        const val MSG_ID_SOS_REQUESTSENDMESSAGE_RES = "sos-requestsendmessage-rsp"
        const val MSG_ID_SS_COUNTDOWN_VALUE_REQ = "sos-sendsoscountdownvalue-req"
        const val MSG_ID_SS_COUNTDOWN_VALUE_RES = "sos-sendsoscountdownvalue-rsp"
        const val MSG_ID_SS_EMERGENCY_CALL_REQ = "sos-sendsoscountrybasedemergencycallnumber-req"
        const val MSG_ID_SS_EMERGENCY_CALL_RES = "sos-sendsoscountrybasedemergencycallnumber-rsp"
        const val MSG_ID_SS_COUNTDOWN_STATUS_REQ = "sos-sendsosshouldcountdown-req"
        const val MSG_ID_SS_COUNTDOWN_STATUS_RES = "sos-sendsosshouldcountdown-rsp"
        const val MSG_ID_SS_SHARE_MESSAGE_REQ = "sos-sendsosshouldshareemergencymessage-req"
        const val MSG_ID_SS_SHARE_MESSAGE_RES = "sos-sendsosshouldshareemergencymessage-rsp"
        const val MSG_ID_SS_WARNING_SOUND_REQ = "sos-sendsosshouldplaywarningsound-req"
        const val MSG_ID_SS_WARNING_SOUND_RES = "sos-sendsosshouldplaywarningsound-rsp"
        const val MSG_ID_SOS_MAKE_CALL_TO_REQ = "sos-makecallto-req"
        const val MSG_ID_SOS_MAKE_CALL_TO_RES = "sos-makecallto-rsp"
        const val MSG_ID_SOS_SENDSOSMAKECALL_REQ = "sos-sendsosmakecall-req"
        const val MSG_ID_SOS_SENDSOSMAKECALL_RES = "sos-sendsosmakecall-rsp"
        const val MSG_ID_SOS_FALLDETECTION_REQ = "sos-falldetection-req"
        const val MSG_ID_SOS_FALLDETECTION_RES = "sos-falldetection-rsp"
        const val MSG_ID_SOS_FALLDETECTIONMAKECALL_REQ = "sos-falldetectionmakecall-req"
        const val MSG_ID_SOS_FALLDETECTIONMAKECALL_RES = "sos-falldetectionmakecall-rsp"
        const val MSG_ID_SOS_FALL_DETECTION_SENSITIVITY_REQ =
            "sos-falldetectionsensitivity-req"
        const val MSG_ID_SOS_FALL_DETECTION_SENSITIVITY_RES =
            "sos-falldetectionsensitivity-rsp"
        const val MSG_ID_FALL_DETECTION_SENSITIVITY_MODE_REQ =
            "sos-falldetectionsensitivitymode-req"
        const val MSG_ID_FALL_DETECTION_SENSITIVITY_MODE_RES =
            "sos-falldetectionsensitivitymode-rsp"
        const val MSG_ID_EXPOSE_MEDICAL_INFO_PAGE_REQ = "sos-exposemedicalinfopage-req"
        const val MSG_ID_EXPOSE_MEDICAL_INFO_PAGE_RES = "sos-exposemedicalinfopage-rsp"

        /**
         * The constant names say START/STOP, while the strings say "triggerstart" and
         * "triggercancel". A peer sees only the strings.
         */
        const val MSG_ID_FD_ALERT_START_ALERT_REQ = "sos-falldetectiontriggerstart-req"
        const val MSG_ID_FD_ALERT_START_ALERT_RES = "sos-falldetectiontriggerstart-rsp"
        const val MSG_ID_FD_ALERT_STOP_ALERT_REQ = "sos-falldetectiontriggercancel-req"
        const val MSG_ID_FD_ALERT_STOP_ALERT_RES = "sos-falldetectiontriggercancel-rsp"

        const val MSG_ID_COUNTRY_WISE_EMERGENCY_NUMBER_REQ =
            "sos-countrywise-emergencynumber-req"
        const val MSG_ID_COUNTRY_WISE_EMERGENCY_NUMBER_RES =
            "sos-countrywise-emergencynumber-rsp"

        /**
         * Emergency contact list request and response.
         */
        const val MSG_ID_SOS_EMERGENCYCONTACT_REQ = "sos-emergencycontacts-req"
        const val MSG_ID_SOS_EMERGENCYCONTACT_RES = "sos-emergencycontacts-rsp"

        /**
         * Fall-detection counterparts of the Send SOS setting messages above, one pair per setting
         * key.
         */
        const val MSG_ID_FD_COUNTDOWN_STATUS_REQ =
            "sos-falldetectionshouldcountdown-req"
        const val MSG_ID_FD_COUNTDOWN_STATUS_RES =
            "sos-falldetectionshouldcountdown-rsp"
        const val MSG_ID_FD_COUNTDOWN_VALUE_REQ =
            "sos-falldetectioncountdownvalue-req"
        const val MSG_ID_FD_COUNTDOWN_VALUE_RES =
            "sos-falldetectioncountdownvalue-rsp"
        const val MSG_ID_FD_EMERGENCY_CALL_REQ =
            "sos-falldetectioncountrybasedemergencycallnumber-req"
        const val MSG_ID_FD_EMERGENCY_CALL_RES =
            "sos-falldetectioncountrybasedemergencycallnumber-rsp"
        const val MSG_ID_FD_WARNING_SOUND_REQ =
            "sos-falldetectionshouldplaywarningsound-req"
        const val MSG_ID_FD_WARNING_SOUND_RES =
            "sos-falldetectionshouldplaywarningsound-rsp"
        const val MSG_ID_FD_SHARE_MESSAGE_REQ =
            "sos-falldetectionshouldshareemergencymessage-req"
        const val MSG_ID_FD_SHARE_MESSAGE_RES =
            "sos-falldetectionshouldshareemergencymessage-rsp"
        const val MSG_ID_SS_REQUIRE_SWIPE_TO_CALL_REQ =
            "sos-sendsosrequireswipetocall-req"
        const val MSG_ID_SS_REQUIRE_SWIPE_TO_CALL_RES =
            "sos-sendsosrequireswipetocall-rsp"
        const val MSG_ID_FD_REQUIRE_SWIPE_TO_CALL_REQ =
            "sos-falldetectionrequireswipetocall-req"
        const val MSG_ID_FD_REQUIRE_SWIPE_TO_CALL_RES =
            "sos-falldetectionrequireswipetocall-rsp"
        const val MSG_ID_FD_PLAY_WARNING_SOUND_ON_PHONE_REQ =
            "sos-falldetectionplaywarningsoundwithphone-req"
        const val MSG_ID_FD_PLAY_WARNING_SOUND_ON_PHONE_RES =
            "sos-falldetectionplaywarningsoundwithphone-rsp"

        /**
         * Path string with a leading slash. It is kept as one constant so that both ends of a
         * transfer use the same text.
         */
        const val DATA_TRANSFER_PATH = "/w_apps_safety_assistance"

        /**
         * COUNT_DOWN_VALUE_DEFAULT (10) lies inside COUNT_DOWN_VALUE_MIN..COUNT_DOWN_VALUE_MAX
         * (5..30) and equals both per-feature countdown defaults.
         */
        const val COUNT_DOWN_VALUE_MAX = 30
        const val COUNT_DOWN_VALUE_DEFAULT = 10

        /**
         * A read-only list built once when the companion initializes. Its values 5, 10 and 20
         * equal the COUNT_DOWN_VALUE_5SEC, 10SEC and 20SEC constants, and all lie within 5..30.
         * For example, indexOf(20) returns 2 and indexOf(15) returns -1, so a value outside the
         * presets has no position in this list.
         */
        val CUSTOM_COUNTDOWN_VALUES = listOf(5, 10, 20)
    }

    /**
     * Identifies which setting a read request asks for. It has 33 entries.
     * SOSEmergencyContactListSize, WatchPermissionPopupStatus and ChinaThirdPartyConditionStatus
     * appear here but not in the listener enums, so those three can be read but not watched
     * through AddListenerReqId.
     */
    public enum class GetValueReqId {
        SOSCurrentVersion,
        SOSSendSOSStatus,
        SOSHomeKeyPressCount,
        SOSFDSettingsStatus,
        SOSFDSensitivityStatus,
        SOSFDDetectFallState,
        SOSSendMessageToText,
        SOSMakeCallToPersonPosition,
        SOSSendSosesCountDownState,
        SOSEmergencyContactListSize,
        WatchPermissionPopupStatus,
        ChinaThirdPartyConditionStatus,
        SSCountDownValue,
        SSCountDownCustomValue,
        SSMakeCallToValue,
        SSMakeCallToCustomValue,
        SSShareEmergencyStatus,
        SSWarningSoundStatus,
        FDWarningSoundStatus,
        FDShareEmergencyStatus,
        FDMakeCallToCustomValue,
        FDMakeCallToValue,
        FDCountDownValue,
        FDCountDownCustomValue,
        SSV4CountDownStatus,
        FDV4CountDownStatus,
        KidsShowOnLockScreenStatus,
        SSRequireSwipeToCallStatus,
        FDRequireSwipeToCallStatus,
        FDPlayWarningSoundOnPhoneStatus,
        FDTestSoundStatus,
        SSTestSoundStatus,
        SOSKidsSendMessageToText
    }

    /**
     * AddListenerReqId and RemoveListenerReqId list the same 30 entries in the same order, so each
     * entry's name and ordinal match across the two. An entry added to one without the other would
     * leave a listener that cannot be removed by the same name.
     */
    public enum class AddListenerReqId {
        SOSCurrentVersion,
        SOSSendSOSStatus,
        SOSHomeKeyPressCount,
        SOSFDSettingsStatus,
        SOSFDSensitivityStatus,
        SOSFDDetectFallState,
        SOSSendMessageToText,
        SOSMakeCallToPersonPosition,
        SOSSendSosesCountDownState,
        SSCountDownValue,
        SSCountDownCustomValue,
        SSMakeCallToValue,
        SSMakeCallToCustomValue,
        SSShareEmergencyStatus,
        SSWarningSoundStatus,
        FDWarningSoundStatus,
        FDShareEmergencyStatus,
        FDMakeCallToCustomValue,
        FDMakeCallToValue,
        FDCountDownValue,
        FDCountDownCustomValue,
        SSV4CountDownStatus,
        FDV4CountDownStatus,
        KidsShowOnLockScreenStatus,
        SSRequireSwipeToCallStatus,
        FDRequireSwipeToCallStatus,
        FDPlayWarningSoundOnPhoneStatus,
        FDTestSoundStatus,
        SSTestSoundStatus,
        SOSKidsSendMessageToText
    }

    /**
     * Identifies which setting a write request targets, with 25 entries. It has no
     * SOSCurrentVersion, SOSSendMessageToText, SOSKidsSendMessageToText or
     * SOSEmergencyContactListSize, and none of the four *CustomValue entries, so those settings
     * can be read but not changed through this enum.
     */
    public enum class ChangeValueReqId {
        SOSSendSOSStatus,
        SOSHomeKeyPressCount,
        SOSFDSettingsStatus,
        SOSFDSensitivityStatus,
        SOSFDDetectFallState,
        SOSMakeCallToPersonPosition,
        SOSSendSosesCountDownState,
        WatchPermissionPopupStatus,
        ChinaThirdPartyConditionStatus,
        SSCountDownValue,
        SSMakeCallToValue,
        SSShareEmergencyStatus,
        SSWarningSoundStatus,
        FDWarningSoundStatus,
        FDShareEmergencyStatus,
        FDMakeCallToValue,
        FDCountDownValue,
        SSV4CountDownStatus,
        FDV4CountDownStatus,
        KidsShowOnLockScreenStatus,
        SSRequireSwipeToCallStatus,
        FDRequireSwipeToCallStatus,
        FDPlayWarningSoundOnPhoneStatus,
        FDTestSoundStatus,
        SSTestSoundStatus
    }

    /**
     * Three distinct causes, so code that switches on this enum with when must handle all three or
     * add an else branch.
     */
    public enum class CountryWiseENumberUpdateReason {
        LanguageChanged,
        CountryChanged,
        SIMStateChanged
    }

    /**
     * Moving or inserting an entry in any of these enums shifts the ordinal of every later entry.
     * Any code that stores or sends ordinals would then read a different entry.
     */
    public enum class RemoveListenerReqId {
        SOSCurrentVersion,
        SOSSendSOSStatus,
        SOSHomeKeyPressCount,
        SOSFDSettingsStatus,
        SOSFDSensitivityStatus,
        SOSFDDetectFallState,
        SOSSendMessageToText,
        SOSMakeCallToPersonPosition,
        SOSSendSosesCountDownState,
        SSCountDownValue,
        SSCountDownCustomValue,
        SSMakeCallToValue,
        SSMakeCallToCustomValue,
        SSShareEmergencyStatus,
        SSWarningSoundStatus,
        FDWarningSoundStatus,
        FDShareEmergencyStatus,
        FDMakeCallToCustomValue,
        FDMakeCallToValue,
        FDCountDownValue,
        FDCountDownCustomValue,
        SSV4CountDownStatus,
        FDV4CountDownStatus,
        KidsShowOnLockScreenStatus,
        SSRequireSwipeToCallStatus,
        FDRequireSwipeToCallStatus,
        FDPlayWarningSoundOnPhoneStatus,
        FDTestSoundStatus,
        SSTestSoundStatus,
        SOSKidsSendMessageToText
    }

    /**
     * Each version carries an explicit value from 1 to 5 that differs from its ordinal (0 to 4).
     * For example, FOUR.value is 4 but FOUR.ordinal is 3. Lookups from a stored number should
     * compare against value, such as entries.first { it.value == n }, which throws if no entry
     * matches.
     */
    public enum class SosVersion(val value: Int) {
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4),
        FIVE(5),
    }
}
