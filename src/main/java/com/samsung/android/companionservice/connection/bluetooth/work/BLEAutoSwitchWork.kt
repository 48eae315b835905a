/*
 * Builds Bluetooth LE scan filters from the device registry and starts or stops a
 * hardware-filtered scan. Results go to the ScanCallback supplied by the caller. startLeScan first
 * checks the adapter, then rebuilds scanFilters through checkAndAddFilters, which adds registry
 * entries first and then auto-switch entries from addGWDataBaseFilters. It scans only when at
 * least one filter exists. The scanning flag is the only scan state kept here: startLeScan sets
 * it, stopLeScan or a failed start clears it, and isLeScanning exposes it.
 */
package com.samsung.android.companionservice.connection.bluetooth.work

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build

import com.samsung.android.companionservice.connection.autoswitch.AutoSwitchFeature
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.AutoSwitchData
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData

internal class BLEAutoSwitchWork(
    private val context: Context,
    private val leScanCallback: ScanCallback
) {
    companion object {
        const val TAG = "BLEAutoSwitchWork"
        const val SUPPORT_AUTO_SWITCH = 1
        const val BLE_TYPE = "BLE"

        /**
         * Default manufacturer payload used when a device record supplies no scan filter bytes of
         * its own.
         */
        private val MANUFACTURE_DATA = byteArrayOf(0x01, 0x00, 0x02, 0x00, 0x01, 0x04)
        /**
         * Manufacturer ID given to every filter built here, paired with the payload bytes.
         */
        const val MANUFACTURE_DATA_COMPANY_SAMSUNG = 0x75
    }

    private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private var scanning = false

    private var scanSettings: ScanSettings? = null

    /**
     * Rebuilt on each startLeScan: checkAndAddFilters clears it and then refills it, so filters
     * from an earlier scan never carry over.
     */
    private var scanFilters = kotlin.collections.ArrayList<ScanFilter>()

    init {
        CMLog.i(TAG, "init() : BEGIN")
        setScanSettings()
    }

    /**
     * Adds two filters per device, one keyed on address and one on fixed name, and each also
     * requires the manufacturer payload. Android reports a result when any filter in the list
     * matches, so a device is found by either its address or its name. A null address or name adds
     * nothing. Both filters are added only on API 29 (Q) or later; on older versions the call
     * leaves scanFilters unchanged.
     */
    private fun addFilters(address: String?, deviceFixedName: String?, manufacturerData: ByteArray? = null) {
        if(address == null) {
            CMLog.e(TAG, "address is null")
            return
        }
        if(deviceFixedName == null) {
            CMLog.e(TAG, "deviceName is null")
            return
        }

        if (manufacturerData == null) {
            CMLog.i(TAG, "addFilters() : ${deviceFixedName}")
        } else {
            CMLog.i(TAG, "addFilters() : ${deviceFixedName} - from BLE")
        }

        // A null argument falls back to the default payload, which registry entries from
        // checkAndAddFilters always use.
        val manufactureData = manufacturerData ?: MANUFACTURE_DATA
        // One 0xFF mask byte per payload byte, so every byte must match exactly; a 6-byte payload
        // gets a 6-byte mask.
        val manufactureDataMask = ByteArray(manufactureData.size) { 0xFF.toByte() }

        val deviceAddressFilter = ScanFilter.Builder()
            .setDeviceAddress(address)
            .setManufacturerData(MANUFACTURE_DATA_COMPANY_SAMSUNG, manufactureData, manufactureDataMask)
            .build()

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val deviceNameFilter = ScanFilter.Builder()
                .setDeviceName(deviceFixedName)
                .setManufacturerData(MANUFACTURE_DATA_COMPANY_SAMSUNG, manufactureData, manufactureDataMask)
                .build()

            scanFilters.add(deviceAddressFilter)
            scanFilters.add(deviceNameFilter)
        }
    }

    /**
     * Adds filters for auto-switch records of the watch/band category, using each record's own
     * scanFilter bytes as the payload. The currently active device is skipped, so only other
     * watches are scanned for. Returns with no change when the phone SDK check fails or no records
     * exist.
     */
    private fun addGWDataBaseFilters(activeAddress: String?) {
        if(!AutoSwitchFeature.isPhoneBLESupportedSDKVersion()) {
            return
        }

        RegistryDbManagerWithProvider.printAllAutoSwitchData("addGWDataBaseFilters", context)

        val devices = RegistryDbManagerWithProvider.queryAllAutoSwitchData(context)
        if(devices.isEmpty()) {
            CMLog.w(TAG, "addGWDataBaseFilters() : devices from tUHM is empty")
            return
        }

        for (btDevice in devices) {
            if (btDevice.category == AutoSwitchData.WATCH_BAND_CATEGORY) {
                if(activeAddress == btDevice.deviceId) {
                    CMLog.w(TAG, "addGWDataBaseFilters", "active device - skip")
                    continue
                }
                CMLog.w(TAG, "addGWDataBaseFilters", "WATCH_BAND_CATEGORY")
                addFilters(btDevice.deviceId, btDevice.deviceFixedName, btDevice.scanFilter)
            } else {
                CMLog.e(TAG, "addGWDataBaseFilters", "NOT WATCH_BAND_CATEGORY")
            }
        }
    }

    private fun checkAndAddFilters(activeAddress: String?) {
        CMLog.i(TAG, "checkAndAddFilters", "activeDevice : $activeAddress")

        val devices = RegistryDbManagerWithProvider().queryAllDeviceRegistryData(context)

        // Cleared only after the registry query, then refilled; addGWDataBaseFilters still runs
        // when the registry is empty.
        clearFilter()
        if(!devices.isEmpty()) {
            for(device in devices) {
                CMLog.i(TAG, "checkAndAddFilters : ${device.deviceFixedName}")
                if(device.deviceBtID != null && device.reserved_a != null) {
                    // A device qualifies only if its auto-switch value equals SUPPORT_AUTO_SWITCH
                    // and reserved_a contains "BLE" with matching case: "BLE_SPP" passes, "ble"
                    // does not.
                    if(device.deviceFeatureAutoSwitch == SUPPORT_AUTO_SWITCH && device.reserved_a?.contains(BLE_TYPE, ignoreCase = false) == true) {
                        addFilters(device.deviceBtID, device.deviceFixedName)
                    }
                }
            }
        } else {
            CMLog.w(TAG, "checkAndAddFilters() : devices from tUHM is empty")
        }

        addGWDataBaseFilters(activeAddress)
    }

    private fun clearFilter() {
        CMLog.i(TAG, "clearFilter()")
        scanFilters.clear()
    }

    private fun setScanSettings() {
        CMLog.i(TAG, "setScanSettings()")
        val builder = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        scanSettings = builder.build()
    }

    val isLeScanning: Boolean get() = scanning

    fun startLeScan(activeAddress: String?) {
        CMLog.i(TAG, "startLeScan() : BEGIN")
        if(!bluetoothAdapter.isEnabled) {
            CMLog.w(TAG, "startLeScan() : bluetoothAdapter is disabled")
            return
        }
        // Offloaded filtering means the controller applies the filters; without it no scan is
        // started.
        if(!bluetoothAdapter.isOffloadedFilteringSupported) {
            CMLog.w(TAG, "startLeScan() : isOffloadedFilteringSupported not supported")
            return
        }
        checkAndAddFilters(activeAddress)
        // Android treats an empty filter list as no filtering, so this check keeps the scan from
        // reporting every nearby device.
        if(scanFilters.isEmpty()) {
            CMLog.w(TAG, "startLeScan() : scanFilters is empty")
            return
        }
        // Set before startScan and reset in the catch, so a start that throws leaves the flag
        // false.
        scanning = true

        try {
            val scanSettings: ScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
            bluetoothAdapter.bluetoothLeScanner.startScan(scanFilters, scanSettings, leScanCallback)
        } catch (e: Exception) {
            CMLog.e(TAG, "startLeScan() : $e")
            scanning = false
            e.printStackTrace()
        }

        CMLog.i(TAG, "startLeScan() : run")
    }

    fun stopLeScan() {
        CMLog.i(TAG, "stopLeScan()")

        // The check only logs; stopScan is still called when the flag is already false.
        if(!scanning) {
            CMLog.w(TAG, "stopLeScan() : LeScan already stop")
        }

        try {
            bluetoothAdapter.bluetoothLeScanner.stopScan(leScanCallback)
        } catch (e: Exception) {
            CMLog.e(TAG, "stopLeScan() : $e")
            e.printStackTrace()
        }

        // Cleared even when stopScan throws.
        scanning = false
    }
}
