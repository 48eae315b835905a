/*
 * Response tags that carry no value and are told apart only by name.
 */
package com.samsung.android.companionservice.settings.data

enum class MessageResponseType {
    KEYBOARD_SETTINGS_RESET_COMPLETED,
    CAN_NOT_PLAY_DURING_CALL_MESSAGE_RESPONSE,
    LANGUAGE_DOWNLOAD_STATUS_CHANGED,
}
