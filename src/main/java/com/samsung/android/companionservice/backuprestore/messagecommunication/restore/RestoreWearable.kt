/*
 * Sends restore requests to the paired watch and keeps the phone's restore notification up to
 * date. Request builders turn a plugin node ID into a JSON request with BNRConverter and pass it
 * to sendJSONDataFromAppWithId, which hands the text to RestoreMessageSender and, for a stop
 * request, marks the restore as cancelled in BnRCommonUtils. The notification methods turn error
 * codes, per-item progress JSON and final results into text for the shared BnRNotification
 * instance. A main-looper Handler ticks once a second while the shared restore state stays 5, and
 * removes the notification after about thirty seconds.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.restore

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRNotification
import com.samsung.android.companionservice.backuprestore.utils.ErrorCodeBackupRestore
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends restore requests to the watch and shows restore notifications
 */
class RestoreWearable(val context: Context) {
    private val TAG = " [BackupRestore] [RestoreWearable]"

    /**
     * Resolved from the application, not from the constructor's context; every notification method
     * checks it before reading string resources.
     */
    private var localContext: Context? = HMApplication.getAppContext()
    private var mainContext: Context? = null
    private var bnrNotification: BnRNotification? = BnRNotification.getInstance()
    private var restoreMessage: String? = null
    /**
     * Built from the constructor's context, and every outgoing request text goes through it.
     */
    private var restoreMessageSender: RestoreMessageSender? = RestoreMessageSender(context)

    /**
     * Seconds counted since the timer started; it is reset to 0 on every start and stop.
     */
    var secondCount = 0
    var timerHandler: Handler? = null

    /**
     * Reposts itself every 1000 ms. When countDownSecond calls stopTimer, timerHandler becomes
     * null, so the safe-call postDelayed is skipped and the loop ends.
     */
    private val updateTask: Runnable = object : Runnable {
        override fun run() {
            countDownSecond()
            timerHandler?.postDelayed(this, 1000)
        }
    }

    private fun sendMessageToGetRestoreDeviceList(pluginNode: String?) {
        Log.i(TAG, "sendMessageToGetRestoreDeviceList")
        var requestMsg = JSONObject()
        // A null node returns before any request is built or sent.
        if (pluginNode == null) {
            Log.i(TAG, "Plugin node is null")
            return
        }
        try {
            // The request ID is the node ID followed by the current time in milliseconds, so each
            // device-list request gets a new ID.
            requestMsg = BNRConverter()
                .getMessageRequestObject(
                    "bnr_restore_get_devices_list_info",
                    0,
                    pluginNode,
                    pluginNode + System.currentTimeMillis(),
                    0,
                    0,
                    JSONArray()
                )
        } catch (e: JSONException) {
            // On failure requestMsg is still the empty object, so "{}" is sent below.
            e.printStackTrace()
        }
        this.sendJSONDataFromAppWithId(
            6,
            BnRDeviceInfoUtils.getDeviceId(),
            BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR,
            requestMsg.toString()
        )
    }

    private fun startTimerToRemoveNotification() {
        // Clearing any earlier chain first keeps only one updateTask loop running.
        stopTimer()
        Log.i(TAG, "startTimerToRemoveNotification")
        timerHandler = Handler(Looper.getMainLooper())
        secondCount = 0
        // The first tick runs at once rather than after a second.
        timerHandler?.post(updateTask)
    }

    private fun stopTimer() {
        Log.i(TAG, "stopTimer")
        timerHandler?.removeCallbacks(updateTask)
        timerHandler = null
        secondCount = 0
    }

    /**
     * Timer
     */
    fun countDownSecond() {
        // The counter is incremented before it is logged, so the first tick reads 1.
        Log.v(TAG, "second = " + ++secondCount)
        // The state is read once, so the reset to 0 below does not trigger the second check in the
        // same tick.
        val currentRestoreState = BnRCommonUtils.currentRestoreState
        // Starting from 0 and ticking first at once, the 31st tick makes secondCount 31, about
        // thirty seconds in, which removes the notification and clears the state.
        if (currentRestoreState == 5 && secondCount > 30) {
            if (bnrNotification != null) bnrNotification!!.removeBNRNotification()
            stopTimer()
            BnRCommonUtils.currentRestoreState = 0
        }
        // Any other state, for example a cancel (8), ends the countdown but leaves the
        // notification in place.
        if (currentRestoreState != 5) {
            stopTimer()
        }
    }

