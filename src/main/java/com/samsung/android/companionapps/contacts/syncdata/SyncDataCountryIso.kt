/*
 * Sends the current country ISO code from CountryDetector to a wearable node on every sendMessage
 * call, with no change check. After the send callback runs, the same code is saved under
 * country_iso in contact_setting_preference and success is logged.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.CountryDetector
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONObject

class SyncDataCountryIso : SyncDataInterface {
    private val context: Context = ApplicationUtil.getAppContext()
    private var nodeId: String = ""

    @get:VisibleForTesting
    val countryIso: String
        get() = CountryDetector().getCurrentCountryIso()

    /**
     * transfer country iso data to B device
     */
    @VisibleForTesting
    fun sendCountryIsoDataMessage() {
        val indCountryIsoChangedJson = JSONObject()
        indCountryIsoChangedJson.put("msgId", IND_COUNTRY_ISO_CHANGED)
        // The local copy lets the callback save exactly the code that was sent, not a value read
        // again later.
        val countryIso = countryIso
        indCountryIsoChangedJson.put("country_iso", countryIso)
        DataLayerUtil.sendMessage(
            context,
            nodeId,
            indCountryIsoChangedJson.toString(),
            true
        ) {
            // The saved code is written here but never read in this class.
            val sharedPreferences = context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("country_iso", countryIso)
            editor.apply()
            SaContactB2LogUtil.i(TAG, "send country iso data message success")
        }
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId

        sendCountryIsoDataMessage()
    }

    companion object {
        private const val TAG = "SyncDataCountryIso"
        private const val IND_COUNTRY_ISO_CHANGED = "contacts-country-iso-changed-ind"
    }
}
