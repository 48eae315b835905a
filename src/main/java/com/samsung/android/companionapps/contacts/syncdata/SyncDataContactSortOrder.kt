/*
 * Sends the global contact sort order setting to a wearable node when it differs from the value
 * saved in contact_setting_preference. sendMessage stores the node id and runs the change check.
 * After a send, the callback saves the sent value so the next call compares against it. A missing
 * stored value always triggers a send, and -1 stands for an unreadable setting.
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

class SyncDataContactSortOrder : SyncDataInterface {
    private val context: Context = ApplicationUtil.getAppContext()
    private var nodeId: String = ""
    /**
     * Set in the send callback just before onSortOrderSent reads it, and null before any callback
     * on this instance.
     */
    private var sentSortOrder: Int? = null

    @VisibleForTesting
    val contactSortOrder: Int
        get() {
            var sortOrder = -1
            try {
                // Falls back to -1 when the key is absent. The catch also leaves -1 and logs the
                // error.
                sortOrder = Settings.Global.getInt(context.contentResolver, "contact_setting_sort_order", -1)
            } catch (exception: Settings.SettingNotFoundException) {
                SaContactB2LogUtil.e(TAG, exception.toString())
            }

            return sortOrder
        }

    @get:VisibleForTesting
    val isContactSortOrderChanged: Boolean
        get() {
            // Reads the setting directly with the same key and -1 default as contactSortOrder, so
            // both give the same number for the comparison.
            val contactSettingValue = Settings.Global.getInt(context.contentResolver, "contact_setting_sort_order", -1)
            val sharedPreferences = context.getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)
            // With no stored key the result is true, so the first sync always sends. Stored 2 with
            // setting 2 gives false and the send is skipped.
            return if (!sharedPreferences.contains("contact_setting_sort_order")) {
                true
            } else sharedPreferences.getInt(
                "contact_setting_sort_order",
                -1
            ) != contactSettingValue
        }

    /**
     * send the contactSortOrderChanged message to the wearable device
     */
    private fun sendContactSortOrderMessage() {
        if (!isContactSortOrderChanged) {
            return
        }

        val indSortOrderChangedJson = JSONObject()
        indSortOrderChangedJson.put("msgId", IND_SORT_ORDER_CHANGED)
        // Captured once so the callback stores the same number that was put in the message.
        val sentValue = contactSortOrder
        indSortOrderChangedJson.put("sortOrder", sentValue)
        DataLayerUtil.sendMessage(
            context,
            nodeId,
            indSortOrderChangedJson.toString(),
            false
        ) { result ->
            sentSortOrder = sentValue
            onSortOrderSent(this, result)
        }
    }


    override fun sendMessage(nodeId: String) {
        // Must be set before sending, since sendContactSortOrderMessage reads nodeId from the
        // field.
        this.nodeId = nodeId

        sendContactSortOrderMessage()
    }

    @VisibleForTesting
    fun setContactSettingPreference(sortOrder: Int) {
        val preferences: SharedPreferences =
            context.getSharedPreferences(
                "contact_setting_preference",
                Context.MODE_PRIVATE
            )
        val editor = preferences.edit()
        editor.putInt("contact_setting_sort_order", sortOrder)
        editor.apply()
    }

    companion object {
        private const val TAG = "SyncDataContactSortOrder"
        private const val IND_SORT_ORDER_CHANGED = "contacts-sortorderchanged-ind"

        /** The sort order message went out (also DispatchingListener 2). */
        @JvmStatic
        fun onSortOrderSent(syncData: SyncDataContactSortOrder, result: Int?) {
            // The stored value is the one that was sent, or the current setting if no sent value is
            // known. It is the baseline for the next comparison.
            syncData.setContactSettingPreference(syncData.sentSortOrder ?: syncData.contactSortOrder)
            SaContactB2LogUtil.i(TAG, "send sort order message successfully")
        }
    }
}
