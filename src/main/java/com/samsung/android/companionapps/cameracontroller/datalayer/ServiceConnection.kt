/*
 * Connects a paired watch controller app with the phone camera. JSON text from the watch enters
 * through onMessageReceived, is split into a msgId and a value, and is dispatched by
 * parseReceivedMessageFromConsumer. That method either acts on the phone itself (state checks,
 * wifi display setup and teardown, screen wake-up, camera launch) or forwards a numeric code,
 * sometimes with a Bundle, to the bound camera through aidlCallbackList. Replies go the other way:
 * the sendMessageToConsumer overloads queue a msgId and a typed value on mInnerHandle, whose
 * InnerHandler builds JSON and hands it to nodeManager. Per-connection state sits on the
 * getInstance singleton, while feature flags and versions live in the companion object.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaRouter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message

import androidx.constraintlayout.widget.a_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.WifiDisplayCtrl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.event.CallState
import com.samsung.android.companionapps.cameracontroller.event.SupportApi
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.AidlCallbackList
import com.samsung.android.companionapps.cameracontroller.util.FocusUtil
import com.samsung.android.feature.SemFloatingFeature

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import org.json.JSONException
import org.json.JSONObject

/**
 * Has a private constructor, so the single instance comes only from getInstance. Every caller
 * therefore shares the same peer address, handlers and pending thumbnail.
 */
class ServiceConnection private constructor() : IConnectionDetail {

    /**
     * Created with the no-argument Handler constructor when the singleton is built, so it runs on
     * the Looper of the thread that first calls getInstance. Every reply to the watch is
     * serialized through its queue in the order it was posted.
     */
    var mInnerHandle: Handler = InnerHandler()
    /**
     * Used only in onConnectionFailed to post a log line. It is created in init on the same thread
     * as mInnerHandle.
     */
    var handler: Handler? = null
    /**
     * Set to true by the app-launched and app-resumed notifications, and set to false by
     * app-paused and by request-camera-terminate.
     */
    private var mIsWatchRespondable: Boolean = false
    /**
     * Read from the closeReopenPopup field of the request-camera-start JSON. Only the value 1
     * changes how launchCameraWithScreenLockCheck launches the camera.
     */
    var mCloseReopenPopup = 0

    /**
     * Holds a thumbnail kept by setThumbnailBitmap until the watch reports its memory state. Both
     * fields are cleared together after any notify-is-watch-memory-full message.
     */
    private var mThumbnailBitmap: Bitmap? = null
    private var mThumbnailBitmapType: Int? = null

    /**
     * Set to true by request-wfd-on and by the app-launched notification, and set to false by
     * request-wfd-disconnect. It can only be written from inside this class.
     */
    var isWatchCameraRunning = false
        private set

    var deviceName: String? = null
    /**
     * The watch address. request-camera-start reads it from JSON, while request-wfd-on,
     * notify-mac-address and app-launched take the raw value string. checkPhoneState and
     * request-wfd-disconnect compare against it to detect mirroring with a different device.
     */
    var macAddressOfPeer: String? = null
    /**
     * Stays null until initialization runs. checkPhoneState dereferences it with !!, so a call
     * before initialization that gets past the support flag would throw.
     */
    var mContext: Context? = null
    /**
     * The binding to the camera app. While it is null, every message in the second dispatch stage
     * of parseReceivedMessageFromConsumer is dropped with a warning.
     */
    private var aidlCallbackList: AidlCallbackList? = null
    var nodeManager: INodeManager? = null

    init {
        Debug.logi(Exception(), "")
        handler = Handler()
    }