    /**
     * Called to remove notification
     */
    fun removeRestoreNotification() {
        Log.d(TAG, "removeBackupNotification")
        if (bnrNotification != null) bnrNotification!!.removeBNRNotification()
        stopTimer()
    }

    /**
     * Called to send JSON data to the watch
     */
    fun sendJSONDataFromAppWithId(actionMsgId: Int, deviceID: String?, messageID: Int, data: String?) {
        Log.i(TAG, "Restore Wearable is called!!")

        mainContext = HMApplication.getAppContext()

        if (restoreMessageSender != null) {
            // Kotlin's toString on a null String gives the text "null", so null data is still
            // sent.
            restoreMessageSender!!.restoreMessageSendRequest(data.toString())
        }

        // Action 8 is the stop request. The message is sent first, and then the shared flags mark
        // the restore as cancelled and posted as "stopping".
        if (actionMsgId == 8) {
            BnRCommonUtils.isRestoreCancelled = true
            BnRCommonUtils.currentRestoreState = 8

            if (localContext != null) {
                Log.d(TAG, "stopping restore")

                if (bnrNotification != null) bnrNotification!!.postNotification(
                    (localContext as Context).resources.getString(
                        R.string.text_stopping_restoration
                    ), null, null, true
                )
            }
        }
    }

