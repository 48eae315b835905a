/*
 * Relays self-diagnostics traffic between one bound client, reached through a stored Messenger,
 * and the connected watch, reached through SDMessageSender. handleMessage is the single entry
 * point: it registers or drops the client, acknowledges calls, forwards client requests to the
 * watch or answers some on the phone, and routes watch replies and watch-initiated requests back.
 * Every payload is a JSON string in the message Bundle under "json". Shared fields carry the
 * request still awaiting a reply, the request last sent to the watch, and the two halves of a
 * latest-software answer that is sent only once both halves are known.
 * handleWearableConnectionState must report the link; until it does, requests are refused with
 * unavailableWatch.
 */
package com.samsung.android.companionservice.selfdiagnostics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.gson.Gson
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SelfDiagnosticsCompanionLinker
import com.samsung.android.companionservice.notifications.define.data.Apps
import com.samsung.android.companionservice.selfdiagnostics.DataModel.DeviceInfoRequestFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.DeviceInfoResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.ErrorMessageFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.LatestSoftwareResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDAppInfoRequestFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDAppInfoResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDStopTestRequestFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDWatchFotaUpdateResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.TestRequestFormat
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.IGalaxyWearableUpdateListener
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.ISDAppUpdateListener
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.ISDClientListener
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.PluginInformationListener
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.SDAppInfo
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.SDAppUpdateProvider
import com.samsung.android.companionservice.selfdiagnostics.utils.ResponseParameter
import com.samsung.android.companionservice.selfdiagnostics.utils.ResponseType
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SDNotificationManager
import com.samsung.android.companionservice.selfdiagnostics.utils.SDResponseBuilder
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil
import com.samsung.android.companionservice.selfdiagnostics.wearable.SDMessageSender

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Runs on the given looper, so handleMessage and every method it calls run one after another on
 * that thread. The three listener interfaces let update components call back into this object, and
 * those callbacks read and write the same fields.
 */
