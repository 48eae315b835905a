/*
 * Builds the Latin America privacy notice key: Spanish gets the Latin Spanish variant, and every
 * other language gets US English.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeLatinKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (languageName.equals(other = "Spanish", ignoreCase = true)) "[P09][Spanish_Latin]" else "[P09][English_US]"
    }
}
