/*
 * Answers feature checks by combining CsGMFeatureInfo flags with whether a device is in kids eSIM
 * mode. The family-number check also needs the stored "es_support" operator value. The
 * one-number-only check is switched off only for a kids profile on a device in kids mode;
 * otherwise it defers to CsGMFeatureInfo.
 */
package com.samsung.android.companionservice.esim.manager

import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils
import com.samsung.android.companionservice.esim.utils.CsEsimUtil

object CsGMFeatureManager {

    private val TAG = "CsGMFeatureManager"

    fun isFamilyNumberFromSGC(deviceId: String?): Boolean {
        // Compared to "TRUE" ignoring case, so "true" or "True" also count as supported.
        val isSupportCsNumber = CsEsimPrefUtils.getString("esim_operator_info", "es_support")
            .equals("TRUE", true)
        // A null deviceId makes let return null, which is logged as null and then turned into
        // false.
        return (deviceId?.let {
            isSupportCsNumber && CsEsimUtil.isKidsEsimMode(it) && CsGMFeatureInfo.isNotSendFamilyNumberFromES()
        }).also {
            CsEsimLog.d(TAG, "isFamilyNumberFromSGC() - value : $it")
        } ?: false
    }

    fun isIgnoreNoDataForKids(deviceId: String): Boolean {
        return if (CsGMFeatureInfo.isIgnoreNoDataForKids() && CsEsimUtil.isKidsEsimMode(deviceId)) {
            CsEsimLog.d(TAG, "isIgnoreNoData && isKidsEsimMode")
            true
        } else {
            false
        }
    }

    /**
     * If no profile is found for the ids, the result is the plain CsGMFeatureInfo value. A
     * non-kids profile, or a kids profile outside kids mode, also falls through to that value.
     */
    fun isOneNumberOnlyFeature(deviceId: String, profileId: String?): Boolean {
        return CsProfileManager.getInstance().getProfile(deviceId, profileId)?.let {
            if (it.isKidsProfile && CsEsimUtil.isKidsEsimMode(deviceId)) {
                CsEsimLog.d(TAG, "isOneNumberOnlyFeature() : Kids Watch will be turn off One Number Only Feature")
                false
            } else {
                CsGMFeatureInfo.isOneNumberOnly(deviceId)
            }
        } ?: CsGMFeatureInfo.isOneNumberOnly(deviceId)
    }

}
