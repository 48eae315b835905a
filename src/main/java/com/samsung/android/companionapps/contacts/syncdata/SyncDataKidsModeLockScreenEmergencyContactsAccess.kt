/*
 * Sends one device's kids-mode lock-screen emergency contacts access value to a node, but only
 * when it looks changed. sendMessage records the node id and runs the change check. The check
 * compares the per-device entry in the kids_mode_lock_screen_emergency_access preferences file
 * with the lock_screen_emergency_contacts_access key in that device's own setting file. When the
 * two differ, or the per-device entry is absent, the per-device entry is sent as a JSON
 * indication. The send callback then writes the sent value into the setting file.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import org.json.JSONObject

class SyncDataKidsModeLockScreenEmergencyContactsAccess(deviceId: String) : SyncDataInterface {
    private val context: Context
    private val deviceId: String
    /**
     * Each device id gets its own setting file name, e.g. id "abc" uses
     * "abc_contact_setting_preference".
     */
    private val settingPrefName: String
    /**
     * Empty until sendMessage stores the target, and sending reads it, so the node id is always
     * set first on the only send path.
     */
    private var nodeId: String = ""

    init {
        this.context = ApplicationUtil.getAppContext()
        this.deviceId = deviceId
        settingPrefName = deviceId + "_contact_setting_preference"
    }

    // Changed when no value was stored for this device yet or the stored one differs from the setting
    private fun isLockScreenEmergencyContactsAccessChanged(): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences(
            KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS,
            Context.MODE_PRIVATE
        )
        // A missing per-device entry counts as changed, and the value then sent is the getInt
        // default of -1.
        if (!prefs.contains(deviceId)) {
            return true
        }
        val prevValue: Int = prefs.getInt(deviceId, -1)
        val currentValue: Int = context.getSharedPreferences(
            settingPrefName,
            Context.MODE_PRIVATE
        ).getInt("lock_screen_emergency_contacts_access", -1)
        // Both reads default to -1, e.g. a stored 2 against a missing setting key gives 2 != -1,
        // so the value is sent.
        return prevValue != currentValue
    }

    private fun getLockScreenEmergencyContactsAccess(): Int {
        val prefs: SharedPreferences = context.getSharedPreferences(
            KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS,
            Context.MODE_PRIVATE
        )
        return prefs.getInt(deviceId, -1)
    }

    private fun sendLockScreenEmergencyContactsAccessMessage() {
        if (!isLockScreenEmergencyContactsAccessChanged()) return

        val value: Int = getLockScreenEmergencyContactsAccess()

        val jsonObject_rsp = JSONObject()
        jsonObject_rsp.put("msgId", IND_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED)
        jsonObject_rsp.put("access", value)

        DataLayerUtil.sendMessage(context, nodeId, jsonObject_rsp.toString(), true
        ) {
            // The result passed to the callback is forwarded but not read, so the setting file is
            // written whatever it holds.
            onLockScreenAccessMessageSent(this, value, it)
        }
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId
        sendLockScreenEmergencyContactsAccessMessage()
    }

    @VisibleForTesting
    fun setLockScreenEmergencyContactsAccessPreference(value: Int) {
        val prefs: SharedPreferences = context.getSharedPreferences(
            settingPrefName,
            Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("lock_screen_emergency_contacts_access", value)
        editor.apply()
    }

    companion object {
        private const val TAG = "SyncDataKidsModeLockScreenEmergencyContactsAccess"
        private const val KIDS_MODE_LOCK_SCREEN_EMERGENCY_ACCESS = "kids_mode_lock_screen_emergency_access"
        private const val IND_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED =
            "contacts-lock-screen-emergency-contacts-access-changed-ind"

        // Called after the message was sent; remembers the sent value
        private fun onLockScreenAccessMessageSent(
            syncData: SyncDataKidsModeLockScreenEmergencyContactsAccess,
            value: Int,
            result: Int?
        ) {
            // Writing the sent value into the setting file makes both sides equal, so later
            // sendMessage calls return early until one side changes.
            syncData.setLockScreenEmergencyContactsAccessPreference(value)
            SaContactB2LogUtil.i(TAG, "send emergency contacts message success")
        }
    }
}
