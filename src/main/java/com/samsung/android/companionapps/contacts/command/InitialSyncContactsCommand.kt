package com.samsung.android.companionapps.contacts.command

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.MessageHandlerCallback
import com.samsung.android.companionapps.contacts.backend.ModelProviderInterface
import com.samsung.android.companionapps.contacts.backend.SaContactB2ProfileModelProvider
import com.samsung.android.companionapps.contacts.backend.SnapshotManager
import com.samsung.android.companionapps.contacts.sync.SaContactDbSyncManager
import com.samsung.android.companionapps.contacts.syncdata.SyncDataFrequentlyContacted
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
 * It is a command that initializes and sends the contacts on an initial contacts sync request.
 */
class InitialSyncContactsCommand(
        private val nodeId: String,
        private val messageHandlerCallbackImpl: MessageHandlerCallback,
        private val contactsModelProvider: ModelProviderInterface?,
        private val contactFileSendingQueue: SaContactB2FileSendingInOrder,
        private val isInitContactsSyncFinished: AtomicBoolean,
        private val syncDataFrequentlyContacted: SyncDataFrequentlyContacted,
        private val sendFilePath: String,
        private val profileModelProvider: SaContactB2ProfileModelProvider?,
        private val sendMessage: (String, String, Boolean) -> Unit) : CommandInterface {

    companion object {
        private const val TAG = "InitialSyncContactsCommand"
        private const val RES_INITIAL_SYNC_CONTACTS = "Response_Initial_Sync_Contact"
    }

    /**
     * Initializes the information related to contact synchronization.
     * Initializes the contact transmission queue, deletes all contacts and profile files,
     * removes the contact and profile data, and
     * removes the preferences.
     */
    private fun initializeToSyncContacts() {
        // contact update
        messageHandlerCallbackImpl.onResetLastUpdatedTime()

        //  reInitialize the file sending array
        contactFileSendingQueue.reInitializeFileSendingArray()

        // delete json files
        SaContactB2ContactFile.deletePendingFiles("SAContactJSONFile", sendFilePath)
        SaContactB2ContactFile.deletePendingFiles("SAProviderLogsFile", sendFilePath)
        SaContactB2ContactFile.deletePendingFiles("SAContactsProviderLogs", sendFilePath)

        // [Initial sync] reset and init contacts model / provider
        resetContactsModel()
        // `!!` throws NullPointerException on a null provider. By then the queue is reinitialized,
        // the pending files are deleted and the snapshots are reset, but no response has been
        // sent.
        contactsModelProvider!!.initContactModelProvider()

        // [Initial sync] reset and init profile model / provider
        profileModelProvider!!.initLoader()

        try {
            val resData = JSONObject().apply {
                put("msgId", RES_INITIAL_SYNC_CONTACTS)
                put("requestId", 1)
            }
            // The third argument is false here. The call logs response passes true.
            sendMessage.invoke(nodeId, resData.toString(), false)
        } catch (e: JSONException) {
            LogHelper.logJsonException("json error occurred! ", e, TAG)
            // On a JSON failure the rest is skipped. The initial sync state is not set,
            // preferences are not reset, the cache DB is not synced and isInitContactsSyncFinished
            // keeps its previous value.
            return
        }
        // Set only after the response has been handed to sendMessage.
        SaContactB2Utils.setContactInitialSyncState(true)
        resetPreferenceAndSendMessage()
        SaContactDbSyncManager.syncCacheDb()
        // Set last, so a reader of this flag sees true only after settings were pushed and
        // syncCacheDb returned.
        isInitContactsSyncFinished.set(true)
    }

    /**
     * Removes the contact's snapshot data.
     */
    private fun resetContactsModel() {
        SaContactB2LogUtil.secI(TAG, "resetContactsModel()")
        // Skipped-contact records and snapshots are cleared only for this nodeId.
        SaSkippedContactsUtil.resetContacts(nodeId)
        resetSnapshot()
    }

    /**
     * Removes the preferences related to contact.
     */
    private fun resetContactsSettings() {
        // This file name is shared by every device. The kids mode command prefixes it with
        // deviceId instead.
        val sharedPreferences = ApplicationUtil.getAppContext().getSharedPreferences("contact_setting_preference", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.clear()
        // apply() clears the in-memory map at once and writes to disk asynchronously, so the
        // setting callbacks that follow already see the cleared file.
        editor.apply()
    }

    /**
     * Removes contact preferences and resets the preference that stores the most frequently used contacts.
     * Sends the frequently contacted data, setting data, and SIM IMSI data to the peer device.
     */
    private fun resetPreferenceAndSendMessage() {
        // [preference] reset preference of frequently used contact info
        syncDataFrequentlyContacted.resetData()
        // Runs after resetData(), so what is sent reflects the reset data rather than the previous
        // entries.
        messageHandlerCallbackImpl.sendFrequentlyContactedData()

        // [Initial sync] reset preference
        resetContactsSettings()
        // These run after resetContactsSettings(), so each notifies the peer against the cleared
        // preference file.
        messageHandlerCallbackImpl.onSettingContactShowFrequentlyContactedChanged()
        messageHandlerCallbackImpl.onSettingContactDisplayOrderChanged()
        messageHandlerCallbackImpl.onSettingContactSortOrderChanged()
        messageHandlerCallbackImpl.onSettingLockScreenEmergencyContactsAccessChanged()
        messageHandlerCallbackImpl.onSettingLockScreenMedicalInfoAccessChanged()
        messageHandlerCallbackImpl.onBlockedLogOptionChanged()
        messageHandlerCallbackImpl.sendSimImsiData()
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
     * Provides a method for testing to remove snapshot data.
     */
    @VisibleForTesting
    fun resetSnapshot() {
        // Contact, profile and speed-dial snapshots are reset for this nodeId only. Call log
        // snapshots are left alone.
        SnapshotManager().run {
            resetContactSnapshot(nodeId)
            resetProfileSnapshot(nodeId)
            resetSpeedDialSnapshot(nodeId)
        }
    }
}
