/*
 * Builds the Vietnam privacy notice key: Vietnamese gets its own variant, and every other language
 * falls back to English.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeVietnamKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (languageName.equals(other = "Vietnamese", ignoreCase = true)) "[P10][Vietnamese]" else "[P10][English]"
    }
}