class SDClientMessageHandler(val context: Context, looper: Looper, val wearableMsgSender: SDMessageSender) : Handler(looper), IGalaxyWearableUpdateListener,
    ISDAppUpdateListener, ISDClientListener {
    /**
     * Holds only one client: a new registration replaces the previous one. While it is null,
     * sendMessageToClients drops every reply without an error.
     */
    private var clientsMessenger: Messenger? = null
    /**
     * Replaced with a new provider, bound to the current watch address, on each app update check.
     */
    private var sdAppUpdateProvider: SDAppUpdateProvider? = null
    /**
     * Created lazily when a latest-software request arrives and reused if a check is still
     * pending. onUpdateInformationAvailable tears it down and sets it to null, so the next request
     * builds a new one.
     */
    private var pluginInformationListener: PluginInformationListener? = null
    /**
     * Set to the request JSON when a latest-software check starts and cleared when the plugin
     * result arrives.
     */
    private var jsonStrForLatestSoftwareError: String? = null

    /**
     * Wearable-manager and plugin half of the latest-software answer: "old", "latest" or "failed",
     * or null until onUpdateInformationAvailable runs. The answer goes out when the second half
     * arrives. For example, if the watch reply sets the device half to "latest" first, the reply
     * is sent later from the plugin callback.
     */
    private var wearableUpdateAvailableStatus: String? = null
    /**
     * Watch half of the latest-software answer: "old", "failed" or "latest", set from the watch
     * reply. It stays null for any other status.
     */
    private var deviceUpdateAvailableStatus: String? = null
    /**
     * JSON of the client request still waiting for a watch reply. On disconnect it produces one
     * unavailableWatch error. It also decides whether a stop cancels the sync notification.
     */
    private var lastRequestedMessage: String? = null
    /**
     * JSON last forwarded to the watch as a test request. sendStopMessageToWatch sends a stop only
     * while this is set, and sendMessageToReceiver compares against it to decide whether the
     * request stays pending.
     */
    private var lastRequestedWatchMessage: String? = null
    /**
     * Set just before the app-info request goes to the watch. The next "sdAppInfo" reply uses it
     * to pick between starting an update check and passing the reply to the client, and then
     * resets it.
     */
    private var isRequestedSDAppInfoFromPlugin = false
    /**
     * Public and changed by handleWearableConnectionState. It starts DISCONNECTED, so requests are
     * refused until a connection is reported.
     */
    var wearableConnectionState = ConnectionState.DISCONNECTED

    /**
     * Both the code and the Bundle are logged before dispatch. Codes not listed here fall through
     * to the default Handler behaviour.
     */
    override fun handleMessage(msg: Message) {
        SDLog.i(TAG, "handleMessage", "message what: ${msg.what}")
        SDLog.i(TAG, "handleMessage", "message data: ${msg.data}")
        when (msg.what) {
            // The messenger is stored before the ack goes out, so the ack reaches the registering
            // client.
            3090 -> {
                SDLog.i(TAG, "handleMessage", "MSG_REGISTER_CLIENT")
                registerClient(msg)
                replyAckMessage(msg)
            }
            // The ack is sent before the messenger is cleared, so the leaving client still
            // receives it.
            3091 -> {
                SDLog.i(TAG, "handleMessage", "MSG_UNREGISTER_CLIENT")
                replyAckMessage(msg)
                unregisterClient(msg)
            }
            // The ack goes out at once, and the real answer follows later as a separate message.
            3001 -> {
                SDLog.i(TAG, "handleMessage", "MSG_REQUEST")
                replyAckMessage(msg)
                sendMessageToReceiver(msg) //for remote device
            }
            // Replies that come back from the watch pass through here before any of them reach the
            // client.
            3002 -> {
                SDLog.i(TAG, "handleMessage", "MSG_RESPONSE")
                handleResponseMessage(msg) //from remote device
            }
            // Only logged. No reply is sent and no state changes.
            3003 -> {
                SDLog.i(TAG, "handleMessage", "MSG_ERROR")
            }
            // Requests that the watch starts itself, such as creating or cancelling the test
            // notification.
            3004 -> {
                SDLog.i(TAG, "handleMessage", "MSG_REQ_FROM_WATCH")
                handleRequestFromWatch(msg)
            }
            else -> {
                SDLog.i(TAG, "handleMessage", "else - message NOT handled")
                super.handleMessage(msg)
            }
        }
    }

    /**
     * Returns an empty string if building or serializing fails. replyErrorMessage still sends that
     * empty payload.
     */
    private fun createErrorMessageJsonString(errorCode: String, jsonString: String): String {
        var errorMessageJsonString = ""
        try {
            val gson = Gson()
            val errorMessageFormat = ErrorMessageFormat()

            // The msgId comes from the original request, so the client can match the error to what
            // it asked. A request without msgId gives the text "null".
            errorMessageFormat.msgId = getRequestedMessageId(jsonString)
            errorMessageFormat.msgType = 3003
            // With a safe call, the reason is silently not set if errorDetails is null.
            errorMessageFormat.errorDetails?.errorReason = errorCode
            // Only the channel-denied error adds a channel name: the localized name of the general
            // notifications channel.
            if (errorCode == "notificationChannelDenied") {
                errorMessageFormat.errorDetails?.channelName =
                    context.getString(R.string.notification_channel_general_notifications)
            }
            errorMessageJsonString = gson.toJson(errorMessageFormat).toString()
            SDLog.i(
                TAG,
                "createErrorMessageJsonString",
                "sending errorMessage to samsung member: $errorMessageJsonString"
            )
        } catch (e: Exception) {
            SDLog.e(TAG, "createErrorMessageJsonString", e.message.toString())
        }
        return errorMessageJsonString
    }

    /**
     * Serves a watch request. The outcome goes back to the watch, not to the client, as "success"
     * or, on any exception while posting, "fail".
     */
    private fun createSDNotification() {
        try {
            SDNotificationManager(context).createNotificationForSDNotificationTest()
            sendCreateNotificationResponseToWatch("success")
        } catch (e: Exception) {
            SDLog.e(TAG, "createSDNotification", "exception occurred:${e.message}")
            sendCreateNotificationResponseToWatch("fail")
        }

    }

    /**
     * Starts the phone-side update check next to the watch request sent by the caller. Both status
     * halves are reset first so that stale values from an earlier round cannot complete this
     * answer.
     */
    private fun handleLatestSoftwareInfoRequest(jsonString: String) {
        SDLog.enter(TAG, "handleLatestSoftwareInfoRequest")
        deviceUpdateAvailableStatus = null
        wearableUpdateAvailableStatus = null
        if (pluginInformationListener == null) {
            pluginInformationListener = PluginInformationListener(context, this)
        }

        // The metadata flag picks the path. onUpdateInformationAvailable later picks the matching
        // teardown from its fromRunTime argument.
        if (runTimeUpdateAvailable()) {
            pluginInformationListener?.runtimeUpdateRequest()
        } else {
            pluginInformationListener?.subscribe()
        }
        jsonStrForLatestSoftwareError = jsonString
    }

    /**
     * Handles only the two notification ids. Other msgIds are ignored. A missing or non-string
     * "json" entry, or unparsable JSON, is logged and dropped.
     */
    private fun handleRequestFromWatch(msg: Message) {
        try {
            val jsonStr = msg.data.get("json") as String
            SDLog.i(TAG, "handleRequestFromWatch ", "jsonStr $jsonStr")

            val messageId = JSONObject(jsonStr).getString("msgId")

            when (messageId) {
                "notificationCreate" -> {
                    SDLog.i(TAG, "handleRequestFromWatch", "MSG_ID_CREATE_NOTIFICATION")
                    createSDNotification()
                }

                "notificationCancel" -> {
                    SDLog.i(TAG, "handleRequestFromWatch", "MSG_ID_CANCEL_NOTIFICATION")
                    // Uses the same "wearable_sync" tag as the stop and disconnect paths, so all
                    // of them clear the same notification.
                    SDNotificationManager(context).cancelNotification("wearable_sync")
                }
            }
        } catch (e: Exception) {
            SDLog.e(TAG, "handleRequestFromWatch", e.message.toString())
        }
    }

    /**
     * Parse errors, including a missing msgId or testItem, are logged and the reply is dropped
     * without reaching the client.
     */
    private fun handleResponseMessage(msg: Message) {
        try {
            var jsonStr = msg.data.get("json") as String
            SDLog.i(TAG, "handleResponseMessage ", "jsonStr $jsonStr")
            val jsonObject = JSONObject(jsonStr)
            val msgId: String? = jsonObject.getString("msgId")

            SDLog.i(TAG, "handleResponseMessage", "msgId ${msgId ?: "Null"}")
            // Any reply counts as an answer, so a later disconnect does not send unavailableWatch
            // for a request that was already answered.
            setLastRequestMessage(null)

            when (msgId) {

                "requestTest" -> {
                    SDLog.i(TAG, "handleResponseMessage: ", "MSG_ID_REQUEST_TEST")
                    val testItem = jsonObject.getString("testItem")
                    SDLog.i(TAG, "handleResponseMessage: ", "testItem: $testItem")

                    // A latest-software reply is not forwarded as it is. It fills the device half
                    // and is merged with the plugin half.
                    if (testItem == "latestSoftware") {
                        SDLog.i(TAG, "handleResponseMessage: ", "TEST_ITEM_LATEST_SOFTWARE")
                        handlleLatestSoftwareResponse(jsonStr, msg)
                    } else {
                        // Clearing the watch request means a later stopTest sends no stop for a
                        // test that has already finished.
                        setLastRequestWatchMessage(null)
                        sendMessageToClients(msg)
                    }
                }

                "sdAppInfo" -> {
                    // The flag decides who consumes the reply: the phone's own update check, or
                    // the client.
                    if (isRequestedSDAppInfoFromPlugin) {
                        handleWatchResponseForSDAppInfo(jsonStr)
                    } else {
                        sendMessageToClients(msg)
                    }
                    // Reset whichever branch ran, so only the first reply after a request is taken
                    // by the update check.
                    isRequestedSDAppInfoFromPlugin = false
                }

                "stopTest" -> {
                    // testItem is optional on stop replies. has() keeps getString from throwing
                    // when it is missing.
                    if (jsonObject.has("testItem") && jsonObject.getString("testItem") == "notification") {
                        SDLog.i(TAG, "handleResponseMessage", "MSG_ID_STOP_TEST canceling notification")
                        SDNotificationManager(context).cancelNotification("wearable_sync")
                    }
                    sendMessageToClients(msg)
                }

                "testCapability" -> {
                    // The capability reply ends the pending watch request, so a later stop is not
                    // sent for it.
                    setLastRequestWatchMessage(null)
                    handleTestCapabilityResponseFromWatch(jsonObject, msg)
                }

                else -> sendMessageToClients(msg)
            }
        } catch (e: Exception) {
            SDLog.e(TAG, "handleResponseMessage", e.message.toString())
        }
    }


    /**
     * Forwards the capability reply to the client without the version fields, then checks the
     * server for an app update. The order means the client always gets the reply first.
     */
    private fun handleTestCapabilityResponseFromWatch(jsonObject: JSONObject, msg: Message) {
        var longVersion = ""
        var preloadedStatus = -1
        try {
            // If getString fails, nothing is removed and the check is skipped. If only getInt
            // fails, longVersion is set but preloadedStatus stays -1, both fields stay in the
            // JSON, and the check runs with isInstalled false.
            longVersion = jsonObject.getString("longVersion")
            preloadedStatus = jsonObject.getInt("preloadedStatus")
            SDLog.i(
                TAG,
                "handleTestCapabilityResponseFromWatch",
                "longVersion $longVersion preloadedStatus $preloadedStatus"
            )
            jsonObject.remove("longVersion")
            jsonObject.remove("preloadedStatus")
        } catch (e: Exception) {
            SDLog.e(TAG, "handleTestCapabilityResponseFromWatch", e.message.toString())
        }
        SDLog.i(
            TAG,
            "handleTestCapabilityResponseFromWatch",
            "jsonStr $jsonObject"
        )

        //Modified msg and sents to SD clients
        val data = Bundle()
        // The Bundle is replaced as a whole, so only the edited "json" entry reaches the client.
        data.putString("json", jsonObject.toString())
        msg.data = data
        sendMessageToClients(msg)

        // An empty longVersion means the field was missing or unreadable, so no update check is
        // started.
        if (longVersion != "") {
            // A new scope on the main dispatcher runs the check after the forwarded message has
            // been sent.
            CoroutineScope(Dispatchers.Main).launch {
                checkForSDAppUpdateOnServer(longVersion, preloadedStatus)
            }
        }
    }


    /**
     * Builds an SDAppInfo from the watch's app-info reply and asks a new SDAppUpdateProvider to
     * check it. Missing fields become empty strings.
     */
    private fun handleWatchResponseForSDAppInfo(jsonString: String) {
        val sdAppInfoResponseFormat =
            LogHelper.gsonFromJson(SDAppInfoResponseFormat::class.java, jsonString)
        val longVersion = sdAppInfoResponseFormat?.result?.longVersion
        val packageName = sdAppInfoResponseFormat?.result?.packageName
        val preLoadedStatus = sdAppInfoResponseFormat?.result?.preloadedStatus

        SDLog.i(
            TAG, "handleWatchResponseForSDAppInfo: ",
            "longVersion: $longVersion packageName ${packageName} preLoadedStatus ${preLoadedStatus ?: "Null"}"
        )

        // Only preloadedStatus 1 counts as installed. For example, 0 or a missing value gives
        // false.
        val isInstalled = preLoadedStatus != null && preLoadedStatus == 1
        val sdAppInfo = SDAppInfo(longVersion.orEmpty(), packageName.orEmpty(), isInstalled)
        // Without a watch address no provider is created and nothing is checked.
        val deviceId = SelfDiagnosticsUtil.getWatchBTAddress(HMApplication.appContext)
        SDLog.i(TAG, "handleWatchResponseForSDAppInfo ", "deviceID ${deviceId ?: "Null"}")
        if (deviceId != null) {
            sdAppUpdateProvider = SDAppUpdateProvider(context, deviceId)
            sdAppUpdateProvider?.checkForSDAppUpdate(listOf(sdAppInfo))
        }
    }

    /**
     * Maps the watch's test status to the device half of the latest-software answer. The combined
     * answer is sent only if the plugin half is already known.
     */
    private fun handlleLatestSoftwareResponse(jsonString: String, msgToSend: Message) {
        SDLog.i(TAG, "handlleLatestSoftwareResponse", "jsonString $jsonString")
        val latestSoftwareResponseFormat =
            Gson().fromJson(jsonString, LatestSoftwareResponseFormat::class.java)

        // testResult is read without a null check. A failure there is caught by the try in
        // handleResponseMessage.
        val watchVersionStatus: String? = latestSoftwareResponseFormat.testResult.testStatus
        SDLog.i(TAG, "handlleLatestSoftwareResponse", "watchVersionStatus: $watchVersionStatus")

        // For example, "actionRequired" with value "failed" gives "failed", any other value gives
        // "old", and "normal" gives "latest". Other statuses leave the field null, and then
        // neither side sends an answer.
        when (watchVersionStatus) {
            "actionRequired" -> deviceUpdateAvailableStatus =
                if (latestSoftwareResponseFormat.testResult.value == "failed") "failed" else "old"
            "canceled" -> {
                SDLog.i(TAG, "handlleLatestSoftwareResponse", "send cancel message to samsung member")
                sendMessageToClients(msgToSend)
                // A canceled test is forwarded as it is. Returning here keeps both halves from
                // producing a combined answer.
                return
            }
            "normal" -> deviceUpdateAvailableStatus = "latest"
        }

        SDLog.i(
            TAG,
            "handlleLatestSoftwareResponse",
            "got response from watch for latest software $deviceUpdateAvailableStatus"
        )

        // If the plugin half is still null, onUpdateInformationAvailable sends the answer when it
        // arrives.
        wearableUpdateAvailableStatus?.let {
            sendLatestSoftwareInfoToClient(it, deviceUpdateAvailableStatus)
        }
    }

    /**
     * Needs an activated watch node. Without one the client gets unavailableWatch and no page is
     * opened.
     */
    private fun launchNotificationSettingPage(jsonString: String) {
        val peerId = ConnectionCompanionLinker.getActivatedNodeId().orEmpty()
        if (peerId.isEmpty()) {
            SDLog.e(TAG, "launchNotificationSettingPage", "PeerId checking.")
            replyErrorMessage("unavailableWatch", jsonString)
            return
        }
        // Active watch found, open the page and send a success message to the client
        SDLog.i(TAG, "launchNotificationSettingPage", "Open the notification.")
        // The page opens through whichever EventBus subscriber handles AppsChanged. This code only
        // posts the event.
        EventBus.getDefault().post(
            Apps.AppsChanged(
                Apps.AppsChangedType.LAUNCH_NOTIFICATION_ACTIVITY, Device(peerId)
            )
        )

        // Success is reported as soon as the event is posted. It does not wait for the page to
        // open.
        sendResultResponseToClient(getRequestedMessageId(jsonString), "success")
    }

    /**
     * Wraps the boolean in an SD_APP_UPDATE_CHECK response under reply code 3002 and sends it to
     * the client.
     */
    override fun onSDAppUpdateValueReceived(isAvailableUpdate: Boolean) {
        val message = SDResponseBuilder(ResponseType.SD_APP_UPDATE_CHECK)
            .addBooleanParameter(ResponseParameter.SD_APP_UPDATE_AVAILABLE, isAvailableUpdate)
            .build()
        SDLog.i(TAG, "onSDAppUpdateValueReceived", "Message: $message")
        val msg = Message.obtain(null, 3002)
        val data = Bundle()
        data.putString("json", message)
        msg.data = data
        sendMessageToClients(msg)
    }

    /**
     * Sends the error under code 3003. The payload may be empty if building the error failed.
     */
    private fun replyErrorMessage(errorCode: String, jsonString: String) {
        val jsonStr = createErrorMessageJsonString(errorCode, jsonString)
        val msg = Message.obtain(null, 3003)
        val data = Bundle()
        data.putString("json", jsonStr)
        msg.data = data
        sendMessageToClients(msg)
    }

    /**
     * Reads a boolean meta-data flag from the package named by HMApplication.tuhmPackageName. A
     * missing package throws and gives false. A missing key also gives false through
     * Bundle.getBoolean's default.
     */
    private fun runTimeUpdateAvailable(): Boolean {
        SDLog.enter(TAG, "runTimeUpdateAvailable")
        try {
            val applicationInfo: ApplicationInfo? =
                context?.packageManager?.getApplicationInfo(
                    HMApplication.tuhmPackageName,
                    PackageManager.GET_META_DATA
                )
            return if (applicationInfo?.metaData != null) {
                SDLog.i(TAG, "runTimeUpdateAvailable", "get application info")
                applicationInfo.metaData.getBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK")
            } else {
                SDLog.i(TAG, "runTimeUpdateAvailable", "application info is null")
                false
            }
        } catch (e: Exception) {
            SDLog.e(
                TAG,
                "runTimeUpdateAvailable",
                "isWearableManagerSupportRuntimeUpdate() : Error : ${e.message}"
            )
            return false
        }
    }

    /**
     * Asks the watch for its app info. The flag is set before sending so that the reply is routed
     * to the update check.
     */
    private fun sendAppInfoRequestToWearable() {
        try {
            val request = SDAppInfoRequestFormat().apply {
                msgId = "sdAppInfo"
                msgType = 3001
            }
            val msg = Message.obtain(null, 3001)
            val bundle = Bundle()
            bundle.putString("json", Gson().toJson(request))
            msg.data = bundle
            isRequestedSDAppInfoFromPlugin = true
            sendWearableMessage(msg)
        } catch (e: Exception) {
            SDLog.e(TAG, "sendAppInfoRequestToWearable", e.message.toString())
        }

    }

    /**
     * Replies to a watch request, so it goes through the wearable sender with reply code 3002.
     */
    private fun sendCreateNotificationResponseToWatch(status: String) {
        val message = SDResponseBuilder(ResponseType.SD_CREATE_NOTIFICATION)
            .addStringParameter(
                ResponseParameter.SD_CREATE_NOTIFICATION_STATUS,
                status
            )
            .build()
        SDLog.i(TAG, "sendCreateNotificationResponseToWatch ", "response: $message")
        val msg = Message.obtain(null, 3002)
        val data = Bundle()
        data.putString("json", message)
        msg.data = data
        sendWearableMessage(msg)
    }

    /**
     * Sends the combined latest-software answer and ends the pending watch request. Null halves
     * become empty strings. For example, "old" and "latest" give WEARABLE_UPDATE_AVAILABLE "old"
     * and DEVICE_UPDATE_AVAILABLE "latest".
     */
    private fun sendLatestSoftwareInfoToClient(
        wearableManagerAvailableUpdate: String?,
        deviceUpdateAvailableStatus: String?
    ) {
        setLastRequestWatchMessage(null)
        val jsonStrFormat = SDResponseBuilder(ResponseType.LATEST_SOFTWARE)
            .addStringParameter(
                ResponseParameter.WEARABLE_UPDATE_AVAILABLE,
                wearableManagerAvailableUpdate ?: ""
            )
            .addStringParameter(
                ResponseParameter.DEVICE_UPDATE_AVAILABLE,
                deviceUpdateAvailableStatus ?: ""
            ).build()

        val msg = Message.obtain(null, 3002)
        val data = Bundle()
        data.putString("json", jsonStrFormat)
        msg.data = data
        sendMessageToClients(msg)

    }

    /**
     * The permission is checked before the channel, so only one error goes out even if both fail.
     * If both pass, nothing is sent.
     */
    private fun sendNotificationErrorMessageToClient(jsonStr: String) {
        if (!SelfDiagnosticsUtil.isNotificationPermissionEnabled(context)) {
            replyErrorMessage("notificationPermissionDenied", jsonStr)
            return
        }

        if (!SelfDiagnosticsUtil.isChannelCanBeUsed(context)) {
            replyErrorMessage("notificationChannelDenied", jsonStr)
            return
        }
    }

    /**
     * The msgId is passed in, so the client can match this result to its request. A serialization
     * failure sends an empty payload.
     */
    private fun sendResultResponseToClient(msgId: String?, result: String) {
        val informationResponseFormat =
            SDWatchFotaUpdateResponseFormat(msgId, 3002, result)
        var jsonString = ""

        try {
            val gson = Gson()
            jsonString =
                gson.toJson(informationResponseFormat, SDWatchFotaUpdateResponseFormat::class.java)
        } catch (e: Exception) {
            SDLog.e(TAG, "sendResultResponseToClient ", "exception ${e.message}")
        }
        val msg = Message.obtain(null, 3002)
        val data = Bundle()
        data.putString("json", jsonString)
        msg.data = data
        sendMessageToClients(msg)
    }

    /**
     * Sends a stopTest to the watch unless the last watch request was itself a stop. Parse errors
     * are logged and no stop is sent.
     */
    private fun sendStopRequestToWearable(requestedMessage: String?) {
        SDLog.enter(TAG, "sendStopRequestToWearable() ")
        try {
            val messageId = JSONObject(requestedMessage).getString("msgId")
            if (messageId != "stopTest") {
                val request = SDStopTestRequestFormat().apply {
                    msgId = "stopTest"
                    msgType = 3004
                }
                SDLog.i(TAG, "sendStopRequestToWearable: ", request.toString())
                val msg = Message.obtain(null, 3001)
                val bundle = Bundle()
                bundle.putString("json", Gson().toJson(request))
                msg.data = bundle
                sendWearableMessage(msg)
            }
        } catch (e: Exception) {
            SDLog.e(TAG, "sendStopRequestToWearable", e.message.toString())
        }
    }

    /**
     * Reports the result of starting a watch software update to the client under msgId
     * "watchFotaUpdate". A serialization failure sends an empty payload.
     */
    private fun sendWatchSoftwareUpdateResponseToClient(testResult: String) {
        val informationResponseFormat =
            SDWatchFotaUpdateResponseFormat().apply {
                msgId = "watchFotaUpdate"
                msgType = 3002
                result = testResult
            }
        var jsonString = ""
        try {
            val gson = Gson()
            jsonString =
                gson.toJson(informationResponseFormat, SDWatchFotaUpdateResponseFormat::class.java)
        } catch (e: Exception) {
            SDLog.e(TAG, "sendWatchSoftwareUpdateResponseToClient ", "exception ${e.message}")
        }
        SDLog.i(TAG, "sendWatchSoftwareUpdateResponseToClient ", "jsonString $jsonString")
        val msg = Message.obtain(null, 3002)
        val data = Bundle()
        data.putString("json", jsonString)
        msg.data = data
        sendMessageToClients(msg)
    }

    /**
     * Cancels the sync notification only if the pending client request has a testItem. When this
     * is reached through a client stopTest, the pending request is that stop request, so its own
     * testItem decides.
     */
    fun cancelWearbleSyncNotification() {
        lastRequestedMessage?.let {
            if (JSONObject(it).has("testItem")) {
                SDNotificationManager(context).cancelNotification("wearable_sync")
            }
        }
    }

    /**
     * The SD app package name is fixed here. The update timestamp is stored before the provider is
     * asked, and only when the util's preconditions pass and a watch address exists.
     */
    private fun checkForSDAppUpdateOnServer(longVersion: String?, preloadedStatus: Int) {
        if (SelfDiagnosticsUtil.isPreconditionsMeetsBeforeServerRequest(
                SelfDiagnosticsUtil.getWatchBTAddress(context),
                context
            )
        ) {
            val sdAppinfo = SDAppInfo(
                longVersion.orEmpty(),
                "com.samsung.android.watch.selfdiagnostics",
                preloadedStatus == 1
            )
            val deviceId = SelfDiagnosticsUtil.getWatchBTAddress(context)
            if (deviceId != null) {
                SelfDiagnosticsUtil.storeCurrentUpdateTimestamp(deviceId, context)
                sdAppUpdateProvider = SDAppUpdateProvider(context, deviceId)
                sdAppUpdateProvider?.checkForSDAppUpdate(listOf(sdAppinfo))
            }
        }
    }

    /**
     * Forwards the install result, built by the util, to the client.
     */
    override fun onInstallationComplete(result: String) {
        SDLog.i(TAG, "onInstallationComplete", "SD App Installation complete.")
        val sdAppInstallResponse = SelfDiagnosticsUtil.createWatchAppInstallResponseFormat(result)
        sendMessageToClients(sdAppInstallResponse)
    }

    /**
     * Fills the plugin half of the latest-software answer and sends the combined answer if the
     * watch half is already known. For example, a wearable-manager update with no plugin update
     * gives "old", and failedToCheck gives "failed" whatever the other flags are.
     */
    override fun onUpdateInformationAvailable(
        isPluginUpdateAvailable: Boolean,
        isWearableManagerUpdateAvailable: Boolean,
        failedToCheck: Boolean,
        fromRunTime: Boolean
    ) {
        if (failedToCheck) {
            SDLog.i(TAG, "onUpdateInformationAvailable", "failedToCheck $failedToCheck")
            wearableUpdateAvailableStatus = "failed"
            deviceUpdateAvailableStatus?.let {
                sendLatestSoftwareInfoToClient(
                    "failed",
                    it
                )
            }
        } else {
            SDLog.i(
                TAG,
                "onUpdateInformationAvailable",
                "DeviceUpdate status: ${deviceUpdateAvailableStatus ?: "Null"}wearableManager update status: "+
                        " " + " Pluginupdate status: ${isWearableManagerUpdateAvailable}$isPluginUpdateAvailable"
            )
            wearableUpdateAvailableStatus = if (isWearableManagerUpdateAvailable || isPluginUpdateAvailable) {
                "old"
            } else {
                "latest"
            }
            deviceUpdateAvailableStatus?.let {
                sendLatestSoftwareInfoToClient(
                    wearableUpdateAvailableStatus,
                    it
                )
            }
        }
        // Ends this round: the listener is unbound or unsubscribed according to how it was
        // started, then dropped so the next request creates a fresh one.
        jsonStrForLatestSoftwareError = null
        if (fromRunTime) {
            pluginInformationListener?.runTimeUpdateUnbind()
        } else {
            pluginInformationListener?.unsubscribe()
        }
        pluginInformationListener = null
    }

    /**
     * A missing msgId gives the text "null". Invalid JSON throws to the caller.
     */
    fun getRequestedMessageId(jsonString: String): String {
        val testRequestFormat =
            Gson().fromJson(jsonString, TestRequestFormat::class.java)
        val requestedMessageId = testRequestFormat.msgId
        SDLog.i(TAG, "getRequestedMessageId", "requestedMessageId $requestedMessageId")

        return requestedMessageId.toString()
    }

    /**
     * Falls back to version "1.0" when no watch address is known. Otherwise the version comes from
     * SelfDiagnosticsUtil for that address.
     */
    fun handleApiVersionRequest() {
        SDLog.enter(TAG, "handleApiVersionRequest")
        val context = HMApplication.appContext
        val deviceId = SelfDiagnosticsUtil.getWatchBTAddress(context)
        val apiVersion: String = if (deviceId != null) {
            SelfDiagnosticsUtil.getSDApiVersion(context, deviceId)
        } else {
            "1.0"
        }
        val deviceInformationResposeFormat = DeviceInfoResponseFormat().apply {
            msgId = "apiVersion"
            msgType = 3002
            this.apiVersion = apiVersion
        }
        try {
            val gson = Gson()
            val jsonString = gson.toJson(deviceInformationResposeFormat)
            val msg = Message.obtain(null, 3002)
            val data = Bundle()
            data.putString("json", jsonString)
            msg.data = data
            sendMessageToClients(msg)
        } catch (e: Exception) {
            SDLog.e(TAG, "handleApiVersionRequest", "exception occurred ${e.message}")
        }
    }

    /**
     * Fills only the one field named by deviceInfo. An unknown name is logged, and the reply still
     * goes out with only msgId and msgType set.
     */
    fun handleDeviceInfoRequest(jsonString: String) {
        SDLog.i(TAG, "handleDeviceInfoRequest", jsonString)
        try {
            val gson = Gson()
            val deviceInfoRequestFormat =
                gson.fromJson(jsonString, DeviceInfoRequestFormat::class.java)
            val requestedDevicInfo = deviceInfoRequestFormat.deviceInfo
            SDLog.i(
                TAG, "handleDeviceInfoRequest",
                "requestedDevicInfo: ${requestedDevicInfo ?: "Null"}"
            )
            val deviceInformationResposeFormat =
                DeviceInfoResponseFormat().apply {
                    msgId = "deviceInfo"
                    msgType = 3002
                }
            val context = HMApplication.appContext
            when (requestedDevicInfo) {
                "modelName" -> deviceInformationResposeFormat.modelFullName =
                    SelfDiagnosticsUtil.getModelName(context)

                "watchWifiAddr" -> deviceInformationResposeFormat.watchWifiAddr =
                    SelfDiagnosticsUtil.getWatchWifiAddr(context)

                "serial" -> deviceInformationResposeFormat.serial =
                    SelfDiagnosticsUtil.getSerial(context)

                "imei" -> deviceInformationResposeFormat.imei =
                    SelfDiagnosticsUtil.getWatchImei(context)

                "softwareVersion" -> deviceInformationResposeFormat.softwareVersion =
                    SelfDiagnosticsUtil.getSoftwareVersion(context)

                "modelNumber" -> deviceInformationResposeFormat.modelNumber =
                    SelfDiagnosticsUtil.getModelNumber(context)

                "watchBtAddr" -> deviceInformationResposeFormat.watchBtAddr =
                    SelfDiagnosticsUtil.getWatchBTAddress(context)

                "modelFullNumber" -> deviceInformationResposeFormat.modelFullNumber =
                    SelfDiagnosticsUtil.getModelFullNumber(context)

                "esimSupport" -> deviceInformationResposeFormat.esimSupport =
                    SelfDiagnosticsUtil.isEsimSupported(context)

                else -> SDLog.e(TAG, "", "Invalid device info id")
            }
            var deviceInformationResposeJsonString =
                gson.toJson(deviceInformationResposeFormat)
            val msg = Message.obtain(null, 3002)
            val data = Bundle()
            data.putString("json", deviceInformationResposeJsonString)
            msg.data = data
            sendMessageToClients(msg)
        } catch (e: Exception) {
            SDLog.e(TAG, "handleDeviceInfoRequest", e.message.toString())
        }
    }

    /**
     * The last caller to register wins. replyTo is stored as it is, even if it is null.
     */
    fun registerClient(msg: Message) {
        clientsMessenger = msg.replyTo
    }

    /**
     * The ack carries code 4001 and the acknowledged code under "ack". For example, a register
     * call gives an ack of 3090.
     */
    fun replyAckMessage(msg: Message) {
        SDLog.enter(TAG, "replyAckMessage")
        val msgToSend = Message.obtain(this, 4001)
        val data = Bundle()
        data.putInt("ack", msg.what)
        data.putString("json", "ACK from Self diagnostics companion service")
        msgToSend.data = data
        sendMessageToClients(msgToSend)
    }

    /**
     * Sending problems are logged and do not reach the caller. Without a registered client this
     * does nothing.
     */
    fun sendMessageToClients(msgToSend: Message) {
        SDLog.i(TAG, "sendMessageToClients", "called")
        try {
            clientsMessenger?.send(msgToSend)
        } catch (e: Exception) {
            SDLog.e(TAG, "sendMessageToClients", "Exception: $e")
            e.printStackTrace()
        }
    }

    /**
     * Routes a client request: some ids are answered on the phone and the rest go to the watch. A
     * missing or non-string "json" entry throws before the connection check.
     */
    fun sendMessageToReceiver(msg: Message) {
        SDLog.enter(TAG, "sendMessageToReceiver")
        val jsonStr = msg.data.get("json") as String
        // While disconnected, nothing is recorded as pending and the client gets unavailableWatch
        // for its request.
        if (wearableConnectionState == ConnectionState.DISCONNECTED) {
            SDLog.i(
                TAG,
                "sendMessageToReceiver",
                "Wearable is DISConnected, wearable message is not sent"
            )
            replyErrorMessage("unavailableWatch", jsonStr)
            return
        }

        try {
            val jsonObject = JSONObject(jsonStr)
            val msgId: String? = jsonObject.getString("msgId")
            SDLog.i(TAG, "sendMessageToReceiver ", "messageID: ${msgId ?: "Null"}")

            // Recorded for every msgId, and cleared below when neither the request nor a stop for
            // it was sent to the watch.
            setLastRequestMessage(jsonStr)
            when (msgId) {
                "requestTest" -> {
                    val testItem = jsonObject.getString("testItem")

                    when (testItem) {
                        "latestSoftware" -> {
                            SDLog.i(TAG, "sendMessageToReceiver", "latest software requested")
                            // Starts both halves of the latest-software answer: the phone-side
                            // plugin check here, and the watch request just below.
                            handleLatestSoftwareInfoRequest(jsonStr)
                            setLastRequestWatchMessage(jsonStr)
                            sendWearableMessage(msg)
                        }
                        "notification" -> {
                            // If either check fails, the client gets the matching error and
                            // nothing goes to the watch. The request is then cleared as pending at
                            // the end of this method.
                            val isNotificationEnabled =
                                SelfDiagnosticsUtil.isNotificationPermissionEnabled(context)
                            if (!isNotificationEnabled || !SelfDiagnosticsUtil.isChannelCanBeUsed(
                                    context
                                )
                            ) {
                                sendNotificationErrorMessageToClient(jsonStr)
                            } else {
                                setLastRequestWatchMessage(jsonStr)
                                sendWearableMessage(msg)
                            }
                        }
                        else -> {
                            setLastRequestWatchMessage(jsonStr)
                            sendWearableMessage(msg)
                        }
                    }
                }

                "stopTest" -> sendStopMessageToWatch()

                "watchFotaUpdate" -> {
                    SDLog.i(TAG, "sendMessageToReceiver", "watch fota update request")
                    try {
                        // The update runs on the phone, so the reply is sent directly and nothing
                        // is pending on the watch.
                        SoftwareUpdateEventHandler.softwareUpdate(context)
                        sendWatchSoftwareUpdateResponseToClient("success")
                    } catch (e: Exception) {
                        sendWatchSoftwareUpdateResponseToClient("fail")
                        SDLog.e(TAG, "updateWatchSoftware ", "exception ${e.message}")

                    }
                }

                "apiVersion" -> {
                    SDLog.i(TAG, "sendMessageToReceiver: ", "apiVersion request handled")
                    handleApiVersionRequest()
                }

                "deviceInfo" -> {
                    SDLog.i(TAG, "sendMessageToReceiver: ", "deviceInfo request handled")
                    handleDeviceInfoRequest(jsonStr)
                }

                "sdAppUpdateCheck" -> SDLog.i(
                    TAG,
                    "sendMessageToReceiver",
                    "sd app update check request"
                )

                "selfDiagnosticsAppInstall" -> {
                    SDLog.i(TAG, "sendMessageToReceiver", "SD watch app installation request")
                    SelfDiagnosticsUtil.sendBroadcastToOpenSDAppInstallationFragment()
                    // Registers this handler so that onInstallationComplete can report the install
                    // result to the client.
                    SelfDiagnosticsCompanionLinker.setSDClientListener(this)
                }
                "notificationMainPageOpen" -> {
                    launchNotificationSettingPage(jsonStr)
                }
                else -> {
                    setLastRequestWatchMessage(jsonStr)
                    sendWearableMessage(msg)
                }
            }
            // Keeps the request pending only if it went to the watch. For example, a deviceInfo
            // request leaves the watch request unchanged, so it is cleared, while a forwarded test
            // request equals it and stays pending.
            if (msgId != "stopTest" && lastRequestedWatchMessage != jsonStr) setLastRequestMessage(null)
        } catch (e: Exception) {
            SDLog.e(TAG, "sendMessageToReceiver", e.message.toString())
        }
    }

    /**
     * Sends a stop only if a watch request is recorded and the watch is connected. The recorded
     * request is left set after the stop is sent.
     */
    fun sendStopMessageToWatch() {
        if (wearableConnectionState == ConnectionState.DISCONNECTED) {
            SDLog.i(
                TAG,
                "sendStopMessageToWatch",
                "Wearable is DISConnected, Not sent Stop message."
            )
            return
        }

        lastRequestedWatchMessage?.let {
            cancelWearbleSyncNotification()
            sendStopRequestToWearable(it)
        }
    }

    /**
     * Only the "json" string reaches the watch. The message code is not sent.
     */
    fun sendWearableMessage(msg: Message) {
        val jsonStr = msg.data.get("json") as String
        SDLog.i(TAG, "sendWearableMessage", "sending message to wearable $jsonStr")
        wearableMsgSender.sendMessage(jsonStr)
    }

    fun setLastRequestMessage(requestedMessage: String?) {
        SDLog.i(TAG, "setLastRequestMessage", "requestedMessage ${requestedMessage ?: "Null"}")
        lastRequestedMessage = requestedMessage
    }

    fun setLastRequestWatchMessage(watchRequestedMessage: String?) {
        SDLog.i(
            TAG,
            "setLastRequestWatchMessage",
            "requestedMessage ${watchRequestedMessage ?: "Null"}"
        )
        lastRequestedWatchMessage = watchRequestedMessage
    }

    /**
     * The argument is ignored: the stored client is cleared whoever sends the call.
     */
    fun unregisterClient(msg: Message) {
        clientsMessenger = null
    }

    /**
     * The state is stored first, so later requests and stops see the new link state.
     */
    fun handleWearableConnectionState(connectionState: ConnectionState) {
        SDLog.i(TAG, "handleWearableConnectionState", "connectionState $connectionState")
        wearableConnectionState = connectionState
        // lastRequestedMessage is cleared after the reply, so it is reported only once.
        if (connectionState == ConnectionState.DISCONNECTED) {
            lastRequestedMessage?.let { message ->
                SDLog.i(
                    TAG,
                    "handleWearableConnectionState",
                    "watch disconnected, sending unavailableWatch for $message"
                )
                SDNotificationManager(context).cancelNotification("wearable_sync")
                replyErrorMessage("unavailableWatch", lastRequestedMessage!!)
                setLastRequestMessage(null)
            }
        }
    }

    companion object {
        /**
         * Prefix passed to every SDLog call in this class.
         */
        const val TAG = "[SDClientMessageHandler]"
    }
}
