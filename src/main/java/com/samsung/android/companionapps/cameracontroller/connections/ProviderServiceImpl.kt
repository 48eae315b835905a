/*
 * Holds the process-wide state of the phone side of the camera controller. One shared instance
 * serves the service callbacks, the listeners, the presentation handler and the polling task. The
 * methods with Service callback signatures create the AIDL binder and callback list on demand and
 * hand the list to the service connection. onStartCommand dispatches the mirroring, SCM and Wi-Fi
 * display intents. isPortraitMode and isSCMSuccessSend are shared with DisplayChangeListener,
 * StartCommandTask and InnerHandle so that SCM success is sent once per SCM connection. setContext
 * must run before initialize and the system-service queries, because each reads mContext and falls
 * back to a negative result or to no registration when it is null.
 */
package com.samsung.android.companionapps.cameracontroller.connections

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Presentation
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.media.MediaRouter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.view.Display
import android.widget.RelativeLayout
import com.google.android.gms.wearable.Channel
import com.google.android.gms.wearable.Node
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.WifiDisplayCtrl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.datalayer.INodeDetails
import com.samsung.android.companionapps.cameracontroller.datalayer.ServiceConnection
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.AidlCallbackList
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.AidlStubBinder
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlEnableSender
import com.samsung.android.companionapps.cameracontroller.receiver.ScreenOnOff
import com.samsung.android.companionapps.cameracontroller.receiver.ScreenUnlockReceiver
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.sdk.foldstate.FoldStateManager2
import com.samsung.android.view.SemWindowManager
import java.lang.reflect.Method
import java.util.Timer
import java.util.TimerTask
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.semWakeUp

object ProviderServiceImpl : INodeDetails {

    /**
     * Receiver for ACTION_USER_PRESENT, registered while the screen is on but locked. A non-null
     * value means a registration was attempted; screen-off or unlock unregisters it and clears the
     * field.
     */
    private var screenUnlocked: ScreenUnlockReceiver? = null
    /**
     * The timer and its task exist only while waiting for portrait mode after SCM_CONNECTED.
     * stopTimer cancels and nulls both, because a cancelled Timer cannot schedule again and the
     * next wait must start with fresh objects.
     */
    private var mTimerTask: TimerTask? = null
    private var mTimer: Timer? = null
    var isCameraBinded = false
    /**
     * Reused by checkDisplayModePortrait as the output of getRealSize, so each call overwrites it.
     */
    private val mAttachedDisplaySize = Point()
    private val screenOnOff: ScreenOnOff? = null
    /**
     * Written by FoldStateListenerImpl on every callback and read by checkFoldstate on SDKs above
     * S; it starts as unfolded.
     */
    internal var mLastFoldedState:Boolean = false
    /**
     * Set by registerFoldedListener; while it is false, checkFoldstate reports unfolded.
     */
    var mIsSupportFold: Boolean = false
    var mFoldManager: FoldStateManager2? = null;
    private var mFoldStateListener: SemWindowManager.FoldStateListener? = null
    /**
     * Set when SCM success goes to the camera and reset on SCM_CONNECTED and WFD_DISCONNECTED, so
     * the message goes out once per connection.
     */
    var isSCMSuccessSend:Boolean = false
    /**
     * True once the attached display has been seen at the portrait size. The display listener and
     * the polling task act only on its false-to-true transition.
     */
    var isPortraitMode:Boolean = false
    private var aidlStubBinder: AidlStubBinder? = null
    private var aidlCallbackList: AidlCallbackList? = null
    internal var mContext: Context? = null
    /**
     * Created on first use by getServiceConnection; most callers here skip their work when it is
     * null.
     */
    internal var sServiceConnection: ServiceConnection? = null
    internal var locationPermissionNotGrantedFromActivity = false
    /**
     * Set by setNeedLaunchCamera and consumed by the next screen-on event, which clears it either
     * way.
     */
    private var needLaunchCamera: Boolean = false
    internal var presentationDisplay: Display? = null
    internal var re: RelativeLayout? = null
    internal var mPresentationDialog: Presentation? = null

    /**
     * Bound to the main looper so the presentation dialog is created, shown and dismissed on the
     * UI thread.
     */
    var mInnerHandle: Handler = InnerHandle(Looper.getMainLooper())

    private const val isRegisteredReceiver = false

    init {
        LogHelper.debugInfo(Debug, "")
    }

