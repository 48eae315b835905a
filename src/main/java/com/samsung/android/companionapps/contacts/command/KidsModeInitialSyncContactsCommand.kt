package com.samsung.android.companionapps.contacts.command

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.KidsModeMessageHandlerCallback
import com.samsung.android.companionapps.contacts.backend.KidsModeModelProviderInterface
import com.samsung.android.companionapps.contacts.backend.SnapshotManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2ContactFile
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

/**
 * Initial contacts sync for kids mode. It clears only the kids mode emergency contact state and
 * settings for this node and device.
 */
class KidsModeInitialSyncContactsCommand(
        private val nodeId: String,
        private val messageHandlerCallbackImpl: KidsModeMessageHandlerCallback,
        private val contactsModelProvider: KidsModeModelProviderInterface?,
        private val contactFileSendingQueue: SaContactB2FileSendingInOrder,
        private val isInitContactsSyncFinished: AtomicBoolean,
        private val sendFilePath: String,
        private val sendMessage: (String, String, Boolean) -> Unit,
        private val deviceId: String) : CommandInterface {

    companion object {
        private const val TAG = "KidsModeInitialSyncContactsCommand"
        private const val RES_INITIAL_SYNC_CONTACTS = "Response_Initial_Sync_Contact"
    }

    /**
     * Initializes the information related to contact synchronization.
     * Initializes the contact transmission queue, deletes the pending kids mode contact files,
     * removes the contact snapshot data, and
     * removes the preferences.
     */
    private fun initializeToSyncContacts() {
        // contact update
        messageHandlerCallbackImpl.onResetLastUpdatedTime()

        //  reInitialize the file sending array
        contactFileSendingQueue.reInitializeFileSendingArray()

        // delete json files
        SaContactB2ContactFile.deletePendingFiles("SAKidsModeJSONFile", sendFilePath)

        // [Initial sync] reset and init contacts model / provider
        resetContactsModel()
        // `!!` throws NullPointerException on a null provider, after the files, skipped contacts
        // and snapshot are already reset.
        contactsModelProvider!!.initKidsModeContactModelProvider()

        try {
            val resData = JSONObject().apply {
                put("msgId", RES_INITIAL_SYNC_CONTACTS)
                put("requestId", 1)
            }
            sendMessage.invoke(nodeId, resData.toString(), false)
        } catch (e: JSONException) {
            LogHelper.logJsonException("json error occurred! ", e, TAG)
            // On a JSON failure the initial sync state stays unset, settings are not cleared and
            // isInitContactsSyncFinished is not changed.
            return
        }
        SaContactB2Utils.setContactInitialSyncState(true)
        resetPreferenceAndSendMessage()
        // Set last, after the settings reset. Unlike the regular contacts command, no cache DB
        // sync happens here.
        isInitContactsSyncFinished.set(true)
    }

    /**
     * Removes contact preferences and sends the emergency contacts access setting.
     */
    private fun resetPreferenceAndSendMessage() {
        resetContactsSettings()
        // Only the emergency contacts access setting is resent after the clear.
        messageHandlerCallbackImpl.onSettingLockScreenEmergencyContactsAccessChanged()
    }

    /**
     * Initializes contact information and sends it to the peer device.
     */
    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        // [Initial sync] initialize to send contacts
        initializeToSyncContacts()
    }

    /**
     * Removes the contact's snapshot data.
     */
    @VisibleForTesting
    fun resetContactsModel() {
        SaContactB2LogUtil.secI(TAG, "resetContactsModel()")
        SaSkippedContactsUtil.resetContacts(nodeId)
        SnapshotManager().run {
            // Only the kids mode emergency contact snapshot for this nodeId is reset.
            resetKidsModeEmergencyContactSnapshot(nodeId)
        }
    }

    /**
     * Removes the preferences related to contact.
     */
    @VisibleForTesting
    fun resetContactsSettings() {
        // One file per device. For example, deviceId "abc" gives "abc_contact_setting_preference",
        // so other devices' files are untouched.
        val sharedPreferences = ApplicationUtil.getAppContext().getSharedPreferences(
                deviceId + "_contact_setting_preference", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.clear()
        // apply() empties the in-memory values at once and writes to disk asynchronously.
        editor.apply()
    }
}
