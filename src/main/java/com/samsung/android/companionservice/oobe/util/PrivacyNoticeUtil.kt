/*
 * Builds privacy notice lookup keys and returns the matching text or version from
 * PrivacyNoticeInfoUtil, using an empty string where no text is found. Most callers get a key from
 * PrivacyNoticeKeyBuilder. The two China methods build keys from the default locale.
 * getPrivacyNoticeVersion takes the notice text from one of these paths and extracts the first
 * version-like token from it.
 */
package com.samsung.android.companionservice.oobe.util

import android.content.Context
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.privacynotice.PrivacyNoticeKeyBuilder
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import java.util.Locale

object PrivacyNoticeUtil {

    private val TAG = "OOB${':'}${PrivacyNoticeUtil::class.java.simpleName}"

    fun getTAG(): String {
        return TAG
    }

    /**
     * Returns an empty string for a null context and never returns null.
     */
    fun getPrivacyText(context: Context?, isOOBE: Boolean): String {
        if (context == null) {
            HMLog.w(TAG, "Context is null")
            return ""
        }
        return getPrivacyText(context, getPrivacyNoticeKey(context, isOOBE))
    }

    private fun getPrivacyText(context: Context?, key: String): String {
       // Turns a null result from any failed lookup into an empty string.
       return PrivacyNoticeInfoUtil.parsingKeyIntoValue(context, key) ?: ""
    }

    /**
     * The isOOBE flag from callers is passed to the key builder as its consent argument.
     */
    private fun getPrivacyNoticeKey(context: Context, consent: Boolean): String {
        HMLog.i(TAG, "getPrivacyNoticeKey() : Consent=$consent ")
        val privacyNoticeKey: String =
            PrivacyNoticeKeyBuilder.get(context, consent).getKey(context)
        return privacyNoticeKey
    }

    /**
     * On a China phone the consent notice for China is used and isOOBE is ignored. Returns "" when
     * no version is found or when an exception is thrown.
     */
    fun getPrivacyNoticeVersion(context: Context, isOOBE: Boolean): String {
        HMLog.i(TAG, "getPrivacyNoticeVersion()")
        val regex = "P[0-9][0-9]*.[0-9][0-9]*.[0-9][0-9]*"
        try {
            val fullText = if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) {
                getPrivacyNoticeForChina(context)
            } else {
                getPrivacyText(context, isOOBE)
            }

            val pattern = regex.toRegex()
            // Only the first match counts, so a text containing "P2.10.1" and later "P3.0.0"
            // yields "P2.10.1".
            val version = pattern.findAll(fullText).firstOrNull()?.value

            if (version != null) {
                Log.i(TAG, "getPrivacyNoticeVersion(): $version")
            } else {
                Log.i(TAG, "getPrivacyNoticeVersion(): Version not found")
            }
            return version ?: ""
        } catch (e: Exception) {
            Log.i(TAG, "getPrivacyNoticeVersion(): Error ${e.localizedMessage}")
            e.printStackTrace()
        }
        return ""
    }
    /**
     * The language name is taken in English, so the comparisons do not depend on the device
     * language. Chinese is split by country into Hong Kong, Taiwan or Simplified, English maps to
     * English_UK, and Korean maps to Korean. Any other language falls back to Chinese Simplified.
     */
    fun getPrivacyPolicyForChina(context: Context?): String {
        val locale = Locale.getDefault()
        val country = locale.country.uppercase()
        val language = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
        val privacyNoticeKey: String? =  if (language.equals("Chinese",true)) {
            if (country == "HK") "[P05]" + "[Chinese Traditional_HongKong]"
            else if (country == "TW") "[P05]" + "[Chinese Traditional_Taiwan]"
            else "[P05]" +  "[Chinese Simplified]"
        } else if (language.equals("English", true)) {
            "[P05]" + "[English_UK]"
        } else "[P05]" +  if (language.equals("Korean", true)) "[Korean]" else "[Chinese Simplified]"
        Log.i(TAG, "getPrivacyPolicyForChina() return key : $privacyNoticeKey")
        return getPrivacyText(context, privacyNoticeKey!!)
    }

    fun getPrivacyNoticeForChina(context: Context?): String {
        val locale = Locale.getDefault()
        val country = locale.country.uppercase()
        val language = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
        // Same locale rules as getPrivacyPolicyForChina, with "[Consent]" inserted. For example,
        // Chinese in TW gives "[P05][Consent][Chinese Traditional_Taiwan]".
        val privacyNoticeKey: String? =  if (language.equals("Chinese",true)) {
            if (country == "HK") "[P05]" + "[Consent]" + "[Chinese Traditional_HongKong]"
            else if (country == "TW") "[P05]" + "[Consent]" + "[Chinese Traditional_Taiwan]"
            else "[P05]" +  "[Consent]" + "[Chinese Simplified]"
        } else if (language.equals("English", true)) {
            "[P05]" + "[Consent]" + "[English_UK]"
        } else "[P05]" +  "[Consent]" + if (language.equals("Korean", true)) "[Korean]" else "[Chinese Simplified]"
        Log.i(TAG, "getPrivacyNoticeForChina() return key : $privacyNoticeKey");
        return getPrivacyText(context, privacyNoticeKey!!)
    }
}