    /**
     * Called to request the restore device list from watch
     */
    fun sendRequestGetDevicesListInfo() {
        // Runs on the Default dispatcher, off the caller's thread. Any exception, including one
        // from sending, is only logged.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val pluginNodeId = BnRCommonUtils.pluginNodeId
                Log.i(TAG, "sender Node ID = " + pluginNodeId)
                sendMessageToGetRestoreDeviceList(pluginNodeId)
            } catch (e: Exception) {
                Log.i(TAG, "problem occurs while getting plugin node")
            }
        }
    }

    /**
     * Called to request RestoreResume from watch
     */
    fun sendRestoreResumeMessageToWatch() {
        Log.i(TAG, "sendRestoreResumeMessageToWatch")
        var requestMsg: JSONObject? = JSONObject()
        val pluginNodeId = BnRCommonUtils.pluginNodeId
        try {
            // Reuses the current request ID instead of making a new one, so the watch can match
            // the resume to the running restore.
            requestMsg = BNRConverter()
                .getMessageRequestObject(
                    "bnr_restore_resume", 0, pluginNodeId, BnRCommonUtils.getCurrentRequestID(), 0, 0, JSONArray()
                )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Action 16 skips the cancel branch in sendJSONDataFromAppWithId.
        this.sendJSONDataFromAppWithId(
            16,
            BnRDeviceInfoUtils.getDeviceId(),
            BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR, requestMsg.toString()
        )
    }

    fun setRestoreMessageData(message: String) {
        this.restoreMessage = message
    }

    fun showGeneralErrorNotification(errorCode: Int) {
        var descriptionMessageResource = 0
        val title = R.string.couldnt_restore_data
        // The title is always the same; only the description depends on the code, and any unlisted
        // code gets the generic text.
        if (errorCode == ErrorCodeBackupRestore.CANT_CONNECT_NETWORK.id) {
            descriptionMessageResource = R.string.no_network_connection_msg
        } else if (errorCode == ErrorCodeBackupRestore.CANT_CONNECT_WIFI_NETWORK.id) {
            descriptionMessageResource = R.string.connect_your_phone_to_wifi_and_try_again
        } else if (errorCode == ErrorCodeBackupRestore.CANT_CONNECT_TO_SAMSUNG_CLOUD_SERVER.id
            || errorCode == ErrorCodeBackupRestore.NOT_RESPONSE_FROM_SAMSUNG_CLOUD.id
            || errorCode == ErrorCodeBackupRestore.NOT_SINGED_IN_THE_SAMSUNG_ACCOUNT.id) {
            // For the three cloud or account errors, the wording depends on the region: a US model
            // first, then an older Japanese Samsung phone, otherwise the default cloud text.
            descriptionMessageResource = if (BackupUtils.isUSModel) {
                R.string.no_response_from_samsung_account_storage
            } else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(context)) {
                R.string.no_response_from_galaxy_cloud
            } else {
                R.string.no_response_from_samsung_cloud
            }
        } else if (errorCode == ErrorCodeBackupRestore.NOT_ENOUGH_DEVICE_STORAGE.id) {
            descriptionMessageResource = R.string.not_enough_space_in_your_watch
        } else if (errorCode == ErrorCodeBackupRestore.NOT_ENOUGH_STORAGE_IN_PHONE.id) {
            descriptionMessageResource = R.string.not_enough_space_in_your_phone
        } else if (errorCode == ErrorCodeBackupRestore.NOT_ENOUGH_STORAGE_IN_BOTH_WATCH_AND_PHONE.id) {
            descriptionMessageResource = R.string.not_enough_space_on_phone_or_watch
        } else {
            descriptionMessageResource = R.string.something_went_wrong
        }
        // Without a context or a notification instance, no error is shown.
        if (localContext != null && bnrNotification != null) {
            bnrNotification!!.showBnRNotification(localContext!!.resources.getString(title), localContext!!.resources.getString(descriptionMessageResource), false, false)
        }
    }

    fun showProgressNotification(data: String?) {
        var selectedItemsString = ""
        var totalBackuppedItemCount = 0
        var totalPercent = 0
        var avgPercentage: Int
        val selItems: JSONArray
        var jsonObjectItem: JSONObject
        var backupItem: BackupItem
        // Expects a JSON array of objects with "item" and "percentage". Malformed JSON throws
        // here, because this line is outside the try blocks.
        selItems = JSONArray(data)
        totalBackuppedItemCount = selItems.length()
        for (i in 0 until totalBackuppedItemCount) {
            jsonObjectItem = selItems.getJSONObject(i)
            backupItem = BackupItem()
            try {
                // A missing "item" leaves its name out of the list but still counts the entry.
                backupItem.itemName = jsonObjectItem.getString("item")
                if (i > 0) {
                    selectedItemsString += ", "
                }
                selectedItemsString += BackupUtils.getDisplayString(this.context, backupItem.itemName.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                // A missing "percentage" adds nothing to the total, yet the entry still counts in
                // the average's divisor.
                backupItem.percentage = jsonObjectItem.getInt("percentage")
                totalPercent += backupItem.percentage
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        Log.i(TAG, "selectedItemsString = $selectedItemsString")
        // Integer average: 40 and 70 give 110 / 2 = 55. An empty array gives 0 instead of dividing
        // by zero.
        avgPercentage = if (totalBackuppedItemCount > 0) totalPercent / totalBackuppedItemCount else 0
        if (localContext != null) {
            Log.v(TAG, "avgPercentage = $avgPercentage")
            if (bnrNotification == null) {
                Log.i(TAG, "bnrNotification is null")
                // The shared instance is fetched again if it was null, so later calls can reuse
                // it.
                bnrNotification = BnRNotification.getInstance()
            }
            if (bnrNotification != null) {
                // The average fills the progress title's format placeholder, and the joined item
                // names become the body.
                bnrNotification!!.showBnRNotification(String.format((localContext as Context).resources.getString(R.string.restoring_noti_progress), avgPercentage), selectedItemsString, true, false)
            }
        }
    }

    /**
     * Show appropriate result notification that is completed/partially after completion of restore
     *
     * @param result
     * Result of restore. It could be completed or partially completed.
     */
    fun showRestoreCompleteNotification(result: Int) {
        var title: String? = localContext?.resources?.getString(R.string.watch_restored_noti_title)
        var description: String? = localContext?.resources?.getString(R.string.noti_desc_restore_completed)
        // Only 1 selects the partial text; any other value keeps the completed text.
        if (result == 1) {
            description = localContext?.resources?.getString(R.string.noti_desc_restore_partially)
        }
        if (bnrNotification != null) {
            bnrNotification!!.showBnRNotification(title, description, false, false)
        }
        // Stops any running countdown, so the result notification is not removed by the timer.
        stopTimer()
    }
}
