/*
 * Sends the current roaming flag to the given node when it differs from the value stored in shared
 * preferences, and only on devices where isSamsungDevice is true. Only the send callback writes
 * the stored value, so until a send completes, each call still sees a change and sends again.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.os.SemSystemProperties

import androidx.annotation.VisibleForTesting
import androidx.core.content.edit

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

import org.json.JSONObject

class SyncDataRoamingStatus : SyncDataInterface {

    private val context: Context
    private var nodeId: String = ""

    init {
        this.context = ApplicationUtil.getAppContext()
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId
        sendRoamingStatusDataMessage()
    }

    private fun sendRoamingStatusDataMessage() {
        val isSamsungDevice = SaContactB2Utils.isSamsungDevice()
        // Non-Samsung devices return before any property read or preference access.
        if (!isSamsungDevice || !isDataChanged()) return

        val jsonObject = JSONObject()
        jsonObject.put("msgId", IND_ROAMING_STATUS_CHANGED)
        // Read again here, apart from the read inside isDataChanged; this value is the one the
        // callback stores.
        val roamingStatus = getRoamingStatus()
        jsonObject.put("is_roaming", roamingStatus)
        DataLayerUtil.sendMessage(context, nodeId, jsonObject.toString(), true) { intent ->
            onSendResult(this, roamingStatus, intent)
        }
    }

    // Roaming if any SIM slot reports roaming
    private fun getRoamingStatus(): Boolean {
        // Holds a comma-separated flag per slot. The default "false, false" gives [false, false]
        // after trimming, so reduce returns false, while "true,false" gives true. split always
        // yields at least one element, so reduce never meets an empty list.
        val getRoaming = SemSystemProperties.get("gsm.operator.isroaming", "false, false")
                .split(",").map { it.trim() == "true" }
        return getRoaming.reduce { acc, value ->
            acc || value
        }
    }

    @VisibleForTesting
    fun isDataChanged(): Boolean {
        val sharedPreferences = context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)

        // With no stored value yet, the first call always sends.
        if (!sharedPreferences.contains("is_roaming")) {
            return true
        }

        val roamingStatus = getRoamingStatus()
        val localRoamingStatus = sharedPreferences.getBoolean("is_roaming", false)
        SaContactB2LogUtil.i(TAG, "roamingStatus $roamingStatus, localRoamingStatus $localRoamingStatus")
        return roamingStatus != localRoamingStatus
    }

    companion object {
        private const val TAG = "SyncDataRoamingStatus"
        private const val IND_ROAMING_STATUS_CHANGED = "contacts-roaming-status-changed-ind"

        /**
         * Stores the sent value whatever the result is; intent is not used here.
         */
        private fun onSendResult(roamingStatus: SyncDataRoamingStatus, isRoaming: Boolean, intent: Int?) {
            val sharedPreferences = roamingStatus.context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)

            sharedPreferences.edit {
                putBoolean("is_roaming", isRoaming)
            }

            SaContactB2LogUtil.i(TAG, "send roaming status data message success")
        }
    }
}
