package com.samsung.android.companionservice.settings.message

/**
 * The settings messages between the phone and the watch, by path under
 * /w_module_sec_watch_setting/message: requests the phone sends (with data, empty unless said)
 * and the watch's answers, which the listener service matches by path prefix.
 */
enum class SettingsMessage(val uriPath: String, val data: ByteArray = ByteArray(0)) {
    REQUEST_WATCH_SETTING_INFO_MESSAGE("/w_module_sec_watch_setting/message/request_watch_setting_info"),
    REQUEST_QUICK_ACTION_TUTORIAL_PAGE("/w_module_sec_watch_setting/message/request_tutorial_page", "quick_action".toByteArray()),
    REQUEST_DISMISS_ALERT_AND_REJECT_CALLS_TUTORIAL_PAGE("/w_module_sec_watch_setting/message/request_tutorial_page", "dismiss_alert_and_reject_calls".toByteArray()),
    REQUEST_ANSWER_CALLS_TUTORIAL_PAGE("/w_module_sec_watch_setting/message/request_tutorial_page", "answer_calls".toByteArray()),
    ACCESSIBILITY_OPEN_VISION_ENHANCEMENT("/w_module_sec_watch_setting/message/accessibility_open_vision_enhancement"),
    DURING_CALL("/w_module_sec_watch_setting/message/during_call"),
    CREATE_DATAITEM_RES("/w_module_sec_watch_setting/message/create_dataitem_res"),
    DISCONNECTION_ALERT_MUTE_RES("/w_module_sec_watch_setting/message/disconnection_alert_mute_res"),

    ACCESSIBILITY_OPEN_VISION_ENHANCEMENT("/w_module_sec_watch_setting/accessibility/open_vision_enhancement"),
    DURING_CALL("/w_module_sec_watch_setting/during_call"),
    CREATE_DATAITEM_RES("/w_module_sec_watch_setting/create_dataitem_res"),
    DISCONNECTION_ALERT_MUTE_REQ("/w_module_sec_watch_setting/advanced/disconnection_alert/mute_req"),
    DISCONNECTION_ALERT_MUTE_RES("/w_module_sec_watch_setting/advanced/disconnection_alert/mute_res"),
    REQUEST_WATCH_SETTING_INFO_MESSAGE("/w_module_sec_watch_setting/request_watch_setting_info"),
    REQUEST_QUICK_ACTION_TUTORIAL_PAGE("/w_module_sec_watch_setting/tutorial/quick_action"),
    REQUEST_DISMISS_ALERT_AND_REJECT_CALLS_TUTORIAL_PAGE("/w_module_sec_watch_setting/tutorial/dismiss_alert_and_reject_calls"),
    REQUEST_ANSWER_CALLS_TUTORIAL_PAGE("/w_module_sec_watch_setting/tutorial/answer_calls"),
}
