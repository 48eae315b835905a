/*
 * Reads, deletes and configures watch backups held by the content provider at the
 * com.sec.android.easyMover.WearProvider authority, turning rows into SSBackupItem objects and
 * reporting results through listener callbacks. getSSBackupList picks a path by kids mode. For a
 * family watch it first sends a user id through setConfigForFamilyWatch and then queries
 * backup_family; any other watch is queried from backup. Both list paths store their result
 * through BnRCommonUtils.setSSBackupItemList, and deleteSSBackup later prunes that stored list by
 * backup id, so a general delete expects an earlier list fetch. Config and state reads go through
 * ContentResolver.call with a method name, an argument and a Bundle, and most failures are logged
 * rather than thrown.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponse
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.backuprestore.utils.BNRLogHelper
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils

import java.util.ArrayList

/**
 * Holds one Context, which is used for the queries, the batch deletes and some calls; several
 * public methods take their own Context for the call instead.
 */
class SmartSwitchBackupInfoReceiver(context: Context) {

    val TAG = " [BackupRestore] SmartSwitchBackupInfoReceiver"

    /**
     * Backup table for general watches, used for both the listing query and the per-item delete
     * operations.
     */
    private val CONTENT_URI = Uri.parse("content://com.sec.android.easyMover.WearProvider/backup")

    /**
     * Backup table for family watches, read with the extended column list that adds user_id.
     */
    private val SS_FAMILY_WATCH_CONTENT_URI =
        Uri.parse("content://com.sec.android.easyMover.WearProvider/backup_family")

    // columns for general Watch
    private val backupDataColumnList = arrayOf(
        "1",
        "backup_id",
        "device_id",
        "display_name",
        "model_name",
        "size",
        "count",
        "created_time",
        "type",
        "data"
    )

    // columns for family Watch
    private val fwBackupDataColumnList = arrayOf(
        "1",
        "backup_id",
        "device_id",
        "display_name",
        "model_name",
        "size",
        "count",
        "created_time",
        "type",
        "user_id",
        "data"
    )

    /**
     * Saves the blob data of each row to a file and creates the restore directory; this one
     * instance serves every conversion and directory setup in this object.
     */
    private val ssbnrWatchFaceFileProcessor = SSBNRWatchFaceFileProcessor()

    private val currentContext: Context = context

    /**
     * Maps each cursor row to an SSBackupItem by column position, so the order must match
     * backupDataColumnList. Index 0 is the projected "1", index 3 (display_name) fills modelName,
     * index 4 (model_name) fills modelNumber, and index 9 is the data blob. An exception mid-loop
     * stops reading but keeps the items built so far, so a failure on the third row still returns
     * two items.
     */
    private fun convertCursorToBackupList(cursor: Cursor): ArrayList<SSBackupItem> {
        val backupList: ArrayList<SSBackupItem> = ArrayList()
        try {
            Log.i(TAG, "convertCursorToBackupList count: ${cursor.count}")
            while (cursor.moveToNext()) {
                val backupItem = SSBackupItem()

                backupItem.id = cursor.getString(0)
                backupItem.backupId = cursor.getString(1)
                backupItem.deviceID = cursor.getString(2)
                backupItem.modelName = cursor.getString(3)
                backupItem.modelNumber = cursor.getString(4)
                backupItem.size = cursor.getLong(5)
                backupItem.count = cursor.getInt(6)
                backupItem.createdTime = cursor.getLong(7)
                backupItem.type = cursor.getString(8)
                // A null blob leaves watchFaceFilePath unset; a non-null blob is saved to a file
                // keyed by the device id, and the returned path is stored.
                val data = cursor.getBlob(9)
                // Every item built by this converter gets the same source string, including items
                // from the local backup query.
                backupItem.source = "smart_switch_backup"
                data?.let {
                    Log.i(TAG, "data = $data")
                    backupItem.watchFaceFilePath = ssbnrWatchFaceFileProcessor.saveByteArrayToFile(
                        data,
                        backupItem.deviceID
                    )
                }

                Log.i(TAG, "backupItem = $backupItem")
                backupList.add(backupItem)
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_BLF# Backup list request fail # Exception: ${exception.message}"
            )
        }
        return backupList
    }

