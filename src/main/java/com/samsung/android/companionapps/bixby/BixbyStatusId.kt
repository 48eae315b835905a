/*
 * Gathers fixed string identifiers for Bixby settings into one internal object, one constant per
 * setting, so callers refer to each identifier by name. As const vals they are inlined wherever
 * they are used.
 */
package com.samsung.android.companionapps.bixby

internal object BixbyStatusId {
    const val VOICE_WAKE_UP = "SRCH00015400"
    const val SOUND_FEEDBACK = "SRCH00015402"
    const val ADD_SHORTCUT = "SRCH00015415"
    const val SELECTED_LANGUAGE_ITEM = "SRCH00015408"
    const val SELECTED_VOICE_STYLE = "SRCH00015407"
    const val ACCESS_TO_READ_ALOUD_CONTENT = "SRCH00015431"
    const val ALLOW_AUDIO_RECORDING_REVIEW = "SRCH00015432"
    const val OFFLINE_PROCESSING_VALUE = "SRCH00015419"
    const val WAKE_WITH_HI_BIXBY = "SRCH00015446"
    const val SPEAK_SEAMLESSLY = "SRCH00015447"
    const val WAKE_UP_PHRASE = "SRCH00015449"
    const val PERSONALIZED_BIXBY = "SRCH00015445"
    const val SAMSUNG_ANALYSIS = "SRCH00015437"
}
