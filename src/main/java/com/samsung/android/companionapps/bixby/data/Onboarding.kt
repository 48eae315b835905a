package com.samsung.android.companionapps.bixby.data

import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage
import com.samsung.android.companionapps.bixby.data.settings.BixbyLatestTnc
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy
import com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles
import kotlinx.serialization.Serializable

/**
 * What the watch's assistant sends at provisioning: its languages and voices, server end points,
 * the user's status and the terms in force. Flags are the strings "true" or "false".
 */
@Serializable
data class Onboarding(
    val languages: List<BixbyLanguage> = emptyList(),
    val speakingStyles: List<BixbySpeakingStyles> = emptyList(),
    val assistantHomeEndPoint: String = "",
    val marketPlaceEndPoint: String = "",
    val provisioningEndPoint: String = "",
    val conversationEndPoint: String = "",
    val isMinorUser: String = "",
    val consentMethod: String = "",
    val bixbyVoiceAppVersion: String = "",
    val privacyPolicy: BixbyPrivacyPolicy = BixbyPrivacyPolicy(),
    val latestTnCs: List<BixbyLatestTnc> = emptyList(),
    val clientFeatureList: List<String> = emptyList(),
    val isWakePhraseSupported: String = "",
    val isAddShortcutSupported: String = "",
    val isSoundFeedbackSupported: String = "",
)