    /**
     * Same mapping as convertCursorToBackupList but for fwBackupDataColumnList, where user_id sits
     * at index 9 and moves the data blob to index 10. Positions match the general list only up to
     * index 8.
     */
    private fun convertCursorToBackupListForFW(cursor: Cursor): ArrayList<SSBackupItem> {
        val backupList: ArrayList<SSBackupItem> = ArrayList()
        try {
            Log.i(TAG, "convertCursorToBackupListForFW count: ${cursor.count}")
            while (cursor.moveToNext()) {
                val backupItem = SSBackupItem()

                backupItem.id = cursor.getString(0)
                backupItem.backupId = cursor.getString(1)
                backupItem.deviceID = cursor.getString(2)
                backupItem.modelName = cursor.getString(3)
                backupItem.modelNumber = cursor.getString(4)
                backupItem.size = cursor.getLong(5)
                backupItem.count = cursor.getInt(6)
                backupItem.createdTime = cursor.getLong(7)
                backupItem.type = cursor.getString(8)
                backupItem.userId = cursor.getString(9)
                val data = cursor.getBlob(10)
                backupItem.source = "smart_switch_backup"
                data?.let {
                    Log.i(TAG, "data = $data")
                    backupItem.watchFaceFilePath = ssbnrWatchFaceFileProcessor.saveByteArrayToFile(
                        data,
                        backupItem.deviceID
                    )
                }

                Log.i(TAG, "backupItem = $backupItem")
                backupList.add(backupItem)
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_BLF# Backup list request fail # Exception: ${exception.message}"
            )
        }
        return backupList
    }

    /**
     * Creates the restore directory for the current watch's Bluetooth address. When no address is
     * known, nothing is created and only the entry line is logged.
     */
    private fun createWatchFaceFileDirectoryPath() {
        Log.i(TAG, "createWatchFaceFileDirectoryPath")
        BnRDeviceInfoUtils.getCurrentWatchBTAddress()?.let {
            val wfMigrationFileDirectoryPath = currentContext.let { context ->
                ssbnrWatchFaceFileProcessor.createRestoreDirectory(
                    context,
                    it
                )
            }
            Log.i(
                TAG,
                "WatchFaceFileDirectoryPath is created - $wfMigrationFileDirectoryPath"
            )
        }
    }

    /**
     * Queries the general backup table oldest first and closes the cursor in finally whether or
     * not conversion throws. A null cursor or a query exception yields an empty list, and that
     * empty list still replaces the shared list in BnRCommonUtils.
     */
    private fun getSSBackupListForGeneralWatch(): ArrayList<SSBackupItem> {
        Log.i(TAG, "getSSBackupListForGeneralWatch is called")
        var backupList = ArrayList<SSBackupItem>()
        var backupCursor: Cursor? = null
        // Runs before the query so the directory is set up before any row with blob data is
        // converted.
        createWatchFaceFileDirectoryPath()
        try {
            backupCursor = currentContext.contentResolver.query(
                CONTENT_URI,
                backupDataColumnList,
                null,
                null,
                "created_time ASC"
            )
            backupCursor?.let { cursor ->
                backupList = convertCursorToBackupList(cursor)
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_BLF# Backup list request fail # Exception: $exception"
            )
        } finally {
            backupCursor?.close()
        }

        BnRCommonUtils.setSSBackupItemList(backupList)
        return backupList
    }

    /**
     * Chooses the family or general path from the current watch's kids-mode flag. In kids mode, a
     * null Bluetooth address or a missing child user id means no query runs: an empty list is
     * returned and the shared list is left untouched.
     */
    fun getSSBackupList(): ArrayList<SSBackupItem> {
        Log.i(TAG, "getSSBackupList is called")
        var backupList = ArrayList<SSBackupItem>()
        val watchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()

        val isSetupWizardKidsMode = BnRCommonUtils.isSetupWizardKidsMode(watchBTAddress)
        if (isSetupWizardKidsMode) {
            val childUserId = watchBTAddress?.let {
                SaMainController.getChildUserId(currentContext, watchBTAddress)
            }
            childUserId?.let {
                // The user id is sent to the provider before the family table is queried.
                setConfigForFamilyWatch(currentContext, it)
                backupList = getSSFamilyWatchBackupList()
            }
        } else {
            backupList = getSSBackupListForGeneralWatch()
        }
        return backupList
    }

