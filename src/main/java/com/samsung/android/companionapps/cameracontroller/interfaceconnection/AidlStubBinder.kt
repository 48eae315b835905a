/*
 * Receives camera-app events over a Binder interface and relays each one to a consumer through a
 * ServiceConnection, mostly as a named message with an optional payload. Each on-prefixed handler
 * first checks that the calling UID is the one recorded when registerCallback accepted the camera
 * package. All of them except onCameraStarted also drop the event when no connection is set. The
 * connection can be passed at construction or swapped later through setServiceConnection and
 * unsetServiceConnection, so handlers re-read the field before each use. onCameraStarted is the
 * only handler that, when no connection exists yet, starts a background task that polls for one
 * and sends the start messages once it appears.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Binder
import android.os.RemoteCallbackList
import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.CameraControlCallback
import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.CameraControlStub
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.datalayer.ServiceConnection
import com.samsung.android.companionapps.cameracontroller.event.SupportApi
import com.samsung.android.companionapps.cameracontroller.util.FocusUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor argument may be null; the init block stores it, and handlers drop events until
 * setServiceConnection supplies one.
 */
class AidlStubBinder(serviceConnection: ServiceConnection?) : CameraControlStub() {
    /**
     * Filled only by registerCallback, which unregisters a callback before registering it so the
     * same binder is never listed twice; getCallbackList hands the list to other code.
     */
    private val mCallbackList = RemoteCallbackList<CameraControlCallback>()
    /**
     * Null means not yet set or already unset; every use copies it into a local first, because
     * setServiceConnection and unsetServiceConnection can change it between calls.
     */
    private var serviceConnection: ServiceConnection?
    private var isBurstMode = false
    /**
     * Set to true only when registerCallback accepts the caller's package; a rejected registration
     * sets it back to false, which also cuts off an earlier accepted caller.
     */
    private var mIsSecureConnection = false
    /**
     * UID of the accepted caller; -1 cannot equal a real calling UID, and the flag above is false
     * until a UID is recorded anyway.
     */
    private var mSecureConnectionUid = -1
    fun getCallbackList(): RemoteCallbackList<CameraControlCallback> {
        LogHelper.debugInfo(Debug, "")
        return mCallbackList
    }

    /**
     * The number returned here is the same bound isSupportWatchApi accepts, so the two must be
     * changed together.
     */
    override fun getVersion(): Int {
        LogHelper.debugInfo(Debug, "")
        return 6
    }

    /**
     * Accepts every API level up to and including the provider version: 5 or 6 gives true, 7 gives
     * false.
     */
    override fun isSupportWatchApi(apiVersion: Int): Boolean {
        LogHelper.debugInfo(Debug, "")
        return apiVersion <= 6
    }