    fun initialize() {
        LogHelper.debugInfo(Debug, "")
        // Needs mContext; without it the display listener is not registered and display changes go
        // unnoticed.
        registerDisplayListener()
        Debug.logi(Exception(), "FRAMEWORK_SUPPORT_HALF_FOLDED_MODE: " + ServiceConnection.FRAMEWORK_SUPPORT_HALF_FOLDED_MODE)
        Debug.logi(Exception(), "FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH: " + ServiceConnection.FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH)
        // Example: a device with half-folded support on SDK 29 and WM-controlled display switching
        // skips fold registration, while the same device on SDK 30 or newer registers.
        if ((ServiceConnection.FRAMEWORK_SUPPORT_HALF_FOLDED_MODE)
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || !ServiceConnection.FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH)
        ) {
            registerFoldedListener()
        }
    }

    fun onBind(intent: Intent?): IBinder {
        LogHelper.debugInfo(Debug, "ProviderServiceImpl : onBind")
        // The binder is created once and reused across binds.
        if (aidlStubBinder == null) {
            Debug.logw(Exception(), "aidlStubBinder is null.")
            // The binder takes ServiceConnection.getInstance() directly, so it is built even while
            // sServiceConnection is still null.
            aidlStubBinder = AidlStubBinder(ServiceConnection.getInstance())
        } else {
            LogHelper.debugInfo(Debug, "aidlStubBinder is not null.")
        }

        if (aidlCallbackList == null) {
            Debug.logw(Exception(), "aidlCallbackList is null.")
            // Built from the binder's callback list, and built again on the first bind after
            // onUnbind clears it.
            aidlCallbackList = AidlCallbackList(aidlStubBinder!!.getCallbackList())
        } else {
            LogHelper.debugInfo(Debug, "aidlCallbackList is not null.")
        }

        // If no connection is cached yet, the callback list is not passed on during this bind.
        if (sServiceConnection != null) {
            sServiceConnection!!.setAidlCallbackList(aidlCallbackList)
        } else {
            LogHelper.warnDebug(Debug, "serviceConnection is not existed.")
        }

        // Marks a client as bound until onUnbind runs.
        isCameraBinded = true
        return aidlStubBinder!!
    }

    /**
     * Same setup as onBind but without returning the binder; it is needed because onUnbind cleared
     * the callback list.
     */
    fun onRebind(intent: Intent?) {
        LogHelper.debugInfo(Debug, "ProviderServiceImpl : onRebind")

        if (aidlStubBinder == null) {
            Debug.logw(Exception(), "aidlStubBinder is null.")
            aidlStubBinder = AidlStubBinder(ServiceConnection.getInstance())
        } else {
            LogHelper.debugInfo(Debug, "aidlStubBinder is not null.")
        }
        if (aidlCallbackList == null) {
            Debug.logw(Exception(), "aidlCallbackList is null.")
            aidlCallbackList = AidlCallbackList(aidlStubBinder!!.getCallbackList())
        }
        else {
            LogHelper.debugInfo(Debug, "aidlCallbackList is not null.")
        }


        if (sServiceConnection != null) {
            sServiceConnection!!.setAidlCallbackList(aidlCallbackList)
        } else {
            LogHelper.debugInfo(Debug, "serviceConnection is not existed.")
        }
        isCameraBinded = true
    }

    fun onUnbind(intent: Intent?): Boolean {
        LogHelper.debugInfo(Debug, "ProviderServiceImpl : onUnbind")

        // The binder is kept, because the system hands the same binder back on rebind.
        if (aidlCallbackList != null) {
            aidlCallbackList = null
        }

        isCameraBinded = false
        // Returning true asks the system to call onRebind for later binds, and onRebind rebuilds
        // the callback list cleared above.
        return true
    }

    fun setContext(context: Context?) {
        LogHelper.debugInfo(Debug, "")
        mContext = context
    }

    fun getContextfromProvider(): Context? {
        return mContext
    }

    /**
     * Caches the singleton connection on first call so the null checks elsewhere pass afterwards;
     * it never returns null.
     */
    fun getServiceConnection(): ServiceConnection {
        if (sServiceConnection == null) {
            sServiceConnection = ServiceConnection.getInstance()
        }
        return sServiceConnection!!
    }

    fun wakeUpFromAOD(context: Context?) {
        LogHelper.debugInfo(Debug, "")
        // Does nothing when the context is null or yields no power service.
        val pm =
            context?.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (pm != null) {
            val clazz: Class<*>
            // Q and newer call the three-argument semWakeUp with a reason and detail text. Older
            // releases look up the two-argument overload by reflection, and any lookup or invoke
            // failure is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Debug.logi(Exception(), "semWakeUp(long time, int reason, string detail)")
                pm.semWakeUp(
                    SystemClock.uptimeMillis(),
                    0,
                    "Wakeup to show " + context?.packageName
                )
            } else {
                LogHelper.debugInfo(Debug, "semWakeUp(long time, int reason)")
                try {
                    clazz = Class.forName("android.os.PowerManager")
                    val method: Method = clazz.getDeclaredMethod(
                        "semWakeUp",
                        java.lang.Long.TYPE,
                        Integer.TYPE
                    )
                    method.invoke(pm, SystemClock.uptimeMillis(), 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun isScreenOn(): Boolean {
        // Uses PowerManager.isInteractive; a null context reports the screen as off.
        val pm = mContext?.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (pm != null && pm.isInteractive) {
            LogHelper.debugInfo(Debug, "Screen on")
            return true
        }

        LogHelper.debugInfo(Debug, "Screen off")
        return false
    }

    fun isScreenLocked(): Boolean {
        // Uses the keyguard restricted-input state; a null context reports the screen as unlocked.
        val km =
            mContext?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (km != null && km.inKeyguardRestrictedInputMode()) {
            LogHelper.debugInfo(Debug, "Screen locked")
            return true
        }
        LogHelper.debugInfo(Debug, "Screen unlocked")
        return false
    }

    fun receiveBtDisconnectEvent() {
        LogHelper.debugInfo(Debug, "")
        // The callback list exists only between bind and unbind, so the event reaches the camera
        // only while it is bound.
        if (aidlCallbackList != null) {
            aidlCallbackList!!.sendMessageToCamera(10000)
        }
    }

    fun receiveScreenOnEvent() {
        Debug.logi(Exception(), "")
        Debug.logi(Exception(), "needLaunchCamera = $needLaunchCamera")
        if (needLaunchCamera) {
            if (sServiceConnection != null) {
                sServiceConnection?.launchCameraWithScreenLockCheck()
            } else {
                LogHelper.warnDebug(Debug, "serviceConnection == null")
            }
        }

        // Cleared whether or not the launch happened, so a request applies to one screen-on only.
        needLaunchCamera = false
        if (isScreenLocked()) {
            // Registers the unlock receiver at most once. If registration throws, the field stays
            // set, so no retry happens until screen-off or unlock clears it.
            if (screenUnlocked == null) {
                screenUnlocked = ScreenUnlockReceiver()
                val filter: IntentFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
                try {
                    mContext?.registerReceiver(screenUnlocked, filter)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (sServiceConnection == null) {
                LogHelper.warnDebug(Debug, "serviceConnection == null")
            }
        }
    }

    fun receiveScreenOffEvent() {
        if (sServiceConnection == null) {
            LogHelper.warnDebug(Debug, "serviceConnection == null")
        }
        LogHelper.debugInfo(Debug, "")
        // Unregistering on screen-off means a later screen-on while locked registers a fresh
        // receiver.
        if (screenUnlocked != null) {
            try {
                mContext?.unregisterReceiver(screenUnlocked)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            screenUnlocked = null
        }
    }

    fun receiveScreenUnlockedEvent() {
        LogHelper.debugInfo(Debug, "")
        // The receiver is needed only until the first unlock, so it is removed here.
        if (screenUnlocked != null) {
            try {
                mContext?.unregisterReceiver(screenUnlocked)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            screenUnlocked = null
        }
        if (sServiceConnection == null) {
            LogHelper.warnDebug(Debug, "serviceConnection == null")
        }
    }

    fun sendAppDisabledMessage() {
        LogHelper.debugInfo(Debug, "sendAppDisabledMessage")
        if (sServiceConnection != null) {
            sServiceConnection!!.sendMessageToConsumer("camera-app-disabled", "true")
        }
    }

    fun setIsSupportWithoutRestart(isSupport: Boolean) {
        WifiDisplayCtrl.setIsSupportWithoutRestart(isSupport)
    }

    fun setIsCameraRunning(runningState: Boolean) {
        WifiDisplayCtrl.setIsCameraRunning(runningState)
    }

    fun getGearMacAddress(): String? {
        // Returns null when no service connection exists; START_MIRRORING passes this value on to
        // connectWifiDisplay.
        if (sServiceConnection == null) {
            LogHelper.debugInfo(Debug, "serviceConnection is not existed.")
            return null
        }
        return sServiceConnection?.gearMacAddress
    }

    override fun onPeerConnected(node: Node) {
        val id = node.id
        val name = node.displayName
    }

    override fun onPeerDisconnected(node: Node) {
        return
    }

    override fun onChannelOpened(channel: Channel) {
    }

    override fun onChannelClosed(channel: Channel) {
    }

    /**
     * The watch's camera app has just appeared: tell it whether this phone supports it.
     */
    override fun onCameraCapabilityReceived() {
        LogHelper.debugInfo(Debug, "")
        CamCtrlEnableSender.sendMessage(mContext)
    }

    fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogHelper.debugInfo(Debug, "ProviderServiceImpl : onStartCommand")

        // A null intent returns START_STICKY. Every other path, including unknown or missing
        // actions, returns START_NOT_STICKY at the end. Actions are compared without regard to
        // case.
        if (intent == null) {
            LogHelper.debugInfo(Debug, "intent == null")
            return Service.START_STICKY
        }

        Debug.logi(Exception(), "intent.getAction() : " + intent.getAction())
        val action = intent.action
        if (action != null) {
            if (action.equals("com.samsung.android.companionapps.cameracontroller.START_MIRRORING", ignoreCase = true)) {
                val deviceName = intent.getStringExtra("device-name")
                val deviceAddress = intent.getStringExtra("device-address")
                val gearMacAddress = getGearMacAddress()
                Debug.logi(Exception(), "=========connecting with gearMacAddress: " + deviceName + "," + deviceAddress)

                // Skips a second connect while one is in progress. The target is the gear MAC
                // address from the service connection, not the device-address extra.
                if (!WifiDisplayCtrl.isConnecting) {
                    if (sServiceConnection != null) {
                        sServiceConnection!!.setRemoteDeviceName(deviceName)
                    }
                    WifiDisplayCtrl.connectWifiDisplay(gearMacAddress)
                } else {
                    LogHelper.debugInfo(Debug, "wifi display is already connecting.")
                }
            }
            else if(action.equals("com.samsung.android.companionapps.cameracontroller.WFD_DISCONNECTED", ignoreCase = true)){
                LogHelper.debugInfo(Debug, "wfd disconnected")
                // Resets both flags so the next SCM connection can send success again, and stops
                // any portrait polling.
                this.isSCMSuccessSend = false
                this.isPortraitMode = false
                this.stopTimer()
            }
            else if(action.equals("com.samsung.android.companionapps.cameracontroller.SCM_CONNECTED", ignoreCase = true))
            {
                // Cleared first, so the check below always passes and each SCM_CONNECTED sends
                // success once when the display is already portrait.
                this.isSCMSuccessSend = false
                LogHelper.debugInfo(Debug, "scm connected")
                if(checkDisplayModePortrait()){
                    LogHelper.debugInfo(Debug, "display is portrait mode")
                    this.isPortraitMode = true
                    if(!this.isSCMSuccessSend)
                    {
                        this.isSCMSuccessSend = true
                        LogHelper.debugInfo(Debug, "send SCMSuccess")
                        sServiceConnection!!.sendSCMSuccessToCamera()
                    }
                    LogHelper.debugInfo(Debug, "SCMSuccess was sent , cancel timer")
                    this.stopTimer()

                }else{
                    this.isPortraitMode = false
                    LogHelper.debugInfo(Debug, "display is not portrait mode, wait for the mode change.")
                    // Otherwise polls for portrait mode: StartCommandTask first runs after 100 ms
                    // and then every 100 ms until stopTimer.
                    if(mTimer == null){
                        mTimer = Timer()
                    }
                    var isNewTask = false
                    if (mTimerTask == null) {
                        mTimerTask = StartCommandTask()
                        isNewTask = true
                    }
                    // A TimerTask can be scheduled only once, so a repeated SCM_CONNECTED while a
                    // task exists leaves the running poll in place. For example, two landscape
                    // connects in a row schedule a single task.
                    if(mTimer != null && isNewTask) {
                        LogHelper.debugInfo(Debug, "add schedule for mTimer")
                        mTimer?.schedule(mTimerTask, 100, 100)
                    }
                }

            }
            else {
                Debug.logi(Exception(), "Intent Action - [" + intent.getAction() + "]")
            }
        } else {
            LogHelper.warnDebug(Debug, "Action of intent is not existed.")
        }
        return Service.START_NOT_STICKY
    }

    fun setNeedLaunchCamera(mNeedLaunchCamera: Boolean) {
        Debug.logi(Exception(), "" + mNeedLaunchCamera)
        needLaunchCamera = mNeedLaunchCamera
    }

    fun isFoldableTypeFlipDevice(): Boolean {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP")
    }

    private fun isFoldableTypeFoldDevice(): Boolean {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")
    }

    private fun registerDisplayListener() {

        LogHelper.debugInfo(Debug, "")
        val mDisplayManager = mContext?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        if (mDisplayManager != null) {
            // Callbacks arrive on the calling thread's looper because no handler is given.
            mDisplayManager.registerDisplayListener(DisplayChangeListener(), null)
        } else {
            LogHelper.warnDebug(Debug, "mDisplayManager is null, registerDisplayListener will be failed")
        }
    }

    private fun registerFoldedListener(){
        LogHelper.debugInfo(Debug, "")
        // On S and older only the fold SDK's availability is recorded. No listener is registered,
        // so checkFoldstate asks FoldStateManager2 directly on each call.
        if (android.os.Build.VERSION.SDK_INT <=  Build.VERSION_CODES.S) {
            mFoldManager = FoldStateManager2()
            mIsSupportFold = mFoldManager!!.isFoldSdkAvailable()
            Debug.logi(Exception(), "isSupportFold :$mIsSupportFold")
            if (!mIsSupportFold) {
                LogHelper.warnDebug(Debug, "This device does not support SFoldSDK")
                return
            }
        }else {
            // On newer SDKs only flip or fold types register the listener that feeds
            // mLastFoldedState; other devices leave mIsSupportFold unchanged.
            if (isFoldableTypeFlipDevice() || isFoldableTypeFoldDevice()) {
                mIsSupportFold = true
                mFoldStateListener = FoldStateListenerImpl()
                SemWindowManager.getInstance().registerFoldStateListener(mFoldStateListener!!, null)
            }
        }
    }

    fun checkFoldstate(): Boolean {
        LogHelper.debugInfo(Debug, "")
        val isFolded : Boolean
        if (mIsSupportFold) {
            // Example: on a flip device above S whose last fold callback said folded, isFolded is
            // true and the large-cover-screen message is sent. Without fold support the result is
            // always false and nothing is sent.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                isFolded = mLastFoldedState
            } else {
                Debug.logi(Exception(), "" + mFoldManager?.isDeviceFolded())
                if(mFoldManager != null) {
                    isFolded  = mFoldManager!!.isDeviceFolded()
                }else{
                    isFolded = false
                }
            }
        } else {
            isFolded = false
        }
        Debug.logi(Exception(), "isFolded: " + isFolded + " , isFoldableTypeFlipDevice: " + isFoldableTypeFlipDevice())
        if (isFolded && isFoldableTypeFlipDevice()) {
            if (ServiceConnection.FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN) {
                LogHelper.debugInfo(Debug, "Current Phone Camera support large cover screen.")
                sServiceConnection?.sendMessageToConsumer("on-support-large-cover-screen","true")
            } else {
                LogHelper.debugInfo(Debug, "Current Phone Camera not support large cover screen.")
                sServiceConnection?.sendMessageToConsumer("on-support-large-cover-screen","false")
                sServiceConnection?.sendMessageToConsumer("on-folded-device-state", 1)
            }
        }

        return isFolded
    }

    fun setLocationPermissionNotGrantedFromActivity(mLocationPermissionNotGrantedFromActivity: Boolean) {
        LogHelper.debugInfo(Debug, "")
        locationPermissionNotGrantedFromActivity = mLocationPermissionNotGrantedFromActivity
    }

    fun getLocationPermissionNotGrantedFromActivity(): Boolean {
        LogHelper.debugInfo(Debug, "")
        return locationPermissionNotGrantedFromActivity
    }


    fun isCameraForegroundApp(): Boolean {
        LogHelper.debugInfo(Debug, "")
        if (mContext == null) {
            return false
        }

        var isForegroundApp = false
        val activityManager = mContext?.getApplicationContext()?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Looks only at the top task's top activity and compares its package exactly with the
        // camera package. A missing context or an empty task list gives false.
        val runningTaskInfo = activityManager.getRunningTasks(1)

        if (runningTaskInfo.size <= 0) {
            LogHelper.warnDebug(Debug,"isForegroundApp failed to getRunningTasks")
            return false
        }

        val list = runningTaskInfo.get(0).topActivity
        val strPackage = list?.packageName

        if ("com.sec.android.app.camera" == strPackage) {
            LogHelper.debugInfoWithException("isForegroundApp strPackage - ", strPackage, Debug,Exception())
            isForegroundApp = true
        } else {
            Debug.logi(Exception(), "isForegroundApp strPackage - $strPackage, PackageName : ${mContext?.getPackageName()}")
        }
        return isForegroundApp
    }

    fun isFrontCameraSupportAF(): Boolean {
        LogHelper.debugInfo(Debug, "")
        val mCameraManager = mContext?.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        if (mCameraManager == null) {
            LogHelper.warnDebug(Debug, "mCameraManager is null, return false")
            return false
        }
        var afMode: IntArray?
        try {
            // Queries the camera with id "1". It needs more than one AF mode, and one of them must
            // be AUTO. Example: [OFF] fails the size check and gives false, while [OFF, AUTO]
            // gives true.
            val cc = mCameraManager.getCameraCharacteristics("1")
            afMode = cc.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)

            if ((afMode?.size ?: 0) <= 1) {
                Debug.logw(Exception(), "Camera doesn't have autofocus, return false")
                return false
            } else {
                Debug.logi(Exception(), "Camera has autofocus")
            }
            for (mode in afMode!!) {
                if (CameraCharacteristics.CONTROL_AF_MODE_AUTO == mode) {
                    Debug.logi(Exception(), "CONTROL_AF_MODE_AUTO supported")
                    return true
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        LogHelper.warnDebug(Debug, "Camera do not support autofocus, return false")
        return false
    }

    fun checkDisplayModePortrait(): Boolean {
        LogHelper.debugInfo(Debug, "")
        // Re-reads the selected route's presentation display on every call; a missing route or
        // display gives false.
        val mediaRouter = mContext?.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter?
        val route: MediaRouter.RouteInfo? = mediaRouter?.getSelectedRoute(4)
        if (route == null) {
            LogHelper.warnDebug(Debug, "route is null, return")
            return false
        }
        val presentationDisplay : Display? = route.presentationDisplay
        Debug.logi(Exception(), "presentationDisplay" + presentationDisplay)
        if (presentationDisplay != null) {
            presentationDisplay.getRealSize(mAttachedDisplaySize)
            Debug.logi(Exception(), "width: " + mAttachedDisplaySize.x + ", height: " + mAttachedDisplaySize.y)
            // 480x640 is the portrait size of the attached display
            if (mAttachedDisplaySize.x == 480 && mAttachedDisplaySize.y == 640) {
                LogHelper.debugInfo(Debug, "display is portrait mode")
                return true
            }
            // Any other size, including 640x480, counts as not portrait.
            return false
        } else {
            LogHelper.warnDebug(Debug, "presentationDisplay is null, return")
            return false
        }
    }

    /**
     * A value of 1 shows the dialog at once; any other value posts message 2 after 200 ms, and
     * that message also reports portrait mode. Example: showPresention(0) shows the dialog 200 ms
     * later.
     */
    fun showPresention(i: Int){
        LogHelper.debugInfo(Debug, "")
        if (i == 1) {
            mInnerHandle.sendEmptyMessage(1)
        }else{
            mInnerHandle.sendEmptyMessageDelayed(2, 200)
        }
    }

    fun cancelPendingShowPresention(){
        LogHelper.debugInfo(Debug, "")
        // Removes only queued show messages; a dialog already shown stays until dismissPresention.
        mInnerHandle.removeMessages(2)
        mInnerHandle.removeMessages(1)
    }
    fun hidePresention(){
        LogHelper.debugInfo(Debug, "")
        mInnerHandle.sendEmptyMessage(3)
    }
    /**
     * Dismissal runs on the main looper through message 4, which also clears the dialog and
     * display fields.
     */
    fun dismissPresention(){
        LogHelper.debugInfo(Debug, "")
        mInnerHandle.sendEmptyMessage(4)
    }

    /**
     * Synchronized because StartCommandTask calls it on the Timer thread while onStartCommand and
     * the display listener call it from other threads. Cancelling from inside the running task is
     * allowed, and the current run still finishes.
     */
    @Synchronized
    internal fun stopTimer() {
        Debug.logi(Exception(), "")
        if (mTimer != null) {
            Debug.logi(Exception(), "cancel mTimer")
            mTimer?.cancel()
            mTimer = null
        }
        if (mTimerTask != null) {
            Debug.logi(Exception(), "cancel mTimerTask")
            mTimerTask?.cancel()
            mTimerTask = null
        }
    }



}