    /**
     * Returns nothing directly; the fetched list, display name and address go to
     * ProcessSSBackupItems, which reports through the listener. The fetch also refreshes the
     * shared list as a side effect.
     */
    fun getSSBackupListWithFiltered(
        ssBackupItemsFilteringListener: SSBackupItemFilteringListener?,
        watchDisplayName: String,
        btAddress: String?
    ) {
        val backupList = getSSBackupList()
        Log.i(TAG,"backupList size = ${backupList.size}")
        val processSSBackupItems = ProcessSSBackupItems(currentContext)
        processSSBackupItems.filterBackupItems(
            ssBackupItemsFilteringListener,
            backupList,
            watchDisplayName,
            btAddress
        )
    }

    /**
     * Reads the allow_backup setting through the provider's getConfig call, identifying the watch
     * by node id and current Bluetooth address. The return value comes only from the "value" key;
     * the "result" flag is logged and does not affect it. A null bundle or an exception returns
     * false, and Bundle.getBoolean also gives false when the key is absent.
     */
    fun getReplaceBackup(context: Context, connectedWatchNodeId: String): Boolean {
        val methodCall = "getConfig"
        val arg = "allow_backup"
        var resultValue = false
        Log.i(TAG, "getReplaceBackup() is called.")
        val uri = Uri.parse("content://com.sec.android.easyMover.WearProvider")
        val btAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        try {
            val bundle = Bundle()
            bundle.putString("node_id", connectedWatchNodeId)
            bundle.putString("bt_address", btAddress)
            val result = context.contentResolver.call(uri, methodCall, arg, bundle)
            // Node id and address are masked before they are logged.
            val payloadLogHelper = BNRLogHelper()
            Log.i(
                TAG, "getReplaceBackup() bundle = ${result ?: "Null"}, " +
                        "watchNodeId = ${payloadLogHelper.getMaskedString(connectedWatchNodeId)}, " +
                        "watchBTAddress = ${payloadLogHelper.getMaskedBTAddress(btAddress)}"
            )
            result?.let {
                val success = it.getBoolean("result")
                resultValue = it.getBoolean("value")
                Log.i(TAG, "getReplaceBackup() Result = $success   " +
                        "value = $resultValue")
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_RBF# Set Replace backup fail # \n getReplaceBackup() Exception : $exception"
            )
        }
        return resultValue
    }

    /**
     * Writes allow_backup through setConfig with the same watch identification as
     * getReplaceBackup, plus the new flag under "value". The outcome is only logged, so callers
     * learn nothing about success or failure.
     */
    fun setReplaceBackup(context: Context, connectedWatchNodeId: String, status: Boolean) {
        val methodCall = "setConfig"
        val arg = "allow_backup"
        val boolValue = status
        Log.i(TAG, "setReplaceBackup() is called.")
        val uri = Uri.parse("content://com.sec.android.easyMover.WearProvider")
        val btAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        try {
            val bundle = Bundle()
            bundle.putString("node_id", connectedWatchNodeId)
            bundle.putString("bt_address", btAddress)
            bundle.putBoolean("value", boolValue)
            val result = context.contentResolver.call(
                uri,
                methodCall,
                arg,
                bundle
            )
            val payloadLogHelper = BNRLogHelper()
            Log.i(
                TAG, "setReplaceBackup() bundle = ${result ?: "Null"}, " +
                        "watchNodeId = ${payloadLogHelper.getMaskedString(connectedWatchNodeId)}, " +
                        "watchBTAddress = ${payloadLogHelper.getMaskedBTAddress(btAddress)}, " +
                        "status = $boolValue"
            )
            result?.let {
                val success = it.getBoolean("result")
                Log.i(TAG, "setReplaceBackup() Result = $success")
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_SCF# Set Config fail # \n setReplaceBackup() Exception : ${exception.message}"
            )
        }
    }

