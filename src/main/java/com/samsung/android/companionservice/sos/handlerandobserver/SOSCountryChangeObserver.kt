/*
 * Watches telephony service-state changes and runs a country-wise emergency number update whenever
 * the mobile country code taken from the network operator string changes. onCountryChange installs
 * a fresh PhoneStateListener after removing any earlier one, and stopListening unregisters it. At
 * most one listener is held at a time, in countryListener.
 */
package com.samsung.android.companionservice.sos.handlerandobserver

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.sos.commands.internal.SOSUpdateCountryWiseEmergencyNumbersCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSCountryChangeObserver(private val sosService: SOSService) {
    val mTag = "SOSCountryChangeObserver"

    private var countryListener: PhoneStateListener? = null

    /**
     * Each call replaces the previously registered listener with a new one that has its own
     * remembered code, so every country change runs the update once.
     */
    fun onCountryChange() {
        val telephonyManager = sosService.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        stopListening()
        val listener = object : PhoneStateListener() {
            // Starts empty, so the first callback with a usable operator string counts as a
            // change; for example, an operator string of 12345 gives 123 and runs the update once.
            var previousCountryCode = ""

            override fun onServiceStateChanged(serviceState: ServiceState?) {
                val networkCode = telephonyManager.networkOperator
                // Strings shorter than four characters are skipped and leave the remembered code
                // as it was.
                if (networkCode != null && networkCode.length >= 4) {
                    // The first three digits of the network operator are the mobile country code
                    val currentCountryCode = networkCode.substring(0, 3)
                    SOSLogManager.i(mTag, "current country code is $currentCountryCode")
                    if (currentCountryCode != previousCountryCode) {
                        SOSUpdateCountryWiseEmergencyNumbersCommand(
                            sosService,
                            SOSConstants.CountryWiseENumberUpdateReason.CountryChanged.ordinal).execute()
                        // Set only after execute returns, so if execute throws, the code is not
                        // remembered and the next callback tries again.
                        previousCountryCode = currentCountryCode
                    }
                }
            }
        }
        countryListener = listener
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE)
    }

    fun stopListening() {
        val telephonyManager = sosService.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // LISTEN_NONE unregisters the listener from TelephonyManager; with nothing registered,
        // this step does nothing.
        countryListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
        countryListener = null
    }
}
