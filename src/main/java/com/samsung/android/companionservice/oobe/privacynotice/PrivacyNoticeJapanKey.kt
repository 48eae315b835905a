/*
 * Builds the Japan privacy notice key, which offers only Japanese and Korean and falls back to US
 * English. A second key family, carrying an extra [OneUI5_1] segment, is chosen by the One UI
 * version check.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.companionservice.utils.OneUIVersions

class PrivacyNoticeJapanKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        // When isLessThanOneUiVersion(VERSION_5_1) returns true the plain keys are used; otherwise
        // Korean, for example, gives [P08][OneUI5_1][Korean].
        return if (DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_5_1)) {
            when {
                languageName.equals(other = "Japanese", ignoreCase = true) -> "[P08][Japanese]"
                languageName.equals(other = "Korean", ignoreCase = true) -> "[P08][Korean]"
                else -> "[P08][English_US]"
            }
        } else {
            when {
                languageName.equals(other = "Japanese", ignoreCase = true) -> "[P08][OneUI5_1][Japanese]"
                languageName.equals(other = "Korean", ignoreCase = true) -> "[P08][OneUI5_1][Korean]"
                else -> "[P08][OneUI5_1][English_US]"
            }
        }
    }
}