    /**
     * Sends the oobe_finish config with the given mode string for the connected watch. As in
     * setReplaceBackup, the result flag is logged and not returned.
     */
    fun setConfigOOBEFinish(context: Context, connectedWatchNodeId: String, modeType: String) {
        Log.i(TAG, "setConfigOOBEFinish")
        val uri = Uri.parse("content://com.sec.android.easyMover.WearProvider")
        val btAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        try {
            val bundle = Bundle()
            bundle.putString("node_id", connectedWatchNodeId)
            bundle.putString("bt_address", btAddress)
            bundle.putString("mode", modeType)
            val result = context.contentResolver.call(
                uri,
                "setConfig",
                "oobe_finish",
                bundle
            )
            val payloadLogHelper = BNRLogHelper()
            Log.i(
                TAG, "setConfigOOBEFinish: bundle - ${result ?: "Null"}, " +
                        "watchNodeId - ${payloadLogHelper.getMaskedString(connectedWatchNodeId)}, " +
                        "watchBTAddress - ${payloadLogHelper.getMaskedBTAddress(btAddress)}, " +
                        "modeType - $modeType"
            )
            result?.let {
                val success = it.getBoolean("result")
                Log.i(TAG, "setConfigOOBEFinish - Result = $success")
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_SCF# Set Config fail # \n setConfigOOBEFinish - Exception : ${exception.message}"
            )
        }
    }

    /**
     * Fetches the support_info state synchronously and passes it, possibly null, to the listener;
     * a RemoteException thrown by the callback propagates to the caller.
     */
    @Throws(RemoteException::class)
    fun requestForSmartSwitchState(
        context: Context,
        watchNodeId: String?,
        receiver: SSWearInfoListener
    ) {
        val response = getSmartSwitchState(watchNodeId)
        receiver.onSmartSwitchStateResponse(response)
    }

    /**
     * Asks the provider for the cloud state with no extras. Only the exact, case-sensitive string
     * "idle" triggers onCloudStateIdle; any other value, or a missing bundle or key, triggers
     * onCloudStateFail.
     */
    fun getSmartSwitchCloudState(
        ssCloudStateListener: SSCloudStateListener,
        context: Context
    ) {
        Log.i(TAG, "getSmartSwitchCloudState is called.")
        val uri = Uri.parse("content://com.sec.android.easyMover.WearProvider")

        try {
            val bundle: Bundle? = context.contentResolver.call(
                uri,
                "getState",
                "cloud",
                null
            )
            val state = bundle?.getString("state")
            Log.i(TAG, "ss cloud state = $state")
            // state is nullable here, and Kotlin's nullable equals returns false for null, so a
            // missing state goes to onCloudStateFail.
            if (state.equals("idle", ignoreCase = false)) {
                ssCloudStateListener.onCloudStateIdle()
            } else {
                ssCloudStateListener.onCloudStateFail()
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSC_CSF# Cloud State fail # \n Exception: $exception"
            )
            // When the call throws, the listener is told the state is idle, not failed.
            ssCloudStateListener.onCloudStateIdle()
        }
    }

    /**
     * Builds one delete per backup id, each matching backup_id exactly, and applies them as a
     * single batch on the general table. Results are paired with ids by position, so the id list
     * and the result array must stay in the same order. After the batch, the shared backup list is
     * pruned and the listener gets one response per result.
     */
    fun deleteSSBackup(
        ssBackupDeleteResponseListener: SSBackupDeleteResponseListener?,
        selectedBackupItems: ArrayList<String>
    ) {
        Log.i(TAG, "deleteSSBackup() is called.")
        val operations = ArrayList<ContentProviderOperation>()
        for (deleteItem in selectedBackupItems) {
            val columnValues = arrayOf(deleteItem)
            Log.i(TAG, "deleteSSBackup() delete item: $deleteItem")
            operations.add(
                ContentProviderOperation.newDelete(CONTENT_URI)
                    .withSelection("backup_id=?", columnValues).build()
            )
        }
        val backupDeleteDetails: ArrayList<SSBackupDeleteResponse> = arrayListOf()
        try {
            Log.d(TAG, "deleteSSBackup() delete backup Batch query: $operations")
            val results: Array<ContentProviderResult> = currentContext.contentResolver.applyBatch(
                "com.sec.android.easyMover.WearProvider", operations
            )
            var index = 0
            for (result in results) {
                val deleteBackupId = selectedBackupItems[index]
                // Only a count of exactly one marks success; zero rows, or more than one row for
                // the same id, is reported as failed. For ids [a, b] with counts [1, 0], the
                // listener gets a=true and b=false.
                val hasSuccessfulDeletion = result.count == 1
                val ssBackupDeleteResponse = SSBackupDeleteResponse()
                ssBackupDeleteResponse.backupId = deleteBackupId
                ssBackupDeleteResponse.deleteStatus = hasSuccessfulDeletion
                backupDeleteDetails.add(ssBackupDeleteResponse)
                Log.i(TAG, "count: ${result.count}")
                Log.d(TAG, "Uri: ${result.uri}")
                index++
            }
        } catch (e: Exception) {
            // On a batch failure the response list stays empty, yet the pruning step and the
            // listener callback still run, so the listener receives an empty list.
            Log.e(TAG, "#ERROR_BNR_SSM_DBF# Delete backup request fail # Exception: $e")
        }

        updateSSBackupList(backupDeleteDetails) {
            ssBackupDeleteResponseListener?.onSSBackupDeleteCompleted(backupDeleteDetails)
        }
    }

