/*
 * Sends the global show-frequently-contacted setting to the given node when it differs from the
 * copy kept in shared preferences. The comparison reads the setting, the send reads it again into
 * sentValue, and the callback stores sentValue. The next comparison therefore tests against what
 * was actually sent. Until a callback runs, each call with a differing value sends again.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.provider.Settings

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import org.json.JSONObject

class SyncDataShowFrequentlyContacted : SyncDataInterface {

    private val context: Context
    private var nodeId: String = ""
    /**
     * Null until the first send callback; after that it holds the value sent most recently and
     * takes priority in onSendResult.
     */
    private var sentShowFrequentlyContacted: Int? = null

    init {
        this.context = ApplicationUtil.getAppContext()
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId
        sendShowFrequentlyContactedMessage()
    }

    private fun sendShowFrequentlyContactedMessage() {
        if (!isContactShowFrequentlyContactedChanged()) return

        val jsonObject = JSONObject()
        jsonObject.put("msgId", IND_SHOW_FREQUENTLY_CONTACTED_CHANGED)
        // Read apart from the comparison, so if the setting changes between the two reads, the
        // newer value is both sent and stored.
        val sentValue = contactShowFrequentlyContacted
        jsonObject.put("showFrequentlyContacted", sentValue)
        DataLayerUtil.sendMessage(context, nodeId, jsonObject.toString(), false) { intent ->
            sentShowFrequentlyContacted = sentValue
            onSendResult(this, intent)
        }
    }

    @VisibleForTesting
    fun isContactShowFrequentlyContactedChanged(): Boolean {
        // A missing global setting reads as -1, the same default used for the stored copy, so
        // absence on both sides counts as unchanged.
        val value = Settings.Global.getInt(
            ApplicationUtil.getAppContext().contentResolver,
            "contact_setting_show_frequently_contacted",
            -1
        )

        val sharedPreferences = context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)

        // A missing preference key means nothing has been stored yet, so the first call always
        // sends, even when the setting reads -1.
        return if (!sharedPreferences.contains("contact_setting_show_frequently_contacted")) {
            true
        } else {
            val localFrequentlyContactedSetting = sharedPreferences.getInt("contact_setting_show_frequently_contacted", -1)
            localFrequentlyContactedSetting != value
        }
    }

    @VisibleForTesting
    val contactShowFrequentlyContacted: Int
        get() {
            // Returns -1 when the setting is absent.
            var value = -1
            try {
                value = Settings.Global.getInt(
                        context.contentResolver,
                        "contact_setting_show_frequently_contacted",
                        -1
                )
            } catch (e: Settings.SettingNotFoundException) {
                SaContactB2LogUtil.e(TAG, e.toString())
            }
            return value
        }

    @VisibleForTesting
    fun setContactSettingPreference(prefKey: String, value: Int) {
        // Writes with apply, so the in-memory preference updates at once and is persisted
        // asynchronously.
        val sharedPreferences = context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(prefKey, value).apply()
    }

    companion object {
        private const val TAG = "SyncDataShowFrequentlyContacted"
        private const val IND_SHOW_FREQUENTLY_CONTACTED_CHANGED = "contacts-showfrequentlycontactedchanged-ind"

        /**
         * Stores the setting value that was sent, or the current setting if no sent value is
         * known.
         */
        @JvmStatic
        fun onSendResult(showFrequently: SyncDataShowFrequentlyContacted, intent: Int?) {
            showFrequently.setContactSettingPreference(
                "contact_setting_show_frequently_contacted",
                showFrequently.sentShowFrequentlyContacted ?: showFrequently.contactShowFrequentlyContacted
            )
            SaContactB2LogUtil.i(TAG, "send frequently contacted message success")
        }
    }
}
