/*
 * Sends the global lock_screen_emergency_contacts_access setting to a node when it differs from
 * the copy kept in the contact_setting_preference file. sendMessage stores the node id and
 * triggers the change check. If the copy is missing or differs, the current global value goes out
 * as a JSON indication with msgId and access fields. The send callback records that value in
 * sentEmergencyContactsAccess, and the companion handler writes it back as the new copy. Repeated
 * calls therefore send nothing until the global setting changes again.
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

class SyncDataLockScreenEmergencyContactsAccess : SyncDataInterface {
    private val context: Context
    private var nodeId: String = ""
    /**
     * Null until a send callback has run. It then keeps the last sent value for the life of the
     * instance and is preferred over the live setting when the copy is written.
     */
    private var sentEmergencyContactsAccess: Int? = null

    init {
        this.context = ApplicationUtil.getAppContext()
    }

    // Changed when no value was stored yet or the stored one differs from the global setting
    private fun isLockScreenEmergencyContactsAccessChanged(): Boolean {
        // An absent global setting reads as -1 here and in the getter, so an absent setting
        // against a stored -1 counts as unchanged.
        val value: Int = Settings.Global.getInt(
            context.getContentResolver(),
            "lock_screen_emergency_contacts_access", -1
        )
        val prefs: SharedPreferences = context.getSharedPreferences(
            "contact_setting_preference",
            Context.MODE_PRIVATE
        )
        // No stored copy yet means the first call sends the value.
        if (!prefs.contains("lock_screen_emergency_contacts_access")) {
            return true
        }
        val prevValue: Int = prefs.getInt("lock_screen_emergency_contacts_access", -1)
        return prevValue != value
    }

    @VisibleForTesting
    val lockScreenEmergencyContactsAccess: Int
        get() {
            try {
                return Settings.Global.getInt(
                    context.getContentResolver(),
                    "lock_screen_emergency_contacts_access", -1
                )
            } catch (e: Settings.SettingNotFoundException) {
                SaContactB2LogUtil.e(TAG, e.toString())
            }
            return -1
        }

    private fun sendLockScreenEmergencyContactsAccessMessage() {
        if (!isLockScreenEmergencyContactsAccessChanged()) return

        val jsonObject_rsp = JSONObject()
        jsonObject_rsp.put("msgId", IND_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED)
        // Read once, so the payload and the copy stored later hold the same number even if the
        // setting changes before the callback runs.
        val sentValue = lockScreenEmergencyContactsAccess
        jsonObject_rsp.put("access", sentValue)

        DataLayerUtil.sendMessage(
            context,
            nodeId,
            jsonObject_rsp.toString(),
            false
        ) { isSuccess: Int? ->
            sentEmergencyContactsAccess = sentValue
            // The field is set just before this call, so the handler stores sentValue and only
            // falls back to rereading the setting when called with the field still null.
            onEmergencyContactsAccessMessageSent(this, isSuccess)
        }
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId

        sendLockScreenEmergencyContactsAccessMessage()
    }

    @VisibleForTesting
    fun setContactSettingPreference(prefKey: String, value: Int) {
        val prefs: SharedPreferences = context.getSharedPreferences(
            "contact_setting_preference",
            Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt(prefKey, value)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next change check already sees the new copy.
        editor.apply()
    }

    companion object {
        private const val TAG = "SyncDataLockScreenEmergencyContactsAccess"
        private const val IND_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED =
            "contacts-lock-screen-emergency-contacts-access-changed-ind"

        @JvmStatic
        fun onEmergencyContactsAccessMessageSent(
            syncData: SyncDataLockScreenEmergencyContactsAccess,
            isSuccess: Int?
        ) {
            // The copy is the value that was sent, or the current setting if no sent value is
            // known.
            syncData.setContactSettingPreference(
                "lock_screen_emergency_contacts_access",
                syncData.sentEmergencyContactsAccess ?: syncData.lockScreenEmergencyContactsAccess
            )

            SaContactB2LogUtil.i(TAG, "send emergency contacts message success")
        }
    }
}
