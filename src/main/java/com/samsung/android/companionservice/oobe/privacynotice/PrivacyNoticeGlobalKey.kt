/*
 * Builds the fallback privacy notice key for regions that have no dedicated class. English picks a
 * Canada, UK or US variant by country, and other languages use their English display name.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeGlobalKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (languageName.equals(other = "English", ignoreCase = true)) {
            if (country == "CA") {
                "[P01][English_Canada]"
            } else if (country == "GB") {
                "[P01][English_UK]"
            } else {
                "[P01][English_US]"
            }
        } else {
            // Only French in CA and Bengali in BD get a country-specific key; any other pair, such
            // as French in FR, gives [P01][French].
            if (languageName.equals(other = "French", ignoreCase = true) and (country == "CA")) {
                "[P01][French_Canada]"
            } else if (languageName.equals(other = "Bengali", ignoreCase = true) and (country == "BD")) {
                "[P01][Bengali_Bangladesh]"
            } else {
                "[P01][$languageName]"
            }
        }
    }
}
