/*
 * Chooses the region-specific privacy notice key for the device. get tests the SetupWizardUtils
 * region predicates and returns a new PrivacyNoticeKey subclass, on which callers then call
 * getKey. The consent flag only reaches the Korea key.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

object PrivacyNoticeKeyBuilder {
    fun get(context: Context, consent: Boolean): PrivacyNoticeKey {
        return with(SetupWizardUtils) {
            // The checks run in this order and the first true one wins, so a country matching
            // several predicates gets the earlier class, and an unmatched one gets the global key.
            if (isEU(context)) {
                PrivacyNoticeEUKey(context)
            } else if (isUS(context)) {
                PrivacyNoticeUSKey(context)
            } else if (isKorea(context)) {
                PrivacyNoticeKoreaKey(context, consent)
            } else if (isBrazil(context)) {
                PrivacyNoticeBrazilKey(context)
            } else if (isTurkey(context)) {
                PrivacyNoticeTurkeyKey(context)
            } else if (isJapan(context)) {
                PrivacyNoticeJapanKey(context)
            } else if (isLatinCountry(context)) {
                PrivacyNoticeLatinKey(context)
            } else if (isVietnam(context)) {
                PrivacyNoticeVietnamKey(context)
            } else {
                PrivacyNoticeGlobalKey(context)
            }
        }
    }
}
