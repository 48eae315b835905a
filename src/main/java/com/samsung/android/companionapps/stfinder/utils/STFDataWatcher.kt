/*
 * Receives connection changes, device removals and watch messages, and turns them into stored
 * per-device preferences and outgoing broadcasts or requests. handleMessageReceived parses each
 * message and branches on its msg_id, and each branch saves what it reads through STFPrefUtils
 * before it answers through STFJsonModel, STFSimpleResponse or STFRequestRouter. Setup after a
 * connection runs in a fixed order: onDeviceConnectionChanged calls oobeCompleted, an OOBE
 * response reaches onOOBERsp, and fillAndSendConnectionEventAfterOOBE stores the device data and
 * sends the first connection change. If no model number is known yet, a ModelNumberCountdownTimer
 * polls for it and continues that same path once it is found. The timer reference and the
 * pending-start flag are shared state, guarded by the object's monitor and cleared on disconnect.
 */
package com.samsung.android.companionapps.stfinder.utils

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

import org.json.JSONObject

object STFDataWatcher {
    const val TAG: String = "STFDataWatcher"

    /**
     * Poll interval for the model number in milliseconds, 20 seconds; also the unit of the total
     * timeout.
     */
    private val MODEL_NUMBER_RETRY = 20000L
    /**
     * Total polling window: 20 × 20000 + 5 = 400005 ms, about 400 seconds, which gives roughly
     * twenty polls at the retry interval.
     */
    private val MODEL_NUMBER_TIMEOUT = 20 * MODEL_NUMBER_RETRY + 5

    /**
     * The one timer that is currently polling, or null. onOOBERsp checks it to avoid starting a
     * second timer, and both markDone and a disconnect clear it.
     */
    private var modelNumberTimer: ModelNumberCountdownTimer? = null

    /**
     * Set between posting a timer start to the main thread and running it. A disconnect resets it
     * to false, so a start that is still queued does nothing when it runs.
     */
    @Volatile
    private var modelNumberStartPending = false

    /**
     * Polls for the model number while OOBE is waiting for it. It keeps the device id and the OOBE
     * JSON so it can finish the OOBE step once the number arrives.
     */
    class ModelNumberCountdownTimer(
        millisInFuture: Long, countDownInterval: Long, deviceID: String, jsonDataObject: JSONObject
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * The constructor values are copied into public fields because the CountDownTimer base
         * class does not expose them.
         */
        val deviceID: String
        val jsonDataObject: JSONObject
        val countDownInterval: Long
        val millisInFuture: Long

        init {
            this.millisInFuture = millisInFuture
            this.countDownInterval = countDownInterval
            this.deviceID = deviceID
            this.jsonDataObject = jsonDataObject
        }

        /**
         * Cancels and clears the shared modelNumberTimer field, whichever timer it holds, not only
         * this instance. Afterward onOOBERsp may start a new timer.
         */
        fun markDone() {
            if (modelNumberTimer != null) {
                modelNumberTimer!!.cancel()
            }
            modelNumberTimer = null
        }

        /**
         * If the window runs out without a model number, the timer is simply dropped. OOBE stays
         * unfinished until a later response or connection restarts it.
         */
        override fun onFinish() {
            STFLog.i(TAG, "ModelNumberCountdownTimer onFinish()")
            markDone()
        }

        /**
         * Each tick first checks the stored value. If another path has already saved a model
         * number, polling stops and this timer sends nothing.
         */
        override fun onTick(millisUntilFinished: Long) {
            val modelNumber =
                STFPrefUtils.getInstance().getModelNumber(deviceID)
            STFLog.i(
                TAG,
                "ModelNumberCountdownTimer onTick() called and preference model number is: " + modelNumber
            )
            if (modelNumber == null || modelNumber.length == 0) {
                val hostManager =
                    HostManagerHelper.getInstance(STFinderCompanion.getInstance().context)
                val modelNumberFromHost: String? = hostManager.getModelNumber(deviceID)

                // A non-empty number from the host is stored before
                // fillAndSendConnectionEventAfterOOBE runs, so the stored model number is already
                // present when the OOBE data is filled in.
                if (modelNumberFromHost != null && modelNumberFromHost.length != 0) {
                    STFLog.i(
                        TAG,
                        "ModelNumberCountdownTimer onTick got the ModelNumber as: " + modelNumberFromHost
                    )
                    STFPrefUtils.getInstance().setModelNumber(deviceID, modelNumberFromHost)

                    fillAndSendConnectionEventAfterOOBE(
                        STFinderCompanion.getInstance().context,
                        deviceID, jsonDataObject
                    )

                    markDone()
                } else {
                    // An empty result here only logs. The next tick tries again until onFinish.
                    STFLog.e(TAG, "Model number from the backend is again Empty!")
                }
            } else {
                markDone()
            }
        }
    }

