/*
 * Wires the camera-controller feature to the system. On construction it stores the context,
 * initializes the Wi-Fi display controller and the provider service, and creates three broadcast
 * receivers. When SupportApi allows, it registers those receivers for Wi-Fi P2P/display, screen
 * and camera start/stop broadcasts. One instance is kept through getInstance, and the context
 * lives in the companion object, so it is shared at class level. The init block runs initialize,
 * which sets mContext before onCreate builds the receivers and before registerReceiver uses them.
 * tearDown undoes only the registration; the receivers and the context stay in place.
 */
package com.samsung.android.companionapps.cameracontroller

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.WifiDisplayCtrl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.event.SupportApi
import com.samsung.android.companionapps.cameracontroller.receiver.CameraStartStopReceiver
import com.samsung.android.companionapps.cameracontroller.receiver.DisplayDeviceListReceiver
import com.samsung.android.companionapps.cameracontroller.receiver.ScreenOnOff

class CameraControllerCompanion(context: Context) {
    /**
     * Guards against registering or unregistering twice. It is declared before the init block, so
     * it is already false when init calls initialize.
     */
    private var mIsRegisteredReceiver = false
    private lateinit var mCameraStartStopReceiver: CameraStartStopReceiver
    private lateinit var mDisplayDeviceListReceiver: DisplayDeviceListReceiver
    private lateinit var mScreenOnOff: ScreenOnOff

    private fun registerReceiver() {
        LogHelper.debugInfo(Debug, "")
        // Once registration has succeeded, later calls do nothing until unregisterReceiver clears
        // the flag.
        if (!mIsRegisteredReceiver) {
            val wifiDisplayFilter = IntentFilter().apply {
                addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                addAction("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED")
                addAction("com.samsung.intent.action.WIFI_DISPLAY_SOURCE_STATE")
            }
            val wifiOnOffFilter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SHUTDOWN)
            }
            // The screen receiver is registered without a permission or an export flag on every
            // SDK level.
            mContext?.registerReceiver(mScreenOnOff, wifiOnOffFilter)

            val cameraStartStopFilter = IntentFilter().apply {
                addAction("com.sec.android.app.camera.REQUEST_CONTROLLER_ICON")
                addAction("com.sec.android.app.camera.ACTION_CAMERA_STOP")
                addAction("com.sec.android.app.camera.ACTION_CAMERA_START")
            }

            // Android 13 added the overload that takes an export flag. RECEIVER_EXPORTED lets
            // broadcasts from other apps, such as the camera, reach these receivers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext?.registerReceiver(mDisplayDeviceListReceiver, wifiDisplayFilter, Context.RECEIVER_EXPORTED)
                // Only senders holding the named permission can deliver camera start/stop
                // broadcasts. The null scheduler makes onReceive run on the main thread.
                mContext?.registerReceiver(mCameraStartStopReceiver, cameraStartStopFilter,
                        "com.samsung.accessory.saproviders.sacameracontrolprovider.CAMERA_CONTROLLER_PROVIDER",
                        null, Context.RECEIVER_EXPORTED)
            } else {
                mContext?.registerReceiver(mDisplayDeviceListReceiver, wifiDisplayFilter)
                mContext?.registerReceiver(mCameraStartStopReceiver, cameraStartStopFilter,
                        "com.samsung.accessory.saproviders.sacameracontrolprovider.CAMERA_CONTROLLER_PROVIDER",
                        null)
            }
            mIsRegisteredReceiver = true
        }
    }

    fun initialize(context: Context) {
        LogHelper.debugInfo(Debug, "")
        // This is written into the companion-level field, so every instance reads the context set
        // here.
        mContext = context
        WifiDisplayCtrl.WifiDisplayCtrlInitialize(mContext)
        ProviderServiceImpl.setContext(context)
        ProviderServiceImpl.getServiceConnection().initialization()
        ProviderServiceImpl.initialize()
        // This must follow the context assignment, because onCreate dereferences mContext with !!.
        // The lateinit receivers must also exist before registerReceiver touches them.
        onCreate()

        // Receivers are registered only when SupportApi reports support. Otherwise they are
        // created but never receive broadcasts.
        if (SupportApi.isSupportApi()) {
            LogHelper.warnDebug(Debug, "Does not register the receiver")
            registerReceiver()
        }
    }

    fun onCreate() {
        Debug.logi(Exception(), "Start")
        mDisplayDeviceListReceiver = DisplayDeviceListReceiver(mContext!!)
        mScreenOnOff = ScreenOnOff()
        mCameraStartStopReceiver = CameraStartStopReceiver()
    }

    fun tearDown() {
        Debug.logi(Exception(), "")
        unregisterReceiver()
    }

    fun unregisterReceiver() {
        LogHelper.debugInfo(Debug, "")
        if (mIsRegisteredReceiver) {
            // With no context set, nothing is unregistered, yet the flag is still cleared below.
            mContext?.let { context ->
                context.unregisterReceiver(mScreenOnOff)
                context.unregisterReceiver(mDisplayDeviceListReceiver)
                context.unregisterReceiver(mCameraStartStopReceiver)
            }
            mIsRegisteredReceiver = false
        }
    }

    companion object {
        @Volatile
        private var mInstance: CameraControllerCompanion? = null

        /**
         * Uses double-checked locking. The volatile read skips the lock once an instance exists,
         * and the second check inside the lock stops two threads from each building one. Only the
         * first call's context is used; later calls ignore their argument.
         */
        fun getInstance(context: Context): CameraControllerCompanion {
            Debug.logi(Exception(), "")
            if (mInstance == null) {
                synchronized(CameraControllerCompanion::class.java) {
                    if (mInstance == null) {
                        mInstance = CameraControllerCompanion(context)
                    }
                }
            }
            return mInstance!!
        }

        private var mContext: Context? = null  // To hold the context
    }

    /**
     * Runs after the property initializers above, so initialize sees mIsRegisteredReceiver as
     * false.
     */
    init {
        Debug.logi(Exception(), "Companion Invoked")
        initialize(context)
    }

}
