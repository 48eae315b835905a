/*
 * Base for the region-specific privacy notice keys: it captures the device country and language
 * once, at construction, and each subclass turns them into a key string in getKey.
 */
package com.samsung.android.companionservice.oobe.privacynotice

import android.content.Context

import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

import java.util.Locale

/*
 * This class declares Key to fetch privacy notice.
 */
abstract class PrivacyNoticeKey(context: Context) {
    val TAG = "OOB:" + PrivacyNoticeKey::class.simpleName

    /**
     * Uppercased so subclass comparisons against codes such as GB or CA match whatever case
     * getCountryISO2 returns.
     */
    val countryCode: String = SetupWizardUtils.getCountryISO2(context)
    val country: String = countryCode.uppercase()
    val language: String = Locale.getDefault().language
    /**
     * The English display name of the default locale's language, for example Portuguese for pt,
     * which subclasses compare ignoring case or embed in keys.
     */
    val languageName: String = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)

    init {
        HMLog.i(TAG, "country=$country, language=$language, languageName=$languageName")
    }

    abstract fun getKey(context: Context): String
}
