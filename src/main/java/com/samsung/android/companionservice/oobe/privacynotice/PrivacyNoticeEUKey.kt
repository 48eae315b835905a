/*
 * Builds the EU privacy notice key from the device language, with English split by country. For
 * example, German gives [P02][German] and English in GB gives [P02][English_UK].
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeEUKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (languageName.equals(other = "English", ignoreCase = true)) {
            if (country == "GB") "[P02][English_UK]" else "[P02][English_US]"
        } else {
            "[P02][$languageName]"
        }
    }
}
