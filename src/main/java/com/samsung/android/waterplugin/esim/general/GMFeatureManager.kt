/*
 * Decides two watch eSIM feature flags for one device. The first flag asks whether the family
 * number comes from SGC, and needs a stored operator support flag, kids eSIM mode and a
 * GMFeatureInfo setting to all hold. The second flag is One Number Only, which a kids profile on
 * kids eSIM mode turns off.
 */
package com.samsung.android.waterplugin.esim.general

import android.content.Context
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.GMFeatureInfo
import com.samsung.android.waterplugin.esim.model.ProfileInfo
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.utils.EsimUtil

object GMFeatureManager {
    private const val TAG: String = "GMFeatureManager"

    fun isFamilyNumberFromSGC(context: Context, deviceId: String?): Boolean {
        var result: Boolean? = null

        val countryList = EsimPrefUtils.getString("esim_operator_info", "es_support")
        // The comparison ignores case, so "true" or "True" also count, and a null stored value
        // gives false.
        val isSupportCountry: Boolean =  "TRUE".equals(countryList, true)

        if (deviceId != null) {
            result = isSupportCountry
                    && EsimUtil.isKidsEsimMode(context, deviceId)
                    && GMFeatureInfo.isNotSendFamilyNumberFromES()
        }
        EsimLog.d(TAG, "isFamilyNumberFromSGC() - value : $result")

        // A null deviceId leaves result null, so the method returns false without checking kids
        // mode or GMFeatureInfo.
        return result ?: false
    }

    fun isOneNumberOnlyFeature(context: Context, deviceId: String, profileInfo: ProfileInfo?): Boolean {
        return if (profileInfo != null && profileInfo.isKidsProfile() && EsimUtil.isKidsEsimMode(context, deviceId)) {
            EsimLog.d(TAG, "Kids Watch will be turn off One Number Only Feature")
            false
        } else {
            GMFeatureInfo.getInstance().isOneNumberOnly
        }
    }
}
