/*
 * Holds the JSON key names and the success and failure result strings used in messages; the
 * strings are what appear in the JSON, so changing one changes the message format.
 */
package com.samsung.android.companionapps.contacts.utils

object MessageCommonConstants {
    const val JSON_KEY_MESSAGE_ID = "msgId"
    const val JSON_KEY_RESULT = "result"
    const val JSON_KEY_REQUEST_ID = "requestId"

    const val JSON_KEY_VALUE = "value"
    const val JSON_KEY_IS_MEDICAL_INFO_RESTORED = "is_medical_info_restored"
    const val JSON_KEY_IS_EMERGENCY_CONTACT_RESTORED = "is_emergency_contact_restored"

    const val JSON_VALUE_SUCCESS = "success"
    const val JSON_VALUE_FAILURE = "failure"
}
