/*
 * Picks the Brazil privacy notice key: a Portuguese device language gets the Portuguese variant,
 * and any other language falls back to US English.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeBrazilKey(context: Context) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (languageName.equals(other = "Portuguese", ignoreCase = true)) {
            "[P06][Portuguese]"
        } else {
            "[P06][English_US]"
        }
    }
}
