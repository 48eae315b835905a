/*
 * Builds the Turkey privacy notice key: Turkish gets its own variant, and every other language
 * falls back to English.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeTurkeyKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (languageName.equals(other = "Turkish", ignoreCase = true)) "[P07][Turkish]" else "[P07][English]"
    }
}
