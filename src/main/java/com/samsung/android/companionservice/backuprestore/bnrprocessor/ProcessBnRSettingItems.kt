/*
 * Saves two on/off settings to small text files for backup and reads them back on restore: the
 * auto-backup switch under the preference source path, and the current watch's cloud sync flag
 * under the internal file path. Each value is a Boolean that Gson writes as JSON text in UTF-8. On
 * restore the text is parsed and handed back to the component it came from. A restore method only
 * acts if its matching backup method has already written the file, and errors inside the try
 * blocks are logged, not rethrown.
 */
package com.samsung.android.companionservice.backuprestore.bnrprocessor

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup.AutoBackupWearable
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.backuprestore.utils.BNRLogHelper
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import java.io.File
import java.nio.charset.StandardCharsets
import kotlin.io.readText
import kotlin.io.writeText

class ProcessBnRSettingItems {

    private val TAG: String = " [BackupRestore] [ProcessBnRSettingItems]"
    /**
     * Prepended to both file names, so the auto-backup switch is stored in
     * bnr_bnr_cloud_backup.txt and the sync flag in bnr_connection_cloud_sync_status.txt.
     */
    private val BNR_FILE_PREFIX = "bnr_"

    fun prepareBNRModuleBackup() {
        // Prepare and set data for cloud backup switch status backup
        try {
            val context = HMApplication.getAppContext()
            val googlePhotoSwitchOnOff: Boolean = AutoBackupUtils.getAutoBackupSwitchValue()
            // A Boolean serializes to the text true or false, which becomes the whole file
            // content; restore parses that same text back with Gson.
            val serializedValue = Gson().toJson(googlePhotoSwitchOnOff)
            serializedValue?.let {
                // The file name is appended to this path string with no separator added, so backup
                // and restore must build the path the same way to reach the same file.
                val bnrCloudBackupPath = BNRFilePathUtils.getInternalPathForPrefSrc(context)
                val bnrCloudBackupFile =
                    File("${bnrCloudBackupPath}${BNR_FILE_PREFIX}bnr_cloud_backup.txt")
                bnrCloudBackupFile.writeText(it, charset = StandardCharsets.UTF_8)
                Log.i(TAG, "prepareBNRModuleBackup: bnrCloudBackupFile has been successfully created with value: $serializedValue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "prepareBNRModuleBackup: problem occurs ${e.message}")
        }
    }

    fun prepareBNRModuleRestore() {
        // Prepare and set data for Cloud Backup restoration
        try {
            val context = HMApplication.getAppContext()
            val bnrCloudBackupFilePath = BNRFilePathUtils.getInternalPathForPrefSrc(context) + BNR_FILE_PREFIX +"bnr_cloud_backup.txt"
            val bnrCloudBackupFile = File(bnrCloudBackupFilePath)
            // If no earlier backup wrote the file, restore does nothing and the current switch
            // value stays as it is.
            if (bnrCloudBackupFile.exists()) {
                val serializedValue = bnrCloudBackupFile.readText(charset = StandardCharsets.UTF_8)
                val bnrCloudBackupToggleStatus = Gson().fromJson(serializedValue, Boolean::class.java)
                Log.i(TAG, "prepareBNRModuleRestore: Restoration of auto backup switch status was successful, value: ${bnrCloudBackupToggleStatus}")
                // The stored switch and the wearable's auto-backup service are both set from this
                // one restored value, so they stay in step.
                AutoBackupUtils.setAutoBackupSwitchValue(bnrCloudBackupToggleStatus)
                AutoBackupWearable(context).setAutoBackupServiceON(bnrCloudBackupToggleStatus)
            }
        } catch (e: Exception) {
            Log.e(TAG, "prepareBNRModuleRestore: problem occurs ${e.message}")
        }
    }

    fun prepareConnectionModuleBackup() {
        // The address lookup and the sync status read happen before the try block, so a null
        // address throws out of this method instead of being logged.
        val bleDeviceAddress : String = BnRDeviceInfoUtils.getCurrentWatchBTAddress()!!
        val cloudSyncOffOn = ConnectionCompanionLinker.getCloudSyncOffOn(bleDeviceAddress)

        Log.i(TAG, "prepareConnectionModuleBackup: selectedDeviceBTAddress" + BNRLogHelper().getMaskedBTAddress(bleDeviceAddress))
        Log.i(TAG, "prepareConnectionModuleBackup: cloudSyncStatus $cloudSyncOffOn")

        try {
            val context = HMApplication.getAppContext()
            val serializedValue = Gson().toJson(cloudSyncOffOn)
            serializedValue?.let {
                // Uses the internal file path, not the preference source path used for the
                // auto-backup switch; prepareConnectionModuleRestore reads from the same place.
                val connectionBRCloudSyncStatusPath = BNRFilePathUtils.getInternalFilePath(context)
                val connectionBRCloudSyncStatusFile =
                    File("${connectionBRCloudSyncStatusPath}${BNR_FILE_PREFIX}connection_cloud_sync_status.txt")
                connectionBRCloudSyncStatusFile.writeText(it, charset = StandardCharsets.UTF_8)
                Log.i(TAG, "prepareConnectionModuleBackup: cloud sync status has been backed up successfully with value: $serializedValue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "prepareConnectionModuleBackup: Exception occurs : ", e)
        }
    }

    fun prepareConnectionModuleRestore() {
        val bleDeviceAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        Log.i(TAG, "prepareConnectionModuleRestore: selectedDeviceBTAddress" + BNRLogHelper().getMaskedBTAddress(bleDeviceAddress))
        try {
            val context = HMApplication.getAppContext()
            val connectionBRCloudSyncStatusPath = BNRFilePathUtils.getInternalFilePath(context) + BNR_FILE_PREFIX +"connection_cloud_sync_status.txt"
            val connectionBRCloudSyncStatusFile = File(connectionBRCloudSyncStatusPath)
            // Restore is skipped when there is no backup file, so the watch's current cloud sync
            // setting is left unchanged.
            if (connectionBRCloudSyncStatusFile.exists()) {
                val serializedValue =
                    connectionBRCloudSyncStatusFile.readText(charset = StandardCharsets.UTF_8)
                val cloudSyncStatus = Gson().fromJson(serializedValue, Boolean::class.java)
                // The flag goes to the watch address looked up at restore time, not to an address
                // saved in the file.
                ConnectionCompanionLinker.setCloudSyncOffOn(bleDeviceAddress, cloudSyncStatus)
                Log.i(TAG, "prepareConnectionModuleRestore: cloudSyncStatus has been restored successfully with value: $cloudSyncStatus")
            }
        } catch (e: Exception) {
            Log.e(TAG, "prepareConnectionModuleRestore: Exception occurred: ", e)
        }
    }
}