    /**
     * Runs once, the first time the object is accessed.
     */
    init {
        STFLog.i(TAG, "===========$TAG INIT===========")
    }

    /**
     * Asks for the battery status first whenever connectionState is not 2, then forwards the
     * change with both the new and the previous state.
     */
    private fun sendConnectionChange(
        context: Context, uid: String,
        connectionState: Int, prevConnectionState: Int, isFromGearSwitch: Boolean
    ) {
        if (connectionState != 2) {
            STFRequestRouter.getInstance().requestBatteryStatus(uid)
        }
        STFSimpleResponse.INSTANCE.sendConnectionChange(
            context, uid, connectionState, prevConnectionState, isFromGearSwitch
        )
    }

    /**
     * Sends the connection type together with the device alias through the request router.
     */
    private fun sendConnectionState(uid: String, connectionType: Int, aliasName: String) {
        STFRequestRouter.getInstance().sendConnectionType(uid, connectionType, aliasName)
    }

    @Synchronized
    @Throws(Exception::class)
    fun fillAndSendConnectionEventAfterOOBE(
        context: Context, deviceID: String, jsonDataObject: JSONObject
    ) {
        val oobeCompletedValue = STFPrefUtils.getInstance().getOOBECompletedValue(deviceID)
        STFLog.i(
            TAG,
            "inside fillAndSendConnectionEventAfterOOBE deviceID: $deviceID OOBECompletedValue: $oobeCompletedValue"
        )
        if (oobeCompletedValue != 3) {
            val serialNumber = STFUtils.fromJsonString(jsonDataObject, "serial_number")
            val batteryLevel = STFUtils.fromJsonInt(jsonDataObject, "batteryLevel")

            val operationList = STFUtils.fromJsonArray(jsonDataObject, "supportOprtList")
            val softwareVersion = STFUtils.fromJsonString(jsonDataObject, "swVersion")
            STFPrefUtils.getInstance().setOperationListData(deviceID, operationList)
            STFPrefUtils.getInstance().setSerialNumber(deviceID, serialNumber)
            STFPrefUtils.getInstance().setBatteryLevel(deviceID, batteryLevel)
            STFPrefUtils.getInstance().setSoftwareVersion(deviceID, softwareVersion)

            // The stored connection type is read here and passed as the previous state, with 0 as
            // the new state.
            val connectedEventType = STFPrefUtils.getInstance().getConnectionType(deviceID)
            val hostManager = HostManagerHelper.getInstance(
                context
            )
            val isConnected = hostManager.isConnectedStatus(deviceID).isConnected
            STFLog.i(TAG, "fillAndSendConnectionEventAfterOOBE isConnected value is: $isConnected")
            if (isConnected) {
                // Value 3 is written before sending, so a later onOOBERsp or fill call returns
                // early and does not send the event twice.
                STFPrefUtils.getInstance().setOOBECompletedValue(deviceID, 3)
                sendConnectionChange(
                    context, deviceID, 0,
                    connectedEventType, false
                )
            } else {
                STFLog.e(
                    TAG,
                    "fillAndSendConnectionEventAfterOOBE at the time of sending the connection " + "change event to FMM the device seems to be disconnected"
                )
            }
        } else {
            STFLog.i(TAG, "inside fillAndSendConnectionEventAfterOOBE() OOBE is already Completed")
        }
    }

