/*
 * Works out a two-letter country code for the SOS module by trying sources in a fixed order: the
 * network's country on GSM phones, then the SIM's, then the default locale's region, and finally
 * the constant US. Each step runs only when the earlier ones gave null or an empty string, and the
 * chosen value is upper-cased before it is returned.
 */
package com.samsung.android.companionservice.oobe.sos.common

import android.content.Context
import android.telephony.TelephonyManager
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.log.HMLog
import java.util.Locale

class GeoModel (private val mContext: Context?) {
    /**
     * The context must be non-null despite its nullable type, because a null makes this cast throw
     * while the object is being built.
     */
    private val telephonyManager: TelephonyManager = (mContext?.getSystemService(Context.TELEPHONY_SERVICE)) as TelephonyManager

    private fun getLocaleBasedCountryIso(): String {
        val locale = Locale.getDefault()
        return locale.country
    }

    private fun getNetworkBasedCountryIso(): String? {
        return telephonyManager.getNetworkCountryIso()
    }

    private fun getSimBasedCountryIso(): String? {
        return telephonyManager.getSimCountryIso()
    }

    private fun isNetworkCountryCodeAvailable(): Boolean {
        // Only GSM phone types consult the network country, so any other phone type goes straight
        // to the SIM.
        return telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
    }

    // Return the current country Iso For SOS module
    fun getGeoCurrentCountryIso(): String {

        var currentCountryIso :String? = null

        /* Get the country based on the network */
        if (isNetworkCountryCodeAvailable()) {
            currentCountryIso = getNetworkBasedCountryIso()
            MessageLog.logHealthMonitor("getNetworkBasedCountryIso : ", currentCountryIso, HMLog, TAG)
        }

        if ((currentCountryIso == null) || (currentCountryIso.length == 0)) {
            /* Get the country based on the SIM */
            currentCountryIso = getSimBasedCountryIso()
            MessageLog.logHealthMonitor("getSimBasedCountryIso : ", currentCountryIso, HMLog, TAG)
        }
        if ((currentCountryIso == null) || (currentCountryIso.length == 0)) {
            /* Get Locale based country */
            currentCountryIso = getLocaleBasedCountryIso()
            MessageLog.logHealthMonitor("getLocaleBasedCountryIso : ", currentCountryIso, HMLog, TAG)
        }

        if (currentCountryIso.isNullOrEmpty()) {
            currentCountryIso = DEFAULT_COUNTRY_ISO
        }

        // Upper-casing with Locale.US keeps the result the same whatever the device language, so a
        // SIM value of gb comes back as GB.
        return currentCountryIso.uppercase(Locale.US)
    }

    companion object {
        private const val TAG: String = "GeoModel"
        private const val DEFAULT_COUNTRY_ISO: String = "US"
    }
}
