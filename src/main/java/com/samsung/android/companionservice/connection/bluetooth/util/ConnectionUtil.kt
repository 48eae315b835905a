/*
 * Provides Bluetooth helpers for watch connections: it looks up and checks remote devices, reads
 * their service UUID lists to detect setup mode, and fills in a default class of device or default
 * manufacturer data on Samsung platforms that pass the SEP version check. isSupportSEP gates both
 * filling paths, and it lazily creates and caches a platform info object in
 * DimensionUtils.platformInfo, which later calls reuse. Other helpers record connect and
 * disconnect state in the device registry and send broadcasts to Galaxy Wearable. They also toggle
 * the "wcs_extension/plugin_disabled" capability and may turn off SDK cloud sync.
 */
package com.samsung.android.companionservice.connection.bluetooth.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.os.ParcelUuid

import com.fasterxml.jackson.databind.annotation.n_2
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.android.gms.wearable.Wearable
import com.samsung.android.app.watchmanager.plugin.selibrary.util.PlatformInfoWrapper
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.smp.push.PushRegistrationManager
import com.sec.ims.extensions.DimensionUtils

import java.util.HashMap

import kotlin.reflect.full.a_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ConnectionUtil {

    const val TAG = "ConnectionUtil"
    /**
     * isSupportSEP compares platformInfo.getSdkVersion() against this value, and any version at or
     * above it counts as supported.
     */
    private const val SEM_PLATFORM_VERSION_81 = 80100

    /**
     * Bluetooth class of device values.
     * A device whose COD is COD_NETWORK_RESET or COD_UNCATEGORIZED gets its COD filled in.
     */
    private const val COD_NETWORK_RESET = 0 // 0x00
    private const val COD_UNCATEGORIZED = 7936 // 0x1F00
    private const val COD_WATCH_DEFAULT = 2623236 // 0x280704

    /**
     * Default manufacturer data and its length.
     */
    private const val DEFAULT_MANUFACTURER_DATA_LENGTH = 13
    /**
     * Holds 13 bytes, the same as DEFAULT_MANUFACTURER_DATA_LENGTH, which
     * isNeedToPutManufacturerData compares the device's current data against.
     */
    private val MANUFACTURE_DATA = byteArrayOf (12, -1, 0, 117, 1, 0, 2, 0, 1, 1, -1, 0, 0)

    /**
     * DATA_LAYER : data layer service UUID
     */
    private val DATA_LAYER = ParcelUuid.fromString("5e8945b0-9525-11e3-a5e2-0800200c9a66")

    /**
     * SAK_SECURE / SAK_INSECURE : service UUIDs that show setup mode
     */
    private val SAK_SECURE = ParcelUuid.fromString("0aa62597-f040-42ef-82e4-0314fdfb7478")
    private val SAK_INSECURE = ParcelUuid.fromString("0bb62597-f040-42ef-82e4-0314fdfb7478")

    /**
     * Fills in the default manufacturer data when the device has none
     */
    fun isNeedToPutManufacturerData(address: String?): Boolean {
        CMLog.i(TAG, "isNeedToPutManufacturerData()")

        // A null or badly formatted address gives a null device here, so the method returns false
        // without logging anything further.
        val device = getBluetoothDevice(address)
        if (device == null) {
            CMLog.e(TAG, "isNeedToPutManufacturerData() : device is null")
            return false
        }

        // On platforms that fail the SEP check, the method always returns false.
        if (isSupportSEP()) {
            try {
                val manufData =
                    n_2.g().G(device)

                // A null result from n_2.g().G(device) triggers a write of the default bytes, and
                // the method returns true even if that write fails.
                if (manufData == null) {
                    CMLog.w(TAG, "isNeedToPutManufacturerData() : data is null")
                    fillManufacturerData(device, MANUFACTURE_DATA)
                    return true
                } else if (manufData.size == DEFAULT_MANUFACTURER_DATA_LENGTH) {
                    CMLog.i(TAG, "isNeedToPutManufacturerData() : already set default data")
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }

    /** This method is used to check the updated uuid list
     *
     * The device is in SETUP mode when it has a SAK uuid but no data layer uuid.
     */
    fun isSetupModeUUIDStatus(uuidList: Array<ParcelUuid>?): Boolean {
        // The LG check runs before the null check, so LG devices return false even when given a
        // valid list.
        if (CommonUtil.isLGDevice()) {
            CMLog.i(TAG, "isSetupModeUUIDStatus() : ignore LG device")
            return false
        }

        if (uuidList == null) {
            CMLog.i(TAG, "isSetupModeUUIDStatus() : uuid is null!")
            return false
        }

        // Example: [SAK_SECURE] gives true, [SAK_INSECURE, DATA_LAYER] gives false, and a list
        // with only DATA_LAYER gives false.
        if ((uuidList.contains(SAK_INSECURE) || uuidList.contains(SAK_SECURE)) && !haveDataLayerUUID(uuidList)) {
            CMLog.i(TAG, "isSetupModeUUIDStatus() : SETUP MODE")
            return true
        }

        return false
    }

    /**
     * This method is used to check whether the updated uuid list has the data layer uuid or not.
     */
    fun haveDataLayerUUID(uuidList: Array<ParcelUuid>?): Boolean {
        if (uuidList == null) {
            CMLog.i(TAG, "haveDataLayerUUID() : uuid is null!")
            return false
        }

        CMLog.i(TAG, "haveDataLayerUUID() : uuid size : - ${uuidList.size}")

        return if (uuidList.contains(DATA_LAYER)) {
            CMLog.w(TAG, "haveDataLayerUUID() : have data layer UUID")
            true
        } else {
            CMLog.e(TAG, "haveDataLayerUUID() : do not have data layer UUID")
            false
        }
    }

    /**
     * Disables SDK cloud sync when every paired watch is a Galaxy watch
     * and Wear OS by Google is not installed
     */
    fun checkCloudNeedToDisable(context: Context, disconnectType: Int) {
        // Only disconnect type 3 does anything. Every other value leaves both the capability and
        // cloud sync unchanged.
        if (disconnectType == 3) {
            if (!ConnectionWrapper.isSDKCloudSyncEnabled) {
                CMLog.w(TAG, "checkCloudNeedToDisable() : it was already disabled")
                return
            }

            // The capability is added before the watch check, so it is set even when cloud sync
            // ends up staying enabled. The request runs in the background and this method does not
            // wait for it.
            requestChangePluginEnableCapability(false)

            val setupWatch: HashMap<String, Watch> = ConnectionWrapper.getPairedWatch()
            // The flag starts true, so an empty paired-watch map leaves it true unless the package
            // check below clears it.
            var isNotSupport = true
            for (key in setupWatch.keys) {
                // A key with a null value is skipped and cannot clear the flag.
                val watchItem: Watch = setupWatch[key] ?: continue
                if (!watchItem.displayName.startsWith("Galaxy")) {
                    isNotSupport = false
                    CMLog.w(TAG, "checkCloudNeedToDisable() : ${watchItem.displayName}")
                }
            }
            // An installed package clears the flag even when every paired watch name starts with
            // "Galaxy".
            if (SharedCommonUtils.isExistPackage(context, "com.google.android.wearable.app")) {
                isNotSupport = false
                CMLog.w(TAG, "checkCloudNeedToDisable() : Wear OS by GOOGLE installed!")
            }

            if (isNotSupport) {
                CMLog.i(TAG, "checkCloudNeedToDisable() : SDK cloud sync should be disabled")
                ConnectionWrapper.setSDKCloudSyncEnabled(false)
            }
        }
    }

    /**
     * Fills in the COD when it is needed and SEP is supported
     */
    fun checkDeviceData(address: String?): Boolean {
        val device = getBluetoothDevice(address)
        if (device == null) {
            CMLog.e(TAG, "checkDeviceData() : device is null")
            return false
        }

        if (isSupportSEP()) {
            if (isNeedToPutCOD(device)) {
                fillCOD(device)
            }
            // The method returns true whenever the SEP check passes, whether or not a COD was
            // needed and whether or not fillCOD succeeded.
            return true
        }

        return false
    }

    private fun isSupportSEP(): Boolean {
        if (CommonUtils.isSamsungDevice()) {
            // Runs only on the first call on a Samsung device. Which implementation is chosen
            // depends on a_2.H(), and the choice is kept for every later call.
            if (DimensionUtils.platformInfo == null) {
                if (a_2.H()) {
                    DimensionUtils.platformInfo = PlatformInfoWrapper()
                } else {
                    DimensionUtils.platformInfo = PushRegistrationManager()
                }
            }

            // Non-Samsung devices skip this comparison and reach the false return below.
            if (DimensionUtils.platformInfo.getSdkVersion() >= SEM_PLATFORM_VERSION_81) {
                return true
            }
        }

        CMLog.d(TAG, "isSupportSEP() : It should be doDiscovery below M OS or SEP 8.0")
        return false
    }

    fun getBluetoothDevice(address: String?): BluetoothDevice? {
        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            CMLog.w(TAG, "getBluetoothDevice() : BluetoothAdapter is null")
            return null
        }

        return when {
            // checkBluetoothAddress accepts only the upper-case colon form, so "00:11:22:AA:BB:CC"
            // passes while "00:11:22:aa:bb:cc" gives null.
            address != null && BluetoothAdapter.checkBluetoothAddress(address) -> adapter.getRemoteDevice(address)
            else -> {
                CMLog.w(TAG, "getBluetoothDevice() : Address is not correctly")
                null
            }
        }
    }

    fun isBondedDevice(deviceId: String?): Boolean {
        var isContained = false

        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            CMLog.w(TAG, "isBondedDevice() : bluetoothAdapter is null")
            return isContained
        }

        // getBluetoothDevice looks up the adapter again, and a null or invalid id returns false
        // here.
        val device = getBluetoothDevice(deviceId)
        if (device == null) {
            CMLog.w(TAG, "isBondedDevice() : device is null")
            return isContained
        }

        try {
            // Any exception thrown while reading bondedDevices is logged and the method returns
            // false.
            if (adapter.bondedDevices.contains(device)) {
                isContained = true
            }
        } catch (e: Exception) {
            LogHelper.logException("isBondedDevice() : ", e, CMLog, TAG)
        }

        return isContained
    }

    private fun fillCOD(device: BluetoothDevice): Boolean {
        try {
            // Only the log line depends on this call's result. The method returns true unless the
            // call throws.
            if (n_2.g().w(device)) {
                CMLog.d(TAG, "fillCOD() : called semSetBluetoothClass() API")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Also returns true when the COD can not be read
     */
    private fun isNeedToPutCOD(device: BluetoothDevice): Boolean {
        val oldCOD: Int
        try {
            // The value is matched against the COD constants below. If it cannot be read, the
            // method returns true, so checkDeviceData still attempts fillCOD.
            oldCOD = device.bluetoothClass.hashCode()
            CMLog.d(TAG, "isNeedToPutCOD() : COD - ${Integer.toHexString(oldCOD)}")
        } catch (e: Exception) {
            LogHelper.logException("isNeedToPutCOD() : ", e, CMLog, TAG)
            return true
        }

        return when (oldCOD) {
            COD_NETWORK_RESET -> {
                CMLog.d(TAG, "isNeedToPutCOD() : NETWORK_RESET")
                true
            }

            COD_UNCATEGORIZED -> {
                CMLog.d(TAG, "isNeedToPutCOD() : UNCATEGORIZED")
                true
            }

            else -> {
                false
            }
        }
    }

    fun getConnectionState(bluetoothState: Int): String {
        // Any state other than the four listed is reported as "STATE_DISCONNECTED".
        return when (bluetoothState) {
            BluetoothHeadset.STATE_CONNECTING -> "STATE_CONNECTING"
            BluetoothHeadset.STATE_CONNECTED -> "STATE_CONNECTED"
            BluetoothHeadset.STATE_DISCONNECTED -> "STATE_DISCONNECTED"
            BluetoothHeadset.STATE_DISCONNECTING -> "STATE_DISCONNECTING"
            else -> "STATE_DISCONNECTED"
        }
    }

    fun fillManufacturerData(device: BluetoothDevice, data: ByteArray?): Boolean {
        // A null argument falls back to MANUFACTURE_DATA. The hex dump is logged before the write.
        val setManufData = data ?: MANUFACTURE_DATA
        CMLog.i(TAG, "fillManufacturerData() : ${byteArrayToHex(setManufData)}")

        try {
            // As in fillCOD, the result only controls the log, and false is returned only when the
            // call throws.
            if (n_2.g().A(device, setManufData)) {
                CMLog.d(TAG, "fillManufacturerData() : called semSetManufacturerData() API")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Broadcasts that the device was disconnected
     */
    fun notifyDisconnectedForGW(deviceId: String) {
        try {
            CMLog.i(TAG, "[GW] notifyDisconnectedForGW", "$deviceId for GalaxyWearable")
            val intent = Intent("android.intent.watchmanager.action.CONNECTION_DISCONNECTED")
            intent.putExtra("device_address", deviceId)
            // Only receivers holding this permission get the broadcast.
            BroadcastHelper.sendBroadcast(
                HMApplication.getAppContext(),
                intent,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
            )
        } catch (e: Exception) {
            LogHelper.logException("notifyDisconnectedForGW : ", e, CMLog, TAG)
        }
    }

    /**
     * Update db connection status as connected or disconnected
     */
    fun updateDBConnectionStatus(
        deviceId: String,
        status: ConnectionState,
        autoSwitchFeature: Int = 0
    ): Int {
        return try {
            // Connected states go to the connected update, and only ConnectionState.CLOUD passes
            // true for the cloud flag. The registry call's integer result is returned as is.
            if (status.isConnected) {
                RegistryDbManagerWithProvider.updateDeviceRegistryConnected(
                    HMApplication.getAppContext(),
                    deviceId,
                    (status == ConnectionState.CLOUD),
                    autoSwitchFeature
                )
            } else {
                RegistryDbManagerWithProvider.updateDeviceRegistryDisconnected(
                    HMApplication.getAppContext(),
                    deviceId,
                    autoSwitchFeature
                )
            }
        } catch (e: Exception) {
            LogHelper.logException("updateDBConnectionStatus : Exception = ", e, CMLog, TAG)
            // Any exception from either registry update is logged and turned into 0.
            0
        }
    }

    fun byteArrayToHex(byteArray: ByteArray): String {
        // Each byte becomes two lower-case hex digits plus a space, and negative bytes wrap, so
        // byteArrayOf(10, -1) gives "0a ff " with a trailing space.
        return StringBuilder().also { sb -> byteArray.forEach { sb.append(String.format("%02x ", it)) } }.toString()
    }

    /**
     * Broadcasts that the disable api was called
     */
    fun notifyDisableApiCalledForGW(deviceId: String) {
        try {
            CMLog.i(TAG, "[GW] notifyDisableApiCalledForGW", "$deviceId for Galaxy Wearable")
            val intent = Intent("android.intent.watchmanager.action.DISCONNECT_API_CALLED_SUCCESSFULLY")
            intent.putExtra("device_address", deviceId)
            // Unlike notifyDisconnectedForGW, this broadcast is sent without naming a receiver
            // permission.
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        } catch (e: Exception) {
            LogHelper.logException("notifyDisableApiCalledForGW : ", e, CMLog, TAG)
        }
    }

    /**
     * Updates the "wcs_extension/plugin_disabled" capability in the background
     */
    fun requestChangePluginEnableCapability(enabled: Boolean) {
        // Each call starts a new coroutine on Dispatchers.Default and returns at once, so callers
        // cannot tell when or whether the change was applied.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // true removes the "wcs_extension/plugin_disabled" capability and false adds it.
                // Exceptions are logged and not rethrown.
                if (enabled) {
                    Wearable.getCapabilityClient(HMApplication.getAppContext()).removeLocalCapability("wcs_extension/plugin_disabled")
                } else {
                    CMLog.d(TAG, "requestChangePluginEnableCapability", "enabled : $enabled")
                    Wearable.getCapabilityClient(HMApplication.getAppContext()).addLocalCapability("wcs_extension/plugin_disabled")
                }
            } catch (e: Exception) {
                CMLog.e(TAG, "requestChangePluginEnableCapability", e.toString())
            }
        }
    }
}
