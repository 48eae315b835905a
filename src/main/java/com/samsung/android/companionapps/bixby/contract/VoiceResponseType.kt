/*
 * Gives each voice feedback mode a string code and, through VoiceResponseResource, a title
 * resource.
 */
package com.samsung.android.companionapps.bixby.contract

import com.samsung.android.companionapps.R

/**
 * The string codes are "1" for Always and "0" for HandsFreeOnly.
 */
enum class VoiceResponseType(val value: String) : VoiceResponseResource {
    Always("1") {
        override val titleId: Int
            get() = R.string.bixby_settings_voice_feedback_always_on_title
    },
    HandsFreeOnly("0") {
        override val titleId: Int
            get() = R.string.bixby_settings_voice_feedback_hands_free_title
    }
}
