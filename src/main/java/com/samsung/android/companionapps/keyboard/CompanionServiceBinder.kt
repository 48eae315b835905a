/*
 * Holds a binding to the companion service and uses it to subscribe to watch battery updates.
 * bindService starts an asynchronous bind, and the interface is only stored once
 * onServiceConnected runs. Until then, getWearableList returns an empty list,
 * isCompanionServiceAvailable returns false, and the battery methods do nothing.
 * registerBatteryLevelListener remembers the device id so that unregisterBatteryLevelListener,
 * including the call made on disconnection, cancels the same subscription under the fixed listener
 * key.
 */
package com.samsung.android.companionapps.keyboard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionapps.keyboard.util.WatchBatteryInfoUtil
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBatteryLevelListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData

/**
 * Key under which this client both registers and unregisters battery listeners, so both calls must
 * use the same value.
 */
private const val LISTENER_KEY = "HoneyBoard"

class CompanionServiceBinder() {

    private val log = Logger.getLogger(CompanionServiceBinder::class.java)
    private var companionService: ICompanionServiceInterface? = null
    /**
     * Device id of the last successful registration; it is not cleared here, so later unregister
     * calls reuse it.
     */
    private var batteryDeviceId: String? = null

    private val companionServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            log.info("onServiceConnected - name : $name service : $service")
            companionService = ICompanionServiceInterface.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            log.error("onServiceDisconnected : $name")
            // The connection is already lost at this point, so a remote failure while
            // unregistering is only logged and the interface is still cleared.
            try {
                unregisterBatteryLevelListener()
            } catch (e: RemoteException) {
                log.error("unregisterBatteryLevelListener failed : $e")
            }
            companionService = null
        }

        override fun onBindingDied(name: ComponentName) {
            log.error("onBindingDied : $name")
        }
    }

    fun bindService(context: Context) {
        // The only guard against rebinding is this null check, and the field is set asynchronously
        // in onServiceConnected.
        if (companionService == null) {
            // setPackage limits resolution of the action to this app's own package.
            val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager").apply {
                setPackage(context.packageName)
            }
            context.bindService(intent, companionServiceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    @Throws(RemoteException::class)
    fun getWearableList(): List<WearableDeviceInfo> =
        companionService?.wearableInfo ?: emptyList()

    fun isCompanionServiceAvailable() = companionService != null

    fun registerBatteryLevelListener(deviceId: String) {
        log.debug("registerBatteryLevelListener")
        // While unbound, nothing is registered and batteryDeviceId keeps its previous value.
        companionService?.let {
            batteryDeviceId = deviceId
            // Each call registers a new listener object under the same key and device id, and
            // every update is forwarded to WatchBatteryInfoUtil.
            it.registerForBatteryStatistics(
                LISTENER_KEY,
                deviceId,
                object : IBatteryLevelListener.Stub() {
                    override fun onBatteryLevelChange(data: BatteryLevelData) {
                        log.debug("onBatteryLevelChange : ${data.batteryLevel} % / ${data.isCharging}")
                        WatchBatteryInfoUtil.updateBatteryData(data)
                    }
                }
            )
            it.refreshForBatteryStatistics(batteryDeviceId)
        }
    }

    fun unregisterBatteryLevelListener() {
        log.debug("unregisterBatteryLevelListener")
        batteryDeviceId?.let { address ->
            companionService?.unregisterForBatteryStatistics(LISTENER_KEY, address)
        }
    }
}
