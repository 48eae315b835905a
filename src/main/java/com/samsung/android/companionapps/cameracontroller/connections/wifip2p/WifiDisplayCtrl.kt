/*
 * Drives the phone's Wi-Fi Display (screen mirroring) connection and launches the camera activity
 * for a watch-side controller, all through one singleton. WifiDisplayCtrlInitialize has to run
 * first: it stores the application context and obtains the display, Wi-Fi and Wi-Fi P2P managers
 * and the P2P channel in shared fields that most other methods read. The connect and query methods
 * read activeDisplayState from semGetWifiDisplayStatus and branch on 0, 1 and 2. The P2P listener
 * callbacks update the shared phoneMirroring flag, which wifiDirectConnectionStatus returns. The
 * launch methods check a policy and package state first, then build the camera intent, optionally
 * keep the keyguard waiting, and either broadcast to an already running camera or start the
 * activity, on the cover display when supported.
 */
package com.samsung.android.companionapps.cameracontroller.connections.wifip2p

import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.app.ActivityManager
import android.app.ActivityOptions
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.SemWifiDisplayConfig
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

import com.google.android.gms.internal.wear_companion.Jh
import com.samsung.android.app.watchmanager.plugin.selibrary.wifi.WifiStateChecker
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.event.SupportApi
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlEnableSender

import java.lang.reflect.InvocationTargetException

object WifiDisplayCtrl {
    var connectionInfoListener: WifiP2pManager.ConnectionInfoListener =
            WifiP2pManager.ConnectionInfoListener { wifiP2pInfo -> onConnectionInfo(wifiP2pInfo) }
    var groupInfoListener: WifiP2pManager.GroupInfoListener =
            WifiP2pManager.GroupInfoListener { wifiP2pGroup -> onGroupInfo(wifiP2pGroup) }
    var peerListListener: WifiP2pManager.PeerListListener =
            WifiP2pManager.PeerListListener { deviceList -> onPeerList(deviceList) }

    // The P2P answers under the names the Java listeners (WifiP2pConnectionInfoListener,
    // WifiP2pGroupInfoListener, WifiP2pPeerListListener) call them by.
    @JvmStatic
    fun onConnectionInfo(wifiP2pInfo: WifiP2pInfo?) {
        Debug.logi(Exception(), "")
        if (wifiP2pInfo != null) {
            Debug.logi(
                    Exception(),
                    "  GroupFormed: " + wifiP2pInfo.groupFormed +
                            " isGroupOwner:" + wifiP2pInfo.isGroupOwner
            )
            // Only a formed group gets a role. If the group is not formed, neither "Host" nor
            // "Client" is logged.
            if (wifiP2pInfo.isGroupOwner && wifiP2pInfo.groupFormed) {
                Debug.logi(Exception(), "Host")
            } else if (wifiP2pInfo.groupFormed) {
                Debug.logi(Exception(), "Client")
            }
            // a formed group in which this device is not the owner means the phone is mirroring
            if (!wifiP2pInfo.isGroupOwner && wifiP2pInfo.groupFormed) {
                phoneMirroring = true
            } else if (!wifiP2pInfo.isGroupOwner) {
                phoneMirroring = false
            }
        } else {
            Debug.logi(Exception(), " wifiP2pInfo: $wifiP2pInfo")
        }
    }

    @JvmStatic
    fun onGroupInfo(wifiP2pGroup: WifiP2pGroup?) {
        Debug.logi(Exception(), "")
        if (wifiP2pGroup != null) {
            Debug.logi(Exception(), " Client Size: " + wifiP2pGroup.clientList.size)
            Debug.logi(
                    Exception(),
                    " isGroupOwner: " + wifiP2pGroup.isGroupOwner +
                            " ,GroupOwner DeviceAddress" + wifiP2pGroup.owner.deviceAddress
            )
            // The client collection is copied into a list so it can be walked by index for
            // logging.
            val clientList = ArrayList(wifiP2pGroup.clientList)
            for (i in 0 until clientList.size) {
                Debug.logi(Exception(), " Connected Client Address: " + clientList[i].deviceAddress)
            }
            // This can only set the flag to true, and only for a group owner with at least two
            // clients. With one client the flag stays as it was, and this handler never resets it
            // to false.
            if (wifiP2pGroup.isGroupOwner && clientList.size > 1) {
                phoneMirroring = true
            }
        } else {
            Debug.logi(Exception(), " wifiP2pGroup: $wifiP2pGroup")
        }
    }

