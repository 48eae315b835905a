/*
 * Collects battery readings for the phone, earbuds and a ring from the BatteryManager
 * companion-device calls, and hands them to one registered IDeviceBatteryInfoListener. init must
 * run first: until then batteryManager is null, so every query and registration is skipped
 * silently and readings come back as -1 defaults. Data reaches the listener along two paths: a
 * broadcast receiver pushes single-device changes as they arrive, and the last-activated callbacks
 * wait one second, poll the full list with getDeviceBatteryInfo and push the result. The
 * last-activated ring and buds addresses are shared state between the callbacks, the poll and the
 * receiver.
 */
package com.samsung.android.companionservice.batteryprovider.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build

import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.BatteryProviderUtility
import com.samsung.android.companionservice.batteryprovider.DeviceConnectionType
import com.samsung.android.companionservice.batteryprovider.DeviceInfoChangeType
import com.samsung.android.companionservice.batteryprovider.Headset
import com.samsung.android.companionservice.batteryprovider.RingDevice
import com.samsung.android.companionservice.batteryprovider.inferfaces.IDeviceBatteryInfoListener
import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.BudsBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.RingBatteryInfo
import com.samsung.android.os.SemCompanionDeviceBatteryInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Besides the listener and receiver, it keeps the addresses of the last-activated ring and buds;
 * an empty string means none has been reported or the device was cleared.
 */
class BatteryProviderOneUi5(var context: Context) : BaseBatteryProvider() {
    private var providerListener: IDeviceBatteryInfoListener? = null
    private var batteryManager: BatteryManager? = null
    private var batteryReceiver: BroadcastReceiver? = null
    private var lastActivatedRingAddress = ""
    private var lastActivatedBudsAddress = ""

    /**
     * Single exit for receiver updates; while no listener is set, the data is logged and dropped,
     * not queued.
     */
    private fun sendDataToProviderListener(data: DeviceBatteryInfo) {
        if (providerListener != null) {
            BPLog.LI(TAG, "sendDataToProviderListener()", "data $data")
            providerListener?.onReceiveBatteryInfo(data)
        } else {
            BPLog.LI(TAG, "sendDataToProviderListener()", "providerListener is null")
        }
    }

    /**
     * The listener is cleared before unregistering, so a broadcast that is still in flight has
     * nowhere to go. Unregistering uses this app's own package name, not whatever name was passed
     * to registerDeviceBatteryInfoChanged.
     */
    override fun destroy() {
        BPLog.LI(TAG, "destroy()", "")
        providerListener = null
        unregisterDeviceBatteryInfoChanged(context.packageName)
    }