    /**
     * For each successful deletion, removes from the shared backup list the first item with a
     * matching backupId, stores the list back, then invokes the callback. Failed entries are not
     * counted and stay in place. For a list of three with deletions [x=true, y=false], two items
     * remain.
     */
    private fun updateSSBackupList(
        deletedList: ArrayList<SSBackupDeleteResponse>,
        onResult: () -> Unit
    ) {
        val ssList: ArrayList<SSBackupItem> = BnRCommonUtils.getSSBackupItemList()
        Log.i(
            TAG,
            "updateSSBackupList::SS backup list size, before deletion - ${ssList.size}" +
                    ", deletedList size - ${deletedList.size}"
        )
        var deleteItemSuccessCount = 0
        for (item in deletedList) {
            Log.i(TAG, "item.deleteStatus = ${item.deleteStatus}")
            if (item.deleteStatus) {
                deleteItemSuccessCount += 1
                val itemToRemove = ssList.firstOrNull { it.backupId == item.backupId }
                itemToRemove?.let {
                    ssList.remove(it)
                }
            }
        }
        Log.i(
            TAG,
            "updateSSBackupList::SS backup list size, after deletion - ${ssList.size}" +
                    ", deleteItemSuccessCount - $deleteItemSuccessCount"
        )
        BnRCommonUtils.setSSBackupItemList(ssList)
        onResult()
    }

    /**
     * Queries the family table oldest first, and use closes the cursor after conversion. A null
     * cursor is logged. Either a null cursor or an exception leaves an empty list, which still
     * overwrites the shared list.
     */
    fun getSSFamilyWatchBackupList(): ArrayList<SSBackupItem> {
        Log.i(TAG, "getSSFamilyWatchBackupList is called")
        var backupList = ArrayList<SSBackupItem>()
        createWatchFaceFileDirectoryPath()
        try {
            currentContext.contentResolver.query(
                SS_FAMILY_WATCH_CONTENT_URI,
                fwBackupDataColumnList,
                null,
                null,
                "created_time ASC"
            )?.use { cursor ->
                backupList = convertCursorToBackupListForFW(cursor)
            } ?: run {
                Log.e(TAG,"#ERROR_BNR_SSM_BLF# Backup list request fail #  Cursor is null.")
            }
        } catch (e: Exception) {
            Log.e(TAG, "#ERROR_BNR_SSM_BLF# Backup list request fail # " +
                    "Exception: ${e.message}")
        }
        BnRCommonUtils.setSSBackupItemList(backupList)
        return backupList
    }

    /**
     * Sends the family user id to the family-table URI through setConfig with the argument
     * family_user; the outcome is only logged.
     */
    fun setConfigForFamilyWatch(context: Context, userID: String) {
        Log.i(TAG, "setConfigForFamilyWatch() is called with user id : $userID.")
        val uri = Uri.parse("content://com.sec.android.easyMover.WearProvider/backup_family")
        try {
            val bundle = Bundle()
            bundle.putString("user_id", userID)
            val result = context.contentResolver.call(
                uri,
                "setConfig",
                "family_user",
                bundle
            )
            Log.i(
                TAG,
                "setConfigForFamilyWatch() bundle = ${result ?: "Null"}, userID = $userID"
            )
            result?.let {
                val success = it.getBoolean("result")
                Log.i(TAG, "setConfigForFamilyWatch() Result = $success")
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_SCF# Set Config fail # \n " +
                        "setConfigForFamilyWatch() Exception : ${exception.message}"
            )
        }
    }

