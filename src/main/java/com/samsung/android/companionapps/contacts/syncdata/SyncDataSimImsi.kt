/*
 * Sends the ICC ids of slots 0 and 1 to the given node when either differs from its stored copy
 * under sim1_imsi or sim2_imsi. The send callback stores both ids together, so an unchanged slot
 * is rewritten with the same value. Until a callback runs, each call with a differing id sends
 * again.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactTelephonyUtil

import org.json.JSONObject

class SyncDataSimImsi : SyncDataInterface {
    private val context: Context
    private var nodeId: String = ""

    init {
        this.context = ApplicationUtil.getAppContext()
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId
        sendSimDataMessage()
    }

    private fun sendSimDataMessage() {
        // Each isDataChanged call reads its slot's id, and the ids sent are read again below, so a
        // change between the reads sends the newer ids.
        if (!(isDataChanged(0) || isDataChanged(1))) return
        val sim1 = SaContactTelephonyUtil.getIccId(0)
        val sim2 = SaContactTelephonyUtil.getIccId(1)
        val jsonObject = JSONObject()
        jsonObject.put("msgId", IND_SIM_IMSI_CHANGED)
        jsonObject.put("sim1", sim1)
        jsonObject.put("sim2", sim2)
        DataLayerUtil.sendMessage(context, nodeId, jsonObject.toString(), false) { intent ->
            onSendResult(this, sim1, sim2, intent)
        }
    }

    @VisibleForTesting
    fun isDataChanged(slotId: Int): Boolean {
        // Any slot other than 0 maps to the sim2 key.
        val key = when (slotId) {
            0 -> "sim1_imsi"
            else -> "sim2_imsi"
        }
        val iccId = SaContactTelephonyUtil.getIccId(slotId)
        val sharedPreferences = context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)
        // An absent key counts as changed, so the first call sends both slots.
        return if (!sharedPreferences.contains(key)) {
            true
        } else {
            // Compared as strings against the stored copy; any difference from the fresh read
            // triggers a send.
            iccId != sharedPreferences.getString(key, "0")
        }
    }

    @VisibleForTesting
    fun setContactSettingPreference(prefKey: String, value: String) {
        val sharedPreferences = context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString(prefKey, value).apply()
    }

    companion object {
        private const val TAG = "SyncDataSimImsi"
        private const val IND_SIM_IMSI_CHANGED = "contacts-sim-imsi-changed-ind"

        /**
         * Runs inside the send callback; the result value is not used.
         */
        private fun onSendResult(simImsi: SyncDataSimImsi, sim1: String, sim2: String, intent: Int?) {
            simImsi.setContactSettingPreference("sim1_imsi", sim1)
            simImsi.setContactSettingPreference("sim2_imsi", sim2)
            SaContactB2LogUtil.i(TAG, "send sim imsi data message success")
        }
    }
}
