/*
 * Turns watch status JSON payloads into stored preferences for one watch. Each parse or save
 * method first resolves a StatusDataSetter: either for the currently connected watch, or for a
 * watch found by peer id. It does this by looking up that watch's data by MAC address and taking
 * its status category. It then writes fixed preference keys from the JSON fields or from the
 * passed value. If no setter resolves, the write is skipped and only logged.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import android.content.Context
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.status.StatusDataCategory
import com.samsung.android.basicdata.status.StatusDataSetter
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.companionservice.watchstatus.WatchStatusUtility
import org.json.JSONObject

class WatchStatusMessageParser(val context: Context) {
    private val TAG = "WatchStatusMessageParser"

    /**
     * Returns null when the linker reports no connected watch. Otherwise it returns the setter
     * from that watch's status category, passing this parser to getSetter.
     */
    fun getStatusDataSetter(): StatusDataSetter? {
        WSTSLog.I(TAG, "getStatusDataSetter()", "")
        val watch = WatchStatusCompanionLinker.getConnectedWatch()
        watch?.let {
            // Category 2 holds the watch status data
            val watchStatusDataCategory = WearData().getWatchData(it.macAddress.get()!!)
                .getDataCategory(2) as StatusDataCategory
            return watchStatusDataCategory.getSetter(this)
                    as StatusDataSetter
        }
        WSTSLog.I(TAG, "getStatusDataSetter()", "Current watch is null")
        return null
    }

    /**
     * Looks the watch up through the companion SDK by peer id, so it can target a watch other than
     * the connected one.
     */
    fun getStatusDataSetterByPeerId(peerId: String): StatusDataSetter? {
        WSTSLog.I(TAG, "getStatusDataSetterByPeerId()", "peerId: " + peerId, peerId)
        // Any exception thrown during the lookup or the casts ends in the null return below
        // instead of reaching the caller.
        try {
            val watch = CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId(peerId)
            watch?.let {
                // Category 2 holds the watch status data
                val statusDataCategory = WearData().getWatchData(it.macAddress.get()!!)
                        .getDataCategory(2) as StatusDataCategory
                return statusDataCategory.getSetter(this)
                        as StatusDataSetter
            }
            WSTSLog.I(TAG, "getStatusDataSetterByPeerId()", "watch is null for " + peerId, peerId)
        }catch (e: Exception){

        }
        return null
    }

    fun parseActiveInfoData(data: JSONObject) {
        WSTSLog.LI(
            TAG,
            "parseActiveInfoData()",
            WatchStatusUtility.getMaskedJsonString(TAG, data)
        )
        // Only the wearing state is stored. getBoolean throws JSONException when the field is
        // missing or not a boolean, and that exception reaches the caller.
        val setter = getStatusDataSetter()
        setter?.setPreference(
            this.context,
            "key_wearing_state",
            data.getBoolean(WEARING_STATE)
        ) ?: WSTSLog.LI(
            TAG,
            "parseActiveInfoData()",
            "getStatusDataSetter returned null"
        )

    }

    fun parseStatusExchangeData(data: JSONObject) {
        WSTSLog.LI(
            TAG,
            "parseStatusExchangeData()",
            WatchStatusUtility.getMaskedJsonString(TAG, data)
        )
        val setter = getStatusDataSetter()
        if (setter != null) {
            // Written before any field is read. If a later required field is missing, this flag
            // and the reactivation lock remain stored while the remaining keys are not.
            setter.setPreference(this.context, "key_status_exchanged", true)
            // optBoolean yields false when the field is absent.
            setter.setPreference(
                this.context,
                "key_reactivation_locked",
                data.optBoolean(IS_REACTIVATION_LOCKED)
            )
            // getInt, getString and getBoolean treat their fields as required and throw
            // JSONException when absent, which stops all writes after that point.
            setter.setPreference(this.context, "key_fota_done", data.getInt(IS_FOTA_DONE))
            setter.setPreference(this.context, "key_country_code", data.getString(COUNTRY_CODE))
            // optString without a default yields an empty string when no phone number is sent.
            setter.setPreference(this.context, "key_watch_phone_number", data.optString(PHONE_NUMBER))
            setter.setPreference(this.context, "key_watch_mcc", data.getString(MCC))
            setter.setPreference(this.context, "key_watch_mnc", data.getString(MNC))
            setter.setPreference(this.context, "key_wearing_state", data.getBoolean(WEARING_STATE))
            setter.setPreference(this.context, "key_iccid", data.optString(ICCID, ""))
            setter.setPreference(
                this.context,
                "key_google_Play_Services",
                data.optString(GOOGLE_PLAY_SERVICES, "")
            )
            setter.setPreference(
                this.context,
                "key_wear_Core_Services",
                data.optString(WEAR_CORE_SERVICES, "")
            )
            setter.setPreference(this.context, "key_eid", data.optString(EID, ""))
            setter.setPreference(this.context, "key_imei", data.optString(IMEI, ""))
            setter.setPreference(this.context, "key_wear_os", data.optString(WEAROS, ""))
        } else {
            WSTSLog.LI(TAG, "parseStatusExchangeData()", "getStatusDataSetter returned null")

        }
    }

    /**
     * Stores the value for the watch with the given peer id. If no setter is found, the value is
     * dropped after the log.
     */
    fun saveFCCIDSupportedValue(peerId : String, isSupported : Boolean){
        WSTSLog.LI(TAG,"saveFCCIDSupportedValue()","FCC ID supported : $isSupported")
        getStatusDataSetterByPeerId(peerId)?.setPreference(context, "key_fcc_id_supported", isSupported)
    }

    fun saveReportDiagnosticData(peerId : String, report : Boolean){
        WSTSLog.LI(TAG,"saveReportDiagnosticData()","report diag : $report")
        getStatusDataSetterByPeerId(peerId)?.setPreference(context, "key_diagnostic_data", report)
    }
    /**
     * Field names read from the incoming JSON data object.
     */
    companion object {
        const val WEARING_STATE = "wearingState"
        const val IS_REACTIVATION_LOCKED = "isReactivationlocked"
        const val IS_FOTA_DONE = "isFotaDone"
        const val COUNTRY_CODE = "countryCode"
        const val PHONE_NUMBER = "phoneNumber"
        const val MCC = "mcc"
        const val MNC = "mnc"
        const val ICCID = "iccid"
        const val GOOGLE_PLAY_SERVICES = "googlePlayServices"
        const val WEAR_CORE_SERVICES = "wearCoreServices"
        const val EID = "eid"
        const val IMEI = "imei"
        const val WEAROS = "wearos"
    }
}