    /**
     * Sets the burst flag before notifying the consumer, so picture counts that arrive afterwards
     * are forwarded by onPictureTakenCount.
     */
    override fun onBurstModeStart() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        isBurstMode = true
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-start-burst", null)
        }
    }

    override fun onBurstModeStop(capturePath: String?) {
        // The capture path is only logged; the consumer gets a bare stop message with no payload.
        LogHelper.debugInfoWithException("capturePath : ", capturePath, Debug, Exception())
        if (isConnectionNotSecured) {
            return
        }
        // Clearing the flag makes onPictureTakenCount ignore any counts that arrive after the
        // stop.
        isBurstMode = false
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-stop-burst", null)
        }
    }

    /**
     * Checks only the caller's UID, not the connection, because a missing connection here defers
     * the start messages instead of dropping the event.
     */
    override fun onCameraStarted(jsonString: String?) {
        LogHelper.debugInfo(Debug, "onCameraStarted")
        if (!isCallerSecureConnection()) {
            LogHelper.warnDebug(Debug, "No secure connection between provider and camera app")
            return
        }
        if (serviceConnection == null) {
            Debug.logw(Exception(), "Service connection is not existed.")
            // Retries the start messages until the service connection is set
            SendMessageAsyncTask().execute(
                *arrayOf(
                    "on-camera-started",
                    "tizen-svc-msg-camera-app-started"
                )
            )
        } else {
            // A null or empty payload skips version reporting, but WFD is still resumed and the
            // start messages are still sent.
            if (jsonString != null && jsonString.isNotEmpty()) {
                LogHelper.debugInfo(Debug, jsonString)
                var apiVersion = 0
                var cameraVersion = 0
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(jsonString)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // A payload that is not valid JSON ends the method here, so WFD is not resumed and
                // neither the start message nor the provider version is sent.
                if (jsonObject == null) {
                    LogHelper.warnDebug(Debug, "jsonObject is null")
                    return
                }
                // Both reads share one try block: for {"cameraVersion":3} the second read throws
                // and the consumer gets apiVersion(3, 0); if cameraVersion is missing, both values
                // stay 0.
                try {
                    cameraVersion = jsonObject.getInt("cameraVersion")
                    apiVersion = jsonObject.getInt("apiVersion")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                var serviceConnection2: ServiceConnection?
                if (serviceConnection.also { serviceConnection2 = it } != null) {
                    serviceConnection2!!.apiVersion(cameraVersion, apiVersion)
                }
            }
            var serviceConnection2: ServiceConnection?
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.resumeWFD()
            }
            // Read before the messages go out; when this flag is true, the watch responsiveness
            // check and relaunch below are skipped entirely.
            val locationPermissionNotGrantedProblem: Boolean =
                ProviderServiceImpl.getLocationPermissionNotGrantedFromActivity()
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendMessageToConsumer(
                    "on-camera-started",
                    null
                )
            }
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendProviderVersionToCamera()
            }
            // Short-circuit order matters: isWatchRespondable is called only when the location
            // flag is false and a connection exists, and the relaunch runs only if the watch is
            // not respondable.
            if (!locationPermissionNotGrantedProblem && serviceConnection.also {
                    serviceConnection2 = it
                } != null && !serviceConnection2!!.isWatchRespondable()) {
                LogHelper.warnDebug(Debug, "watch is not respondable!")
                if (serviceConnection.also { serviceConnection2 = it } != null) {
                    serviceConnection2!!.launchCameraWithScreenLockCheckWhenWatchNotRespondable()
                }
            }
        }
    }

    /**
     * Pauses WFD and marks the camera as stopped before telling the consumer, and attaches the
     * current focus mode to the termination message.
     */
    override fun onCameraTerminated() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.pauseWFD()
        }
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.setIsCameraRunning(false)
        }
        // The context comes from the connection; the guard above returns when the connection is
        // null, so it is read from the same instance the messages use.
        val debugContext = serviceConnection?.mContext
        val focusMode = FocusUtil.checkFocusMode(debugContext)
        val jsonObject = JSONObject()
        // If building the payload throws, the catch still sends the termination message with a
        // null payload, so the consumer hears about termination either way.
        try {
            jsonObject.put("on-focus-mode-on", focusMode)
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendMessageToConsumer("on-camera-terminated", jsonObject.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            var serviceConnection3: ServiceConnection?
            if (serviceConnection.also { serviceConnection3 = it } != null) {
                serviceConnection3!!.sendMessageToConsumer("on-camera-terminated", null)
            }
        }
    }

    override fun onCancelCapture() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-cancel-capture", null)
        }
    }

    override fun onCancelTimer() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-cancel-timer", null)
        }
    }

    override fun onCompleteQuickTakeRecording() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer(
                "on-complete-quick-take-recording",
                null
            )
        }
    }

    /**
     * The error text is logged before the security check, so rejected callers still appear in the
     * log.
     */
    override fun onError(errorType: String?) {
        Debug.loge(Exception(), errorType)
        if (isConnectionNotSecured) {
            return
        }
        // Any error string containing this marker clears a global ProviderServiceImpl flag before
        // the raw error string is forwarded unchanged.
        if (errorType!!.contains("changing_shooting_mode_not_available")) {
            ProviderServiceImpl.setIsSupportWithoutRestart(false)
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-error", errorType)
        }
    }

    override fun onPauseRecording() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-pause-recording", null)
        }
    }

    override fun onPictureTaken(capturePath: String?) {
        LogHelper.debugInfoWithException("capturePath : ", capturePath, Debug, Exception())
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-picture-taken", null)
        }
    }

    override fun onPictureTakenCount(count: Int) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        // Counts are forwarded only inside a burst: after onBurstModeStart, onPictureTakenCount(4)
        // sends "on-count-burst" with 4, and after onBurstModeStop the same call sends nothing.
        if (isBurstMode) {
            var serviceConnection2: ServiceConnection?
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendMessageToConsumer("on-count-burst", count)
            }
            Debug.logi(Exception(), "Burst shot count: $count")
        }
    }

    override fun onPresentationInitialized() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer(
                "on-presentation-initialized",
                null
            )
        }
    }

    override fun onQuickTakeRecordingLocked() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer(
                "on-lock-quick-take-recording",
                null
            )
        }
    }

    override fun onResumeRecording() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-resume-recording", null)
        }
    }

    override fun onSetCameraState(modeName: String, isSupported: Int, timestamp: Int) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        // Builds {"modeName", "isSupported", "timestamp"} and sends it as a string; if a put
        // fails, the keys added before the failure are still sent.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("modeName", modeName)
            jsonObject.put("isSupported", isSupported)
            jsonObject.put("timestamp", timestamp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer(
                "on-set-camera-state",
                jsonObject.toString()
            )
        }
    }

    /**
     * Forwards the raw state string first, then parses it only to derive the autofocus flag, so a
     * parse failure still leaves the raw message delivered.
     */
    override fun onSetCurrentStates(camera_state: String?) {
        Debug.logi(Exception(), "" + camera_state)
        if (isConnectionNotSecured) {
            return
        }
        if (camera_state == null) {
            LogHelper.warnDebug(Debug, "camera state is null...")
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-set-current-states", camera_state)
        }
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(camera_state)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (jsonObject == null) {
            LogHelper.warnDebug(Debug, "jsonObject is null")
            return
        }
        var lensState: String? = null
        try {
            lensState = jsonObject.getString("lensState")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Only the exact lensState "front" sends true; "back", a missing key or any other value
        // sends false.
        if ("front" == lensState) {
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendAFStateToConsumer(true)
            }
        } else if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendAFStateToConsumer(false)
        }
    }

    override fun onSetDisplayRotation(displayRotation: Int) {
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-display-rotation", displayRotation)
        }
    }

    override fun onSetFlashState(flashState: String?) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        // A null or empty flash state is logged and not forwarded.
        if (flashState != null && flashState.isNotEmpty()) {
            var serviceConnection2: ServiceConnection?
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendMessageToConsumer("on-set-flash-state", flashState)
            }
        } else {
            LogHelper.warnDebug(Debug, "It is failed to send flashState to consumer.")
        }
    }

    override fun onSetLensState(lensState: String?) {
        Debug.logi(Exception(), "" + lensState)
        if (isConnectionNotSecured) {
            return
        }
        // A non-empty lens state produces two sends: the raw string, then an autofocus flag that
        // is true only for exactly "front".
        if (lensState != null && lensState.isNotEmpty()) {
            var serviceConnection2: ServiceConnection?
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendMessageToConsumer(
                    "on-set-lens-state",
                    lensState
                )
            }
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendAFStateToConsumer("front" == lensState)
            }
        } else {
            LogHelper.warnDebug(Debug, "It is failed to send lens to consumer.")
        }
    }

    override fun onSetOrientationState(orientationState: Int) {
        Debug.logi(Exception(), "orientationState : $orientationState")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer(
                "on-set-orientation-state",
                orientationState
            )
        }
    }

    /**
     * Packs both dimensions into one JSON string, for example 1920 and 1080 become
     * {"previewWidth":1920,"previewHeight":1080}.
     */
    override fun onSetPreviewState(previewWidth: Int, previewHeight: Int) {
        Debug.logi(Exception(), "preview width : $previewWidth, height: $previewHeight")
        if (isConnectionNotSecured) {
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("previewWidth", previewWidth)
            jsonObject.put("previewHeight", previewHeight)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-set-preview-state", jsonObject.toString())
        }
    }

    override fun onSetSpecificStates(special_state: String?) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        if (special_state == null) {
            LogHelper.warnDebug(Debug, "special state is null...")
            return
        }
        // When zoom control is blocked, any special-state string containing "supportZoom" anywhere
        // is dropped whole, including other keys it carries.
        if (SupportApi.isZoomControlBlock && special_state.contains("supportZoom")) {
            LogHelper.warnDebug(Debug, "supportZoom block")
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-set-special-states", special_state)
        }
    }

    override fun onSetSupported(isSupport: Boolean) {
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-set-supported", isSupport)
        }
    }

    override fun onSetTimerState(timerState: String?) {
        LogHelper.debugInfoWithException("timerState : ", timerState, Debug, Exception())
        if (isConnectionNotSecured) {
            return
        }
        // A null or empty timer state is logged and not forwarded.
        if (timerState != null && timerState.isNotEmpty()) {
            var serviceConnection2: ServiceConnection?
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendMessageToConsumer("on-set-timer-state", timerState)
            }
        } else {
            LogHelper.warnDebug(Debug, "It is failed to send timerState to consumer.")
        }
    }

    override fun onSetZoomLevel(zoomLevel: Double) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-set-zoom-level", zoomLevel)
        }
    }

    /**
     * Sends min, max and step together as one JSON string so the consumer receives the range in a
     * single message.
     */
    override fun onSetZoomRange(zoomMin: Double, zoomMax: Double, zoomStep: Double) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("zoomMin", zoomMin)
            jsonObject.put("zoomMax", zoomMax)
            jsonObject.put("zoomStep", zoomStep)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-set-zoom-range", jsonObject.toString())
        }
    }

    override fun onStartCapture() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-start-capture", null)
        }
    }

    override fun onStartQuickTakeRecording() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer(
                "on-start-quick-take-recording",
                null
            )
        }
    }

    override fun onStartRecording() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-start-recording", null)
        }
    }

    override fun onStopCapture() {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-stop-capture", null)
        }
    }

    override fun onStopRecording(recordingFilePath: String?) {
        LogHelper.debugInfoWithException("recordingFilePath : ", recordingFilePath, Debug, Exception())
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on-stop-recording", null)
        }
    }

    override fun onSupportPhotoVideoModeChange() {
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer(
                "on-support-photo-video-mode-change",
                null
            )
        }
    }

    /**
     * The message name is spelled with underscores, unlike the hyphenated names used everywhere
     * else in this class.
     */
    override fun onTimerStart() {
        LogHelper.debugInfo(Debug, "onTimerStart : ")
        if (isConnectionNotSecured) {
            return
        }
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            serviceConnection2!!.sendMessageToConsumer("on_timer_start", null)
        }
    }

    /**
     * A non-null thumbnail is announced with a bare message and then sent as a bitmap with option
     * -1; a null bitmap is only logged.
     */
    override fun onUpdateThumbnail(thumbnail: Bitmap?) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        if (thumbnail == null) {
            LogHelper.warnDebug(Debug, "Bitmap object is null.")
        } else {
            var serviceConnection2: ServiceConnection?
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendMessageToConsumer("on-update-thumbnail", null)
            }
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                serviceConnection2!!.sendBitmap(thumbnail, -1)
            }
        }
        if (serviceConnection == null) {
            LogHelper.warnDebug(Debug, "Service connection is not existed.")
        }
    }

    /**
     * Chooses the delivery path from the major version of the controller app reported by the
     * connection; the thumbnail itself is never dropped unless the bitmap is null.
     */
    override fun onUpdateThumbnail2(thumbnail: Bitmap?, option: Int) {
        LogHelper.debugInfo(Debug, "")
        if (isConnectionNotSecured) {
            return
        }
        if (thumbnail == null) {
            LogHelper.warnDebug(Debug, "Bitmap object is null.")
        } else {
            // Stays 0 when no version string is available, which selects the older direct-send
            // path below.
            var cameraControllerAppVersion = 0
            var serviceConnection2: ServiceConnection?
            if (serviceConnection.also { serviceConnection2 = it } != null) {
                val version: String? = serviceConnection2!!.cameraControllerAppVersion
                if (version != null) {
                    // Major version is the part before the first dot
                    val versions: Array<String> =
                        version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    cameraControllerAppVersion = Integer.parseInt(versions[0])
                }
            }
            // Major 3 or higher (for example "3.1.0") first asks whether the watch memory is full
            // and hands the bitmap to setThumbnailBitmap; "2.5" or a missing version sends the
            // option and then the bitmap directly.
            if (2 < cameraControllerAppVersion) {
                if (serviceConnection.also { serviceConnection2 = it } != null) {
                    serviceConnection2!!.sendMessageToConsumer(
                        "request-is-watch-memory-full",
                        null
                    )
                }
                if (serviceConnection.also { serviceConnection2 = it } != null) {
                    serviceConnection2!!.setThumbnailBitmap(thumbnail, option)
                }
            } else {
                if (serviceConnection.also { serviceConnection2 = it } != null) {
                    serviceConnection2!!.sendMessageToConsumer(
                        "on-update-thumbnail2",
                        option
                    )
                }
                if (serviceConnection.also { serviceConnection2 = it } != null) {
                    serviceConnection2!!.sendBitmap(thumbnail, option)
                }
            }
        }
    }

    /**
     * Identifies the caller by its UID, looks up its package name through the PackageManager from
     * the connection's context, and accepts only one fixed camera package. Acceptance records that
     * UID for all later handler checks.
     */
    override fun registerCallback(cb: CameraControlCallback?): Boolean {
        Debug.logi(
            Exception(),
            "Binder PID=" + Binder.getCallingPid() + ", UID=" + Binder.getCallingUid()
        )
        // Stays null when there is no connection, context or package manager, which makes the
        // comparison below fail and rejects the caller.
        var requestedPackage: String? = null
        var serviceConnection2: ServiceConnection?
        if (serviceConnection.also { serviceConnection2 = it } != null) {
            val packageManager: PackageManager? = serviceConnection2!!.mContext?.packageManager
            val mContext: Context? = serviceConnection2!!.mContext
            if (packageManager != null && mContext != null) {
                requestedPackage = packageManager.getNameForUid(Binder.getCallingUid())
            }
        }
        LogHelper.debugInfoWithException("Requested package ", requestedPackage, Debug, Exception())
        // Only the camera app is allowed to register a callback
        val isRequestedPackageValid: Boolean = "com.sec.android.app.camera" == requestedPackage
        var flag = false
        // A rejected caller also clears the secure flag, so events from a previously accepted
        // camera are dropped until it registers again.
        if (!isRequestedPackageValid) {
            Debug.loge(Exception(), "Error! No secure connection")
            mIsSecureConnection = false
            return flag
        }
        // The UID is stored before the flag is set, because isCallerSecureConnection requires both
        // to match.
        mSecureConnectionUid = Binder.getCallingUid()
        mIsSecureConnection = true
        // A null callback still leaves the connection marked secure but returns false; a non-null
        // one is removed first so re-registering the same binder does not add a duplicate.
        if (cb != null) {
            unregisterCallback(cb)
            flag = mCallbackList.register(cb)
        }
        return flag
    }

    /**
     * A polling SendMessageAsyncTask reads this field, so setting it here lets deferred start
     * messages go out on its next check.
     */
    fun setServiceConnection(serviceConnection: ServiceConnection?) {
        LogHelper.debugInfo(Debug, "setServiceConnection")
        this.serviceConnection = serviceConnection
    }

    /**
     * Performs no caller check; returns false for a null callback or one that was not registered.
     */
    override fun unregisterCallback(cb: CameraControlCallback?): Boolean {
        LogHelper.debugInfo(Debug, "")
        var flag = false
        if (cb != null) {
            LogHelper.debugInfo(Debug, "flag = mCallbackList.unregister(cb);")
            flag = mCallbackList.unregister(cb)
        }
        return flag
    }

    /**
     * After this, every guarded handler drops its event until a new connection is set.
     */
    fun unsetServiceConnection() {
        LogHelper.debugInfo(Debug, "unsetServiceConnection")
        serviceConnection = null
    }

    /**
     * Polls for the service connection off the main thread and, once it is found, hands the queued
     * message names to onProgressUpdate.
     */
    inner class SendMessageAsyncTask : AsyncTask<String, String, String?>() {
        /**
         * With the one-second sleep, this gives a connection about 15 seconds to appear; after
         * that the messages are never sent.
         */
        private val SEND_MESSAGE_ASYNC_TASK_MAX_TIME_TO_TRY = 15

        override fun doInBackground(vararg msgs: String): String? {
            var status: String? = null
            for (i in 0 until SEND_MESSAGE_ASYNC_TASK_MAX_TIME_TO_TRY) {
                // Checked at the start of each try, so a connection set during the first sleep is
                // found on the second check.
                if (serviceConnection != null) {
                    status = "Publishing is succeed."
                    LogHelper.debugInfo(Debug, "Service connection has been created finally.")
                    // publishProgress moves the send to the main thread, where onProgressUpdate
                    // delivers every name in its original order.
                    publishProgress(*msgs)
                    break
                }
                LogHelper.warnDebug(Debug, "Service connection has not been created yet.")
                try {
                    Thread.sleep(1000)
                    status = "Sleeping... " + i + "s"
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    status = e.message
                }
            }
            return status
        }

        override fun onPreExecute() {
            LogHelper.debugInfo(Debug, "")
        }

        override fun onProgressUpdate(vararg msgs: String) {
            LogHelper.debugInfo(Debug, "onProgressUpdate")
            for (msg in msgs) {
                // Read again here because the connection could have been unset between the
                // background check and this main-thread callback.
                val connection = serviceConnection
                if (connection != null) {
                    // Start messages carry no payload, so JSON version reporting and WFD resume
                    // from onCameraStarted do not happen on this path.
                    connection.sendMessageToConsumer(msg, null)
                }
            }
        }
    }

    /**
     * The init block follows all property initializers, so the callback list and flags already
     * exist when the interface is attached and the connection is stored.
     */
    init {
        // Attaching this descriptor lets queryLocalInterface return this object directly to
        // callers in the same process.
        attachInterface(this, "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidl")
        LogHelper.debugInfo(Debug, "")
        // A null connection is accepted and only logged; handlers stay inactive until
        // setServiceConnection is called.
        if (serviceConnection == null) {
            LogHelper.warnDebug(Debug, "serviceConnection is not existed. It must needs to check.")
        }
        this.serviceConnection = serviceConnection
    }

    /**
     * Both must hold: a registration must have been accepted, and the current Binder caller must
     * have the same UID as that registration.
     */
    private fun isCallerSecureConnection(): Boolean {
        return mIsSecureConnection && Binder.getCallingUid() == mSecureConnectionUid
    }

    /**
     * Evaluated fresh on every access and logs why it failed; the caller check comes first, so an
     * unregistered caller is reported even when the connection is also missing.
     */
    private val isConnectionNotSecured: Boolean
        get() {
            if (!isCallerSecureConnection()) {
                LogHelper.warnDebug(Debug, "No secure connection between provider and camera app")
                return true
            }
            if (serviceConnection == null) {
                LogHelper.warnDebug(Debug, "Service connection is not existed.")
                return true
            }
            return false
        }
}