    /**
     * Parsing the outer message happens outside any try, so malformed text throws to the caller.
     * Inside the when, each msg_id branch catches its own exceptions and only logs them, which
     * leaves the other stored state untouched.
     */
    fun handleMessageReceived(message: String) {
        val jsonObject = JSONObject(message)
        val msgId = jsonObject.optString("msg_id", "")
        val deviceId = jsonObject.optString("deviceId", "")
        STFLog.i(TAG, "handleMessageReceived msgId: $msgId deviceId: $deviceId")
        STFLog.logWrite(TAG, "FROM WATCH msgID: $msgId")
        if (msgId != null) {
            when (msgId) {
                "stf_stopalert_rsp" -> try {
                    // Ringing is cleared whatever the result. A false result only adds result code
                    // 2000 to the broadcast.
                    val result = STFUtils.fromJsonBoolean(jsonObject, "result")
                    STFLog.i(TAG, "handleMessageReceived STF_STOP_ALERT_RSP result : $result")
                    val alertState = STFJsonModel.FindGear(deviceId)
                    if (!result) {
                        alertState.setResultCode(2000)
                    }
                    STFPrefUtils.getInstance().setIsRinging(deviceId, false)
                    alertState.sendBroadcast(STFinderCompanion.getInstance().context)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_STOP_ALERT_RSP $e")
                }

                "stf_battery_rsp" -> try {
                    // The battery level is stored under the device currently in connectingWith,
                    // not under the message's deviceId. Afterward the waiting battery listener is
                    // called and removed.
                    val bonded = STFPrefUtils.getInstance().connectingWith
                    val contents = STFUtils.fromJsonString(jsonObject, "data")
                    STFLog.i(TAG, "handleMessageReceived STF_BATTERY_RSP jsonDataString: $contents")
                    val jsonContents = JSONObject(contents)
                    val batteryLevel = STFUtils.fromJsonInt(jsonContents, "batteryLevel")
                    STFLog.i(
                        TAG,
                        "STF_BATTERY_RSP deviceId " + bonded + " with Battery Level: " + batteryLevel
                    )
                    STFPrefUtils.getInstance().setBatteryLevel(bonded, batteryLevel)
                    STFBatteryLevelMonitor.callAndRemoveBatteryListener(batteryLevel)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_BATTERY_RSP $e")
                }

                "stf_startalert_rsp" -> try {
                    // The ringing flag is set to the result itself. The battery is updated only
                    // when a non-empty data string is present, and a false result adds result code
                    // 4 before the broadcast.
                    val result = STFUtils.fromJsonBoolean(jsonObject, "result")
                    STFPrefUtils.getInstance().setIsRinging(deviceId, result)
                    val contents = STFUtils.fromJsonString(jsonObject, "data")
                    STFLog.i(TAG, "handleMessageReceived STF_START_ALERT_RSP jsonDataString: $contents")
                    if (contents != null && contents.length != 0) {
                        val jsonContents = JSONObject(contents)
                        val batteryLevel = STFUtils.fromJsonInt(jsonContents, "batteryLevel")
                        STFLog.i(
                            TAG, "STF_START_ALERT_RSP deviceId " + deviceId
                                    + " with Battery Level: " + batteryLevel
                        )
                        STFPrefUtils.getInstance().setBatteryLevel(deviceId, batteryLevel)
                    }
                    val findGear = STFJsonModel.FindGear(deviceId)
                    if (!result) {
                        findGear.setResultCode(4)
                    }
                    findGear.sendBroadcast(STFinderCompanion.getInstance().context)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_START_ALERT_RSP $e")
                }

                "stf_connected_rsp" -> try {
                    // Only the software version is taken from this response's data.
                    val contents = STFUtils.fromJsonString(jsonObject, "data")
                    STFLog.i(TAG, "handleMessageReceived STF_CONNECTED_TYPE_RSP jsonDataString: $contents")
                    val jsonContents = JSONObject(contents)
                    val swVersion = STFUtils.fromJsonString(jsonContents, "swVersion")
                    STFLog.i(TAG, "STF_CONNECTED_TYPE_RSP value of swVersion is: $swVersion")
                    STFPrefUtils.getInstance().setSoftwareVersion(deviceId, swVersion)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_CONNECTED_TYPE_RSP $e")
                }

                "stf_get_location_rsp" -> try {
                    // A true result stores the position as strings and broadcasts a Location
                    // stamped with the current phone time. A false result reports a failed
                    // LOCATION request with code 4 instead.
                    val result = STFUtils.fromJsonBoolean(jsonObject, "result")
                    val contents = STFUtils.fromJsonString(jsonObject, "data")

                    STFLog.i(TAG, "handleMessageReceived STF_GET_LOCATION_RSP jsonDataString: $contents")
                    val jsonContents = JSONObject(contents)
                    val latitude = STFUtils.fromJsonDouble(jsonContents, "latitude")
                    val longitude = STFUtils.fromJsonDouble(jsonContents, "longitude")
                    val horizontalAccuracy = STFUtils.fromJsonDouble(jsonContents,
                        "horizontalUncertainty")

                    val verticalAccuracy = STFUtils.fromJsonDouble(jsonContents, "verticalUncertainty")

                    STFLog.i(
                        TAG, "handleMessageReceived STF_GET_LOCATION_RSP result: " + result
                                + " latitude: " + latitude + " and longitude: " + longitude
                                + "with horizontalAccuracy: " + horizontalAccuracy + " and verticalAccuracy: " + verticalAccuracy
                    )

                    if (result) {
                        STFPrefUtils.getInstance().saveLocationData(
                            deviceId, latitude.toString(), longitude.toString(),
                            horizontalAccuracy.toString(), verticalAccuracy.toString()
                        )

                        val locationGear = Location("gear")
                        locationGear.latitude = latitude
                        locationGear.longitude = longitude
                        // The horizontal uncertainty becomes the Location accuracy, and the
                        // vertical one becomes verticalAccuracyMeters, both narrowed to Float.
                        locationGear.accuracy = horizontalAccuracy.toFloat()
                        locationGear.verticalAccuracyMeters = verticalAccuracy.toFloat()
                        locationGear.time = System.currentTimeMillis()
                        STFJsonModel.Location(deviceId, locationGear).sendBroadcast(
                            STFinderCompanion.getInstance().context
                        )
                    } else {
                        val locationIntent = Intent()
                        locationIntent.putExtra("operation", "LOCATION")
                        locationIntent.putExtra("uid", deviceId)
                        STFSimpleResponse.handleRequestFail(
                            locationIntent,
                            4
                        )
                    }
                } catch (e: NumberFormatException) {
                    // The NumberFormatException handler is listed before the general Exception
                    // handler, so bad coordinate values get their own log line. Only the first
                    // matching catch runs.
                    STFLog.e(
                        TAG, "handleMessageReceived STF_GET_LOCATION_RSP latitude "
                                + "or longitude values are wrong " + e
                    )
                } catch (e: Exception) {
                    STFLog.e(TAG, "handleMessageReceived STF_GET_LOCATION_RSP $e")
                }

                "stf_oobe_rsp" -> try {
                    // If the data is missing or is not JSON, the handler lands in the catch before
                    // any OOBE state changes.
                    val contents = STFUtils.fromJsonString(jsonObject, "data")
                    STFLog.i(TAG, "handleMessageReceived STF_OOBE_RSP jsonDataString: $contents")

                    val jsonContents = JSONObject(contents)
                    // The data JSON is parsed first, so malformed data leaves the OOBE value
                    // untouched. Unless OOBE is already at 3, value 2 is recorded before onOOBERsp
                    // runs, and only fillAndSendConnectionEventAfterOOBE moves it to 3.
                    if (STFPrefUtils.getInstance().getOOBECompletedValue(deviceId) != 3) {
                        STFPrefUtils.getInstance().setOOBECompletedValue(deviceId, 2)
                    }

                    onOOBERsp(STFinderCompanion.getInstance().context, deviceId, jsonContents)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_OOBE_RSP $e")
                }

                "stf_set_devinfo_rsp" -> try {
                    // Result and battery level are read from the top-level message, not from a
                    // data field.
                    val result = STFUtils.fromJsonBoolean(jsonObject, "result")
                    val batteryLevel = STFUtils.fromJsonInt(jsonObject, "batteryLevel")

                    STFLog.i(
                        TAG,
                        "handleMessageReceived STF_UPDATE_INFO_RSP result: $result and battery $batteryLevel"
                    )
                    onResponseSetFmmConfig(deviceId, result, batteryLevel)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_UPDATE_INFO_RSP $e")
                }

                "stf_lockdevice_rsp" -> try {
                    // Success stores "locked". Failure keeps the stored lock status and sets
                    // result code 4. Either way a RemoteLock broadcast is sent.
                    val result = STFUtils.fromJsonBoolean(jsonObject, "result")
                    STFLog.i(TAG, "handleMessageReceived STF_LOCKDEVICE_RSP result : $result")
                    val remoteLockStatus = STFJsonModel.RemoteLock(deviceId)
                    if (!result) {
                        remoteLockStatus.setResultCode(4)
                    } else {
                        STFPrefUtils.getInstance().setRemoteLockStatus(deviceId, "locked")
                    }
                    remoteLockStatus.sendBroadcast(STFinderCompanion.getInstance().context)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_LOCKDEVICE_RSP $e")
                }

                "stf_unlockdevice_req" -> {
                    // This request only updates the stored lock status. Nothing is broadcast and
                    // no reply is sent.
                    STFLog.i(TAG, "handleMessageReceived STF_UNLOCKDEVICE_REQ")
                    STFPrefUtils.getInstance().setRemoteLockStatus(
                        deviceId, "unlocked"
                    )
                }

                "stf_get_devinfo_rsp" -> try {
                    // When the data carries a non-empty fmmConfig, that string replaces contents
                    // and the sibling fields are stored. Otherwise the whole data string is
                    // forwarded unchanged.
                    var contents: String? = STFUtils.fromJsonString(jsonObject, "data")
                    STFLog.i(TAG, "handleMessageReceived STF_GET_DEVICEINFO_RES jsonDataString: $contents")

                    val jsonContents = JSONObject(contents)
                    val fmmConfigData = STFUtils.fromJsonString(jsonContents, "fmmConfig")
                    if (fmmConfigData != null && fmmConfigData.length != 0) {
                        contents = fmmConfigData
                        val batteryLevel = STFUtils.fromJsonInt(jsonContents, "batteryLevel")
                        val operationList = STFUtils.fromJsonArray(jsonContents, "supportOprtList")

                        val retLockStatus = STFUtils.fromJsonBoolean(jsonContents, "isDeviceLocked")
                        val byWhom = STFUtils.fromJsonString(jsonContents, "byWhom")
                        val productCode = STFUtils.fromJsonString(jsonContents, "product_code")

                        STFPrefUtils.getInstance().setByWhom(byWhom, deviceId)
                        STFLog.i(TAG, "handleMessageRecieved: byWhom is $byWhom")
                        STFPrefUtils.getInstance().setProductCode(productCode, deviceId)
                        STFLog.i(TAG, "handleMessageRecieved: productCode is $productCode")
                        STFPrefUtils.getInstance().setOperationListData(deviceId, operationList)
                        STFPrefUtils.getInstance().setBatteryLevel(deviceId, batteryLevel)
                        STFPrefUtils.getInstance().setRemoteLockStatus(
                            deviceId,
                            if (retLockStatus) "locked" else "unlocked"
                        )
                    }

                    // Wraps text that lacks either outer brace. For example, "a:1" becomes
                    // "{a:1}", while "{a:1}" is left as is.
                    if (contents != null && (!contents.startsWith("{") || !contents.endsWith("}"))) {
                        contents = "{$contents}"
                    }

                    val updatedContents = contents
                    STFLog.i(TAG, "handleMessageReceived STF_GET_DEVICEINFO_RES configData: $updatedContents")
                    val context = STFinderCompanion.getInstance().context
                    STFSimpleResponse.sendDeviceInfoCheck(context, deviceId, updatedContents!!)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_GET_DEVICEINFO_RES $e")
                }

                "stf_finishalert_req" -> try {
                    // The ring status reply goes to the device in connectingWith and is sent
                    // before the data is parsed, so malformed data still lets the reply go out.
                    val deviceIdToRespond = STFPrefUtils.getInstance().connectingWith
                    if (deviceIdToRespond == null || deviceIdToRespond.isEmpty()) {
                        STFLog.e(
                            TAG,
                            "STF_FINISH_ALERT_REQ device ID is null or empty so cannot send the response"
                        )
                    } else {
                        STFSimpleResponse.INSTANCE.sendRingStatus(
                            STFinderCompanion.getInstance().context,
                            deviceIdToRespond, false
                        )
                    }

                    val data = STFUtils.fromJsonString(jsonObject, "data")

                    STFLog.i(TAG, "handleMessageReceived STF_FINISH_ALERT_REQ jsonDataString: $data")
                    val result = JSONObject(data)
                    val batteryLevel = STFUtils.fromJsonInt(result, "batteryLevel")
                    STFLog.i(
                        TAG,
                        "STF_FINISH_ALERT_REQ deviceId " + deviceIdToRespond + " with Battery Level: " + batteryLevel
                    )
                    // The battery level is stored under connectingWith, while ringing is cleared
                    // under the message's deviceId.
                    STFPrefUtils.getInstance().setBatteryLevel(deviceIdToRespond, batteryLevel)
                    STFPrefUtils.getInstance().setIsRinging(deviceId, false)
                } catch (e: Exception) {
                    STFLog.e(TAG, "Exception in STF_FINISH_ALERT_REQ $e")
                }

                else -> STFLog.i(TAG, "Unknown Message ID from consumer side")
            }
        }
    }