    /**
     * A nested class, not an inner one, so it holds no reference to the outer instance and reaches
     * nodeManager through getInstance. msg.what selects how "value" is read: 1 reads an Int, 2 a
     * Double, 3 a String and 4 a Boolean, each matching one sendMessageToConsumer overload. The
     * result is a JSON object with keys msgId and value.
     */
    class InnerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            Debug.logi(Exception(), "handleMessage")
            val data = msg.data
            if (data == null) {
                LogHelper.warnDebug(Debug, "Bundle data is not existed.")
                return
            }
            val json = JSONObject()
            // The id is copied into the outgoing JSON unchanged. The senders have already rejected
            // a null or empty id before queuing the message.
            val messageID = data.getString("msgId")
            LogHelper.debugInfoWithException("messageID: ", messageID, Debug, Exception())
            when (msg.what) {
                1 -> {
                    val value = data.getInt("value")

                    try {
                        json.put("msgId", messageID)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    try {
                        json.put("value", value)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                2 -> {
                    val value = data.getDouble("value")

                    try {
                        json.put("msgId", messageID)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    try {
                        json.put("value", value)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    val value = data.getString("value")

                    try {
                        json.put("msgId", messageID)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // A null or empty string value leaves "value" out of the JSON entirely. For
                    // example, ("screen-locked", null) is sent as {"msgId":"screen-locked"}.
                    if (!value.isNullOrEmpty()) {
                        try {
                            json.put("value", value)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                4 -> {
                    val value = data.getBoolean("value")

                    try {
                        json.put("msgId", messageID)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    try {
                        json.put("value", value)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // When nodeManager has not been set by initialization, the JSON is built and then
            // dropped without a send.
            val nodeMg = getInstance().nodeManager
            if (nodeMg != null) {
                val stringMessage = json.toString()
                nodeMg.sendMessageByCapability(stringMessage)
            }

            Debug.logi(Exception(), "send message : " + messageID + " finished")
        }
    }

    /**
     * Rejects a null or empty id before anything is queued. The message is then handled
     * asynchronously by InnerHandler with what = 1, so this call returns before the watch is
     * contacted.
     */
    fun sendMessageToConsumer(messageID: String?, value: Int) {
        LogHelper.debugInfoWithException("messageID : ", messageID, Debug, Exception())
        if (messageID == null) {
            LogHelper.warnDebug(Debug, "message is not existed.")
            return
        } else if (messageID.isEmpty()) {
            LogHelper.warnDebug(Debug, "length of message is 0.")
            return
        }

        val bundle = Bundle()
        bundle.putString("msgId", messageID)
        bundle.putInt("value", value)

        // obtainMessage takes a Message from the handler's pool and targets mInnerHandle.
        // sendMessage then appends it behind any reply that is already queued.
        val msg = mInnerHandle.obtainMessage()
        msg.what = 1
        msg.data = bundle

        mInnerHandle.sendMessage(msg)
    }

    /**
     * Same flow as the Int overload, but tagged what = 2 so that InnerHandler reads the value with
     * getDouble.
     */
    fun sendMessageToConsumer(messageID: String?, value: Double) {
        LogHelper.debugInfoWithException("messageID : ", messageID, Debug, Exception())
        if (messageID == null) {
            LogHelper.warnDebug(Debug, "message is not existed.")
            return
        } else if (messageID.isEmpty()) {
            LogHelper.warnDebug(Debug, "length of message is 0.")
            return
        }

        val bundle = Bundle()
        bundle.putString("msgId", messageID)
        bundle.putDouble("value", value)

        val msg = mInnerHandle.obtainMessage()
        msg.what = 2
        msg.data = bundle

        mInnerHandle.sendMessage(msg)
    }

    /**
     * The String overload (what = 3) is the one most state checks use with a null value. Two id
     * prefixes get special handling before the message is queued.
     */
    fun sendMessageToConsumer(messageID: String?, value: String?) {
        LogHelper.debugInfoWithException("messageID : ", messageID, Debug, Exception())
        if (messageID == null) {
            LogHelper.warnDebug(Debug, "message is not existed.")
            return
        } else if (messageID.isEmpty()) {
            LogHelper.warnDebug(Debug, "length of message is 0.")
            return
        }

        val bundle = zt.e("msgId", messageID, "value", value)

        val msg = mInnerHandle.obtainMessage()
        msg.what = 3
        msg.data = bundle

        // The presentation-initialized reply is delayed by 200 ms, and any pending
        // show-presentation request is cancelled right away instead of waiting for that delay.
        if (messageID.startsWith("on-presentation-initialized")) {
            LogHelper.debugInfo(Debug, " mirroring success !!")
            mInnerHandle.sendMessageDelayed(msg, 200)
            ProviderServiceImpl.cancelPendingShowPresention()
        } else if (messageID.startsWith("on-camera-started")) {
            // If a location permission refusal was recorded, the camera-started reply is never
            // sent. The flag is cleared and a terminate request is routed through the camera
            // dispatch, which reaches the camera only when aidlCallbackList is set.
            if (ProviderServiceImpl.getLocationPermissionNotGrantedFromActivity()) {
                Debug.logw(
                    Exception(),
                    "ON_CAMERA_STARTED, but location permission is not granted, terminate camera app"
                )
                ProviderServiceImpl.setLocationPermissionNotGrantedFromActivity(false)
                parseReceivedMessageFromConsumer("request-camera-terminate", null)
            } else {
                mInnerHandle.sendMessage(msg)
            }
        } else {
            mInnerHandle.sendMessage(msg)
        }
    }

    /**
     * Boolean variant: tagged what = 4 so that InnerHandler reads the value with getBoolean.
     */
    fun sendMessageToConsumer(messageID: String?, value: Boolean) {
        LogHelper.debugInfoWithException("messageID : ", messageID, Debug, Exception())
        if (messageID == null) {
            LogHelper.warnDebug(Debug, "message is not existed.")
            return
        } else if (messageID.isEmpty()) {
            LogHelper.warnDebug(Debug, "length of message is 0.")
            return
        }

        val bundle = Bundle()
        bundle.putString("msgId", messageID)
        bundle.putBoolean("value", value)

        val msg = mInnerHandle.obtainMessage()
        msg.what = 4
        msg.data = bundle

        mInnerHandle.sendMessage(msg)
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure. Each failure except the
     * last sends its own id to the watch and returns false. The fold check returns false without
     * telling the watch. true means every check passed.
     */
    private fun checkPhoneState(): Boolean {
        Debug.logi(Exception(), "checkPhoneState")

        Debug.logi(
            Exception(),
            "CAMERA_SUPPORT_WATCH_CONTROL: $CAMERA_SUPPORT_WATCH_CONTROL"
        )
        // The flag keeps its default of false until initialization runs, so before that every call
        // stops here with phone-camera-not-support-controller.
        if (!CAMERA_SUPPORT_WATCH_CONTROL) {
            Debug.logw(Exception(), "Current Phone Camera NOT support camera-controller.")
            sendMessageToConsumer("phone-camera-not-support-controller", null)
            return false
        }

        // Both branches only log the call state. The VoIP state is queried only on SDK versions up
        // to S, and neither branch decides the result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            Debug.logi(
                Exception(),
                LogHelper.concatMixedBooleans(
                    "isOtherVTCallOngoing : ",
                    " isVTCallOngoing: ",
                    CallState.isOtherVTCallOngoing(mContext),
                    CallState.isVTCallOngoing(mContext!!)
                )
            )
        } else {
            val otherVTCallOngoing = CallState.isOtherVTCallOngoing(mContext)
            val vtCallOngoing = CallState.isVTCallOngoing(mContext!!)
            val voIPCallOngoing = CallState.isVoIPCallOngoing()
            Debug.logi(
                Exception(),
                zt.j(
                    "isOtherVTCallOngoing : ",
                    " isVTCallOngoing: ",
                    otherVTCallOngoing,
                    vtCallOngoing,
                    " isVoIPCallOngoing : "
                ).append(voIPCallOngoing).toString()
            )
        }
        // A video call, or an ongoing VT call, blocks camera control.
        if (CallState.isVideoCall(mContext) || CallState.isVTCallOngoing(mContext!!)) {
            Debug.logi(Exception(), "video call")
            sendMessageToConsumer("phone-video-call", null)
            return false
        }
        val wifiDisplayCtrl = WifiDisplayCtrl
        // The hotspot check applies only when the watch app version is at least
        // SUPPORT_CONTROLLER_VERSION. For an older or unknown version, an enabled hotspot does not
        // block the camera here.
        if (isCameraControllerHandleableHotSpotError() &&
            WifiDisplayCtrl.isHotSpotEnabled
        ) {
            Debug.logi(Exception(), "hotspot is on")
            sendMessageToConsumer("mobile-hotspot-is-on", null)
            return false
        }

        // Mirroring to a device other than macAddressOfPeer and an active wifi direct connection
        // both report phone-mirrored-with-other to the watch.
        if (wifiDisplayCtrl.isMirroredWithOtherDevice(macAddressOfPeer)) {
            Debug.logi(Exception(), "already mirroring with other device")
            sendMessageToConsumer("phone-mirrored-with-other", null)
            return false
        } else if (wifiDisplayCtrl.wifiDirectConnectionStatus()) {
            Debug.logi(Exception(), "")
            sendMessageToConsumer("phone-mirrored-with-other", null)
            return false
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            Debug.logi(Exception(), "")
            sendMessageToConsumer("phone-bluetooth-is-off", null)
            return false
        } else if (ProviderServiceImpl.checkFoldstate() && SupportApi.oneUiVersion < 50101 && isFoldableTypeFlipDevice()) {
            LogHelper.debugInfo(Debug, "checkPhoneState - false")
            return false
        }
        return true
    }

    /**
     * Sets the shared flag to true only when the JSON field mirroringType is exactly "bt". Any
     * other type, a missing field or text that is not JSON sets it to false.
     */
    private fun checkSupportBtMirroring(value: String) {
        try {
            val jsonObject = JSONObject(value)
            val mirroringType = jsonObject.getString("mirroringType")

            WATCH_CONTROLLER_SUPPORT_BT_MIRRORING = "bt" == mirroringType
        } catch (e: JSONException) {
            e.printStackTrace()
            WATCH_CONTROLLER_SUPPORT_BT_MIRRORING = false
        }
    }

    /**
     * Packs up to four parts in base 1000, starting at 10^9. For example, 1,0,1,19 gives 1×10^9 +
     * 0×10^6 + 1×10^3 + 19 = 1000001019. Each part must stay below 1000, or it spills into the
     * next higher part.
     */
    private fun combineVersionIntoLongType(
        vararg versionNumbers: Int
    ): Long {
        var result: Long = 0
        // 1000*1000*1000 is evaluated as an Int, and 10^9 still fits within Int range before it is
        // widened to Long.
        var m: Long = 1000 * 1000 * 1000
        for (i in versionNumbers) {
            result += i.toLong() * m
            m /= 1000L
        }
        return result
    }

    /**
     * Both conditions must hold: the watch said it mirrors over "bt", and oneUiVersion is at least
     * 50101.
     */
    private fun isBtMirroringSupport(): Boolean {
        return WATCH_CONTROLLER_SUPPORT_BT_MIRRORING && (SupportApi.oneUiVersion >= 50101)
    }

    private fun isCameraControllerHandleableHotSpotError(): Boolean {
        return try {
            val version1 = mCameraControllerAppVersion.split("\\.".toRegex()).toTypedArray()
            val version2 = SUPPORT_CONTROLLER_VERSION.split("\\.".toRegex()).toTypedArray()
            var isHandleable = false

            // Both strings need exactly four dot-separated parts. The default empty version splits
            // into one part, so the method returns false until notify-app-version stores a
            // four-part value.
            if (version1.size == 4 && version2.size == 4) {
                val major1 = version1[0].toInt()
                val minor1 = version1[1].toInt()
                val patch1 = version1[2].toInt()
                val rev1 = version1[3].toInt()

                val major2 = version2[0].toInt()
                val minor2 = version2[1].toInt()
                val patch2 = version2[2].toInt()
                val rev2 = version2[3].toInt()

                val versionLong = combineVersionIntoLongType(major1, minor1, patch1, rev1)
                val versionSupportLong =
                    combineVersionIntoLongType(major2, minor2, patch2, rev2)

                Debug.logi(Exception(), "versionLong : $versionLong")

                // When the versions are equal the result is handleable, because the comparison is
                // >=.
                if (versionLong >= versionSupportLong) {
                    isHandleable = true
                }
            }
            isHandleable
        } catch (nfe: NumberFormatException) {
            Debug.logw(
                Exception(),
                "mCameraControllerAppVersion : $mCameraControllerAppVersion"
            )
            false
        }
    }

    private fun isFoldableTypeFlipDevice(): Boolean {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP")
    }

    /**
     * Stores both values in the shared companion statics. sCameraVersion later chooses the
     * close-reopen branch in launchCameraWithScreenLockCheck.
     */
    fun apiVersion(cameraVersion: Int, apiVersion: Int) {
        Debug.logi(Exception(), "cameraVersion ==$cameraVersion")
        Debug.logi(Exception(), "apiVersion ==$apiVersion")
        sApiVersion = apiVersion
        sCameraVersion = cameraVersion
    }

    val cameraControllerAppVersion: String
        get() = mCameraControllerAppVersion

    val gearMacAddress: String?
        get() {
            LogHelper.debugInfoWithException(
                "macAddressOfPeer : ",
                macAddressOfPeer,
                Debug,
                Exception()
            )
            return macAddressOfPeer
        }

    /**
     * Must run before any watch message reaches checkPhoneState or the sending path. It fills the
     * support flags, the context and nodeManager, which all start out false or null.
     */
    fun initialization() {
        LogHelper.debugInfo(Debug, "")
        val supportApi = SupportApi
        CAMERA_SUPPORT_WATCH_CONTROL = supportApi.isSupportWatch()
        FRAMEWORK_SUPPORT_HALF_FOLDED_MODE = supportApi.isSupportHalfFold()
        FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH = supportApi.isSupportDisplaySwitch()
        FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN = supportApi.isSupportLargeCoverScreen()
        mContext = ProviderServiceImpl.getContextfromProvider()
        nodeManager = NodeManager(mContext)
    }

    /**
     * Reports the last app lifecycle state the watch sent. It is false until an app-launched or
     * app-resumed notification arrives.
     */
    fun isWatchRespondable(): Boolean {
        Debug.logi(Exception(), "" + mIsWatchRespondable)
        return mIsWatchRespondable
    }

    /**
     * Launches the camera, or asks the bound camera to switch mode, and then always tells the
     * watch whether the phone is securely locked.
     */
    fun launchCameraWithScreenLockCheck() {
        LogHelper.debugInfo(Debug, "launchCameraWithScreenLockCheck")
        // Only a closeReopenPopup of 1 together with sCameraVersion above 3 sends code 10036 to
        // the bound camera instead of launching. Every other combination launches through wifi
        // display.
        if (mCloseReopenPopup == 1 && sCameraVersion <= 3) {
            WifiDisplayCtrl.wifiDisplayLaunchCamera(isBtMirroringSupport())
        } else if (mCloseReopenPopup == 1 && sCameraVersion > 3) {
            LogHelper.debugInfo(Debug, "REQ_STOP_AND_SWITCH_TO_PHOTO")
            if (aidlCallbackList != null) {
                aidlCallbackList!!.sendMessageToCamera(10036)
            } else {
                LogHelper.warnDebug(Debug, "Binding has not done with phone camera")
            }
        } else {
            WifiDisplayCtrl.wifiDisplayLaunchCamera(isBtMirroringSupport())
        }

        // screen-locked requires both a locked screen and a secure keyguard. A screen locked
        // without a secure keyguard reports screen-unlocked.
        if (WifiDisplayCtrl.isScreenLocked() && WifiDisplayCtrl.isSecureKeyguardLocked()) {
            Debug.logi(Exception(), "camera control app should be set secure.")
            sendMessageToConsumer("screen-locked", null)
        } else {
            Debug.logi(Exception(), "camera control app should be set normal.")
            sendMessageToConsumer("screen-unlocked", null)
        }
    }

    /**
     * Unlike launchCameraWithScreenLockCheck, this sends no lock state and checks neither
     * closeReopenPopup nor the bound camera.
     */
    fun launchCameraWithScreenLockCheckWhenWatchNotRespondable() {
        LogHelper.debugInfo(Debug, "")
        WifiDisplayCtrl.wifiDisplayLaunchCameraWhenWatchNotRespondable()
    }

    /**
     * Tears down the wifi display link and the presentation, and sends code 10000 to the camera
     * when one is bound. The connectionResult argument is not read.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult?) {
        LogHelper.debugInfo(Debug, "")
        val wifiDisplayCtrl = WifiDisplayCtrl
        wifiDisplayCtrl.disconnectWifiDisplay()
        wifiDisplayCtrl.wifiDisplayFeatureOff()

        if (aidlCallbackList != null) {
            LogHelper.debugInfo(Debug, "to close camera")
            aidlCallbackList!!.sendMessageToCamera(10000)
        }
        LogHelper.debugInfo(Debug, "ProviderServiceImpl.INSTANCE is NOT NULL.")
        ProviderServiceImpl.dismissPresention()
        if (handler != null) {
            handler!!.post {
                LogHelper.warnDebug(Debug, "Service connection is lost.")
            }
        }
    }

    /**
     * Entry point for watch text. It expects a JSON object with a string msgId. Empty text, text
     * that is not JSON, or a missing msgId is logged and dropped.
     */
    override fun onMessageReceived(message: String?) {
        LogHelper.debugInfo(Debug, "")
        if (message == null || message.isEmpty()) {
            LogHelper.warnDebug(Debug, "Received data is null or empty.")
            return
        }

        Debug.logi(Exception(), "@@@ Received data: [$message]")
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (jsonObject == null) {
            LogHelper.warnDebug(Debug, "jsonObject is null")
            return
        }

        var command: String? = ""
        try {
            command = jsonObject.getString("msgId")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // optString returns "" for a missing key, so values arriving by this path are never null.
        // For example, {"msgId":"request-camera-start"} passes "" on, JSONObject("") then throws
        // inside the handler, and the stored MAC stays unchanged.
        val value = jsonObject.optString("value")

        if (command == null || command.isEmpty()) {
            LogHelper.warnDebug(Debug, "Received command is null or empty.")
        } else {
            parseReceivedMessageFromConsumer(command, value)
        }
    }

    /**
     * Dispatches in two stages. The first when handles phone-side work, and most of its branches
     * return. Ids not matched there, plus popup-shown, resumed, paused and launched with focus
     * mode on, continue to the aidlCallbackList check and then to the forwarding when.
     */
    fun parseReceivedMessageFromConsumer(messageId: String, value: String?) {
        var value = value
        var jsonObject: JSONObject?
        // Messages handled here without the camera binding; the ones that do not return
        // go on to the binding check below.
        when (messageId) {
            "request-camera-start" -> {
                LogHelper.debugInfo(Debug, "REQ_CAMERA_APP_START")
                if (value == null) {
                    LogHelper.warnDebug(
                        Debug,
                        "REQ_CAMERA_APP_START - Received data is null or empty. It means that there is no mac address."
                    )
                } else {
                    // Expects JSON with "MAC" and "closeReopenPopup". If "MAC" is missing, the
                    // exception skips both fields. If only closeReopenPopup is missing, the new
                    // MAC is already stored.
                    try {
                        val json = JSONObject(value)
                        macAddressOfPeer = json.getString("MAC")

                        mCloseReopenPopup = json.getInt("closeReopenPopup")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A failed state check has already told the watch why, so the request simply ends.
                if (!checkPhoneState()) {
                    return
                }

                val providerService = ProviderServiceImpl
                providerService.checkFoldstate()
                // When the screen is off, the launch is deferred: setNeedLaunchCamera records it
                // and wakeUpFromAOD wakes the screen. Otherwise the camera is launched
                // immediately.
                if (!providerService.isScreenOn()) {
                    Debug.logw(Exception(), "Screen is not ON when REQ_CAMERA_APP_START, wake up screen")
                    providerService.setNeedLaunchCamera(true)
                    providerService.wakeUpFromAOD(mContext)
                } else {
                    launchCameraWithScreenLockCheck()
                }
                return
            }

            "notify-popup-shown" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_POPUP_SHOWN")
                // A null value becomes "", which JSONObject rejects, so the branch returns through
                // the null check below.
                value = value?.ifEmpty { "" } ?: ""
                jsonObject = null
                try {
                    jsonObject = JSONObject(value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (jsonObject == null) {
                    LogHelper.warnDebug(Debug, "jsonObject is null")
                    return
                }

                val popupType = try {
                    jsonObject.getInt("popupType")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    0
                }

                val popupShown =
                    try {
                        jsonObject.getInt("popupShown")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        0
                    }

                // A missing field counts as 0, which is accepted. Only negative values are
                // rejected, and in that case the stored popup state is left as it was.
                if (popupType < 0 || popupShown < 0) {
                    LogHelper.warnDebug(Debug, "popupType and popupShown value is wrong!!")
                    return
                } else {
                    Debug.logi(Exception(), a_2.e(popupType, popupShown, "popupType : ", "popupShown : "))

                    mPopupType = popupType
                    mPopupShown = popupShown
                }
            }

            "notify-app-version" -> {
                // A null value, a value that is not JSON or a missing appVersion all reset the
                // stored version to "". isCameraControllerHandleableHotSpotError then returns
                // false.
                if (value == null) {
                    mCameraControllerAppVersion = ""
                } else {
                    val jsonObject: JSONObject?
                    try {
                        jsonObject = JSONObject(value)
                        val appVerStr = jsonObject.getString("appVersion")
                        mCameraControllerAppVersion = appVerStr
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        mCameraControllerAppVersion = ""
                    }
                }
                Debug.logi(Exception(), "NOTIFY_APP_VERSION : $mCameraControllerAppVersion")

                // Replies with the phone's local time in yyyy-MM-dd HH:mm:ss.SSS form, for example
                // 2000-01-31 13:05:09.042.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
                val formatLocalTime = LocalDateTime.now().format(formatter)
                sendMessageToConsumer("first-message-received", formatLocalTime)
                return
            }

            "request-wfd-on" -> {
                LogHelper.debugInfo(Debug, "REQ_WFD_ON")
                // Wifi display is enabled only after every phone state check has passed.
                if (!checkPhoneState()) {
                    return
                }

                LogHelper.debugInfo(Debug, "Enable phone WFD and SCM")
                // Here the value is the raw MAC, not JSON as it is for request-camera-start. An
                // empty value keeps the previously stored address.
                if (value == null || value.isEmpty()) {
                    LogHelper.debugInfoWithException("Value :", value, Debug, Exception())
                } else {
                    macAddressOfPeer = value
                    LogHelper.debugInfoWithException(
                        "Gear mac address : ",
                        macAddressOfPeer,
                        Debug,
                        Exception()
                    )
                }
                isWatchCameraRunning = true

                // The search is stopped before it is started, so any search already running
                // restarts from scratch.
                WifiDisplayCtrl.apply {
                    wifiDisplayFeatureOn()
                    stopSearchWifiDisplayDevice()
                    startSearchWifiDisplayDevice()
                }
                ProviderServiceImpl.dismissPresention()
                return
            }

            "request-wfd-disconnect" -> {
                LogHelper.debugInfo(Debug, "REQ_WFD_DISCONNECT")
                // When the current mirroring belongs to a device other than macAddressOfPeer, the
                // request is ignored and the running flag is left untouched.
                if (WifiDisplayCtrl.isMirroredWithOtherDevice(macAddressOfPeer)) {
                    LogHelper.warnDebug(
                        Debug,
                        "mirroring with other device, don't disconnect wfd."
                    )
                    return
                }

                // The running flag is cleared before the wifi display is torn down. Code 10000
                // goes to the camera only when one is bound.
                isWatchCameraRunning = false

                WifiDisplayCtrl.apply {
                    stopSearchWifiDisplayDevice()
                    disconnectWifiDisplay()
                    wifiDisplayFeatureOff()
                }
                ProviderServiceImpl.dismissPresention()

                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10000)
                }
                return
            }

            "notify-mac-address" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_MAC_ADDRESS")
                // Only null keeps the old address. An empty string from onMessageReceived replaces
                // it with "".
                if (value == null) {
                    LogHelper.warnDebug(
                        Debug,
                        "NOTIFY_MAC_ADDRESS - Received data is null or empty. It means that there is no mac address."
                    )
                } else {
                    macAddressOfPeer = value
                }
                return
            }

            "notify-camera-controller-mirroring-type" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_CAMERA_CONTROLLER_MIRRORING_TYPE")
                // A null value leaves WATCH_CONTROLLER_SUPPORT_BT_MIRRORING unchanged, because
                // checkSupportBtMirroring is not called.
                if (value != null) {
                    checkSupportBtMirroring(value)
                }
                return
            }

            "notify-camera-controller-app-launched" -> {
                // With focus mode on, the watch is sent on-camera-terminated carrying
                // {"on-focus-mode-on":true}. That path has no return, so it falls through to the
                // camera dispatch, which has no matching case.
                val focusMode = FocusUtil.checkFocusMode(mContext)
                if (focusMode) {
                    jsonObject = JSONObject()
                    try {
                        jsonObject.put("on-focus-mode-on", focusMode)
                        sendMessageToConsumer("on-camera-terminated", jsonObject.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    LogHelper.debugInfo(Debug, "NOTIFY_CAMERA_CONTROLLER_APP_LAUNCHED")
                    // Both flags are set before the MAC is validated or the state is checked, so
                    // they stay true even when checkPhoneState rejects the launch.
                    mIsWatchRespondable = true

                    isWatchCameraRunning = true
                    if (value == null) {
                        LogHelper.warnDebug(
                            Debug,
                            "NOTIFY_CAMERA_CONTROLLER_APP_LAUNCHED - Received data is null or empty. It means that there is no mac address."
                        )
                    } else {
                        Debug.logi(Exception(), "Gear mac address : $value")
                        // The value is the raw MAC. From onMessageReceived it is never null, so an
                        // empty value stores "" and the launch continues.
                        macAddressOfPeer = value
                        if (!checkPhoneState()) {
                            return
                        }

                        val providerService = ProviderServiceImpl
                        providerService.checkFoldstate()
                        // The screen-off path is the same as in request-camera-start: record the
                        // launch and wake the screen. The front camera AF state is refreshed only
                        // when the screen is on.
                        if (!providerService.isScreenOn()) {
                            Debug.logi(Exception(), "Screen is not ON when REQ_CAMERA_APP_START, wake up screen")

                            providerService.setNeedLaunchCamera(true)

                            providerService.wakeUpFromAOD(mContext)
                        } else {
                            // Set Front camera focus mode
                            mFrontCameraAFState =
                                if (providerService.isFrontCameraSupportAF()) 1 else 0
                            // When the camera is already in the foreground and bound, it only gets
                            // code 10005 and is not relaunched. Every other case goes through
                            // launchCameraWithScreenLockCheck.
                            if (providerService.isCameraForegroundApp()) {
                                if (!providerService.isCameraBinded) {

                                    Debug.logi(Exception(), "normal camera is launched")
                                    launchCameraWithScreenLockCheck()
                                } else {
                                    LogHelper.debugInfo(Debug, "simple camera is already launched")
                                    if (aidlCallbackList != null) {
                                        aidlCallbackList!!.sendMessageToCamera(10005)
                                    }
                                }
                            } else {
                                launchCameraWithScreenLockCheck()
                            }
                        }
                    }
                    return
                }
            }

            "notify-camera-controller-app-resumed" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_CAMERA_CONTROLLER_APP_RESUMED")
                mIsWatchRespondable = true
            }

            "notify-camera-controller-app-paused" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_CAMERA_CONTROLLER_APP_PAUSED")
                mIsWatchRespondable = false
            }

            "notify-camera-controller-widget-launched" -> {
                Debug.logi(Exception(), "NOTIFY_CAMERA_CONTROLLER_WIDGET_LAUNCHED")

                // Starts an explicit activity with action MAIN. Nothing happens when mContext is
                // still null.
                val i = Intent()
                val comp = ComponentName(
                    "com.samsung.cameracontroltestactivity",
                    "com.samsung.cameracontroltestactivity.MainActivity"
                )
                i.action = "android.intent.action.MAIN"
                i.component = comp
                if (mContext != null) {
                    mContext!!.startActivity(i)
                }
                return
            }
        }

        // Applies to every id that reaches this point, including ids already handled above. It
        // ends the call quietly for unmatched ids when no camera is bound.
        if (aidlCallbackList == null) {
            LogHelper.warnDebug(
                Debug,
                "aidlCallbackList is not existed. So, It will be failed to send messages to camera application."
            )
            return
        }

        // Messages forwarded to the bound camera application
        when (messageId) {
            "notify-provider-launched" -> {
                // Each case below maps one watch id to one camera code. Cases without a Bundle
                // send only the code.
                LogHelper.debugInfo(Debug, "NOTIFY_PROVIDER_LAUNCHED")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10014)
                }
            }

            "notify-provider-terminated" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_PROVIDER_TERMINATED")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10015)
                }
            }

            "notify-success-mirroring" -> LogHelper.debugInfo(Debug, "NOTIFY_SUCCESS_MIRRORING")

            "request-current-states" -> {
                LogHelper.debugInfo(Debug, "REQ_CURRENT_STATES")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10005)
                }
            }

            "notify-camera-controller-app-terminated" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_CAMERA_CONTROLLER_APP_TERMINATED")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10017)
                }
            }

            "notify-camera-controller-widget-terminated" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_CAMERA_CONTROLLER_WIDGET_TERMINATED")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10020)
                }
            }

            "request-camera-terminate" -> {
                LogHelper.debugInfo(Debug, "REQ_CAMERA_TERMINATE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10000)
                }

                // The watch is marked not respondable even when no message was sent.
                mIsWatchRespondable = false
            }

            "request-switch-to-photo" -> {
                LogHelper.debugInfo(Debug, "REQ_SWITCH_TO_PHOTO")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10024)
                }
            }

