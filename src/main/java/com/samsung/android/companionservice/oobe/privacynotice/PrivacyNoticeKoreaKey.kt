/*
 * Builds the Korea privacy notice key, which ignores the device language and varies only with the
 * consent flag.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

class PrivacyNoticeKoreaKey(context: Context, val consent: Boolean) : PrivacyNoticeKey(context) {
    override fun getKey(context: Context): String {
        return if (consent) "[P04][Consent][Korean]" else "[P04][Korean]"
    }
}