    /**
     * Handles both connect and disconnect. Preferences are updated first; then the code either
     * starts OOBE or, once OOBE is done, reports the change.
     */
    fun onDeviceConnectionChanged(
        context: Context?, uid: String, connectionType: Int,
        isConnected: Boolean, isFromGearSwitch: Boolean
    ) {
        if (context == null) {
            STFLog.e(TAG, "onDeviceConnectionChanged the context is null")
            return
        }

        // A registered date of 0 means the device was never attached, so it is attached here
        // before anything else is stored for it.
        if (STFPrefUtils.getInstance().getRegisteredDate(uid) == 0L) {
            STFPrefUtils.getInstance().attachedNewDevice(uid)
        }
        STFPrefUtils.getInstance().markRequested(uid, "CONNECTION")

        // The old type is read before setConnectionType overwrites it. Reading it afterward would
        // make the previous and new types the same.
        val prevConnectionType = STFPrefUtils.getInstance().getConnectionType(uid)
        STFPrefUtils.getInstance().setConnectionType(uid, connectionType)
        STFPrefUtils.getInstance().setPrevConnectionType(uid, prevConnectionType)

        if (isConnected) {
            STFPrefUtils.getInstance().markConnectingWith(uid)
        } else {
            // A disconnect stops model number polling and cancels a queued start through the
            // pending flag. It also ends the OOBE countdown in the router.
            if (modelNumberTimer != null) {
                modelNumberTimer!!.cancel()
            }
            modelNumberTimer = null
            modelNumberStartPending = false

            STFRequestRouter.getInstance().finishOOBECountdownTimer()
            STFPrefUtils.getInstance().setLastConnectedDeviceId(uid)
            STFPrefUtils.getInstance().markConnectingWith(null)
            STFPrefUtils.getInstance().setIsRinging(uid, false)
        }

        STFLog.i(
            TAG, "connected with " + uid + " and oobeCompletedValue is "
                    + STFPrefUtils.getInstance().getOOBECompletedValue(uid)
        )
        // While OOBE is incomplete, only a connect does anything, by calling oobeCompleted. A
        // disconnect during OOBE sends no change event.
        if (!STFPrefUtils.getInstance().isOOBECompleted(uid)) {
            STFLog.i(
                TAG,
                "onDeviceConnectionChanged OOBE not COMPLETED and connected state value is: $isConnected"
            )
            if (isConnected) {
                oobeCompleted(context, uid)
            }
        } else {
            sendConnectionChange(
                context, uid, connectionType, prevConnectionType,
                isFromGearSwitch
            )

            // Type 2 gets neither the battery request in sendConnectionChange nor the connection
            // type message with alias.
            if (connectionType != 2) {
                val aliasName = STFUtils.getAliasName(context, uid)
                sendConnectionState(uid, connectionType, aliasName)
            }
        }

    }

