/*
 * Shows phone-side notifications for a watch backup and forwards backup JSON messages through
 * BackupMessageSender. sendJSONDataFromAppWithId sends each message, and for action 3 it first
 * sets the shared BnRCommonUtils.currentBackupState to 3 and posts a "stopping" notification.
 * showProgressNotification turns a JSON progress array into one ongoing notification with an
 * averaged percentage, and showGeneralErrorNotification maps an error code to a title and body.
 * startTimerToRemoveNotification runs a once-a-second main-looper task. After more than 30 seconds
 * in state 4, that task clears the notification and resets the state to 0, and it stops early if
 * the state is anything other than 4.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.backup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRNotification
import com.samsung.android.companionservice.backuprestore.utils.ErrorCodeBackupRestore
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils

import org.json.JSONArray
import org.json.JSONException

class BackupWearable(val context: Context) {
    private val TAG = " [BackupRestore] [BackupWearable]"

    var currentContext: Context? = null
    var backupData = ""
    var backupItemData = ""
    var backupProgressData = ""
    var restoreData = ""
    var restoreItemData = ""
    var restoreProgressData = ""
    var restoreStartData = ""

    var result = 0
    var reason = 0

    var msgId = "status_none"

    var selectedItemsString = ""
    var selectedItemsList: ArrayList<String>? = null

    // timer related
    var timerHandler: Handler? = null
    /**
     * Ticks counted since the timer started; startTimerToRemoveNotification and stopTimer both
     * reset it to 0.
     */
    var secondCount = 0

    var backupItems: JSONArray? = null
    var backupItemSizeMap: Map<String, Long>? = null

    // restore items info, json data
    var restoreItems: JSONArray? = null

    // string for backup item list
    var backupItemList: String? = null

    // total size being backed up
    var totalSizeBackingUp: Long = 0

    /**
     * Used to resolve strings for the stopping and error notifications; when it is null those
     * notifications are skipped. Progress text uses the constructor context instead.
     */
    var localContext: Context? = HMApplication.getAppContext()

    private var bnrNotification: BnRNotification? = BnRNotification.getInstance()
    var backupMsgSender: BackupMessageSender? = BackupMessageSender(context)

    /**
     * countDownSecond runs before the re-post, so when it calls stopTimer the handler is already
     * null and the safe-call postDelayed does nothing, which ends the loop.
     */
    private val updateTask = object : Runnable {
        override fun run() {

            countDownSecond()
            timerHandler?.postDelayed(this, 1000)
        }
    }

    /**
     * Nulling the handler, and not only removing callbacks, is what stops a run that is already
     * executing from re-posting itself.
     */
    private fun stopTimer() {
        timerHandler?.removeCallbacks(updateTask)
        timerHandler = null
        secondCount = 0
    }

    // called every second while the timer runs
    fun countDownSecond() {
        // The first tick runs as soon as it is posted, so tick n happens about n−1 seconds after
        // start. secondCount first exceeds 30 on tick 31, about 30 seconds in.
        Log.v(TAG, "second = " + ++secondCount)
        val backupState = BnRCommonUtils.currentBackupState
        // after 30 seconds in state 4, remove the notification and reset the state
        if (backupState == 4 && secondCount > 30) {
            bnrNotification?.removeBNRNotification()
            stopTimer()
            BnRCommonUtils.currentBackupState = 0
        }
        // backupState is the value read before the reset above, so after a timeout this check does
        // not run stopTimer a second time.
        if (backupState != 4) {
            stopTimer()
        }
    }

    fun sendJSONDataFromAppWithId(
        actionMsgId: Int,
        deviceID: String?,
        messageID: Int,
        data: String?
    ) {
        Log.d(TAG, ": Back up wearable is called")
        Log.d(TAG, "Data: \n" + data)
        // Action 3 marks the stopping state and shows its notification before sending. Every
        // action id is sent, and a null data is sent as the text "null".
        if (actionMsgId == 3) {
            BnRCommonUtils.currentBackupState = 3

            localContext?.let { context ->
                bnrNotification?.postNotification(
                    context.resources
                        .getString(R.string.status_stopping_backup),
                    null,
                    null,
                    true
                )
            }
        }

        // send message
        backupMsgSender?.backupMessageSendRequest(data.toString())
    }

    fun removeBackupNotification() {
        Log.d(TAG, "removeBackupNotification")
        bnrNotification?.removeBNRNotification()
    }

    /**
     * show backup progress notification
     * @param data [JSONArray] value of current progress ( [{"item" : ..., "percentage" : ...},]
     */
    fun showProgressNotification(data: String?) {
        var avgPercentage = 0
        // This local shadows the field of the same name, so the field is never updated here.
        var selectedItemsString = "";

        // Malformed text throws JSONException here, outside the per-item try blocks, so it reaches
        // the caller and no notification is shown.
        val jsonArray = JSONArray(data)
        for (i in 0 until jsonArray.length()) {
            val jsonObj = jsonArray.getJSONObject(i)
            val backupItem = BackupItem()

            // get name of item
            try {
                backupItem.itemName = jsonObj.getString("item")
                if (i > 0) {
                    selectedItemsString += ", "
                }
                selectedItemsString += BackupUtils.getDisplayString(
                    context,
                    backupItem.itemName.toString()
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // get progress percent of item
            try {
                // An item with no "percentage" adds 0 but still counts in the divisor. For
                // example, [{"item":"a","percentage":50},{"item":"b"}] averages to 25.
                backupItem.percentage = jsonObj.getInt("percentage")
                avgPercentage += backupItem.percentage
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        Log.i(TAG, "selectedItemsString = $selectedItemsString")

        // show notification
        if (jsonArray.length() > 0) {
            // Integer division truncates, so 50+75+80 = 205 becomes 68. The length check keeps an
            // empty array from dividing by zero, and the notification then shows 0.
            avgPercentage /= jsonArray.length()
        }
        Log.v(TAG, "avgPercentage = $avgPercentage")

        // Fetches the singleton again in case it was null when this object was built.
        if (bnrNotification == null) {
            Log.i(TAG, "bnrNotification is null")
            bnrNotification = BnRNotification.getInstance()
        }
        // The formatted progress string is the title and the comma-joined display names are the
        // body.
        bnrNotification?.showBnRNotification(
            String.format(
                context.resources.getString(R.string.backing_up_noti_progress),
                avgPercentage
            ),
            selectedItemsString,
            true,
            true
        )
    }

    fun showGeneralErrorNotification(errorCode: Int) {
        val title: Int = R.string.couldnt_back_up_watch // couldn't backup the watch
        // The three cloud and account codes share one region-dependent message, checked in order:
        // US model, then a Japanese phone on One UI 5 or earlier, then the default. Any code not
        // listed falls back to a generic message.
        val body: Int = when (errorCode) {
            ErrorCodeBackupRestore.CANT_CONNECT_NETWORK.id -> R.string.no_network_connection_msg
            ErrorCodeBackupRestore.CANT_CONNECT_WIFI_NETWORK.id -> R.string.connect_your_phone_to_wifi_and_try_again
            ErrorCodeBackupRestore.CANT_CONNECT_TO_SAMSUNG_CLOUD_SERVER.id -> {
                if (BackupUtils.isUSModel) {
                    R.string.no_response_from_samsung_account_storage
                } else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(context)) {
                    R.string.no_response_from_galaxy_cloud
                } else {
                    R.string.no_response_from_samsung_cloud
                }
            }

            ErrorCodeBackupRestore.NOT_RESPONSE_FROM_SAMSUNG_CLOUD.id -> {
                if (BackupUtils.isUSModel) {
                    R.string.no_response_from_samsung_account_storage
                } else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(context)) {
                    R.string.no_response_from_galaxy_cloud
                } else {
                    R.string.no_response_from_samsung_cloud
                }
            }
            ErrorCodeBackupRestore.NOT_SINGED_IN_THE_SAMSUNG_ACCOUNT.id -> {
                if (BackupUtils.isUSModel) {
                    R.string.no_response_from_samsung_account_storage
                } else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(context)) {
                    R.string.no_response_from_galaxy_cloud
                } else {
                    R.string.no_response_from_samsung_cloud
                }
            }
            ErrorCodeBackupRestore.NOT_ENOUGH_DEVICE_STORAGE.id -> R.string.not_enough_space_in_your_watch // Not enough storage in your watch
            ErrorCodeBackupRestore.NOT_ENOUGH_STORAGE_IN_PHONE.id -> R.string.not_enough_space_in_your_phone // Not enough storage in your phone
            ErrorCodeBackupRestore.NOT_ENOUGH_STORAGE_IN_BOTH_WATCH_AND_PHONE.id -> R.string.not_enough_space_on_phone_or_watch // Not enough space on phone or watch
            else -> R.string.something_went_wrong
        }

        // Title and body are read through localContext; if it is null, no error notification
        // appears.
        localContext?.let { context ->
            bnrNotification?.showBnRNotification(
                context.resources.getString(title),
                context.resources.getString(body),
                false,
                true
            )
        }
    }

    /**
     * start timer for removing backup notification
     */
    fun startTimerToRemoveNotification() {
        Log.i(TAG, "startTimerForRemoveNotification")
        // Cancels any earlier countdown first, so a restart never leaves two loops ticking on
        // different handlers.
        stopTimer()
        timerHandler = Handler(Looper.getMainLooper())
        secondCount = 0
        timerHandler?.post(updateTask)
    }

}
