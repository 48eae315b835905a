/*
 * Holds the state of a backup details screen and turns a delete request into one of two paths:
 * phone or cloud backup ids sent through the companion service, or a watch backup sent through
 * DeleteBackupManager. Every lookup reads backupList, so callers must fill it before asking for a
 * delete type or a delete. getDeleteBackupType suggests a type from that list, and
 * requestToDeleteBackup routes the chosen type. unregisterWatchBackupListReceiver forwards to the
 * same manager instance that watch deletions use.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.viewmodel

import android.content.Context
import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.ManualBackupState
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.DeleteBackupManager
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupType
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class BackupDetailsInfoViewModel: ViewModel() {
    private val TAG = " [BackupRestore] [BackupDetailsInfoViewModel]"

    // Whether the model is US
    var isUSModel = false

    // Indicate whether the cloud confirmation popup has been showed
    var isShowedCloudConfirmationPopup = false

    // A list of backup itemes.
    // The item can be [SSM_V1, SSM_V2, WATCH, CLOUD]
    var backupList: ArrayList<SSBackupItem> = arrayListOf()

    // The type that indicates which kind of backups will be deleted.
    var backupType: DeleteBackupType = DeleteBackupType.PHONE_AND_CLOUD

    // The tip card type to be shown.
    var tipsType: BnRConstants.SSBNRTipCardType = BnRConstants.SSBNRTipCardType.NONE

    // current backup state
    var curBackupState: ManualBackupState = ManualBackupState.NONE

    // Phone name
    var deviceName: String = ""

    /**
     * One manager per view model, shared by the JSON conversion, the watch delete and the receiver
     * unregistration.
     */
    private val deleteBackupManager = DeleteBackupManager()

    private fun getJSONObjectFromBackupItem(backupItem: SSBackupItem): JSONObject {
        return deleteBackupManager.getJSONObjectFromBackupItem(backupItem)
    }

    /**
     * Scans the whole list, so if several items have source "watch_backup", the last one wins; it
     * returns null when none match or the list is empty.
     */
    private fun getWatchBackup(): SSBackupItem? {
        var watchBackup: SSBackupItem? = null
        backupList.forEach { ssBackupItem ->
            if (ssBackupItem.source == "watch_backup") {
                watchBackup = ssBackupItem
            }
        }
        return watchBackup
    }

    /**
     * Returns the backupId of each item whose type is "CLOUD", in list order; the result is empty
     * when nothing matches.
     */
    private fun getCloudBackup(): ArrayList<String> {
        val backupIdList = arrayListOf<String>()
        backupIdList.clear()
        backupList.forEach { ssBackupItem ->
            if (ssBackupItem.type == "CLOUD") {
                backupIdList.add(ssBackupItem.backupId)
            }
        }
        return backupIdList
    }

    /**
     * Collects ids of both phone backup formats, "SSM_V1" and "SSM_V2", in list order.
     */
    private fun getPhoneBackup(): ArrayList<String> {
        val backupIdList = arrayListOf<String>()
        backupIdList.clear()
        backupList.forEach { ssBackupItem ->
            if (ssBackupItem.type == "SSM_V2"
                || ssBackupItem.type == "SSM_V1") {
                backupIdList.add(ssBackupItem.backupId)
            }
        }
        return backupIdList
    }

    /**
     * Union of the phone and cloud filters, in list order; for example, [SSM_V2, CLOUD, WATCH]
     * yields two ids and skips the WATCH item.
     */
    private fun getPhoneAndCloudBackup(): ArrayList<String> {
        val backupIdList = arrayListOf<String>()
        backupIdList.clear()
        backupList.forEach { ssBackupItem ->
            if (ssBackupItem.type == "SSM_V2" ||
                ssBackupItem.type == "SSM_V1" ||
                ssBackupItem.type == "CLOUD") {
                backupIdList.add(ssBackupItem.backupId)
            }
        }
        return backupIdList
    }

    /**
     * Picks the id list for the given type; no request is made when that list is empty.
     */
    private fun requestToDeleteSSBackups(
        ssBackupDeleteResponseListener: SSBackupDeleteResponseListener?,
        deleteBackupType: DeleteBackupType) {
        val backupIdList = when(deleteBackupType) {
            DeleteBackupType.PHONE -> getPhoneBackup()
            DeleteBackupType.CLOUD -> getCloudBackup()
            DeleteBackupType.PHONE_AND_CLOUD -> getPhoneAndCloudBackup()
        }

        Log.i(TAG, "requestToDeleteSSBackups - deleteBackupType : " +
                deleteBackupType +", backupIdList size : " + backupIdList.size)
        if(backupIdList.size > 0) {
            try {
                // When companionService is null, the safe call skips the request. A
                // RemoteException is only printed and is not passed back to the caller.
                CompanionServiceClient.instance.companionService?.sendBackupDeleteRequest(
                    ssBackupDeleteResponseListener, backupIdList)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wraps the single watch item in a one-element JSON array, the form the manager's delete call
     * takes.
     */
    private fun requestToDeleteWatchBackups(
        context: Context,
        ssDeleteBackupResponseListener: SSBackupDeleteResponseListener?,
        backupItem: SSBackupItem) {
        val backupItemArray = JSONArray()
        backupItemArray.put(getJSONObjectFromBackupItem(backupItem))
        deleteBackupManager.requestToDeleteWatchBackups(context,
            ssDeleteBackupResponseListener, backupItemArray)
    }

    /**
     * Counts phone and cloud ids together. For example, one SSM_V2 and one CLOUD gives 2, so
     * PHONE_AND_CLOUD; two SSM_V1 items also give PHONE_AND_CLOUD. A lone CLOUD item gives CLOUD,
     * and a lone phone item or an empty list gives PHONE.
     */
    fun getDeleteBackupType(): DeleteBackupType {
        return if(getPhoneAndCloudBackup().size >= 2) {
            DeleteBackupType.PHONE_AND_CLOUD
        } else {
            if(getCloudBackup().size > 0) {
                DeleteBackupType.CLOUD
            } else {
                DeleteBackupType.PHONE
            }
        }
    }

    /**
     * PHONE and PHONE_AND_CLOUD always go to the companion service. CLOUD first looks for a watch
     * backup and deletes that instead when one exists with a size above zero; otherwise it sends
     * the cloud ids.
     */
    fun requestToDeleteBackup(context: Context, ssBackupDeleteResponseListener: SSBackupDeleteResponseListener?, deleteBackupType: DeleteBackupType) {
        Log.i(TAG, "requestToDeleteBackup - deleteBackupType : $deleteBackupType")
        if(deleteBackupType == DeleteBackupType.PHONE || deleteBackupType == DeleteBackupType.PHONE_AND_CLOUD) {
            requestToDeleteSSBackups(ssBackupDeleteResponseListener, deleteBackupType)
        } else {
            val watchBackup = getWatchBackup()
            if(watchBackup != null && watchBackup.size > 0) {
                requestToDeleteWatchBackups(context, ssBackupDeleteResponseListener, watchBackup)
            } else {
                requestToDeleteSSBackups(ssBackupDeleteResponseListener, deleteBackupType)
            }
        }
    }

    fun unregisterWatchBackupListReceiver(context: Context) {
        deleteBackupManager.unregisterWatchBackupListReceiver(context)
    }
}
