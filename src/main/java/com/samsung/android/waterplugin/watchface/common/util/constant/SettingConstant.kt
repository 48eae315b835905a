/*
 * Shared constants: the start and open keywords, the advanced features XML file name with its root
 * and smart-gesture tag names, and two keyboard action type strings. Each action type string sits
 * beside a hexadecimal action code.
 */
package com.samsung.android.waterplugin.watchface.common.util.constant

object SettingConstant {
    const val START = "start"
    const val OPEN = "open"
    const val ADVANCED_FEATURES_XML = "advanced_features.xml"
    const val ADVANCED_FEATURES_XML_TAG_ROOT = "advancedFeatures"
    const val ADVANCED_FEATURES_XML_TAG_SMART_GESTURE_CAMERA = "smartGestureCamera"
    const val ADVANCED_FEATURES_XML_TAG_SMART_GESTURE_EASY_MUTE = "smartGestureEasyMute"
    const val ADVANCED_FEATURES_XML_TAG_SMART_GESTURE_PHONE = "smartGesturePhone"

    // Action types
    const val ACTION_TYPE_RESET_KEYBOARD = "reset_keyboard_settings"
    const val ACTION_TYPE_CLEAR_PERSONALIZED_DATA = "clear_personalized_data"

    // Action codes
    const val ACTION_SAMSUNGKEYBOARD_RESET_KEYBOARD_SETTINGS = 0x56
    const val ACTION_SAMSUNGKEYBOARD_CLEAR_PERSONALIZED_DATA = 0x57

}