    /**
     * Polls every companion device once and builds a BatteryInfo. The -1 values are defaults that
     * survive when no phone entry is found or batteryManager is null. If the list holds two phone
     * entries, the later one overwrites the earlier. Buds entries are kept only when the utility
     * returns non-null. A ring entry counts only when its address equals lastActivatedRingAddress;
     * the field is read live here, while the address copies returned in the result are taken at
     * entry.
     */
    override fun getDeviceBatteryInfo(): BatteryInfo {
        var tempDeviceBatteryLevel = -1
        var tempPhoneChargingStatus = -1
        var tempRingBatteryInfo: RingBatteryInfo? = null
        val tempBudsBatteryInfo = mutableListOf<BudsBatteryInfo>()
        val tempLastActivatedBudsAddress = lastActivatedBudsAddress
        val tempLastActivatedRingAddress = lastActivatedRingAddress

        BPLog.LI(
            TAG,
            "getDeviceBatteryInfo()",
            "lastActivatedBudsAddress: $lastActivatedBudsAddress, lastActivatedRingAddress: $lastActivatedRingAddress"
        )
        // Any exception ends the loop early but keeps the values gathered before it. For example,
        // a phone level already read stays in the result, and the later entries are missing.
        try {
            val semDeviceInfoList = batteryManager?.semGetDeviceBatteryInfos()
            if (semDeviceInfoList != null) {
                BPLog.LI(TAG, "getDeviceBatteryInfo()", "semDeviceInfoList size : ${semDeviceInfoList.size}")
                semDeviceInfoList.forEach {
                    printSemDeviceInfo(it)
                    // 2 is the phone itself, 3 and 11 are buds
                    when (it.deviceType) {
                        2 -> {
                            tempDeviceBatteryLevel = it.batteryLevel
                            tempPhoneChargingStatus =
                                BatteryProviderUtility.getChargingStatus(it.batteryStatus)
                        }

                        3, 11 -> {
                            BatteryProviderUtility.getBudsBatteryInfo(it)?.let { budsInfo ->
                                tempBudsBatteryInfo.add(budsInfo)
                            }
                        }
                        // Only the matching ring is kept, so with no activated ring (empty
                        // address) a ring that is present is still reported through the
                        // disconnected default below.
                        BatteryProviderUtility.SEM_BATTERY_INFO_DEVICE_TYPE_RING -> {
                            if (it.address == lastActivatedRingAddress) {
                                tempRingBatteryInfo = BatteryProviderUtility.getRingBatteryInfo(it)
                            } else {
                                BPLog.LI(
                                    TAG, "getDeviceBatteryInfo()",
                                    "${it.address} and $lastActivatedRingAddress does not match"
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "getDeviceBatteryInfo()", "exception: " + e.message)
        }

        // When no ring matched, the result carries a DISCONNECTED ring whose four battery fields
        // are -1, so ringBatteryInfo is never null.
        val ret = BatteryInfo(
            mobileBattery = tempDeviceBatteryLevel,
            mobileChargingState = tempPhoneChargingStatus,
            lastActivatedBud = tempLastActivatedBudsAddress,
            budsConnectionList = tempBudsBatteryInfo,
            lastActivatedRing = tempLastActivatedRingAddress,
            ringBatteryInfo = tempRingBatteryInfo
                ?: RingBatteryInfo(DeviceConnectionType.DISCONNECTED.value, -1, -1, -1, -1)
        )
        BPLog.LI(TAG, "getDeviceBatteryInfo()", "info: $ret")
        return ret
    }

    /**
     * Must be called before the query and registration methods; they use batteryManager through
     * safe calls and do nothing while it is null.
     */
    override fun init() {
        BPLog.LI(TAG, "init()", "")
        batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    /**
     * Connection-list changes only log here; buds data is refreshed through
     * onBudsLastActivatedChanged instead.
     */
    override fun onBudsConnectionListChanged(connectionList: List<Headset>) {
        BPLog.LI(TAG, "onBudsConnectionListChanged()", "")
    }

    /**
     * A null headset, or one with no device, stores an empty address.
     */
    override fun onBudsLastActivatedChanged(connectionList: List<Headset>, lastActivated: Headset?) {
        lastActivatedBudsAddress = lastActivated?.device?.address ?: ""
        BPLog.LI(
            TAG, "onBudsLastActivatedChanged()",
            "lastActivatedBudsAddress : $lastActivatedBudsAddress"
        )
        // Each call starts its own coroutine on the main thread and waits 1000 ms before polling,
        // so that, for example, two calls 200 ms apart produce two polls and two pushes. The
        // listener is read after the wait, so it receives nothing if destroy cleared it in the
        // meantime. The change code passed is 1.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            val newDeviceBatteryInfo = getDeviceBatteryInfo()
            BPLog.LI(TAG, "onBudsLastActivatedChanged()", "output: $newDeviceBatteryInfo")
            providerListener?.onReceiveBudsConnectionChangeInfo(1, newDeviceBatteryInfo)
        }
    }

    /**
     * Stores the new ring address the same way as buds, so the receiver and later polls compare
     * ring entries against it.
     */
    override fun onRingLastActivatedChanged(lastActivated: RingDevice?) {
        lastActivatedRingAddress = lastActivated?.device?.address ?: ""
        BPLog.I(
            TAG, "onRingLastActivatedChanged()",
            "lastActivatedRingAddress : $lastActivatedRingAddress"
        )
        // After the same one-second wait, it pushes a ring-only record. The change type is RING,
        // every phone and buds field is -1 or an empty string, and the five ring fields come from
        // the poll. With no matching ring these are DISCONNECTED and four -1s.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            val newDeviceBatteryInfo = getDeviceBatteryInfo()
            val broadcastDeviceBatteryInfo = DeviceBatteryInfo(
                DeviceInfoChangeType.RING.value,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1,
                "",
                "",
                newDeviceBatteryInfo.ringBatteryInfo.ringIsConnected,
                newDeviceBatteryInfo.ringBatteryInfo.ringBattery,
                newDeviceBatteryInfo.ringBatteryInfo.ringChargingStatus,
                newDeviceBatteryInfo.ringBatteryInfo.ringCradleBattery,
                newDeviceBatteryInfo.ringBatteryInfo.ringCradleBatteryStatus

            )
            BPLog.LI(TAG, "onRingLastActivatedChanged()", "output: $broadcastDeviceBatteryInfo")
            providerListener?.onReceiveBatteryInfo(broadcastDeviceBatteryInfo)
        }
    }

    /**
     * With a null argument, only the separator line is logged.
     */
    fun printSemDeviceInfo(deviceInfo: SemCompanionDeviceBatteryInfo?) {
        BPLog.LI(TAG, "printSemDeviceInfo()", ".............printSemDeviceInfo..............")
        deviceInfo?.let {
            BPLog.LI(TAG, "printSemDeviceInfo()", "getAddress = " + it.address)
            BPLog.LI(TAG, "printSemDeviceInfo()", "getDeviceType = ${it.deviceType}")
            BPLog.LI(TAG, "printSemDeviceInfo()", "getDeviceName = " + it.deviceName)
            BPLog.LI(TAG, "printSemDeviceInfo()", "getBatteryLevel() = ${it.batteryLevel}")
            BPLog.LI(TAG, "printSemDeviceInfo()", "getBatteryStatus() = ${it.batteryStatus}")
            BPLog.LI(
                TAG, "printSemDeviceInfo()",
                "getExtraBatteryStatusCradle() = ${it.extraBatteryStatusCradle}"
            )
            BPLog.LI(
                TAG, "printSemDeviceInfo()",
                "getExtraBatteryLevelCradle() = ${it.extraBatteryLevelCradle}"
            )
            BPLog.LI(
                TAG, "printSemDeviceInfo()",
                "getExtraBatteryLevelLeft() = ${it.extraBatteryLevelLeft}"
            )
            BPLog.LI(
                TAG, "printSemDeviceInfo()",
                "getExtraBatteryLevelRight() = ${it.extraBatteryLevelRight}"
            )
            BPLog.LI(
                TAG, "printSemDeviceInfo()",
                "getExtraBatteryStatusLeft() = ${it.extraBatteryStatusLeft}"
            )
            BPLog.LI(
                TAG, "printSemDeviceInfo()",
                "getExtraBatteryStatusRight() = ${it.extraBatteryStatusRight}"
            )
        }
    }

    /**
     * Registers at most once: a non-null batteryReceiver makes repeat calls return at once. The
     * BatteryManager registration runs before the receiver is created and registered.
     */
    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        BPLog.LI(TAG, "registerDeviceBatteryInfoChanged()", packageName)
        if (batteryReceiver != null) {
            BPLog.LI(TAG, "registerDeviceBatteryInfoChanged()", "receiver already registered.")
            return
        }

        try {
            batteryManager?.semRegisterDeviceBatteryInfoChanged(packageName)
            // Runs on the main thread for each matching broadcast. A null intent, action or extra
            // is ignored without logging.
            batteryReceiver = object : BroadcastReceiver() {
                override fun onReceive(contxt: Context?, intent: Intent?) {
                    BPLog.LI(
                        TAG,
                        "registerDeviceBatteryInfoChanged()",
                        "onReceive()"
                    )
                    if (intent != null && intent.action != null) {
                        BPLog.LI(
                            TAG, "registerDeviceBatteryInfoChanged()",
                            "onReceive() action : " + intent.action
                        )
                        val deviceInfo = intent.getParcelableExtra<SemCompanionDeviceBatteryInfo?>(
                            "com.samsung.battery.EXTRA_BATTERY_INFO"
                        )
                        if (deviceInfo != null) {
                            // Accepts the same device types that getDeviceBatteryInfo handles; any
                            // other type is logged and dropped.
                            if (
                                deviceInfo.deviceType == 2 ||
                                deviceInfo.deviceType == 3 ||
                                deviceInfo.deviceType == 11 ||
                                deviceInfo.deviceType == BatteryProviderUtility.SEM_BATTERY_INFO_DEVICE_TYPE_RING
                            ) {
                                // ADDED and REMOVED broadcasts match the filter below but reach
                                // this branch and are only logged, so just CHANGED updates reach
                                // the listener.
                                if (intent.action == "com.samsung.battery.ACTION_BATTERY_INFO_CHANGED") {
                                    printSemDeviceInfo(deviceInfo)
                                    BPLog.LI(
                                        TAG, "registerDeviceBatteryInfoChanged()",
                                        "onReceive() lastActivatedRingAddress: " + lastActivatedRingAddress
                                    )
                                    // The current ring address goes to the utility so it can judge
                                    // the ring entry.
                                    sendDataToProviderListener(
                                        BatteryProviderUtility.getDeviceBatteryInfo(
                                            deviceInfo,
                                            lastActivatedRingAddress
                                        )
                                    )
                                } else {
                                    BPLog.LI(
                                        TAG,
                                        "registerDeviceBatteryInfoChanged()",
                                        "onReceive() invalid action"
                                    )
                                }
                            } else {
                                BPLog.LI(
                                    TAG,
                                    "registerDeviceBatteryInfoChanged()",
                                    "onReceive() invalid type"
                                )
                            }
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("com.samsung.battery.ACTION_BATTERY_INFO_CHANGED")
            filter.addAction("com.samsung.battery.ACTION_BATTERY_INFO_ADDED")
            filter.addAction("com.samsung.battery.ACTION_BATTERY_INFO_REMOVED")

            // From API 33 a dynamic receiver must state its export flag; here it only accepts
            // broadcasts sent from inside the app or by the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    batteryReceiver, filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                context.registerReceiver(batteryReceiver, filter)
            }
            BPLog.LI(TAG, "registerDeviceBatteryInfoChanged()", "registered OK")
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "registerDeviceBatteryInfoChanged()", "exception: " + e.message)
        }
    }

    /**
     * Replaces any earlier listener; null stops all delivery.
     */
    override fun setBatteryProviderListener(listener: IDeviceBatteryInfoListener?) {
        providerListener = listener
    }

    /**
     * Clearing batteryReceiver lets a later registerDeviceBatteryInfoChanged run again. An
     * exception before that line skips the reset and leaves the field set.
     */
    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {
        try {
            batteryManager?.semUnRegisterDeviceBatteryInfoChanged(packageName)
            if (batteryReceiver != null) {
                context.unregisterReceiver(batteryReceiver)
            }
            batteryReceiver = null
            BPLog.LI(
                TAG,
                "unRegisterDeviceBatteryInfoChanged()",
                "packageName:$packageName unregistered OK"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "unRegisterDeviceBatteryInfoChanged()", "exception: " + e.message)
        }
    }

    companion object {
        /**
         * Log tag used by every BPLog call in this class.
         */
        private const val TAG = "BatteryProviderOneUi5"
    }
}
