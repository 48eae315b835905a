package com.samsung.android.companionservice.settings.message

/**
 * The message paths of the settings exchange with the watch: requests the phone sends (with data,
 * empty unless said) and the answers and requests it receives (SettingsWearableListenerService
 * matches received paths by prefix).
 */
enum class SettingsMessage(val uriPath: String, val data: ByteArray = ByteArray(0)) {
    ACCESSIBILITY_OPEN_VISION_ENHANCEMENT("/w_module_sec_watch_setting/accessibility/open_vision_enhancement"),
    DURING_CALL("/w_module_sec_watch_setting/during_call"),
    CREATE_DATAITEM_RES("/w_module_sec_watch_setting/create_dataitem_res"),
    DISCONNECTION_ALERT_MUTE_REQ("/w_module_sec_watch_setting/advanced/disconnection_alert/mute_req"),
    DISCONNECTION_ALERT_MUTE_RES("/w_module_sec_watch_setting/advanced/disconnection_alert/mute_res"),
    REQUEST_WATCH_SETTING_INFO_MESSAGE("/w_module_sec_watch_setting/request_watch_setting_info"),
    REQUEST_QUICK_ACTION_TUTORIAL_PAGE("/w_module_sec_watch_setting/tutorial", "quick_action".toByteArray()),
    REQUEST_DISMISS_ALERT_AND_REJECT_CALLS_TUTORIAL_PAGE("/w_module_sec_watch_setting/tutorial", "dismiss_alert_and_reject_calls".toByteArray()),
    REQUEST_ANSWER_CALLS_TUTORIAL_PAGE("/w_module_sec_watch_setting/tutorial", "answer_calls".toByteArray()),
}
