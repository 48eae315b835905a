/*
 * Exposes an ISTWatchPluginInterface binder to clients and, on binding, binds to a companion
 * service in this app's own package. Most binder calls forward to that companion interface and
 * report results either by return value or through the single registered ISTWatchPluginCallbacks.
 * Battery tracking registers a fresh listener with the companion for one device and then pushes a
 * snapshot. Every update is converted to WearableBatteryUsageInfo and sent to the callback. Shared
 * state is the companion interface (null until connected), the callback, the tracked device id and
 * the registration flag. Calls arriving before the companion connects return defaults or skip
 * work, and unbinding drops the battery listener and releases the companion binding.
 */
package com.samsung.android.companionservice.stwatchplugin

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteException
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.companionservice.aidl.stwatchplugin.ISTWatchPluginCallbacks
import com.samsung.android.companionservice.aidl.stwatchplugin.ISTWatchPluginInterface
import com.samsung.android.companionservice.aidl.stwatchplugin.WearableBatteryUsageInfo
import com.samsung.android.plugin.sharedlib.stf.STFUtils
import java.util.regex.Pattern

class STWatchPluginListenerService : Service() {
    /**
     * Adds a second entry point that notifyBatteryChanges uses to push a fetched snapshot through
     * the same conversion path as remote updates.
     */
    abstract class ISTBatteryStatusListener : IBatteryChangedListener.Stub() {
        @Throws(RemoteException::class)
        abstract fun onBatteryLevelChangedInternal(batteryInfo: MainBatteryInfo?)
    }

    companion object {
        private const val TAG = "STWatchPluginListenerService"
    }

    /**
     * Null until onServiceConnected, and reset to null on disconnect or unbind; remote calls below
     * check it first.
     */
    private var companionServiceInterface: ICompanionServiceInterface? = null
    private var watchPluginCallBacks: ISTWatchPluginCallbacks? = null
    /**
     * Set only after registerMainBatteryListener returns and cleared by
     * unregisterRPCBatteryListener; notifyBatteryChanges pushes nothing while it is false.
     */
    private var isListenerRegistered = false
    private var batteryListener: ISTBatteryStatusListener? = null
    /**
     * Stamped into every WearableBatteryUsageInfo sent, and compared with each new request to
     * decide whether to re-register.
     */
    private var remoteDeviceID: String? = null
    /**
     * Holds the bindService result, so unbindCompanionService calls unbindService only when a
     * binding was made.
     */
    private var isCompanionServiceBound = false

    private fun bindCompanionService(context: Context) {
        STWatchPluginLog.i(TAG, "bindCompanionService")
        // Skipped once the interface is connected.
        if (companionServiceInterface == null) {
            val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager")
            // setPackage makes the action intent resolve only within this app's package.
            intent.setPackage(context.packageName)
            val result =
                context.bindService(intent, companionServiceConnection, Context.BIND_AUTO_CREATE)
            isCompanionServiceBound = result
            STWatchPluginLog.i(TAG, "binding companion service result $result")
        }
    }

    /**
     * On disconnect the battery listener is dropped before the interface is cleared, so the remote
     * unregister is still attempted; on a dead process that call may throw DeadObjectException,
     * which unregisterRPCBatteryListener catches.
     */
    private val companionServiceConnection: ServiceConnection = object : ServiceConnection {
        // 컴패니언 서비스 바운드.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            STWatchPluginLog.i(TAG, "onServiceConnected - name : $name service : $service")
            companionServiceInterface = ICompanionServiceInterface.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            STWatchPluginLog.i(TAG, "onServiceDisconnected : $name")
            unregisterRPCBatteryListener()
            companionServiceInterface = null
        }