    /**
     * An unregistered uid returns before the context is checked, so nothing is sent or cleared for
     * it.
     */
    fun onDeviceRemoved(context: Context?, uid: String) {
        STFLog.i(TAG, "onDeviceRemoved uid: $uid")

        if (STFPrefUtils.getInstance().getRegisteredDate(uid) == 0L) {
            STFLog.e(TAG, "onDeviceRemoved not linked with uid: $uid")
            return
        }

        if (context == null) {
            STFLog.e(TAG, "onDeviceRemoved context value is null")
            return
        }

        STFPrefUtils.getInstance().markRequested(uid, "REMOVE")
        STFSimpleResponse.INSTANCE.sendDetachedDevice(context, uid)
        // Preferences are cleared last, so the removal request mark and any stored state still
        // exist while sendDetachedDevice runs.
        resetSTFSettingsData(uid)
    }

    /**
     * Stores the model number and continues to fillAndSendConnectionEventAfterOOBE. If the number
     * is in neither the JSON nor the host manager, it returns early and leaves that step to the
     * timer. Nothing happens once the OOBE value is 3.
     */
    @Synchronized
    @Throws(Exception::class)
    fun onOOBERsp(context: Context, deviceID: String, jsonDataObject: JSONObject) {
        val oobeCompletedValue = STFPrefUtils.getInstance().getOOBECompletedValue(deviceID)
        STFLog.i(
            TAG,
            "inside onOOBERsp() deviceID: $deviceID OOBECompletedValue: $oobeCompletedValue"
        )
        if (oobeCompletedValue != 3) {
            var modelVersion = STFUtils.fromJsonString(jsonDataObject, "modelNumber")
            if (modelVersion == null || modelVersion.isEmpty()) {
                // Older watch binaries omit the model number, so fall back to HostManager
                val hostManager = HostManagerHelper.getInstance(context)
                modelVersion = hostManager.getModelNumber(deviceID)
                STFLog.i(
                    TAG,
                    "Model Version is Empty!, this can because of OLD watch binary... " +
                            "Newly fetched model number from HostManager is: $modelVersion"
                )
                if (modelVersion == null || modelVersion.isEmpty()) {
                    // Only one timer or queued start may exist at a time. A later response that
                    // arrives while waiting is dropped, and the timer uses the first response's
                    // deviceID and JSON.
                    if (modelNumberTimer == null && !modelNumberStartPending) {
                        modelNumberStartPending = true
                        // Keep polling for the model number from the main thread
                        Handler(Looper.getMainLooper()).post {
                            // The lock is the same monitor as the @Synchronized methods.
                            // Rechecking the flag lets a disconnect that happened before this runs
                            // cancel the start.
                            synchronized(STFDataWatcher) {
                                if (modelNumberStartPending) {
                                    modelNumberStartPending = false
                                    startModelNumberTimer(deviceID, jsonDataObject)
                                }
                            }
                        }
                    }
                    // Returning here leaves the model number unset and OOBE unfinished until the
                    // timer's onTick completes the same path.
                    return
                }
            }
            STFLog.i(TAG, "onOOBERsp going to store model number for device: $deviceID is: $modelVersion")
            //storing model version into the shared preference.
            STFPrefUtils.getInstance().setModelNumber(deviceID, modelVersion)
            fillAndSendConnectionEventAfterOOBE(context, deviceID, jsonDataObject)
        } else {
            STFLog.i(TAG, "inside onOOBERsp() OOBE is already Completed")
        }
    }