    /**
     * Returns the provider's support_info state string for the given node id, or null when the
     * call throws, returns no bundle or has no state key. A null node id is still put in the
     * bundle and sent.
     */
    fun getSmartSwitchState(connectedWatchNodeId: String?): String? {
        Log.i(
            TAG,
            "getSmartSwitchState is called with watch Node ID: $connectedWatchNodeId."
        )
        var ssWearBackupState: String? = null
        val uri = Uri.parse("content://com.sec.android.easyMover.WearProvider")
        try {
            val bundle = Bundle()
            bundle.putString("node_id", connectedWatchNodeId)
            val result = currentContext.contentResolver.call(
                uri,
                "getState",
                "support_info",
                bundle
            )
            ssWearBackupState = result?.getString("state")
            Log.i(TAG, "state = $ssWearBackupState")
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_SRF# State request fail # Exception: $exception"
            )
        }
        return ssWearBackupState
    }

    /**
     * Reads local backups whose type is SSM_V1 or SSM_V2, oldest first, using the general column
     * list. Unlike the other list methods, it does not replace the shared list in BnRCommonUtils.
     */
    fun getSSLocalBackupListForGeneralWatch(): ArrayList<SSBackupItem> {
        Log.i(TAG, "getSSLocalBackupListForGeneralWatch is called")
        val uri = Uri.parse("content://com.sec.android.easyMover.WearProvider/backup_local")
        var backupList = ArrayList<SSBackupItem>()
        var backupCursor: Cursor? = null
        createWatchFaceFileDirectoryPath()
        // The two placeholders in the selection are bound to these values in order.
        val selectionArgs = arrayOf("SSM_V1", "SSM_V2")
        try {
            backupCursor = currentContext.contentResolver.query(
                uri,
                backupDataColumnList,
                "type =? OR type =?",
                selectionArgs,
                "created_time ASC"
            )
            backupCursor?.let { cursor ->
                backupList = convertCursorToBackupList(cursor)
            }
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "#ERROR_BNR_SSM_BLF# Backup list request fail # Exception: $exception"
            )
        } finally {
            backupCursor?.close()
        }
        return backupList
    }

    /**
     * Deletes family-watch backups by backup id in one batch against the family table, pairing
     * results with ids by position and treating only a count of one as success. Unlike
     * deleteSSBackup, it does not prune the shared list before calling the listener. On a batch
     * exception, the listener gets an empty list.
     */
    fun deleteFamilyWatchSSBackup(
        ssBackupDeleteResponseListener: SSBackupDeleteResponseListener?,
        selectedBackupItems: ArrayList<String>
    ) {
        Log.i(TAG, "deleteFamilyWatchSSBackup() is called.")
        val operations = ArrayList<ContentProviderOperation>()

        for (deleteItem in selectedBackupItems) {
            val columnValues = arrayOf(deleteItem)
            Log.i(TAG, "deleteFamilyWatchSSBackup() delete item: $deleteItem")
            operations.add(
                ContentProviderOperation.newDelete(SS_FAMILY_WATCH_CONTENT_URI)
                    .withSelection("backup_id=?", columnValues).build()
            )
        }
        val backupDeleteDetails: ArrayList<SSBackupDeleteResponse> = arrayListOf()
        try {
            Log.d(TAG, "deleteFamilyWatchSSBackup() delete backup Batch query: $operations")
            val results: Array<ContentProviderResult> = currentContext.contentResolver.applyBatch(
                "com.sec.android.easyMover.WearProvider", operations
            )
            var index = 0
            for (result in results) {
                val deleteBackupId = selectedBackupItems[index]
                val hasSuccessfulDeletion = result.count == 1
                val ssBackupDeleteResponse = SSBackupDeleteResponse().apply {
                    backupId = deleteBackupId
                    deleteStatus = hasSuccessfulDeletion
                }

                backupDeleteDetails.add(ssBackupDeleteResponse)
                Log.i(TAG, "count: ${result.count}")
                Log.d(TAG, "Uri: ${result.uri}")
                index++
            }
        } catch (e: Exception) {
            Log.e(TAG, "#ERROR_BNR_SSM_DBF# Delete backup request fail # " +
                    "Family watch delete Exception: ${e.message}")
        }
        ssBackupDeleteResponseListener?.onSSBackupDeleteCompleted(backupDeleteDetails)
    }
}
