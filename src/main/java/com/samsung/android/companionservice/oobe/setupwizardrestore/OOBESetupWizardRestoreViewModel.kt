/*
 * Builds JSON request messages for the watch's restore flow and hands them to a BnRCompanion
 * created when the view model is constructed. Each send method wraps its payload with
 * getMessageRequestObject, using msgType, result and reason 0, and sends it with a numeric id: 6
 * for the device list, 7 for start, 8 for cancel, 15 for pause and 16 for resume. Start creates a
 * request id and stores it in BnRCommonUtils, and cancel, pause and resume reuse that stored id,
 * so they refer to the restore started last. Selected-device details and cloud restore are also
 * passed on to that shared utility and companion.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.service.BnRCompanion
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OOBESetupWizardRestoreViewModel : ViewModel() {
    private val DEBUG_TAG = " [BackupRestore] [OOBESetupWizardRestoreViewModel]"
    /**
     * Public state kept for callers; no method in this class reads or changes these fields.
     */
    var settingItemRestorePercentage = 0
    var selectedItemCount = 0

    var isSettingItemSelectedWithTizenDevice = false
    /**
     * Starts true, unlike the other flags.
     */
    var isProgressSourceWatch = true

    /**
     * Nullable so tests can replace or clear it; every call below skips the companion when it is
     * null.
     */
    @VisibleForTesting
    var bnrCompanion: BnRCompanion? = null

    /**
     * Forwards the status unchanged, or does nothing when the companion is null.
     */
    fun oobesetWatchSettingItemRestoreStatus(status: Int) {
        bnrCompanion?.oobesetWatchSettingItemRestoreStatus(status)
    }

    fun setSelectedDeviceInformation(
        selcectedDeviceId: String, selectedDeviceModelNumber: String,
        timeStamp: String, deviceOSType: String,
    ) {
        Log.i(DEBUG_TAG, "setSelectedDeviceInformation is called!!")
        BnRCommonUtils.selectedDevieId = selcectedDeviceId
        BnRCommonUtils.selectedDeviceModelNumber = selectedDeviceModelNumber
        // toLong throws on a non-numeric timestamp, after the device id and model number have
        // already been written.
        BnRCommonUtils.timeStamp = timeStamp.toLong()
        BnRCommonUtils.selectedDeviceOSType = deviceOSType
        // The same OS type value is stored in two separate shared fields.
        BnRCommonUtils.deviceOSType = deviceOSType
    }

    init {
        // Runs after the property initializers, so the companion is set by the end of
        // construction.
        bnrCompanion = BnRCompanion()
    }

    fun sendMessageToGetRestoreDeviceList(deviceID: String) {
        Log.i(DEBUG_TAG, "sendMessageToGetRestoreDeviceList")
        // If building the message throws, this empty object is still sent as "{}".
        var messageObject = JSONObject()
        try {
            messageObject =
                getMessageRequestObject("bnr_restore_get_devices_list_info",
                    0,
                    deviceID,
                    deviceID + System.currentTimeMillis(),
                    0,
                    0,
                    JSONArray())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        bnrCompanion?.sendJSONDataFromAppWithId(6,
            deviceID,
            BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR,
            messageObject.toString())
    }

    fun sendMessageToStartRestore(deviceID: String, data: JSONArray) {
        Log.i(DEBUG_TAG, "sendMessageToStartRestore")
        var messageObject = JSONObject()
        // Stored before the message is built, so cancel, pause and resume can refer to this
        // restore by the same id.
        BnRCommonUtils.setCurrentRequestID(deviceID + System.currentTimeMillis())
        try {
            // data carries the selected restore items and is placed unchanged under "data".
            messageObject =
                getMessageRequestObject("bnr_restore_start",
                    0,
                    deviceID,
                    BnRCommonUtils.getCurrentRequestID(),
                    0,
                    0,
                    data)
        } catch (e: JSONException) {
            Log.e(DEBUG_TAG, "exception in sendRestoreStartRequest()", e)
        }
        bnrCompanion?.sendJSONDataFromAppWithId(7,
            deviceID,
            BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR,
            messageObject.toString())
    }

    /**
     * Uses the id stored by sendMessageToStartRestore; without an earlier start, it sends whatever
     * id BnRCommonUtils holds.
     */
    fun sendRestoreCancelMessageToGear(deviceID: String) {
        Log.i(DEBUG_TAG, "sendRestoreCancelMessageToGear")
        var messageObject = JSONObject()
        try {
            messageObject =
                getMessageRequestObject("bnr_restore_cancel",
                    0,
                    deviceID,
                    BnRCommonUtils.getCurrentRequestID(),
                    0,
                    0,
                    JSONArray())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        bnrCompanion?.sendJSONDataFromAppWithId(8,
            deviceID,
            BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR,
            messageObject.toString())
    }

    fun sendRestorePauseMessageToWatch(deviceId: String) {
        Log.i(DEBUG_TAG, "sendRestorePauseMessageToWatch")
        var messageObject = JSONObject()
        try {
            messageObject =
                getMessageRequestObject("bnr_restore_pause",
                    0,
                    deviceId,
                    BnRCommonUtils.getCurrentRequestID(),
                    0,
                    0,
                    JSONArray())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        bnrCompanion?.sendJSONDataFromAppWithId(15,
            deviceId,
            BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR,
            messageObject.toString())
    }

    fun sendRestoreResumeMessageToWatch(deviceId: String) {
        Log.i(DEBUG_TAG, "sendRestorePauseMessageToWatch")
        var messageObject = JSONObject()
        try {
            messageObject =
                getMessageRequestObject("bnr_restore_resume",
                    0,
                    deviceId,
                    BnRCommonUtils.getCurrentRequestID(),
                    0,
                    0,
                    JSONArray())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        bnrCompanion?.sendJSONDataFromAppWithId(16,
            deviceId,
            BnRConstants.JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR,
            messageObject.toString())
    }

    fun getMessageRequestObject(
        msgId: String, msgType: Int, deviceId: String,
        requestId: String, result: Int,
        reason: Int, data: JSONArray,
    ): JSONObject {
        // Keys are msgId, msgType, nodeId (the device id), requestId, result, reason and data; put
        // can throw JSONException, which each caller catches.
        val requestMessageObject = JSONObject()
        requestMessageObject.put("msgId", msgId)
        requestMessageObject.put("msgType", msgType)
        requestMessageObject.put("nodeId", deviceId)
        requestMessageObject.put("requestId", requestId)
        requestMessageObject.put("result",
            result)
        requestMessageObject.put("reason",
            reason)
        requestMessageObject.put("data", data)
        return requestMessageObject
    }

    /**
     * Does nothing when the companion is null; otherwise passes all four arguments on unchanged.
     */
    fun doCloudRestore(backupId: String?, restoreAfterReset: Boolean, osTypeTizen: Boolean, itemCount: Int) {
        Log.i(DEBUG_TAG, "<--OOBE doCloudRestore method is called-->")
        if (bnrCompanion != null) {
            bnrCompanion!!.doOOBECloudRestore(backupId, restoreAfterReset, osTypeTizen, itemCount)
        }
    }


}
