package com.samsung.android.companionservice.settings.dataitem

private const val DIGITAL_ASSISTANT_URI_PATH = "/w_module_sec_watch_setting/advanced/digital_assistant"
private const val GESTURES_URI_PATH = "/w_module_sec_watch_setting/advanced/gestures"
/**
 * Quick action paths nest under the gestures path, giving
 * ".../advanced/gestures/quick_action/watchface".
 */
private const val GESTURES_QUICK_ACTION_URI_PATH = "$GESTURES_URI_PATH/quick_action"
private const val GESTURES_QUICK_ACTION_WATCH_FACE_URI_PATH =
    "$GESTURES_QUICK_ACTION_URI_PATH/watchface"