            "request-switch-to-video" -> {
                LogHelper.debugInfo(Debug, "REQ_SWITCH_TO_VIDEO")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10039)
                }
            }

            "request-cancel-timer" -> {
                LogHelper.debugInfo(Debug, "REQ_CANCEL_TIMER")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10025)
                }
            }

            "request-start-recording" -> {
                LogHelper.debugInfo(Debug, "REQ_START_RECORD")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10002)
                }
            }

            "request-pause-recording" -> {
                LogHelper.debugInfo(Debug, "REQ_PAUSE_RECORD")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10003)
                }
            }

            "request-resume-recording" -> {
                LogHelper.debugInfo(Debug, "REQ_RESUME_RECORD")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10023)
                }
            }

            "request-stop-recording" -> {
                LogHelper.debugInfo(Debug, "REQ_STOP_RECORD")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10004)
                }
            }

            "request-take-picture" -> {
                LogHelper.debugInfo(Debug, "REQ_TAKE_PICTURE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10001)
                }
            }

            "increase-zoom-value" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_INCREASE_ZOOM_VALUE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10033)
                }
            }

            "decrease-zoom-value" -> {
                LogHelper.debugInfo(Debug, "NOTIFY_DECREASE_ZOOM_VALUE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10034)
                }
            }

            "request-stop-single-take-capture" -> {
                LogHelper.debugInfo(Debug, "REQ_STOP_SINGLE_TAKE_CAPTURE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10035)
                }
            }

            "request-start-burst" -> {
                LogHelper.debugInfo(Debug, "REQ_START_BURST_MODE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10029)
                }
            }

            "request-stop-burst" -> {
                LogHelper.debugInfo(Debug, "REQ_STOP_BURST_MODE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10030)
                }
            }

            "is_phone_storage_available" -> {
                LogHelper.debugInfo(Debug, "IS_PHONE_STORAGE_AVAILABLE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10037)
                }
            }

            "request-angle-change-event" -> {
                // Expects value to be an integer string. A null value sends angle 0 under the key
                // request-angle-change-event.
                Debug.logi(Exception(), "REQ_ANGLE_CHANGE_EVENT")
                val bundle = Bundle()
                var angle = 0
                if (value != null) {
                    angle = value.toInt()
                }
                bundle.putInt("request-angle-change-event", angle)
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10032, bundle)
                }
            }
            "set-zoom-level" -> {
                Debug.logi(Exception(), "SET_ZOOM_LEVEL")
                // A null value sends zoom-level 0.0. Otherwise value must parse as a Double.
                val b2 = Bundle()
                b2.putDouble(
                    "zoom-level",
                    value?.toDouble() ?: 0.0
                )
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10013, b2)
                }
            }
            "set-flash-state" -> {
                Debug.logi(Exception(), "SET_FLASH_STATE")
                // The flash value is passed through unchanged, and it may be null.
                val b2 = Bundle()
                b2.putString(
                    "flash-state",
                    value
                )
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10012, b2)
                }
            }
            "set-timer-state" -> {
                Debug.logi(Exception(), "SET_TIMER_STATE")
                val b3 = Bundle()
                b3.putString(
                    "timer-state",
                    value
                )
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10021, b3)
                }
            }
            "set-touch-focus" -> {
                // Expects {"touchX":x,"touchY":y}. A missing key defaults to 0.0, and both
                // coordinates must be strictly positive. For example, touchX 0.4 with touchY 0 is
                // rejected, so nothing reaches the camera.
                Debug.logi(Exception(), "SET_TOUCH_FOCUS")
                LogHelper.debugInfoWithException("value : ", value, Debug, Exception())
                jsonObject = null
                try {
                    jsonObject = JSONObject(value ?: "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (jsonObject == null) {
                    LogHelper.warnDebug(Debug, "jsonObject is null")
                    return
                }
                val mTouchX = try {
                    jsonObject.getDouble("touchX")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    0.0
                }
                val mTouchY = try {
                    jsonObject.getDouble("touchY")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    0.0
                }
                if (mTouchX <= 0 || mTouchY <= 0) {
                    LogHelper.warnDebug(Debug, "Touch focus cooridate is wrong!!")
                    return
                } else {
                    val b4 = Bundle()
                    b4.putDouble(
                        "touch-x",
                        mTouchX
                    )
                    b4.putDouble(
                        "touch-y",
                        mTouchY
                    )
                    if (aidlCallbackList != null) {
                        aidlCallbackList!!.sendMessageToCamera(10022, b4)
                    }
                }
            }
            "set-lens-state" -> {
                LogHelper.debugInfo(Debug, "SET_LENS_STATE")
                if (aidlCallbackList != null) {
                    aidlCallbackList!!.sendMessageToCamera(10011)
                }
            }
            "notify-is-watch-memory-full" -> {
                Debug.logi(Exception(), "PROVIDE_WATCH_MEMORY")
                // A pending thumbnail is sent only when the watch reports free memory
                if (value == "false" && mThumbnailBitmap != null) {
                    // The type is read into a local so that it and the bitmap survive the clearing
                    // below.
                    val thumbnailType = mThumbnailBitmapType
                    if (thumbnailType != null) {
                        val thumbnailBitmap = mThumbnailBitmap!!
                        sendMessageToConsumer("on-update-thumbnail2", thumbnailType)
                        // The announcement is queued first and the bitmap is posted after it on
                        // the same handler. In the FIFO queue, on-update-thumbnail2 therefore goes
                        // out before sendBitmap runs.
                        mInnerHandle.post { sendBitmap(thumbnailBitmap, thumbnailType) }
                    }
                }
                // Cleared in every case, so a report of "true" or any other value discards the
                // pending thumbnail.
                mThumbnailBitmap = null
                mThumbnailBitmapType = null
            }
        }
    }

    /**
     * Shows presentation 1 before pausing screen sharing.
     */
    fun pauseWFD() {
        LogHelper.debugInfo(Debug, "")
        ProviderServiceImpl.showPresention(1)
        WifiDisplayCtrl.setSreenSharingStatusPause()
    }

    /**
     * Resumes sharing first, then shows presentation 2 only if wifi display is still connected.
     */
    fun resumeWFD() {
        LogHelper.debugInfo(Debug, "")
        WifiDisplayCtrl.setSreenSharingStatusResume()
        if (WifiDisplayCtrl.isConnected) {
            ProviderServiceImpl.showPresention(2)
        }
    }

    /**
     * Front camera: sends mFrontCameraAFState, which is 1 or 0 and refreshed on app launch. Rear
     * camera: always sends 1. The value goes out through the Int overload.
     */
    fun sendAFStateToConsumer(isFrontCamera: Boolean) {
        Debug.logi(
            Exception(),
            "sendAFStateToConsumer, isFrontCamera: $isFrontCamera mFrontCameraAFState: $mFrontCameraAFState"
        )
        // mFrontCameraAFState starts at 1, so before any launch refresh the front camera is
        // reported as AF supported.
        val isAFSupported =
            if (isFrontCamera) mFrontCameraAFState else 1
        Debug.logi(Exception(), "isAFSupported: $isAFSupported")
        sendMessageToConsumer("camera-af-supported", isAFSupported)
    }

    /**
     * Rotates by 90 degrees and passes the copy and its type to nodeManager. With rotation, width
     * and height swap, so a 640x480 bitmap becomes 480x640.
     */
    fun sendBitmap(bitmap: Bitmap, type: Int) {
        Debug.logi(Exception(), " ")
        val matrix = Matrix()
        // createBitmap is called with filtering set to false. The rotated copy comes from the full
        // source rectangle, starting at 0,0 with the original width and height.
        matrix.postRotate(90f)
        val bitmapRotated = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            false
        )
        nodeManager?.sendBitmapByCapabitily(bitmapRotated, type)
    }

    /**
     * Sends the provider version string to the bound camera under code 10031. It returns early
     * with a warning when no camera is bound.
     */
    fun sendProviderVersionToCamera() {
        LogHelper.debugInfo(Debug, "sendProviderVersionToCamera")
        if (aidlCallbackList == null) {
            LogHelper.warnDebug(Debug, "aidlCallbackList is not existed.")
            return
        }

        Debug.logi(Exception(), "mavenVersion :1.0.16 subProviderVersion: 14")

        val bundle = Bundle()
        bundle.putString(
            "provider-version",
            "1.0.16"
        )
        if (aidlCallbackList != null) {
            aidlCallbackList!!.sendMessageToCamera(10031, bundle)
        }
    }

    /**
     * Requires a bound camera, a media router service and a selected route. Any missing one ends
     * the call with a warning. A null presentation display is only logged and does not stop the
     * send.
     */
    fun sendSCMSuccessToCamera() {
        LogHelper.debugInfo(Debug, "sendSCMSuccessToCamera")
        if (aidlCallbackList == null) {
            LogHelper.warnDebug(Debug, "aidlCallbackList is not existed.")
            return
        }

        // The safe cast leaves mediaRouter null when mContext is null or the service is not
        // available.
        val mediaRouter = mContext?.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter?
        if (mediaRouter == null) {
            LogHelper.warnDebug(
                Debug,
                "mediaRouter is null , can not get RouteInfo."
            )
            return
        }

        // 4 is the remote display route type
        val route = mediaRouter.getSelectedRoute(4)
        if (route == null) {
            LogHelper.warnDebug(
                Debug,
                "route is null , can not get presentationDisplay."
            )
            return
        }

        val presentationDisplay = route.presentationDisplay
        if (presentationDisplay != null) {
            LogHelper.debugInfo(
                Debug,
                "sendSCMSuccessToCamera: presentationDisplay is not null!!!"
            )
        } else {
            LogHelper.warnDebug(
                Debug,
                "sendSCMSuccessToCamera: presentationDisplay is null!!!"
            )
        }

        val data = Bundle()
        data.putString(
            "device-name",
            deviceName
        )
        // Sends deviceName, which may be null if setRemoteDeviceName was never called, with code
        // 10018 and a third argument of 100.
        if (aidlCallbackList != null) {
            aidlCallbackList!!.sendMessageToCamera(
                10018,
                data,
                100
            )
        }
    }

    /**
     * A null argument is ignored, so an existing binding cannot be cleared through this method.
     * The last non-null list passed in stays in use.
     */
    fun setAidlCallbackList(aidlCallbackList: AidlCallbackList?) {
        LogHelper.debugInfo(Debug, "")
        if (aidlCallbackList == null) {
            LogHelper.warnDebug(
                Debug,
                "aidlCallbackListHandler is null. So, It will be failed to use aidl callback function list."
            )
            return
        }

        this.aidlCallbackList = aidlCallbackList
    }

    fun setIsCameraRunning(isRunning: Boolean) {
        WifiDisplayCtrl.setIsCameraRunning(isRunning)
    }

    /**
     * Stored for sendSCMSuccessToCamera, which passes it to the camera as device-name.
     */
    fun setRemoteDeviceName(deviceName: String?) {
        LogHelper.debugInfoWithException("deviceName : ", deviceName, Debug, Exception())
        this.deviceName = deviceName
    }

    /**
     * Keeps only the latest bitmap and type. They are sent or discarded when the next
     * notify-is-watch-memory-full arrives.
     */
    fun setThumbnailBitmap(thumbnailBitmap: Bitmap, type: Int) {
        mThumbnailBitmap = thumbnailBitmap
        mThumbnailBitmapType = type
    }

    /**
     * These statics outlive any one watch session, because they sit on the class rather than on
     * the singleton.
     */
    companion object {

        /**
         * Written only by initialization. While it is false, checkPhoneState rejects every
         * request.
         */
        private var CAMERA_SUPPORT_WATCH_CONTROL = false

        var sApiVersion = 0
        var sCameraVersion = 0
        /**
         * 1 means the front camera supports AF and 0 means it does not. The app-launched path sets
         * it; sendAFStateToConsumer reads it.
         */
        private var mFrontCameraAFState = 1
        var isSamsungDevice = false
        var FRAMEWORK_SUPPORT_HALF_FOLDED_MODE = false
        var FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN = false
        var FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH = false
        /**
         * Set by notify-app-version and reset to "" on missing or invalid input. Only a four-part
         * numeric form is compared against SUPPORT_CONTROLLER_VERSION.
         */
        private var mCameraControllerAppVersion = ""

        // Lowest controller app version that can handle the mobile hotspot error
        private const val SUPPORT_CONTROLLER_VERSION = "1.0.01.19"

        private var mPopupType = 0
        private var mPopupShown = 0
        var WATCH_CONTROLLER_SUPPORT_BT_MIRRORING = false

        /**
         * Marked volatile so that the unsynchronized first null check in getInstance sees an
         * instance that was fully published by another thread.
         */
        @Volatile
        private var mInstance: ServiceConnection? = null

        /**
         * Double-checked locking: the first check avoids taking the lock once the instance exists,
         * and the second check inside the lock keeps two racing threads from creating two
         * instances. Every call also writes a log line.
         */
        @JvmStatic
        fun getInstance(): ServiceConnection {
                Debug.logi(Exception(), "getInstance")
                if (mInstance == null) {
                    synchronized(ServiceConnection::class.java) {
                        if (mInstance == null) {
                            mInstance = ServiceConnection()
                        }
                    }
                }
                return mInstance!!
            }
    }
}
