/*
 * Builds the US privacy notice key: Spanish gets the Latin Spanish variant, and every other
 * language gets US English.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeUSKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (languageName.equals(other = "Spanish", ignoreCase = true)) "[P03][Spanish_Latin]" else "[P03][English_US]"
    }
}