    @JvmStatic
    fun onPeerList(deviceList: WifiP2pDeviceList) {
        Debug.logi(Exception(), "")
        // The scan result replaces the previous contents rather than merging. While peers is still
        // null (before initialization), nothing is stored and the count logs as "null".
        peers?.clear()
        peers?.addAll(deviceList.getDeviceList())
        Debug.logi(Exception(), peers?.size.toString() + " devices found")
        if (peers?.size == 0) {
            Debug.logw(Exception(), "No devices found")
        } else {
            if (peers != null) {
                for (device in peers!!) {
                    Debug.logi(Exception(), "device Name :" + device.deviceName + " MAC :" + device.deviceAddress)

                    // Devices in the INVITED state get an extra log line only. No connection
                    // action is taken for them here.
                    if (device.status == WifiP2pDevice.INVITED) {
                        Debug.logi(
                                Exception(),
                                "invite device Name :" +
                                        device.deviceName +
                                        " MAC :" +
                                        device.deviceAddress
                        )
                    }
                }
            }
        }
    }

    /**
     * Set by WifiDisplayCtrlInitialize and shared by every P2P, display and Wi-Fi call in this
     * object. They stay null until that call succeeds.
     */
    var mWifiP2pManager: WifiP2pManager? = null
    var mChannel: WifiP2pManager.Channel? = null
    var mDisplayManager: DisplayManager? = null
    var mWifiManager: WifiManager? = null
    var peers: ArrayList<WifiP2pDevice>? = null
    /**
     * Built lazily by wifiDisplayLaunchCamera and cleared at the end of each launch, so every
     * launch starts from a fresh intent.
     */
    var intentForActivity: Intent? = null
    private val SCAN_CHANNEL = 1
    var wifiDirectFrequency = 0
    /**
     * Mirrors the last value written to the wifi_display_on global setting by wifiDisplayFeatureOn
     * or wifiDisplayFeatureOff. It is flipped even when that write fails.
     */
    var isWfdFeatureOn = false
    /**
     * Written by the P2P handlers and returned by wifiDirectConnectionStatus.
     */
    var phoneMirroring = false
    /**
     * Only disconnectWifiDisplay writes this here, resetting it to false.
     */
    var isPaused = false
    /**
     * A value of 1 makes wifiDisplayLaunchCamera use the clear-top launch with the photo-mode and
     * back-camera extras. Any other value uses the single-top launch.
     */
    var mCloseReopenPopup = 0
    private var appContext: Context? = null
    /**
     * Set from outside through setIsCameraRunning. It decides whether the camera may take the
     * broadcast path, and whether foldable launches add FLAG_ACTIVITY_CLEAR_TASK.
     */
    private var mIsCameraRunning = false
    /**
     * Only true on builds that pass the oneUiVersion threshold in setIsSupportWithoutRestart. It
     * is reset to false after each broadcast launch.
     */
    private var mIsSupportWithoutRestart = false
    var countDownTimer: CountDownTimer? = null

    init {
        Debug.logi(Exception(), "")
    }

