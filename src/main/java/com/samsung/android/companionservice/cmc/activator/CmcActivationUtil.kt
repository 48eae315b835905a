/*
 * Decides whether a watch, keyed by its Bluetooth address, may be enrolled for CMC. isEnrollable
 * runs a fixed chain of checks and returns false at the first one that fails. One of those checks,
 * isCompanionPlmnCountryMatched, compares the phone's CMC-capable PLMNs with the PLMN of the watch
 * eSIM profile and falls back to a country check.
 */
package com.samsung.android.companionservice.cmc.activator

import android.content.Context

import com.samsung.android.companionservice.cmc.connection.CmcDeviceConnection
import com.samsung.android.companionservice.cmc.util.EsimProviderWrapper
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.cmc.constant.FeatureConstant
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.cmc.preference.CmcLegacySupportSharedPreference
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil

object CmcActivationUtil {
    private val TAG = CmcActivationUtil::class.java.simpleName

    fun isEnrollable(context: Context, btAddress: String): Boolean {
        // Only the device lookup is inside runCatching; a failed lookup goes to onFailure, and
        // each check in onSuccess returns from isEnrollable itself through inline non-local
        // returns.
        runCatching { CmcDeviceConnection.get(btAddress) }.onSuccess { cmcDevice ->
            if (!CmcSettingWrapper(context).use { it.fre }) {
                Logger.i(TAG, "PD CMC is not oobe")
                return false
            }

            if (!cmcDevice.isBtConnected() || !cmcDevice.isEnrollable()) {
                Logger.i(TAG, "[$btAddress] is not connected bluetooth or no state/capabilities")
                return false
            }

            if (!isCompanionPlmnCountryMatched(context, btAddress)) {
                Logger.i(TAG, "[$btAddress] is not cmc companion")
                return false
            }

            // Last check: enrollment is refused while the activator is already activating.
            if (WRCompanionServiceInterface.getCmcActivator().isActivating()) {
                Logger.i(TAG, "[$btAddress] is already activating")
                return false
            }

            return true
        }.onFailure { e ->
            Logger.e(TAG, "occurs exception=${e.message}")
            return false
        }
        return false
    }

    fun isCompanionPlmnCountryMatched(context: Context, btAddress: String): Boolean {
        // True when the legacy feature is off or the watch is marked legacy-supported; every
        // branch below requires it as well.
        val isSupported = FeatureConstant.FEATURE_LEGACY_CMC.not() ||
                CmcLegacySupportSharedPreference.isWatchLegacySupported(context, btAddress)
        // Any exception in this block is logged and yields false.
        return kotlin.runCatching {
            val wrcsi = WRCompanionServiceInterface

            if (wrcsi.isWatchEsimSupport(btAddress)) {
                val isMatched = isPlmnMatchedCase(context, btAddress)
                val isCountrySupported = wrcsi.getCmcEnabler().isSupportedCountry(btAddress)

                // Example: for an eSIM watch whose PLMN is not matched, a supported country with
                // isSupported true gives true, and an unsupported country gives false.
                val result = if (isMatched) isSupported else (isCountrySupported && isSupported)
                Logger.i(TAG, "isSupported=${result}")

                result
            } else {
                // Watches without eSIM skip the PLMN and country checks.
                isSupported
            }
        }.onFailure {
            Logger.e(TAG, it.toString())
        }.getOrDefault(false)
    }

    private fun isPlmnMatchedCase(context: Context, btAddress: String): Boolean {
        // Keeps only the phone PLMNs that CMC supports, then tests whether the watch profile's
        // PLMN is among them; no phone PLMNs means no match.
        val supportedPhonePlmns = CmcSharedUtil.getMobilePlmns(context).filter { plmn ->
            CmcSharedUtil.isCmcSupportPlmn(plmn)
        }.toSet()
        val watchPlmn = EsimProviderWrapper.getProfilePlmn(btAddress)
        val isMatched = supportedPhonePlmns.contains(watchPlmn)

        Logger.i(TAG, "supported phone=${supportedPhonePlmns} watch=${watchPlmn} isMatched=${isMatched}")

        return isMatched
    }
}
