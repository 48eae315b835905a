/*
 * Binder service that answers whether CMC can be enabled for a watch identified by its Bluetooth
 * address. It combines phone CMC support, the watch's eSIM state and PLMN, the phone and watch
 * country, and the watch OS version. init() must run before isSupportedCarrier or
 * isWatchSupported, which read the lateinit context. The country check needs both phone and watch
 * to report Korea, and exceptions from the country and PLMN lookups are logged and turned into
 * false or an empty string.
 */
package com.samsung.android.companionservice.cmc.enabler

import android.content.Context
import android.os.RemoteException
import com.samsung.android.companionservice.aidl.cmc.ICmcEnabler
import com.samsung.android.companionservice.cmc.util.EsimProviderWrapper
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.cmc.constant.FeatureConstant
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.cmc.preference.CmcLegacySupportSharedPreference
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil

class CmcEnabler : ICmcEnabler.Stub() {
    companion object {
        private const val TAG = "CmcEnabler"
    }

    /**
     * Set by init(); reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    fun destroy() {
    }

    /**
     * True only when both the phone and the watch checks pass; any exception gives false.
     */
    override fun isSupportedCountry(btAddress: String) : Boolean {
        return try {
            val isPhoneSupportedCountry = CmcSharedUtil.isKoreaIso()
            val isWatchSupportedCountry = isSupportedCountryOnWatch(btAddress)
            isPhoneSupportedCountry && isWatchSupportedCountry
        } catch (e: Exception) {
            Logger.e(TAG, "exception " + e.message)
            false
        }
    }

    override fun isSupportedCountryOnWatch(btAddress: String) : Boolean {
        return try {
            val watchCountryCode = WRCompanionServiceInterface.getWatchCountryCode(btAddress)
            val android = WRCompanionServiceInterface.getWatchAndroidVersion(btAddress)
            // Needs a watch OS version of at least 15 and the country code KR in any letter case.
            // A version that is not an integer throws NumberFormatException, which is caught here
            // and gives false.
            val isEnableCountry = isWatchSupportCmcOS(android) && "KR".equals(watchCountryCode, ignoreCase = true)
            isEnableCountry
        } catch (e: Exception) {
            Logger.e(TAG, "exception " + e.message)
            false
        }
    }

    override fun getWatchPlmn(btAddress: String) = try {
        // A null profile PLMN or a failed lookup both give an empty string.
        EsimProviderWrapper.getProfilePlmn(btAddress) ?: ""
    } catch(e: Exception) {
        Logger.e(TAG, "exception " + e.message)
        ""
    }

    override fun isSupportedCarrier(btAddress: String): Boolean {
        if (!CmcSharedUtil.isCmcSupported(context)) return false

        val isWatchEsimSupport = WRCompanionServiceInterface.isWatchEsimSupport(btAddress)

        // A watch without eSIM counts as supported once the phone supports CMC; the carrier rules
        // below apply only to eSIM watches.
        if (!isWatchEsimSupport) return true

        return try {
            val mobilePlmns = CmcSharedUtil.getMobilePlmns(context)
            val isCountryMatched = isSupportedCountry(btAddress)

            // Any phone PLMN on the supported list is enough; otherwise the Korea country match
            // decides. Example: no supported phone PLMN, with both devices in KR, gives true.
            val isSupportedCarrier = mobilePlmns.any { CmcSharedUtil.isCmcSupportPlmn(it) } || isCountryMatched

            Logger.d(TAG, "selected phone=$mobilePlmns isCountryMatched=$isCountryMatched isSupportedCarrier=$isSupportedCarrier")
            isSupportedCarrier
        } catch (e: Exception) {
            Logger.e(TAG, "returns default value by exception", e)
            false
        }
    }

    @Throws(RemoteException::class)
    override fun isWatchSupported(btAddress: String): Boolean {
        val isCmcSupported = CmcSharedUtil.isCmcSupported(context)
        val isEsimSupport = WRCompanionServiceInterface.isWatchEsimSupport(btAddress)
        // The legacy preference is read only when FEATURE_LEGACY_CMC is set; otherwise it never
        // blocks.
        val isLegacySupport = if (FeatureConstant.FEATURE_LEGACY_CMC) {
            CmcLegacySupportSharedPreference.isWatchLegacySupported(context, btAddress)
        } else {
            true
        }

        val builder = StringBuilder()
        builder.append(btAddress)
        builder.append(" isCmcSupported=")
        builder.append(isCmcSupported)
        if (FeatureConstant.FEATURE_LEGACY_CMC) {
            builder.append("(legacy:")
            builder.append(isLegacySupport)
            builder.append(")")
        }
        builder.append(" isWatchEsimSupport=")
        builder.append(isEsimSupport)

        // Logged before any early return, so the inputs of every call are recorded.
        Logger.i(TAG, builder.toString())

        if (!isCmcSupported) return false

        // For a watch without eSIM, the result depends only on the legacy flag.
        if (!isEsimSupport) return isLegacySupport

        return try {
            val mobilePlmns = CmcSharedUtil.getMobilePlmns(context)
            val watchMobilePlmn = EsimProviderWrapper.getProfilePlmn(btAddress)
            val isCountryMatched = isSupportedCountry(btAddress)

            // A supported watch PLMN needs only the legacy flag; otherwise the country match is
            // also required. Phone PLMNs are only logged here.
            val isEnabled = if (CmcSharedUtil.isCmcSupportPlmn(watchMobilePlmn)) {
                isLegacySupport
            } else {
                isCountryMatched && isLegacySupport
            }
            Logger.i(TAG, "selected phone=$mobilePlmns watch=$watchMobilePlmn isCountryMatched=$isCountryMatched isEnabled=$isEnabled")
            isEnabled
        } catch (e: Exception) {
            Logger.e(TAG, "returns default value by exception", e)
            false
        }
    }

    /**
     * An empty version gives false without parsing. Otherwise it is parsed as an integer: "14"
     * gives false and "15" gives true.
     */
    private fun isWatchSupportCmcOS(android: String) : Boolean {
        return if(android.isNotEmpty() && android.toInt() >= 15) true
        else false
    }
}
