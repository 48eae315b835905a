/*
 * Keeps an in-memory list of watch records, loads it once from a JSON string in preferences, and
 * writes the whole list back after each add, update or disconnect. Every public method first makes
 * sure the list is loaded. The lookup methods then ask each connected watch that has no device id
 * for its info through the communicator, and merge the reply back in through addOrUpdateDevice
 * before filtering. Adding a connected watch marks every other address disconnected, so at most
 * one entry stays connected after such an add. clearDeviceList resets the loaded flag, so the next
 * call reloads from preferences.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.data.exception.BixbyMessageSendFailException
import com.samsung.android.companionapps.bixby.data.watch.BixbyWatchDeviceInternal
import com.samsung.android.companionapps.bixby.data.watch.WatchInfo
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class WearBixbyDeviceManagerImpl(
    private val preferenceSource: BixbyPreferenceSource,
    private val communicator: WearBixbyCommunicator,
    private val json: Json,
    private val dispatcherProvider: DispatcherProvider
): WearBixbyDeviceManager {
    companion object {
        private const val TAG = "WearBixbyDeviceManager"
    }

    /**
     * Guarded by mutexForInitialize and set to true even when decoding fails, so bad stored data
     * is not re-read until clearDeviceList runs.
     */
    private var isInitialized = false
    private val mutexForInitialize = Mutex()
    private val mutexForDeviceInfo = Mutex()
    /**
     * Entries are mutated in place, and filter and find return these same objects, so records
     * handed to callers change with later updates.
     */
    private val deviceList = ArrayList<BixbyWatchDeviceInternal>()

    override suspend fun getConnectedDeviceList(): List<BixbyWatchDeviceInternal> {
        initializeIfNeeded()
        requestDeviceIfNeeded()

        return deviceList.filter { it.isConnected }.toList()
    }

    override suspend fun getConnectedDeviceList(deviceIds: List<String>): List<BixbyWatchDeviceInternal> {
        initializeIfNeeded()
        requestDeviceIfNeeded()

        // An empty deviceIds list always yields an empty result.
        return deviceList.filter { it.isConnected && deviceIds.contains(it.deviceId) }
    }

    /**
     * Example: A and B are stored as connected and a connected C arrives, so A and B become
     * disconnected. A disconnected C changes nothing, and an entry with C's own address is left
     * for the merge to update.
     */
    private fun correctConnectState(bixbyWatchDevice: BixbyWatchDeviceInternal) {
        if (bixbyWatchDevice.isConnected) {
            val disconnectList = deviceList.filter {
                it.btAddress != bixbyWatchDevice.btAddress && it.isConnected
            }
            disconnectList.forEach {
                it.isConnected = false
            }
        }
    }

    private suspend fun initializeIfNeeded() {
        mutexForInitialize.withLock {
            if (!isInitialized) {
                withContext(dispatcherProvider.io) {
                    // first() reads the current stored value. If it is null, nothing was saved and
                    // the list stays empty.
                    preferenceSource.deviceList.first()?.let { deviceListString ->
                        deviceList.addAll(
                            try {
                                json.decodeFromString<List<BixbyWatchDeviceInternal>>(deviceListString)
                            } catch (e: Exception) {
                                LogHelper.errorBLog("getDeviceList error: ", e.message, TAG)
                                emptyList()
                            }
                        )
                    }
                }

                isInitialized = true
            }
        }
    }

    private suspend fun requestDeviceIfNeeded() {
        mutexForDeviceInfo.withLock {
            // Only connected entries with an empty deviceId are queried. Iterating the filtered
            // copy lets addOrUpdateDevice change deviceList during the loop, and a filled-in
            // deviceId keeps the entry out of later rounds.
            deviceList.filter { it.deviceId.isEmpty() && it.isConnected }.also { necessaryDevice ->
                BLog.i(TAG, "requestDeviceIfNeeded necessary watch count ${necessaryDevice.size}")
            }.forEach { device ->
                BLog.i(TAG, "try to get watch info")
                // A timeout or send failure skips this watch for now instead of failing the
                // caller.
                val watchInfo: WatchInfo = try {
                    communicator.getWatchInfo(device.nodeId)
                } catch (e: TimeoutCancellationException) {
                    BLog.e(TAG, "requestDeviceIfNeeded ${e.message}")
                    return@forEach
                } catch (e: BixbyMessageSendFailException) {
                    BLog.e(TAG, "requestDeviceIfNeeded ${e.message}")
                    return@forEach
                }

                // Name, address and id come from the watch's reply. Connection type, node id and
                // connected flag are kept from the stored entry. The merge matches on the address
                // the watch reported.
                addOrUpdateDevice(
                    BixbyWatchDeviceInternal(
                        watchInfo.aliasName,
                        watchInfo.btAddress,
                        device.connectedType,
                        watchInfo.watchId,
                        device.nodeId,
                        device.isConnected
                    )
                )
            }
        }
    }

    override suspend fun addOrUpdateDevice(bixbyWatchDevice: BixbyWatchDeviceInternal) {
        BLog.i(TAG, "addOrUpdateDevice")
        BLog.d(TAG, "addOrUpdateDevice (${bixbyWatchDevice.btAddress}) deviceId: ${bixbyWatchDevice.deviceId}")

        initializeIfNeeded()
        correctConnectState(bixbyWatchDevice)

        // nodeId, address, type and connected state are always overwritten. deviceId and aliasName
        // change only when the incoming value is non-empty, so a partial record does not erase
        // known values. With no address match, the record is appended.
        deviceList.find {
            it.btAddress == bixbyWatchDevice.btAddress
        }?.also {
            it.nodeId = bixbyWatchDevice.nodeId
            if (bixbyWatchDevice.deviceId.isNotEmpty()) {
                it.deviceId = bixbyWatchDevice.deviceId
            }
            if (bixbyWatchDevice.aliasName.isNotEmpty()) {
                it.aliasName = bixbyWatchDevice.aliasName
            }
            it.btAddress = bixbyWatchDevice.btAddress
            it.connectedType = bixbyWatchDevice.connectedType
            it.isConnected = bixbyWatchDevice.isConnected
        } ?: run {
            deviceList.add(bixbyWatchDevice)
        }

        // The full list is serialized and stored after each merge.
        preferenceSource.putDeviceList(json.encodeToString(deviceList))
    }

    override suspend fun clearDeviceList() {
        mutexForInitialize.withLock {
            // Preferences are not touched here, so the next initializeIfNeeded reloads the
            // previously saved list.
            isInitialized = false
            deviceList.clear()
        }
    }

    override suspend fun disconnectDevice(btAddress: String) {
        BLog.i(TAG, "disconnectDevice")
        BLog.d(TAG, "disconnectDevice btAddress: $btAddress")
        initializeIfNeeded()

        // An unknown address changes nothing, but the list is still written back.
        deviceList.find {
            it.btAddress == btAddress
        }?.also {
            it.isConnected = false
        }

        preferenceSource.putDeviceList(json.encodeToString(deviceList))
    }

    override suspend fun getDeviceByAddress(deviceAddress: String): BixbyWatchDeviceInternal? {
        initializeIfNeeded()
        requestDeviceIfNeeded()

        BLog.i(TAG, "getDeviceByAddress")
        deviceList.forEachIndexed { idx, device ->
            BLog.d(TAG, "$idx : ${device.btAddress}, ${device.nodeId}")
        }

        // All lookups skip disconnected entries, so a known but disconnected watch yields null.
        return deviceList.find { it.isConnected && it.btAddress == deviceAddress }
    }

    override suspend fun getDeviceByDeviceId(deviceId: String): BixbyWatchDeviceInternal? {
        initializeIfNeeded()
        requestDeviceIfNeeded()

        return deviceList.find { it.isConnected && it.deviceId == deviceId }
    }

    override suspend fun getDeviceByNodeId(nodeId: String): BixbyWatchDeviceInternal? {
        initializeIfNeeded()
        requestDeviceIfNeeded()

        return deviceList.find { it.isConnected && it.nodeId == nodeId }
    }
}
