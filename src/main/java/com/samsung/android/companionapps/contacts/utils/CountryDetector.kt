/*
 * Works out the current country as an uppercase ISO code. It tries the network country on GSM
 * phones first, then the SIM country, then the default locale, and finally "US". A Dutch SIM may
 * be remapped to cn or mo based on a SIM operator property. The context is captured at
 * construction, so ApplicationUtil.setContext must have run first.
 */
package com.samsung.android.companionapps.contacts.utils

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import java.util.Locale

class CountryDetector {

    companion object {

        private const val TAG = "CountryDetector"

        private const val DEFAULT_COUNTRY_ISO = "US"

        private const val PHONE_TYPE_GSM = 1

        private const val DEFAULT_PHONE_ID = 0

        // The lazy managers' first reads (CountryDetectorSupplier 0 and 1).
        @JvmStatic
        fun resolveTelephonyManager(detector: CountryDetector): TelephonyManager =
            detector.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        @JvmStatic
        fun resolveSubscriptionManager(detector: CountryDetector): SubscriptionManager =
            detector.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
    }

    private val context: Context = ApplicationUtil.getAppContext()

    /**
     * The system service lookup is deferred until first use. The subscription manager is resolved
     * only when the Dutch SIM path needs a slot index.
     */
    private val telephonyManager: TelephonyManager by lazy { resolveTelephonyManager(this) }

    private val subscriptionManager: SubscriptionManager by lazy { resolveSubscriptionManager(this) }

    private fun getSlotId(): Int {
        val defaultSubId = getDefaultVoiceSubscriptionId()
        // A default voice subscription of -1 means none is set, so slot 0 is used without asking
        // the subscription manager.
        return if (defaultSubId == -1) DEFAULT_PHONE_ID else getSlotId(defaultSubId)
    }

    private fun getSlotId(subId: Int): Int {
        val slotId =
            subscriptionManager.getActiveSubscriptionInfo(subId).simSlotIndex
        SaContactB2LogUtil.i(TAG, "getSlotId($subId) : $slotId")
        return slotId
    }

    private fun getDefaultVoiceSubscriptionId(): Int {
        val defaultSubId = SubscriptionManager.getDefaultVoiceSubscriptionId()
        SaContactB2LogUtil.i(TAG, "getDefaultVoiceSubscriptionId : $defaultSubId")
        return defaultSubId
    }

    private fun getLocaleBasedCountryIso(): String {
        return Locale.getDefault().country
    }

    private fun getNetworkBasedCountryIso(): String? {
        return telephonyManager.networkCountryIso
    }

    /**
     * Returns an empty string unless the SIM country is "nl" and the slot's operator property is
     * "CTC" (giving "cn") or "CTCMO" (giving "mo"). "ETC" is the fallback read when the property
     * is absent, and it maps to nothing.
     */
    private fun getNlSimCountryIso(simCountryIso: String): String {
        var countryIso = ""
        if ("nl" == simCountryIso) {
            val simOperator = TelephonyManager.getTelephonyProperty(
                getSlotId(),
                "ril.simoperator",
                "ETC"
            )
            SaContactB2LogUtil.i(TAG, "ril.simoperator : " + simOperator)
            if ("CTC" == simOperator) {
                countryIso = "cn"
            } else if ("CTCMO" == simOperator) {
                countryIso = "mo"
            }
        }
        return countryIso
    }

    private fun getSimBasedCountryIso(): String {
        val simCountryIso = telephonyManager.simCountryIso
        val countryIso = getNlSimCountryIso(simCountryIso)
        // An empty remap result means no override applies, so the raw SIM country is returned.
        return if (countryIso.isNotEmpty()) countryIso else simCountryIso
    }

    private fun isNetworkCountryCodeAvailable(): Boolean {
        // The network country is trusted only for GSM phone type (value 1); other types go
        // straight to the SIM lookup.
        return telephonyManager.phoneType == PHONE_TYPE_GSM
    }

    fun getCurrentCountryIso(): String {
        var countryIso: String? = null
        if (isNetworkCountryCodeAvailable()) {
            countryIso = getNetworkBasedCountryIso()
            SaContactB2LogUtil.i(TAG, "getNetworkBasedCountryIso : $countryIso")
        }
        // Each fallback runs only when the previous source gave null or an empty string. For
        // example, a GSM phone with an empty network ISO, an "nl" SIM and operator "CTC" yields
        // "cn".
        if (countryIso.isNullOrEmpty()) {
            countryIso = getSimBasedCountryIso()
            SaContactB2LogUtil.i(TAG, "getSimBasedCountryIso : $countryIso")
        }
        if (countryIso.isNullOrEmpty()) {
            countryIso = getLocaleBasedCountryIso()
            SaContactB2LogUtil.i(TAG, "getLocaleBasedCountryIso : $countryIso")
        }
        if (countryIso.isNullOrEmpty()) {
            countryIso = DEFAULT_COUNTRY_ISO
        }
        // Locale.ROOT keeps the uppercase conversion independent of the device language, so "cn"
        // always becomes "CN".
        return countryIso.uppercase(Locale.ROOT)
    }
}
