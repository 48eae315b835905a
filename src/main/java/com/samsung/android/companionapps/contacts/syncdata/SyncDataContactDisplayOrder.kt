/*
 * Sends the global contact display order setting to a wearable node, but only when it differs from
 * the value remembered in the contact_setting_preference store. sendMessage records the node id
 * and runs the check. The send callback then saves the sent value as the baseline for the next
 * comparison. The stored key has the same name as the Settings.Global key, and -1 stands for an
 * unreadable setting.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONObject

class SyncDataContactDisplayOrder : SyncDataInterface {
    private val context: Context = ApplicationUtil.getAppContext()
    private var nodeId: String = ""
    /**
     * Null until the first send callback on this instance, which sets it just before
     * onDisplayOrderSent reads it.
     */
    private var sentDisplayOrder: Int? = null

    private val contactDisplayOrder: Int
        get() {
            // -1 is returned when the setting cannot be read.
            var displayOrder = -1
            try {
                displayOrder = globalDisplayOrder
                return displayOrder
            } catch (exception: Settings.SettingNotFoundException) {
                return displayOrder
            }
        }

    private val isContactDisplayOrderChanged: Boolean
        get() {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "contact_setting_preference", Context.MODE_PRIVATE
                )
            // A missing stored key counts as a change, so the first sync after install or after
            // data is cleared always sends. Stored 0 with setting 1 sends; stored 1 with setting 1
            // returns false and nothing is sent.
            return if (!sharedPreferences.contains("contact_setting_display_order")) {
                true
            } else sharedPreferences.getInt(
                "contact_setting_display_order",
                -1
            ) != globalDisplayOrder
        }

    /**
     * send the contactDisplayOrderChanged message to the wearable device
     */
    private fun sendContactDisplayOrderMessage() {
        if (!isContactDisplayOrderChanged) {
            return
        }

        val indDisplayOrderChangedJson = JSONObject()
        indDisplayOrderChangedJson.put("msgId", IND_DISPLAY_ORDER_CHANGED)
        // Read once into a local so the callback records exactly the value that went out, even if
        // the setting changes before the send completes.
        val sentValue = contactDisplayOrder
        indDisplayOrderChangedJson.put("displayOrder", sentValue)
        DataLayerUtil.sendMessage(
            context,
            nodeId,
            indDisplayOrderChangedJson.toString(),
            false
        ) { result ->
            sentDisplayOrder = sentValue
            onDisplayOrderSent(this, result)
        }
    }

    @get:VisibleForTesting
    val globalDisplayOrder: Int
        get() = Settings.Global.getInt(context.contentResolver, "contact_setting_display_order", -1)

    override fun sendMessage(nodeId: String) {
        // Stored before sending because the private send method reads the node id from this field.
        this.nodeId = nodeId

        sendContactDisplayOrderMessage()
    }

    @VisibleForTesting
    fun setContactSettingPreference(displayOrder: Int) {
        val preferences: SharedPreferences =
            context.getSharedPreferences(
                "contact_setting_preference", Context.MODE_PRIVATE
            )
        val editor = preferences.edit()
        editor.putInt("contact_setting_display_order", displayOrder)
        editor.apply()
    }

    companion object {
        private const val TAG = "SyncDataContactDisplayOrder"
        private const val IND_DISPLAY_ORDER_CHANGED = "contacts-displayorderchanged-ind"

        /** The display order message went out (also DispatchingListener 1). */
        @JvmStatic
        fun onDisplayOrderSent(syncData: SyncDataContactDisplayOrder, result: Int?) {
            // Records the value that was sent, or the current setting if no sent value is known.
            // The next call sends only if the setting then differs from it.
            syncData.setContactSettingPreference(syncData.sentDisplayOrder ?: syncData.contactDisplayOrder)
            SaContactB2LogUtil.i(TAG, "send display order message success")
        }
    }
}