    /**
     * Starts polling for the device's model number; the OOBE response waits for it.
     */
    internal fun startModelNumberTimer(deviceID: String, jsonDataObject: JSONObject) {
        // The base class exposes no way to read whether a timer is running, so the reference is
        // stored before start so that markDone and disconnect can cancel it.
        val timer = ModelNumberCountdownTimer(
            MODEL_NUMBER_TIMEOUT, MODEL_NUMBER_RETRY,
            deviceID, jsonDataObject
        )
        modelNumberTimer = timer
        timer.start()
    }

    /**
     * Stores the reported battery and clears the first-time flag. A GearConfig broadcast carries
     * the result, with result code 1001 when kids mode is stored for the device.
     * isFirstTimeConnect is read before it is cleared, but only for the log.
     */
    fun onResponseSetFmmConfig(uid: String, isSuccess: Boolean, batteryValue: Int) {
        val isFirstTimeConnect = STFPrefUtils.getInstance().isFirstTimeConnect(uid)
        STFLog.i(
            TAG, "onResponseSetFmmConfig() $uid, result $isSuccess isFirstTimeConnect $isFirstTimeConnect"
        )
        STFPrefUtils.getInstance().setBatteryLevel(uid, batteryValue)
        STFPrefUtils.getInstance().setFirstTime(uid, false)
        val state = STFJsonModel.GearConfig(uid, isSuccess)
        if (STFPrefUtils.getInstance().getKidsMode(uid)) {
            state.setResultCode(1001)
        }
        state.sendBroadcast(STFinderCompanion.getInstance().context)
    }

    /**
     * Works only on a first-time connect. It copies the host's kids mode setting into preferences,
     * updates the watch info, and lets the router check whether the OOBE request has arrived.
     */
    fun oobeCompleted(context: Context?, uid: String?) {
        if (!STFPrefUtils.getInstance().isFirstTimeConnect(uid)) {
            STFLog.i(TAG, "oobeCompleted isFirstTimeConnect is false so returning")
            return
        }
        val manager = HostManagerHelper.getInstance(context)
        val kidsMode = manager.stfKidsModeEnabled(uid)
        STFPrefUtils.getInstance().setKidsMode(uid, kidsMode)
        STFUtils.updateWatchInfo(uid)
        STFRequestRouter.getInstance().checkIfOOBEReqCame(uid)
    }

    /**
     * Removes the device's stored data through the reset-case clear in STFPrefUtils.
     */
    fun resetSTFSettingsData(uid: String) {
        STFPrefUtils.getInstance().clearAllSharedPrefResetCase(uid)
    }
}
