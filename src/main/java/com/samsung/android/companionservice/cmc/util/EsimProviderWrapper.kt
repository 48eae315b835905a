/*
 * Reads a watch's eSIM profile PLMN from the provider that WRCompanionServiceInterface returns,
 * and supplies a fallback value on engineering builds.
 */
package com.samsung.android.companionservice.cmc.util

import android.os.RemoteException
import android.text.TextUtils
import com.samsung.android.companionservice.aidl.esim.IEsimProvider
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.cmc.constant.FeatureConstant
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * WRCompanionService Provider Wrapper
 *
 */
object EsimProviderWrapper {
    /**
     * This is fetched again on each access, so every call uses the provider the interface returns
     * at that moment.
     */
    private val esimProvider: IEsimProvider
        get() = WRCompanionServiceInterface.getEsimProvider()

    @Throws(RemoteException::class)
    fun getProfilePlmn(watchDeviceId: String): String {
        val profilePlmn = esimProvider.getProfilePlmn(watchDeviceId)
        // On engineering builds an empty or null PLMN is replaced: a KR watch, matched ignoring
        // case, gets 45000 and any other watch gets the first SUPPORT_CMC_PLMN entry.
        if (SharedCommonUtils.isEngBuild() && TextUtils.isEmpty(profilePlmn)) {
            return if ("KR".equals(WRCompanionServiceInterface.getWatchCountryCode(watchDeviceId), ignoreCase = true)) "45000" else FeatureConstant.SUPPORT_CMC_PLMN[0]
        }
        return profilePlmn
    }
}
