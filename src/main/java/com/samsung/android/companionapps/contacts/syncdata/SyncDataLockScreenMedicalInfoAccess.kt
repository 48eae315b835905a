/*
 * Sends the global lock_screen_medical_info_access setting to a node whenever it differs from the
 * copy in the contact_setting_preference file. The check treats a missing copy as a change. The
 * live global value is then sent in a JSON indication. The send callback saves that value in
 * sentMedicalInfoAccess and calls the companion handler, which stores it as the new copy through
 * setContactSettingPreference. This pairing of compare and store keeps one message per change of
 * the setting.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import org.json.JSONObject

class SyncDataLockScreenMedicalInfoAccess : SyncDataInterface {
    private val context: Context
    private var nodeId: String = ""
    /**
     * Null until the first send callback; afterwards it holds the last value sent and wins over
     * the live setting in the handler.
     */
    private var sentMedicalInfoAccess: Int? = null

    init {
        this.context = ApplicationUtil.getAppContext()
    }

    // Changed when no value was stored yet or the stored one differs from the global setting
    private fun isLockScreenMedicalInfoAccessChanged(): Boolean {
        // A missing global setting is read as -1, so it matches a stored -1 and is then not
        // resent.
        val value: Int = Settings.Global.getInt(
            context.getContentResolver(),
            "lock_screen_medical_info_access", -1
        )
        val prefs: SharedPreferences = context.getSharedPreferences(
            "contact_setting_preference",
            Context.MODE_PRIVATE
        )
        // Without a stored copy the setting is always sent once.
        if (!prefs.contains("lock_screen_medical_info_access")) {
            return true
        }
        val prevValue: Int = prefs.getInt("lock_screen_medical_info_access", -1)
        return prevValue != value
    }

    private fun getLockScreenMedicalInfoAccess(): Int {
        try {
            return Settings.Global.getInt(
                context.getContentResolver(),
                "lock_screen_medical_info_access", -1
            )
        } catch (e: Settings.SettingNotFoundException) {
            SaContactB2LogUtil.e(TAG, e.toString())
        }
        return -1
    }

    private fun sendLockScreenMedicalInfoAccessMessage() {
        if (!isLockScreenMedicalInfoAccessChanged()) return

        val jsonObject_rsp = JSONObject()
        jsonObject_rsp.put("msgId", IND_LOCK_SCREEN_MEDICAL_INFO_ACCESS_CHANGED)
        // The value is captured here so the callback stores exactly what went into the JSON, not a
        // later reading.
        val sentValue = getLockScreenMedicalInfoAccess()
        jsonObject_rsp.put("access", sentValue)

        DataLayerUtil.sendMessage(
            context,
            nodeId,
            jsonObject_rsp.toString(),
            false
        ) { isSuccess: Int? ->
            sentMedicalInfoAccess = sentValue
            // By now sentMedicalInfoAccess is non-null, so the handler's fallback to the live
            // setting is not taken on this path.
            onMedicalInfoAccessMessageSent(
                this,
                isSuccess
            )
        }
    }

    /**
     * Writes only the medical-info key, and the send handler is its only caller, so the stored
     * copy changes only after a send callback.
     */
    private fun setContactSettingPreference(value: Int) {
        val prefs: SharedPreferences = context.getSharedPreferences(
            "contact_setting_preference",
            Context.MODE_PRIVATE
        )

        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("lock_screen_medical_info_access", value)
        editor.apply()
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId

        sendLockScreenMedicalInfoAccessMessage()
    }

    companion object {
        private const val TAG = "SyncDataLockScreenMedicalInfoAccess"
        private const val IND_LOCK_SCREEN_MEDICAL_INFO_ACCESS_CHANGED =
            "contacts-lock-screen-medical-info-access-changed-ind"

        @JvmStatic
        fun onMedicalInfoAccessMessageSent(
            syncData: SyncDataLockScreenMedicalInfoAccess,
            isSuccess: Int?
        ) {
            // Stores the value that was sent, or the current setting if no sent value is known.
            syncData.setContactSettingPreference(
                syncData.sentMedicalInfoAccess ?: syncData.getLockScreenMedicalInfoAccess()
            )

            SaContactB2LogUtil.i(TAG, "send lock screen medical info access message success")
        }
    }
}
