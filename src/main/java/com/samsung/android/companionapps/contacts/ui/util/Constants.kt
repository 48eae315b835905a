/*
 * Holds the intent action strings for the kids-mode emergency medical info screen and its editor,
 * shared across the contacts UI.
 */
package com.samsung.android.companionapps.contacts.ui.util

class Constants {
    companion object {
        const val INTENT_ACTION_SHOW_KIDS_EMERGENCY_MEDICAL_INFO =
            "com.samsung.android.wearable.action.SHOW_KIDS_MODE_EMERGENCY_MEDICAL_INFO"
        const val INTENT_ACTION_SHOW_KIDS_EMERGENCY_MEDICAL_INFO_EDITOR =
            "com.samsung.android.wearable.action.SHOW_KIDS_MODE_EMERGENCY_MEDICAL_INFO_EDITOR"
    }
}