    /**
     * Global Wi-Fi auto-join is toggled only on API 33 and later, where allowAutojoinGlobal
     * exists. Any exception, including one from a missing permission, is logged and swallowed.
     */
    private fun updateAutoJoinFeature(isAutoJoinAllowed: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                Debug.logi(Exception(), "updateAutoJoinFeature(): isAutoJoinAllowed $isAutoJoinAllowed")
                mWifiManager?.allowAutojoinGlobal(isAutoJoinAllowed)
            } catch (e: Exception) {
                Debug.loge(Exception(), e.toString())
            }
        }
    }

    /**
     * Must be called before the connect, query and launch methods. A null context returns early
     * and leaves every manager field null, so later calls fall into their null branches.
     */
    fun WifiDisplayCtrlInitialize(appContext: Context?) {
        Debug.logi(Exception(), "")

        if (appContext == null) {
            Debug.logw(Exception(), "appContext is not existed. So, It cannot make init.")
            return
        }
        this.appContext = appContext
        peers = ArrayList()
        mDisplayManager = appContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // The presentation displays are only counted for the log and are not kept.
        val displays =
                mDisplayManager?.getDisplays(
                        DisplayManager.DISPLAY_CATEGORY_PRESENTATION
                )
        Debug.logi(Exception(), "display num:" + displays?.size.toString())
        mWifiP2pManager =
                appContext.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        mWifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // The channel's callbacks run on the main looper, and no channel listener is registered.
        mChannel = mWifiP2pManager?.initialize(appContext, appContext.getMainLooper(), null)
    }

    fun closeReopenPopupStatus(closeReopenPopup: Int) {
        Debug.logi(Exception(), "")
        mCloseReopenPopup = closeReopenPopup
    }

    /**
     * Starts a Wi-Fi Display connection to the given peer only when the display is currently
     * disconnected. Connecting and connected states are left alone, and a null address returns
     * before any status query.
     */
    fun connectWifiDisplay(macAddressOfPeer: String?) {
        Debug.logi(Exception(), "connectWifiDisplay()")

        if (macAddressOfPeer == null) {
            Debug.logw(Exception(), "macAddressOfPeer is null, return!")
            return
        }

        if (SupportApi.isSupportApi()) {
            // A null status or null manager falls back to 0, so it takes the "not connected"
            // branch and a connection is attempted. For example, with mDisplayManager null the
            // state is 0, and the later ?. call simply does nothing.
            val wifiDisplayState = mDisplayManager?.semGetWifiDisplayStatus()?.activeDisplayState ?: 0
            Debug.logi(Exception(), "[WifiDisplay] semGetWifiDisplayStatus: $wifiDisplayState")

            when (wifiDisplayState) {
                // Disconnected WfD
                0 -> {
                    Debug.logi(
                            Exception(),
                            "[WifiDisplay] DISPLAY_STATE_NOT_CONNECTED, start connection..."
                    )
                    // Up to API 30, semConnectWifiDisplay(int, String) is looked up by reflection
                    // and called with the fixed int and the peer address. Any failure, such as the
                    // method being absent, only prints a stack trace.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        try {
                            val displayManagerClass =
                                    Class.forName("android.hardware.display.DisplayManager")
                            val wifiDisplayFeature =
                                    displayManagerClass.getDeclaredMethod(
                                            "semConnectWifiDisplay",
                                            Int::class.javaPrimitiveType,
                                            String::class.java
                                    )
                            wifiDisplayFeature.invoke(
                                    mDisplayManager,
                                    15,
                                    macAddressOfPeer
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Newer releases use the config-builder form, carrying the peer address as
                        // the P2P connection, and both remaining arguments are null.
                        mDisplayManager?.semConnectWifiDisplay(
                                SemWifiDisplayConfig.Builder()
                                        .setP2pConnection(macAddressOfPeer)
                                        .setMode(1)
                                        .build(),
                                null,
                                null
                        )
                    }
                    Debug.logi(Exception(), "semConnectWifiDisplay")
                }
                // Connecting
                1 -> {
                    Debug.logi(
                            Exception(),
                            "[WifiDisplay] DISPLAY_STATE_CONNECTING or DISPLAY_STATE_CONNECTED, do nothing..."
                    )
                }
                // Connected
                2 -> {
                    Debug.logi(
                            Exception(),
                            "[WifiDisplay] DISPLAY_STATE_CONNECTING or DISPLAY_STATE_CONNECTED, do nothing..."
                    )
                }
            }
        } else {
            Debug.logw(Exception(), "semGetWifiDisplayStatus Api Does not Support")
        }
    }

    /**
     * Clears the pause flag before asking the display manager to drop the Wi-Fi Display link. A
     * null manager makes this only reset the flag.
     */
    fun disconnectWifiDisplay() {
        Debug.logi(Exception(), "[WifiDisplay] semDisconnectWifiDisplay()")
        isPaused = false
        mDisplayManager?.semDisconnectWifiDisplay()
    }

    /**
     * Returns the active display's device address. Any null along the chain (manager, status or
     * active display) yields null. The initial "" survives only when the status call throws, so
     * callers have to treat both null and "" as "no device".
     */
    val connectedDeviceKey: String?
        get() {
            var deviceKey: String? = ""
            try {
                deviceKey =
                        mDisplayManager
                                ?.semGetWifiDisplayStatus()
                                ?.activeDisplay
                                ?.deviceAddress
            } catch (e: Exception) {
                Debug.loge(Exception(), "Failed to get connected device address")
            }
            return deviceKey
        }

    /**
     * True only for activeDisplayState 2. States 0 and 1, unknown values, unsupported API and a
     * null manager all give false.
     */
    val isConnected: Boolean
        get() {
            Debug.logi(Exception(), "")

            if (mDisplayManager == null) {
                Debug.logw(
                        Exception(),
                        "mDisplayManager is null. So, It is not possible to check wifi display connecting state."
                )
                return false
            }

            if (SupportApi.isSupportApi()) {
                val wifiDisplayState =
                        mDisplayManager?.semGetWifiDisplayStatus()?.activeDisplayState ?: 0
                Debug.logi(Exception(), "[WifiDisplay] semGetWifiDisplayStatus: $wifiDisplayState")

                when (wifiDisplayState) {
                    2 -> {
                        Debug.logi(
                                Exception(),
                                "DISPLAY_STATE_CONNECTED, return true."
                        )
                        return true
                    }
                    1 -> return false
                    0 -> return false
                }
            } else {
                Debug.logw(Exception(), "semGetWifiDisplayStatus Api Does not Support")
            }
            return false
        }

    /**
     * Unlike isConnected, this treats both 1 and 2 as true, so it answers "connecting or already
     * connected".
     */
    val isConnecting: Boolean
        get() {
            Debug.logi(Exception(), "")

            if (mDisplayManager == null) {
                Debug.logw(
                        Exception(),
                        "mDisplayManager is null. So, It is not possible to check wifi display connecting state."
                )
                return false
            }

            if (SupportApi.isSupportApi()) {
                val wifiDisplayState =
                        mDisplayManager?.semGetWifiDisplayStatus()?.activeDisplayState ?: 0
                Debug.logi(Exception(), "[WifiDisplay] semGetWifiDisplayStatus: $wifiDisplayState")

                when (wifiDisplayState) {
                    1,
                    2 -> {
                        Debug.logi(
                                Exception(),
                                "DISPLAY_STATE_CONNECTING or DISPLAY_STATE_CONNECTED, return true."
                        )
                        return true
                    }
                    0 -> return false
                }
            } else {
                Debug.logw(Exception(), "semGetWifiDisplayStatus Api Does not Support")
            }
            return false
        }

    /**
     * From API 30 on, the result is the stored checker's isWifiEnabled for appContext. Below API
     * 30 it is always false.
     */
    val isHotSpotEnabled: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Debug.logi(Exception(), "isHotSpotEnabled : false")
                // lazily pick the checker implementation once
                if (_COROUTINE.b.c_3 == null) {
                    if (kotlin.reflect.full.a_2.H()) {
                        _COROUTINE.b.c_3 = WifiStateChecker()
                    } else {
                        _COROUTINE.b.c_3 = io.perfmark.c(9)
                    }
                }
                return _COROUTINE.b.c_3.isWifiEnabled(appContext)
            }
            Debug.logi(Exception(), "isHotSpotEnabled : false")
            return false
        }

    /**
     * True only when the display is connected (state 2), a non-empty active device address is
     * known, and it differs from macAddress. The comparison is an exact, case-sensitive string
     * match. For example, macAddress "aa:bb:cc:dd:ee:ff" with key "AA:BB:CC:DD:EE:FF" counts as
     * mirrored to another device.
     */
    fun isMirroredWithOtherDevice(macAddress: String?): Boolean {
        Debug.logi(Exception(), "check the mirroring state with phone")

        if (mDisplayManager == null) {
            Debug.logw(
                    Exception(),
                    "mDisplayManager is null. So, It is not possible to check wifi display connecting state."
            )
            return false
        }

        if (macAddress == null) {
            Debug.logw(Exception(), "mac address was not send to provider yet.")
            return false
        }

        if (SupportApi.isSupportApi()) {
            val wifiDisplayState =
                    mDisplayManager?.semGetWifiDisplayStatus()?.activeDisplayState ?: 0
            Debug.logi(Exception(), "[WifiDisplay] semGetWifiDisplayStatus: $wifiDisplayState")

            when (wifiDisplayState) {
                1 -> return false
                2 -> {
                    Debug.logi(Exception(), "DISPLAY_STATE_CONNECTED")
                    val connectedDeviceKey = this.connectedDeviceKey
                    if (connectedDeviceKey != null && connectedDeviceKey.length != 0) {
                        Debug.logi(Exception(), "connected device keyvalue: $connectedDeviceKey")
                        if (macAddress != connectedDeviceKey) {
                            Debug.logi(Exception(), "mirrored to other device")
                            return true
                        }
                    } else {
                        return false
                    }
                    return false
                }
                0 -> return false
            }
        } else {
            Debug.logw(Exception(), "semGetWifiDisplayStatus Api Does not Support")
        }
        return false
    }

    /**
     * Reports the status object's isScanning flag. It is false whenever the manager, the status or
     * the API support is missing.
     */
    val isScanning: Boolean
        get() {
            Debug.logi(Exception(), "")

            if (mDisplayManager == null) {
                Debug.logw(
                        Exception(),
                        "mDisplayManager is null. So, It is not possible to check wifi display connecting state."
                )
                return false
            }

            var isScanning = false
            if (SupportApi.isSupportApi()) {
                val wifiDisplayStatus = mDisplayManager?.semGetWifiDisplayStatus()
                if (wifiDisplayStatus != null) {
                    isScanning = wifiDisplayStatus.isScanning
                }
            } else {
                Debug.logw(Exception(), "semGetWifiDisplayStatus Api Does not Support")
            }
            return isScanning
        }

    /**
     * False when there is no stored context or no keyguard service. Otherwise it reports whether
     * the keyguard is currently showing.
     */
    fun isScreenLocked(): Boolean {
        val keyguardManager =
                appContext?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?

        return keyguardManager != null && keyguardManager.isKeyguardLocked
    }

    val isScreenOn: Boolean
        get() {
            // The cast is non-null, so this getter needs WifiDisplayCtrlInitialize to have stored
            // a context first.
            val powerManager =
                    appContext?.getSystemService(Context.POWER_SERVICE) as PowerManager
            return if (powerManager.isInteractive) {
                Debug.logi(Exception(), "Screen on")
                true
            } else {
                Debug.logi(Exception(), "Screen off")
                false
            }
        }

    /**
     * Reports whether a secure lock (PIN, pattern or password) is configured, not whether the
     * device is locked right now. The launch logic combines it with isScreenLocked.
     */
    fun isSecureKeyguardLocked(): Boolean {
        val keyguardManager =
                appContext?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return keyguardManager != null && keyguardManager.isKeyguardSecure
    }

    fun setIsCameraRunning(isRunning: Boolean) {
        Debug.logi(Exception(), "running : $isRunning")
        mIsCameraRunning = isRunning
    }

    fun setIsSupportWithoutRestart(support: Boolean) {
        Debug.logi(Exception(), "support : $support")
        // Below the oneUiVersion threshold the requested value is ignored and the flag is forced
        // to false, so the broadcast path in wifiDisplayLaunchCamera can only be enabled on newer
        // builds.
        mIsSupportWithoutRestart = if (SupportApi.oneUiVersion >= 50101) {
            support
        } else {
            false
        }
    }

    /**
     * Pause and resume differ only in the int passed to the reflective semSetScreenSharingStatus
     * call.
     */
    fun setSreenSharingStatusPause() {
        Debug.logi(Exception(), "")
        invokeSreenSharingStatus(7)
    }

    fun setSreenSharingStatusResume() {
        Debug.logi(Exception(), "")
        invokeSreenSharingStatus(6)
    }

    fun startSearchWifiDisplayDevice() {
        Debug.logi(
                Exception(),
                "[WifiDisplay] semStartScanWifiDisplays(${1})"
        )
        // The int argument is passed through unchanged to semStartScanWifiDisplays. A null manager
        // makes the call a no-op.
        mDisplayManager?.semStartScanWifiDisplays(1)
    }

    fun stopSearchWifiDisplayDevice() {
        Debug.logi(
                Exception(),
                "[WifiDisplay] semStopScanWifiDisplays()"
        )
        if (mDisplayManager != null && mDisplayManager != null) {
            mDisplayManager?.semStopScanWifiDisplays()
        }
    }

    /**
     * Sends both P2P requests and returns phoneMirroring after a 10 ms sleep. The answers arrive
     * through the listeners on the channel's looper, so the returned value is whatever the flag
     * holds at that moment, possibly set by an earlier answer.
     */
    fun wifiDirectConnectionStatus(): Boolean {
        Debug.logi(Exception(), "")

        mWifiP2pManager?.requestConnectionInfo(mChannel, connectionInfoListener)
        mWifiP2pManager?.requestGroupInfo(mChannel, groupInfoListener)

        try {
            Thread.sleep(10)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        Debug.logi(Exception(), phoneMirroring.toString() + "")
        return phoneMirroring
    }

    /**
     * Writes 0 to the wifi_display_on global setting, marks the feature off and lets Wi-Fi
     * auto-join resume. Without a stored context, the !! throws inside the try, and that is only
     * logged.
     */
    fun wifiDisplayFeatureOff() {
        Debug.logi(Exception(), "wifiDisplayFeatureOff()")
        Debug.logi(
                Exception(),
                "[WifiDisplay] SEM_WIFI_DISPLAY_ON -> ${0}"
        )

        try {
            Settings.Global.putInt(appContext!!.getContentResolver(), "wifi_display_on", 0)
        } catch (e: Exception) {
            Debug.loge(Exception(), e.toString())
        }
        isWfdFeatureOn = false
        updateAutoJoinFeature(true)
    }

    /**
     * Turning the feature on disables global auto-join, while wifiDisplayFeatureOff re-enables it.
     * This keeps auto-join off only while the feature flag is on.
     */
    fun wifiDisplayFeatureOn() {
        Debug.logi(
                Exception(),
                "[WifiDisplay] SEM_WIFI_DISPLAY_ON -> ${1}"
        )

        try {
            Settings.Global.putInt(appContext?.getContentResolver(), "wifi_display_on", 1)
        } catch (e: Exception) {
            Debug.loge(Exception(), e.toString())
        }
        isWfdFeatureOn = true
        updateAutoJoinFeature(false)
    }

    /**
     * Launches the camera for the watch controller, or hands the request to an already running
     * camera by broadcast. It returns immediately, after the disabled message has been sent, when
     * policy or package state blocks the camera.
     */
    fun wifiDisplayLaunchCamera(isBtMirroringSupported: Boolean) {
        Debug.logi(Exception(), "Launch Camera start => ")

        if (isCameraAppDisabled) return

        if (intentForActivity == null) {
            intentForActivity = Intent(Intent.ACTION_MAIN)
            Debug.logi(Exception(), "new Intent()")
        }

        val bundle = Bundle()

        // With the popup value 1, the intent asks for photo shooting mode with the back camera and
        // uses clear-top without single-top. The other branch has no extras and reuses an existing
        // top instance.
        if (mCloseReopenPopup == 1) {
            intentForActivity?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            Debug.logi(
                    Exception(),
                    "  setFlags: Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK"
            )

            intentForActivity?.putExtra("activity_name", "com.sec.android.app.camera.shootingmode.photo")
            intentForActivity?.putExtra("camerafacing", "back")
            Debug.logi(Exception(), " CloseReopenPopup 1")
        } else {
            intentForActivity?.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            Debug.logi(
                    Exception(),
                    "  setFlags: Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP"
            )
        }
        // On a device in the state checkFoldstate reports, the launch animation is suppressed. The
        // same check later picks the cover-display launch.
        if (ProviderServiceImpl.checkFoldstate()) {
            intentForActivity?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            Debug.logi(
                    Exception(),
                    " Fold State : " + true + ", addFlag : Intent.FLAG_ACTIVITY_NO_ANIMATION"
            )
        }
        // set a Launch Activity
        intentForActivity?.setClassName("com.sec.android.app.camera", "com.sec.android.app.camera.Camera")
        Debug.logi(Exception(), "  setClassName: com.sec.android.app.camera, com.sec.android.app.camera.Camera")
        intentForActivity?.addCategory("android.intent.category.LAUNCHER")
        Debug.logi(Exception(), "  addCategory: CATEGORY_LAUNCHER")

        // add key - value
        bundle.putBoolean("from_watch", true)
        // The bundle holds the shared extras for both delivery paths: the broadcast receives only
        // this bundle, while the activity intent also receives the isSecure extra added below.
        bundle.putString("mirroring_type", if (isBtMirroringSupported) "bt" else "wifi")
        bundle.putString("plugin_package", appContext?.packageName)
        bundle.putString(
                "connected_device",
                CamCtrlEnableSender.deviceAddress
        )
        Debug.logi(
                Exception(),
                "  putExtras: Camera controller version:" + ProviderServiceImpl.getServiceConnection().cameraControllerAppVersion
        )
        bundle.putString(
                "controller_version",
                ProviderServiceImpl.getServiceConnection().cameraControllerAppVersion
        )

        intentForActivity?.putExtras(bundle)

        Debug.logi(Exception(), "  putExtras: from_watch, true")

        // The broadcast path needs all three: a running camera, support enabled for this build,
        // and BT mirroring. For example, a running camera with support on but
        // isBtMirroringSupported=false gives false, so the activity is started instead.
        val isSupportWithoutRestart =
                mIsCameraRunning && mIsSupportWithoutRestart && isBtMirroringSupported
        Debug.logi(Exception(), "isLaunchBroadCast = $isSupportWithoutRestart")

        // The keyguard is kept waiting when some lock applies and the activity will be started.
        // Examples: S=false with a secure lock gives true; S=true with only the screen locked
        // gives false and a broadcast; S=true with both locks gives true, and the activity path is
        // used because the broadcast condition then fails.
        if ((!isSupportWithoutRestart || (isSecureKeyguardLocked() && isScreenLocked())) &&
                        (isSecureKeyguardLocked() || isScreenLocked())
        ) {
            invokeSecureCamera()
        }

        if (isSecureKeyguardLocked()) {
            intentForActivity?.putExtra("isSecure", true)
            Debug.logi(Exception(), "  putExtras: isSecure, true")
        }

        Debug.logi(Exception(), " CameraRunning : $mIsCameraRunning")
        try {
            Debug.logi(Exception(), "isSecureKeyguardLocked = ${isSecureKeyguardLocked()}")
            Debug.logi(Exception(), "isScreenLocked = ${isScreenLocked()}")

            // The broadcast is used unless both a secure lock and a locked screen hold. Afterward
            // the support flag is cleared, so the next launch starts the activity unless the flag
            // is set again.
            if (isSupportWithoutRestart &&
                            (!isSecureKeyguardLocked() || !isScreenLocked())
            ) {
                val intent = Intent("START_CAMERA_WITH_CAMERA_CONTROLLER")
                intent.putExtras(bundle)
                appContext?.sendBroadcast(intent)
                setIsSupportWithoutRestart(false)
                Debug.logi(Exception(), "Support the watch without restart, so send broadcast")
            } else {
                // On a foldable passing the version threshold, a camera that is not running gets a
                // cleared task. The launch goes to the cover display only when the large cover
                // screen is supported.
                if (ProviderServiceImpl.checkFoldstate() &&
                                SupportApi.oneUiVersion >= 50101
                ) {
                    if (!mIsCameraRunning) {
                        Debug.logi(
                                Exception(),
                                "Camera Running : false, addFlag : Intent.FLAG_ACTIVITY_CLEAR_TASK"
                        )
                        intentForActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    if (SupportApi.isSupportLargeCoverScreen()) {
                        val opt = ActivityOptions.makeBasic()
                        // cover display
                        opt.setLaunchDisplayId(1)
                        appContext?.startActivity(intentForActivity, opt.toBundle())
                    } else {
                        appContext?.startActivity(intentForActivity)
                    }
                } else {
                    appContext?.startActivity(intentForActivity)
                }
            }
            Debug.logi(Exception(), "  startActivity")
        } catch (e: Exception) {
            Debug.loge(Exception(), "Activity is not found $e")
        }
        intentForActivity = null

        Debug.logi(Exception(), "<= Launch Camera end")
    }

    /**
     * A reduced launch with no watch extras and no broadcast path. It always suppresses animation
     * and keeps the keyguard waiting whenever either lock condition holds.
     */
    fun wifiDisplayLaunchCameraWhenWatchNotRespondable() {
        Debug.logi(Exception(), "Launch Camera start => ")

        if (isCameraAppDisabled) return

        val intent = Intent(Intent.ACTION_MAIN)

        intent.setClassName("com.sec.android.app.camera", "com.sec.android.app.camera.Camera")

        intent.addCategory("android.intent.category.LAUNCHER")

        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        // This is broader than the check in wifiDisplayLaunchCamera: either lock alone triggers
        // the keyguard wait, because this path always starts the activity.
        if (isSecureKeyguardLocked() || isScreenLocked()) {
            invokeSecureCamera()
        }

        if (isSecureKeyguardLocked()) {
            intent.putExtra("isSecure", true)
        }

        // The fold and cover-display choice matches the one in wifiDisplayLaunchCamera, applied to
        // this local intent.
        try {
            if (ProviderServiceImpl.checkFoldstate() &&
                            SupportApi.oneUiVersion >= 50101
            ) {
                if (!mIsCameraRunning) {
                    Debug.logi(
                            Exception(),
                            "Camera Running : false, addFlag : Intent.FLAG_ACTIVITY_CLEAR_TASK"
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                if (SupportApi.isSupportLargeCoverScreen()) {
                    val opt = ActivityOptions.makeBasic()
                    opt.setLaunchDisplayId(1)
                    appContext?.startActivity(intent, opt.toBundle())
                } else {
                    appContext?.startActivity(intent)
                }
            } else {
                appContext?.startActivity(intent)
            }
            Debug.logi(Exception(), "  startActivity")
        } catch (e: Exception) {
            Debug.loge(Exception(), "Activity is not found")
        }

        Debug.logi(Exception(), "<= Launch Camera end")
    }

    /**
     * Calls semKeepKeyguardWaitingForActivityDrawn on ActivityManager by reflection, before
     * startActivity. A null context or service makes the call chain a no-op. Only the three
     * reflection exceptions are caught, and each is logged by name.
     */
    private fun invokeSecureCamera() {
        Debug.logi(Exception(), "")

        val activityManager =
                appContext
                        ?.getApplicationContext()
                        ?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        try {
            val methodClass: Class<*>? = activityManager?.javaClass
            val method =
                    methodClass?.getMethod("semKeepKeyguardWaitingForActivityDrawn")
            method?.invoke(activityManager)
            Debug.logi(Exception(), "call semKeepKeyguardWaitingForActivityDrawn")
        } catch (e: NoSuchMethodException) {
            Debug.loge(Exception(), "NoSuchMethodException")
        } catch (e: IllegalAccessException) {
            Debug.loge(Exception(), "IllegalAccessException")
        } catch (e: InvocationTargetException) {
            Debug.loge(Exception(), "InvocationTargetException")
        }
    }

    /**
     * Looks up semSetScreenSharingStatus(int) on the display manager by reflection and invokes it
     * with arg. A missing manager skips the call, and reflection failures are only logged.
     */
    private fun invokeSreenSharingStatus(arg: Int) {
        Debug.logi(Exception(), "")

        val displayManager =
                appContext
                        ?.getApplicationContext()
                        ?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        try {
            val methodClass: Class<*>? = displayManager?.javaClass
            val method = methodClass?.getMethod("semSetScreenSharingStatus", Integer.TYPE)
            method?.invoke(displayManager, Integer.valueOf(arg))
            Debug.logi(Exception(), "call invokeSreenSharingStatus")
        } catch (e: NoSuchMethodException) {
            Debug.loge(Exception(), "NoSuchMethodException")
        } catch (e: IllegalAccessException) {
            Debug.loge(Exception(), "IllegalAccessException")
        } catch (e: InvocationTargetException) {
            Debug.loge(Exception(), "InvocationTargetException")
        }
    }

    /**
     * True when the policy query reports the camera as disabled or when Jh.z returns true for the
     * package manager. Every true result also calls ProviderServiceImpl.sendAppDisabledMessage, so
     * each blocked launch sends that message again.
     */
    private val isCameraAppDisabled: Boolean
        private get() {
            var isCameraRestricted: Boolean
            isCameraRestricted =
                    isRestrictedByPolicy(
                            appContext,
                            "content://com.sec.knox.provider/RestrictionPolicy1",
                            "isCameraEnabled"
                    )

            val packageManager = appContext?.packageManager
            val isCameraAppSuspended =
                    if (appContext != null && packageManager != null) {
                        Jh.z(packageManager)
                    } else {
                        null
                    }

            Debug.logi(
                    Exception(),
                    "isCameraAppSuspended : $isCameraAppSuspended, isCameraRestricted : $isCameraRestricted"
            )
            // Both signals have to be false for the camera to count as usable. For example,
            // isCameraAppSuspended=false with isCameraRestricted=true still returns true and sends
            // the message.
            if (!(isCameraAppSuspended!!) && !isCameraRestricted) {
                isCameraRestricted = false
            } else {
                isCameraRestricted = true
                ProviderServiceImpl.sendAppDisabledMessage()
            }

            return isCameraRestricted
        }

    /**
     * Queries the content URI, using the column name as the selection and "false" as the argument,
     * and reads the column from the first row. The result is true only when that value is the
     * exact string "false". A null context, a null cursor or a RuntimeException all give false.
     */
    private fun isRestrictedByPolicy(
            context: Context?,
            resourceUriString: String,
            column: String
    ): Boolean {
        var result = false
        val uri = Uri.parse(resourceUriString)
        return if (context != null) {
            try {
                context
                        .contentResolver
                        .query(uri, null, column, arrayOf("false"), null)
                        ?.use { cursor ->
                            cursor.moveToFirst()
                            if (cursor.getString(cursor.getColumnIndex(column)) == "false") {
                                result = true
                            }
                        }
                result
            } catch (e: RuntimeException) {
                Log.e("wifidisplayctrl", "isRestrictedByPolicy cursor failed : $e")
                false
            }
        } else result
    }
}