        // Only logs; the interface and isCompanionServiceBound are left as they were.
        override fun onBindingDied(name: ComponentName) {
            STWatchPluginLog.e(TAG, "onBindingDied : $name")
        }
    }

    private val mBinder: ISTWatchPluginInterface.Stub = object : ISTWatchPluginInterface.Stub() {
        // Only one callback is held, and a later registration replaces the earlier one; a null
        // argument returns false and leaves any existing callback in place.
        override fun registerCallBack(stWatchPluginCallbacks: ISTWatchPluginCallbacks?): Boolean {
            STWatchPluginLog.i(TAG, "registerCallBack called")
            return if (null == stWatchPluginCallbacks) {
                STWatchPluginLog.w(TAG, "stWatchPluginCallbacks  not registered, found null")
                false
            } else {
                watchPluginCallBacks = stWatchPluginCallbacks
                true
            }
        }

        override fun unregisterCallBack() {
            STWatchPluginLog.i(TAG, "unregisterCallBack called")
            watchPluginCallBacks = null
        }

        // The result is delivered through onFmmSupportedCallback rather than returned, and it is
        // false when the companion is not connected. DeadObjectException from either remote is
        // logged and swallowed, while other RemoteExceptions propagate.
        @Throws(RemoteException::class)
        override fun checkFmmSupported(btAddress: String) {
            try {
                STWatchPluginLog.i(TAG, "checkFmmSupported called...")
                var needBtEvent = false
                val companion = companionServiceInterface
                if (null != companion) {
                    needBtEvent = companion.isPossibleToJumpIntoStfApp(btAddress)
                }
                STWatchPluginLog.i(
                    TAG,
                    "checkFmmSupported ? result : $needBtEvent watchPluginCallBacks : $watchPluginCallBacks"
                )
                if (null != watchPluginCallBacks) {
                    watchPluginCallBacks!!.onFmmSupportedCallback(needBtEvent)
                }
            } catch (e: DeadObjectException) {
                STWatchPluginLog.i(
                    TAG,
                    "checkFmmSupported: " + e.localizedMessage
                )
            }
        }

        override fun isKidsModeSupported(btAddress: String): Boolean {
            STWatchPluginLog.i(TAG, "isKidsModeSupported() enter")
            try {
                // Null means the companion was never asked; both that case and any exception give
                // false.
                var isSetupWizardKidsMode: Boolean? = null
                if (null != companionServiceInterface) {
                    isSetupWizardKidsMode = companionServiceInterface!!.isSetupWizardKidsMode(
                        btAddress
                    )
                }
                STWatchPluginLog.i(
                    TAG,
                    "isKidsModeSupported " + isSetupWizardKidsMode
                )
                return isSetupWizardKidsMode ?: false
            } catch (e: Exception) {
                STWatchPluginLog.i(TAG, "isKidsModeSupported error")
                e.printStackTrace()
                return false
            }
        }

        // Only logs; the flag is not used.
        override fun requestGearAsThingSettings(needEnableGearAsThings: Boolean) {
            STWatchPluginLog.i(TAG, "requestGearAsThingSettings called")
        }

        @Throws(RemoteException::class)
        override fun getTargetIdForSTFLaunch(deviceId: String?): String {
            // Each value falls back to false or "" when the companion is null, and a null target
            // id from STFUtils becomes "".
            var isWatchEsim = false
            if (null != companionServiceInterface) {
                isWatchEsim = companionServiceInterface?.isWatchEsimSupport(deviceId) ?: false
            }
            var watchImei = ""
            if (null != companionServiceInterface) {
                watchImei = companionServiceInterface?.getWatchImei(deviceId) ?: ""
            }
            var watchSerial = ""
            if (null != companionServiceInterface) {
                watchSerial = companionServiceInterface?.getWatchSerial(deviceId) ?: ""
            }
            return STFUtils.getTargetIdWithAddressTypePrefix(
                isWatchEsim,
                watchImei,
                watchSerial
            ).orEmpty() //stf lib
        }

        override fun openGalaxyWearable(btAddress: String) {
            STWatchPluginLog.i(TAG, "openGalaxyWearable")
            val intent = Intent()
            // NEW_TASK is needed because the activity is started from a Service context rather
            // than from an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.component = ComponentName(
                this@STWatchPluginListenerService.packageName,
                "com.samsung.android.waterplugin.maininfo.MainInfoActivity"
            )
            intent.putExtra("device_address", btAddress)
            // A failure, such as the activity not being found, is logged and not rethrown.
            try {
                this@STWatchPluginListenerService.startActivity(intent)
            } catch (e: Exception) {
                STWatchPluginLog.i(TAG, "openGalaxyWearable error")
                e.printStackTrace()
            }
        }

        // 디바이스의 컨넥션 상태를 리턴해 줍니다.
        @Throws(RemoteException::class)
        override fun isConnected(deviceID: String?): Boolean {
            STWatchPluginLog.i(TAG, "isConnected called")
            // The status may be null; connected is true only when the companion reports
            // isConnected as true.
            var connected = false
            if (isCompanionServiceAvailable() && null != companionServiceInterface) {
                val status = companionServiceInterface?.isConnected(deviceID)
                connected = status?.isConnected == true
            }
            STWatchPluginLog.i(TAG, "device ${maskedDeviceId(deviceID)} isConnected $connected")
            return connected
        }

        @Throws(RemoteException::class)
        override fun getWearableBatteryUsageInfoByDeviceId(deviceID: String?): Boolean {
            STWatchPluginLog.i(TAG, "getWearableBatteryUsageInfoByDeviceId called")
            // A callback is required because battery data reaches the client only through it.
            // After that check, true is returned even when registration is skipped for a null or
            // empty id or a missing companion.
            if (watchPluginCallBacks == null) {
                STWatchPluginLog.e(TAG, "stWatchPluginCallBacksObject not registered, found null")
                return false
            }
            registerRPCBatteryListener(deviceID)
            return true
        }

        override fun unregisterBatteryListener() {
            STWatchPluginLog.i(TAG, "unregisterBatteryListener called")
            unregisterRPCBatteryListener()
        }

        // Unlike getWearableBatteryUsageInfoByDeviceId this does not require a callback, so
        // updates arriving before one is registered are dropped.
        @Throws(RemoteException::class)
        override fun registerBatteryListener(deviceID: String?) {
            STWatchPluginLog.i(TAG, "registerBatteryListener called")
            registerRPCBatteryListener(deviceID)
        }

        // Only logs; the arguments are discarded.
        override fun setPrefBooleanWithFilename(
            deviceId: String?,
            filename: String?,
            key: String?,
            value: Boolean
        ) {
            STWatchPluginLog.i(TAG, "setPrefBooleanWithFilename called")
        }

        // Always returns true regardless of the arguments.
        override fun gePrefBooleanWithFilename(
            deviceId: String?,
            filename: String?,
            key: String?
        ): Boolean {
            STWatchPluginLog.i(TAG, "gePrefBooleanWithFilename called")
            return true
        }
    }

    private fun unbindCompanionService(context: Context) {
        STWatchPluginLog.i(TAG, "unbindCompanionService")
        // unbindService is called only while a binding is held.
        if (isCompanionServiceBound) {
            // The flag is cleared first, so a repeated call does not unbind a second time.
            isCompanionServiceBound = false
            context.unbindService(companionServiceConnection)
            // Cleared here because onServiceDisconnected is not delivered for an explicit
            // unbindService.
            companionServiceInterface = null
        }
    }

    /**
     * Reports only whether the reference is set, not whether the remote process is alive.
     */
    private fun isCompanionServiceAvailable(): Boolean {
        val isAvailable: Boolean = companionServiceInterface != null

        STWatchPluginLog.i(TAG, "isCompanionServiceAvailable $isAvailable")
        return isAvailable
    }

    private fun initializeBatteryStatusListener() {
        // A new listener object is made for every registration, so the companion receives a fresh
        // binder each time.
        batteryListener = object : ISTBatteryStatusListener() {
            @Throws(RemoteException::class)
            override fun onBatteryLevelChanged(batteryInfo: MainBatteryInfo?) {
                STWatchPluginLog.i(TAG, "onBatteryLevelChanged - $batteryInfo")
                // Negative levels send nothing. For example, level 80 becomes the string "80" and
                // the charging state is sent as its string form, while the fifth field is fixed at
                // -1.
                if (batteryInfo != null && batteryInfo.batteryLevel >= 0) {
                    val wearableBatteryUsageInfo = WearableBatteryUsageInfo(
                        remoteDeviceID,
                        batteryInfo.batteryLevel.toString(),
                        batteryInfo.chargingState.toString(),
                        batteryInfo.remainingTime,
                        -1,
                        batteryInfo.remainingTimeInPSM
                    )
                    STWatchPluginLog.i(
                        TAG,
                        "onBatteryLevelChanged sending battery data to STPlugin : $batteryInfo"
                    )
                    // The callback is read at delivery time, so a client that has unregistered in
                    // the meantime gets nothing.
                    if (null != watchPluginCallBacks) {
                        watchPluginCallBacks!!.onWearableBatteryUsageInfo(wearableBatteryUsageInfo)
                    }
                }
            }

            @Throws(RemoteException::class)
            override fun onBatteryLevelChangedInternal(batteryInfo: MainBatteryInfo?) {
                STWatchPluginLog.i(TAG, "onBatteryLevelChangedInternal - $batteryInfo")
                // Applies the same filter and conversion to snapshots pushed by
                // notifyBatteryChanges.
                if (batteryInfo != null && batteryInfo.batteryLevel >= 0) {
                    val batteryUsageInfo = WearableBatteryUsageInfo(
                        remoteDeviceID,
                        batteryInfo.batteryLevel.toString(),
                        batteryInfo.chargingState.toString(),
                        batteryInfo.remainingTime,
                        -1,
                        batteryInfo.remainingTimeInPSM
                    )
                    STWatchPluginLog.i(
                        TAG,
                        "onBatteryLevelChangedInternal sending battery data to STPlugin : $batteryInfo"
                    )
                    if (null != watchPluginCallBacks) {
                        watchPluginCallBacks!!.onWearableBatteryUsageInfo(batteryUsageInfo)
                    }
                }
            }
        }
    }

    /**
     * Runs on disconnect, on unbind, on the client's request and before each re-registration. The
     * flag is cleared first so state reads as unregistered even if the remote call fails. Only
     * DeadObjectException is caught here, and other RemoteExceptions reach the caller.
     */
    private fun unregisterRPCBatteryListener() {
        STWatchPluginLog.i(TAG, "unregisterRPCBatteryListener")
        isListenerRegistered = false
        try {
            batteryListener = null
            if (null != companionServiceInterface) {
                companionServiceInterface?.unregisterMainBatteryListener()
            }
        } catch (e: DeadObjectException) {
            STWatchPluginLog.i(
                TAG,
                "unregisterRPCBatteryListener: " + e.localizedMessage
            )
        }
    }

    @Throws(RemoteException::class)
    private fun notifyBatteryChanges(deviceID: String) {
        // getBatteryInfo is skipped when the companion is null; the listener then receives null
        // and drops it.
        if (isListenerRegistered) {
            val mainBatteryInfo =
                if (null != companionServiceInterface) companionServiceInterface?.getBatteryInfo(
                    deviceID
                ) else null
            if (null != batteryListener) {
                batteryListener!!.onBatteryLevelChangedInternal(mainBatteryInfo)
            }
        }
    }

    /**
     * Synchronized on the service, so concurrent binder threads cannot interleave the compare and
     * update of remoteDeviceID with registration.
     */
    @Synchronized
    @Throws(RemoteException::class)
    private fun registerRPCBatteryListener(deviceID: String?) {
        STWatchPluginLog.i(
            TAG,
            "registerRPCBatteryListener() for ${maskedDeviceId(deviceID)}, listener is registered: $isListenerRegistered"
        )
        // A null or empty id is ignored and leaves remoteDeviceID unchanged.
        if (deviceID != null && deviceID.isNotEmpty()) {
            // Compared before the overwrite. For example, with "A" registered, a call for "A" only
            // pushes a snapshot, while a call for "B" unregisters and then registers for "B".
            val sameDevice = deviceID == remoteDeviceID
            // Updated even when the companion is absent; the flag stays false, so the next call
            // for the same id tries registration again.
            remoteDeviceID = deviceID
            // A second call for the same device does not re-register; it only pushes a snapshot.
            // A call for another device re-registers the remote listener with the new id.
            if (isListenerRegistered && sameDevice) {
                STWatchPluginLog.w(
                    TAG,
                    "registerRPCBatteryListener() skip fetching, already" +
                            " fetching ongoing."
                )
                notifyBatteryChanges(deviceID)
            } else {
                // start for battery listener via companion service
                unregisterRPCBatteryListener()
                val companion = companionServiceInterface
                if (null != companion) {
                    initializeBatteryStatusListener()
                    companion.registerMainBatteryListener(deviceID, batteryListener)
                    // Set only after the remote registration returns, so an exception thrown from
                    // it leaves the flag false.
                    isListenerRegistered = true
                    notifyBatteryChanges(deviceID)
                } else {
                    STWatchPluginLog.w(
                        TAG,
                        "registerRPCBatteryListener() skipping as companion " +
                                "service is not bound yet."
                    )
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        STWatchPluginLog.i(TAG, "Binding to STWatchPluginListenerService successful")
        // The companion binding completes asynchronously, so calls made right after binding may
        // still see a null interface.
        bindCompanionService(this)
        return mBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        STWatchPluginLog.i(TAG, "Unbinding to STWatchPluginListenerService successful")
        unregisterRPCBatteryListener()
        unbindCompanionService(this)
        // super.onUnbind returns false, so onRebind is not requested.
        return super.onUnbind(intent)
    }

    /**
     * Replaces the first run of four hex pairs, each followed by ':', '-' or '_', with
     * "##:##:##:##:". For example, "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF", and a null id
     * becomes "".
     */
    private fun maskedDeviceId(deviceId: String?): String {
        return try {
            Pattern.compile("([\\dA-Fa-f]{2}[:\\-_]){4}")
                .matcher(deviceId ?: "")
                .replaceAll("##:##:##:##:")
        } catch (e: Exception) {
            e.printStackTrace()
            "could not mask deviceId"
        }
    }
}
