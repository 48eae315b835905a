/*
 * Tracks battery and charging state for connected buds and reports it to one listener in two ways:
 * a broadcast receiver pushes a DeviceBatteryInfo when a reading changes, and getDeviceBatteryInfo
 * builds a BatteryInfo snapshot of every headset in mConnectionList. A platform rule picks the
 * source. When isSamsungDevice() is true and the version is not below VERSION_3_1, readings come
 * from per-tag metadata on the BluetoothDevice. Otherwise they come from the standard
 * battery-level broadcast or a reflective getBatteryLevel call. Readings are kept in per-address
 * maps, which both the receiver and the timer task read and write. init clears them, the
 * connection callbacks supply mConnectionList and mLastActivated (the receiver needs both),
 * registerDeviceBatteryInfoChanged starts the receiver, and destroy stops the receiver and the
 * timer.
 */
package com.samsung.android.companionservice.batteryprovider.providers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.BatteryProviderUtility
import com.samsung.android.companionservice.batteryprovider.BudsWearingState
import com.samsung.android.companionservice.batteryprovider.Headset
import com.samsung.android.companionservice.batteryprovider.RingDevice
import com.samsung.android.companionservice.batteryprovider.SEMMetaData
import com.samsung.android.companionservice.batteryprovider.SmepTag
import com.samsung.android.companionservice.batteryprovider.inferfaces.IDeviceBatteryInfoListener
import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.BudsBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.RingBatteryInfo
import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.companionservice.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Battery Provider For Buds
 * */
class BudsBatteryProvider(val context: Context) : BaseBatteryProvider() {

    private val TAG = "BudsBatteryProvider"
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Sink for both push paths. While it is null, computed readings are only logged and then
     * dropped.
     */
    private var providerListener: IDeviceBatteryInfoListener? = null

    // Constants
    private val BLUETOOTH_BATTERY_CHANGE = "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"
    /**
     * Read with getIntExtra and a default of -1, so a broadcast without this extra yields -1 as
     * the level.
     */
    private val BLUETOOTH_BATTERY_EXTRA = "android.bluetooth.device.extra.BATTERY_LEVEL"

    /**
     * All per-address maps are keyed by Bluetooth address, so readings from several buds stay
     * apart. Each new reading is compared with the stored value. An absent entry (null) never
     * equals an Int, so the first reading for an address always counts as a change.
     */
    private val leftBudsBattery = ConcurrentHashMap<String, Int>()
    private val rightBudsBattery = ConcurrentHashMap<String, Int>()
    private val cradleBattery = ConcurrentHashMap<String, Int>()
    /**
     * Charging state is stored as Boolean and turned into 1, 0 or -1 (no entry) by getIntFromBool
     * when a report is built.
     */
    private val leftBudsCharging = ConcurrentHashMap<String, Boolean>()
    private val rightBudsCharging = ConcurrentHashMap<String, Boolean>()
    private val cradleCharging = ConcurrentHashMap<String, Boolean>()
    /**
     * Records which charging branch last filled the charging maps for an address. Unless it is
     * true, executeIfSPPDataChanged reports the cradle-charging fields as -1.
     */
    private val chargingSupported = ConcurrentHashMap<String, Boolean>()
    /**
     * Combined level: on the metadata path it is the lower of left and right, and on the broadcast
     * and reflection paths it is the single level the device reports.
     */
    private val budsBattery = ConcurrentHashMap<String, Int>()

    /**
     * Makes register and unregister idempotent, so repeated calls do not register the receiver
     * twice or unregister it when it is not registered.
     */
    private var isReceiverRegistered = false
    /**
     * The only device whose broadcasts are accepted. While it is null, every broadcast is dropped
     * by checkIfValidLastConnectedDevice.
     */
    private var mLastActivated : Headset? = null
    /**
     * Stays null until a connection callback arrives, and getDeviceBatteryInfo returns null until
     * then.
     */
    private var mConnectionList : List<Headset>? = null
    /**
     * Created lazily by the first onBudsLastActivatedChanged. destroy cancels it and sets it to
     * null, so the next callback creates a fresh Timer.
     */
    private var mTimer : Timer? = null

    /**
     * Only one of the two actions is registered at a time, but each branch re-runs its own
     * platform check before doing anything. A broadcast that does not fit the current platform
     * rule is therefore ignored.
     */
    private val mReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent) {

            val MESSAGE_PREFIX = "mReceiver > onReceive()"
            MessageLog.logBatteryProvider("Action ", intent.action, BPLog, TAG, MESSAGE_PREFIX)

            if (intent.action == "com.samsung.bluetooth.device.action.META_DATA_CHANGED") {
                // The metadata action is handled only where checkPlatformForSPP holds, which is
                // the same rule registerReceivers uses when it adds this action.
                if (!checkPlatformForSPP()) return

                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Requires that the device matches mLastActivated, that the headset is connected
                // and that it supports SPP. A null device fails this check, so the !! below cannot
                // throw.
                if (!checkIfValidLastConnectedDevice(device, true, true)) return

                val deviceAddress = device!!.address
                MessageLog.logBatteryProvider("Device address ", deviceAddress, BPLog, TAG, MESSAGE_PREFIX)

                // May be null. In that case executeIfSPPDataChanged only logs, and the listener is
                // not called.
                val newData = intent.getByteArrayExtra("com.samsung.bluetooth.device.extra.META_DATA")

                executeIfSPPDataChanged(device, newData) {
                    postValueToListener(deviceBatteryInfo = it)
                }

            } else if (intent.action == BLUETOOTH_BATTERY_CHANGE) {
                BPLog.LI(TAG, MESSAGE_PREFIX, "android.intent.action.ACTION_BATTERY_CHANGED TODO")

                // The standard broadcast is handled only on non-vendor devices or below
                // VERSION_3_1, the exact complement of the metadata branch.
                if(!checkPlatformForNonSPP()) return

                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // checkSPP is false here, so any connected device whose address matches
                // mLastActivated is accepted, whether or not it supports SPP.
                if (!checkIfValidLastConnectedDevice(device, true, false)) return

                val deviceAddress = device!!.address
                MessageLog.logBatteryProvider("Device address ", deviceAddress, BPLog, TAG, MESSAGE_PREFIX)

                val batteryLevel = intent.getIntExtra(BLUETOOTH_BATTERY_EXTRA, -1)
                BPLog.LI(TAG, MESSAGE_PREFIX, "Battery level $batteryLevel")

                // For example, if 80 is stored and 80 arrives, isChanged stays false and nothing
                // is forwarded. If 75 arrives, 75 is stored and the report is forwarded. A missing
                // extra stores -1 and also counts as a change.
                var isChanged = true
                if (budsBattery[deviceAddress] != batteryLevel) {
                    budsBattery[deviceAddress] = batteryLevel
                }
                else isChanged = false

                // The name may be null, and the report then uses an empty string.
                val deviceName = SharedCommonUtils.getOriginalBTName(deviceAddress)

                // Only the combined-level slot carries a reading, and the other battery slots get
                // -1. The record is built even when nothing changed so that it can be logged
                // below.
                val tempBatteryInfo = DeviceBatteryInfo(2,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    budsBattery[deviceAddress] ?: -1, -1, 1, deviceAddress, deviceName ?: "", 0, -1, -1, -1, -1)

                if(isChanged) {
                    BPLog.LI(TAG, MESSAGE_PREFIX, "mReceiver change detected")
                    // Goes through the companion to postValueToListener, the same sink the
                    // metadata branch uses.
                    forwardBatteryInfo(this@BudsBatteryProvider, tempBatteryInfo)
                } else {
                    BPLog.LI(TAG, MESSAGE_PREFIX, "mReceiver no change detected")
                }
                BPLog.LI(TAG, MESSAGE_PREFIX, "mReceiver output $tempBatteryInfo")
            } else {
                BPLog.LI(TAG, MESSAGE_PREFIX, "mReceiver unknown action")
            }
        }
    }

    /**
     * Checks run in this order: no mLastActivated gives false; a disconnected mLastActivated gives
     * false when checkConnection is set; a null device gives false; an address mismatch gives
     * false. Only after all of these does checkSPP decide between the SPP-support lookup and plain
     * acceptance. Both callers pass checkConnection as true.
     */
    private fun checkIfValidLastConnectedDevice(device: BluetoothDevice?, checkConnection: Boolean, checkSPP: Boolean): Boolean {

        val MESSAGE_PREFIX = "checkIfValidLastConnectedDevice()"

        if(mLastActivated != null) {
            if(checkConnection) {
                if (!mLastActivated!!.isConnected ) {
                    BPLog.LI(TAG, MESSAGE_PREFIX, "mLastActivated is not connected")
                    return false
                }
            }
        } else {
            BPLog.LI(TAG, MESSAGE_PREFIX, "mLastActivated is null or not connected")
            return false
        }

        if(device != null && context != null) {
            if(device.address == mLastActivated!!.device.address) {
                if(checkSPP) {
                    if (BatteryProviderUtility.isBluetoothDeviceSPPSupportedBuds(context, device)) {
                        BPLog.LI(TAG, MESSAGE_PREFIX, "Device ${device.address} supports SPP")
                        return true
                    } else {
                        BPLog.LI(TAG, MESSAGE_PREFIX, "Device ${device.address} does not support SPP")
                        return false
                    }
                } else {
                    BPLog.LI(TAG, MESSAGE_PREFIX, "Device ${device.address} is valid")
                    return true
                }
            } else {
                BPLog.LI(TAG, MESSAGE_PREFIX, "Device ${device.address} and mLastActivated ${mLastActivated!!.device.address} are not the same")
                return false
            }
        } else {
            BPLog.LI(TAG, MESSAGE_PREFIX, "Device or context or both are null")
            return false
        }
    }

    /**
     * Returns true on non-vendor devices, or on vendor devices below VERSION_3_1. It reads the
     * same two checks as checkPlatformForSPP, so both can never return true for the same state.
     */
    private fun checkPlatformForNonSPP(): Boolean {

        val MESSAGE_PREFIX = "checkPlatformForNonSPP()"

        if (SharedCommonUtils.isSamsungDevice()) {
            // Samsung Device
            // if OneUI less than 3.1
            if (DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)) {
                BPLog.LI(TAG, MESSAGE_PREFIX, "Returns true because OneUI version is less than 3.1")
                return true
            } else {
                BPLog.LI(TAG, MESSAGE_PREFIX, "Returns false because OneUI version is greater or equal to 3.1")
                return false
            }
        } else {
            // Non Samsung device
            BPLog.LI(TAG, MESSAGE_PREFIX, "Returns true because non-samsung device")
            return true
        }
    }

    /**
     * Returns true only when isSamsungDevice() holds and the version is not below VERSION_3_1.
     * This is the condition under which registerReceivers listens for the metadata action.
     */
    private fun checkPlatformForSPP(): Boolean {

        val MESSAGE_PREFIX = "checkPlatformForSPP()"

        if (SharedCommonUtils.isSamsungDevice()) {
            // Samsung Device
            // if OneUI 3.1 or above
            if (!DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)) {
                BPLog.LI(TAG, MESSAGE_PREFIX, "Returns true")
                return true
            } else {
                BPLog.LI(TAG, MESSAGE_PREFIX, "Returns false as OneUI less than 3.1")
                return false
            }
        } else {
            // Non Samsung device
            BPLog.LI(TAG, MESSAGE_PREFIX, "Returns false because non-samsung device")
            return false
        }
    }

    /**
     * Check if SPP data changed.
     * */
    private fun executeIfSPPDataChanged(bluetoothDevice: BluetoothDevice, newData : ByteArray?, code : (DeviceBatteryInfo)->Unit) {

        val MESSAGE_PREFIX = "executeIfSPPDataChanged()"

        val deviceAddress = bluetoothDevice.address
        MessageLog.logBatteryProvider("Device address ", deviceAddress, BPLog,TAG, MESSAGE_PREFIX)

        if(newData != null) {

            BPLog.LI(TAG, MESSAGE_PREFIX, "Received data from ${deviceAddress} having size : ${newData.size}")

            // Yields a list of SEMMetaData entries. For each tag only the first matching entry is
            // used, and a tag missing from the payload gives -1.
            val resultDataList = BatteryProviderUtility.parseSEMExtraMetaData(newData)

            printSPPData(resultDataList)

            try {
                // Int flags hold 0 or 1. Each stays 0 unless that part's battery or charging value
                // changed.
                var leftChanged = 0
                var rightChanged = 0
                var cradleChanged = 0


                // For example, if the payload has STATE_BATTERY_L 60 and 65 is stored, 60 is
                // stored and leftChanged becomes 1. If the tag is absent and 60 was stored, -1 is
                // stored and that also counts as a change.
                val leftBudsBatteryNewValue : Int =
                    resultDataList.filter { it.tag == SmepTag.STATE_BATTERY_L }.getOrNull(0)?.value ?: -1

                if (leftBudsBattery[deviceAddress] != leftBudsBatteryNewValue) {
                    leftBudsBattery[deviceAddress] = leftBudsBatteryNewValue
                    leftChanged = 1
                }

                val rightBudsBatteryNewValue : Int =
                    resultDataList.filter { it.tag == SmepTag.STATE_BATTERY_R }.getOrNull(0)?.value ?: -1

                if (rightBudsBattery[deviceAddress] != rightBudsBatteryNewValue) {
                    rightBudsBattery[deviceAddress] = rightBudsBatteryNewValue
                    rightChanged = 1
                }

                val cradleBatteryNewValue : Int =
                    resultDataList.filter { it.tag == SmepTag.STATE_BATTERY_CRADLE }.getOrNull(0)?.value ?: -1

                if (cradleBattery[deviceAddress] != cradleBatteryNewValue) {
                    cradleBattery[deviceAddress] = cradleBatteryNewValue
                    cradleChanged = 1
                }

                // When the device reports the recharge feature, charging state is read directly
                // from the device's current metadata at byte index 3, not from newData.
                if (getBudsSupportRechargeFeature(bluetoothDevice)) {

                    val leftBudsChargingNewValue =
                        getBudsCharging(getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_RECHARGE_L, 3).toInt())

                    if (leftBudsCharging[deviceAddress] != leftBudsChargingNewValue) {
                        leftBudsCharging[deviceAddress] = leftBudsChargingNewValue
                        leftChanged = 1
                    }

                    val rightBudsChargingNewValue =
                        getBudsCharging(getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_RECHARGE_R, 3).toInt())

                    if (rightBudsCharging[deviceAddress] != rightBudsChargingNewValue) {
                        rightBudsCharging[deviceAddress] = rightBudsChargingNewValue
                        rightChanged = 1
                    }

                    val cradleChargingNewValue =
                        getBudsCharging(getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_RECHARGE_CRADLE, 3).toInt())

                    if (cradleCharging[deviceAddress] != cradleChargingNewValue) {
                        cradleCharging[deviceAddress] = cradleChargingNewValue
                        cradleChanged = 1
                    }

                    // Tells the report code below, and later snapshots, which charging branch
                    // filled the maps.
                    chargingSupported[deviceAddress] = true
                } else {
                    // Fallback: charging is inferred from the wearing state. A bud counts as
                    // charging when it is inside the box, open or closed. These variables hold
                    // wearing-state values despite their names.
                    val leftBudsChargingNewValue : Int =
                        resultDataList.filter { it.tag == SmepTag.STATE_WEARING_L }.getOrNull(0)?.value ?: -1

                    val rightBudsChargingNewValue : Int =
                        resultDataList.filter { it.tag == SmepTag.STATE_WEARING_R }.getOrNull(0)?.value ?: -1

                    val isLeftInBox =
                        (leftBudsChargingNewValue == BudsWearingState.INSIDE_CLOSE_BOX.state ||
                         leftBudsChargingNewValue == BudsWearingState.INSIDE_OPEN_BOX.state)

                    if (leftBudsCharging[deviceAddress] != isLeftInBox) {
                        leftBudsCharging[deviceAddress] = isLeftInBox
                        leftChanged = 1
                    }

                    val isRightInBox =
                        (rightBudsChargingNewValue == BudsWearingState.INSIDE_CLOSE_BOX.state ||
                         rightBudsChargingNewValue == BudsWearingState.INSIDE_OPEN_BOX.state)

                    if (rightBudsCharging[deviceAddress] != isRightInBox) {
                        rightBudsCharging[deviceAddress] = isRightInBox
                        rightChanged = 1
                    }

                    // Cradle charging is unknown in this branch, so it is forced to false. Because
                    // it is compared with the stored value, switching from the recharge branch
                    // still counts as a cradle change.
                    if (cradleCharging[deviceAddress] != false) {
                        cradleCharging[deviceAddress] = false
                        cradleChanged = 1
                    }

                    chargingSupported[deviceAddress] = false
                }


                // Takes the lower of left and right, with -1 treated as a plain number. For
                // example, left 40 and right 70 give 40, but left -1 and right 70 give -1, because
                // -1 <= 70.
                budsBattery[deviceAddress] = if ((leftBudsBattery[deviceAddress] ?: -1) <= (rightBudsBattery[deviceAddress] ?: -1))
                    leftBudsBattery[deviceAddress] ?: -1
                else rightBudsBattery[deviceAddress] ?: -1

                val deviceName = SharedCommonUtils.getOriginalBTName(deviceAddress)

                // Cradle-charging state fills two slots, and each slot is -1 unless
                // chargingSupported is true for this address. The other fixed numbers are passed
                // as they stand.
                val tempBatteryInfo = DeviceBatteryInfo(2,
                    -1,
                    -1,
                    leftBudsBattery[deviceAddress] ?: -1,
                    getIntFromBool(leftBudsCharging[deviceAddress]),
                    rightBudsBattery[deviceAddress] ?: -1,
                    getIntFromBool(rightBudsCharging[deviceAddress]),
                    cradleBattery[deviceAddress] ?: -1,
                    if (chargingSupported[deviceAddress] == true) getIntFromBool(cradleCharging[deviceAddress])
                    else -1,
                    budsBattery[deviceAddress] ?: -1, if (chargingSupported[deviceAddress] == true) getIntFromBool(cradleCharging[deviceAddress]) else -1, 1, deviceAddress, deviceName ?: "", 0, -1, -1, -1, -1)

                if(leftChanged == 1 || rightChanged == 1 || cradleChanged == 1) {
                    // All three levels at -1 means nothing usable arrived. The method then returns
                    // early, which also skips the output log below.
                    if((leftBudsBattery[deviceAddress] ?: -1) != -1 ||
                        (rightBudsBattery[deviceAddress] ?:-1) != -1 ||
                        (cradleBattery[deviceAddress] ?: -1) != -1) {
                        BPLog.LI(TAG, MESSAGE_PREFIX, "Change occurred")
                        code(tempBatteryInfo)
                    } else {
                        BPLog.LI(TAG, MESSAGE_PREFIX, "Filtered invalid value")
                        return
                    }
                } else {
                    BPLog.LI(TAG, MESSAGE_PREFIX, "No change occurred")
                }

                BPLog.LI(TAG, MESSAGE_PREFIX, "output $tempBatteryInfo")

            } catch (error: Exception) {
                MessageLog.logBatteryProvider("error ", error.localizedMessage, BPLog, TAG, MESSAGE_PREFIX)
                error.printStackTrace()
            }
        } else {
            BPLog.LI(TAG, MESSAGE_PREFIX,"data object is null.")
        }
    }

    /**
     * Any non-zero value counts as charging and only 0 counts as not charging.
     */
    private fun getBudsCharging(budsChargingStateValue: Int): Boolean{

        val MESSAGE_PREFIX = "getBudsCharging()"

        BPLog.I(TAG, MESSAGE_PREFIX, budsChargingStateValue.toString())

        if(budsChargingStateValue != 0)
            return true
        return false
    }

    /**
     * Reads the FEATURE_RECHARGE metadata only on Android 13 (TIRAMISU) and above, and returns
     * true only when byte index 3 equals 1. A null or short array, an exception or an older API
     * level all give false, which sends callers to the wearing-state fallback.
     */
    private fun getBudsSupportRechargeFeature(bluetoothDevice: BluetoothDevice) : Boolean {

        val MESSAGE_PREFIX = "getBudsSupportRechargeFeature()"

        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                BPLog.I(TAG, MESSAGE_PREFIX, bluetoothDevice.address)

                // Converts the numeric tag into the byte form that is passed to semGetMetadata.
                val tag = BatteryProviderUtility.intToBytes(SmepTag.FEATURE_RECHARGE.tag)
                val data: ByteArray? = bluetoothDevice.semGetMetadata(tag)
                if (data != null && data.size >= 4) {
                    val result = data[3]
                    BPLog.I(TAG, MESSAGE_PREFIX, result.toString())
                    (result.toInt() == 1)
                } else {
                    BPLog.I(TAG, MESSAGE_PREFIX, "Returns false because data is null or size is less than 4")
                    false
                }
            } catch (error: Exception) {
                BPLog.I(TAG, MESSAGE_PREFIX, "Error ${error.localizedMessage}")
                error.printStackTrace()
                false
            }
        } else {
            BPLog.I(TAG, MESSAGE_PREFIX, "Below Android TOS")
            false
        }
    }

    /**
     * Same rule as getBudsCharging: non-zero means charging. Only getIndividualSppBatteryData uses
     * it, for the cradle.
     */
    private fun getCradleCharging(cradleChargingValueState : Int): Boolean{

        val MESSAGE_PREFIX = "getCradleCharging()"

        BPLog.I(TAG, MESSAGE_PREFIX, cradleChargingValueState.toString())

        if(cradleChargingValueState != 0)
            return true
        return false
    }

    /**
     * Builds a one-device snapshot by reading each tag from the device's metadata. Unlike
     * executeIfSPPDataChanged, it overwrites the maps without comparing values, so the next
     * broadcast is compared against this snapshot. Returns null if anything throws, and the caller
     * then leaves the device out.
     */
    private fun getIndividualSppBatteryData(bluetoothDevice: BluetoothDevice): BudsBatteryInfo? {

        val MESSAGE_PREFIX = "getIndividualSppBatteryData()"

        val deviceAddress = bluetoothDevice.address
        val deviceName = SharedCommonUtils.getOriginalBTName(deviceAddress)

        BPLog.LI(TAG, MESSAGE_PREFIX, "$deviceAddress, connected")

        return try {
            // getSppMetaDataIndex returns -1 when a read fails, so a failed read stores -1 just
            // like a missing payload tag does.
            leftBudsBattery[deviceAddress] =
                getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_BATTERY_L, 3).toInt()

            rightBudsBattery[deviceAddress] =
                getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_BATTERY_R, 3).toInt()

            cradleBattery[deviceAddress] =
                getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_BATTERY_CRADLE, 3).toInt()

            // Uses the same branch choice as executeIfSPPDataChanged, so both paths fill the
            // charging maps the same way.
            if(getBudsSupportRechargeFeature(bluetoothDevice))
            {
                leftBudsCharging[deviceAddress] =
                    getBudsCharging(getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_RECHARGE_L, 3).toInt())

                rightBudsCharging[deviceAddress] =
                    getBudsCharging(getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_RECHARGE_R, 3).toInt())

                cradleCharging[deviceAddress] =
                    getCradleCharging(getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_RECHARGE_CRADLE, 3).toInt())

                chargingSupported[deviceAddress] = true
            } else {
                val leftBudsChargingNewValue =
                    getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_WEARING_L, 3).toInt()

                val rightBudsChargingNewValue =
                    getSppMetaDataIndex(bluetoothDevice, SmepTag.STATE_WEARING_R, 3).toInt()

                leftBudsCharging[deviceAddress] =
                    (leftBudsChargingNewValue == BudsWearingState.INSIDE_CLOSE_BOX.state ||
                            leftBudsChargingNewValue == BudsWearingState.INSIDE_OPEN_BOX.state)

                rightBudsCharging[deviceAddress] =
                    (rightBudsChargingNewValue == BudsWearingState.INSIDE_CLOSE_BOX.state ||
                            rightBudsChargingNewValue == BudsWearingState.INSIDE_OPEN_BOX.state)

                cradleCharging[deviceAddress] = false

                chargingSupported[deviceAddress] = false
            }

            BPLog.LI(TAG, MESSAGE_PREFIX, "Charging supported ${chargingSupported[deviceAddress]}")

            // Same lower-of-two rule as the broadcast path.
            budsBattery[deviceAddress] = if ((leftBudsBattery[deviceAddress] ?: -1) <= (rightBudsBattery[deviceAddress] ?: -1))
                leftBudsBattery[deviceAddress] ?: -1
            else rightBudsBattery[deviceAddress] ?: -1


            // Unlike the broadcast report, cradle charging is not gated on chargingSupported here.
            // In the fallback branch it comes out as 0, from the stored false, not -1.
            val tempBatteryInfo = BudsBatteryInfo(
                leftBudsBattery[deviceAddress] ?: -1,
                getIntFromBool(leftBudsCharging[deviceAddress]),
                rightBudsBattery[deviceAddress] ?: -1,
                getIntFromBool(rightBudsCharging[deviceAddress]),
                cradleBattery[deviceAddress] ?: -1,
                getIntFromBool(cradleCharging[deviceAddress]),
                budsBattery[deviceAddress] ?: -1,
                getIntFromBool(cradleCharging[deviceAddress]),
                1,
                deviceAddress, deviceName ?: "")

            BPLog.LI(TAG, MESSAGE_PREFIX, "Output $tempBatteryInfo")

            tempBatteryInfo

        } catch (error: Exception) {

            MessageLog.logBatteryProvider("Error ", error.localizedMessage, BPLog, TAG, MESSAGE_PREFIX)
            error.printStackTrace()
            null
        }
    }

    /**
     * For a connected device, reads the single battery level through reflection and stores it as
     * the combined level. For a disconnected one, it returns a record with every level at -1,
     * passes 0 where connected entries pass 1, and leaves the maps untouched. Returns null only
     * when the reflective call fails.
     */
    private fun getIndividualStockBatteryData(bluetoothDevice: BluetoothDevice, isConnected: Boolean): BudsBatteryInfo? {

        val MESSAGE_PREFIX = "getIndividualStockBatteryData()"

        val deviceAddress = bluetoothDevice.address
        val deviceName = SharedCommonUtils.getOriginalBTName(deviceAddress)

        if (isConnected) {
            BPLog.LI(TAG, MESSAGE_PREFIX, "$deviceAddress, connected")

            return try {
                // Use Reflection
                budsBattery[deviceAddress] = bluetoothDevice.javaClass.getMethod("getBatteryLevel").invoke(bluetoothDevice) as Int

                val tempBatteryInfo =
                    BudsBatteryInfo(-1, -1, -1, -1, -1, -1, budsBattery[deviceAddress] ?: -1, -1, 1, deviceAddress, deviceName ?: "")
                BPLog.LI(TAG, MESSAGE_PREFIX, "#1 output $tempBatteryInfo")

                tempBatteryInfo
            } catch (error: Exception) {
                MessageLog.logBatteryProvider("error ", error.localizedMessage, BPLog, TAG, MESSAGE_PREFIX)
                error.printStackTrace()
                null
            }
        } else {
            BPLog.LI(TAG, MESSAGE_PREFIX, "$deviceAddress, not connected")

            val tempBatteryInfo =
                BudsBatteryInfo(-1, -1, -1, -1, -1, -1, -1, -1, 0, deviceAddress, deviceName ?: "")
            BPLog.LI(TAG, MESSAGE_PREFIX, "$2 output $tempBatteryInfo")

            return tempBatteryInfo
        }
    }

    /**
     * Maps true to 1, false to 0, and null (no entry yet for the address) to -1.
     */
    private fun getIntFromBool(boolValue: Boolean?): Int {
        return if(boolValue != null) {
            if (!boolValue) 0
            else 1
        } else -1
    }

    /**
     * Fetches the metadata bytes for one tag and returns the byte at arrayIndex. It returns -1
     * when the data is null, when the index is out of range or when the read throws. Every caller
     * passes index 3.
     */
    private fun getSppMetaDataIndex(bluetoothDevice: BluetoothDevice, metaDataTag: SmepTag, arrayIndex: Int): Byte {

        val MESSAGE_PREFIX = "getSppMetaDataIndex()"

        BPLog.I(TAG, MESSAGE_PREFIX, "${bluetoothDevice.address} , tag ${metaDataTag.desc} , arrIndex ${arrayIndex}")

        return try {
            val tag = BatteryProviderUtility.intToBytes(metaDataTag.tag)
            val data: ByteArray? = bluetoothDevice.semGetMetadata(tag)

            if(data != null) {
                if(arrayIndex < data.size) {
                    val result = data[arrayIndex]
                    BPLog.I(TAG, MESSAGE_PREFIX, "output ${result.toInt()}")

                    result
                } else {
                    BPLog.I(TAG, MESSAGE_PREFIX, "arrayIndex is outside bound of ${data.size}")
                    -1
                }
            } else {
                BPLog.I(TAG, MESSAGE_PREFIX, "data is null")
                -1
            }
        } catch (error: Exception) {
            BPLog.I(TAG, MESSAGE_PREFIX, "error ${error.localizedMessage}")
            error.printStackTrace()
            -1
        }
    }

    /**
     * Stops the receiver and cancels the timer, which drops any pending snapshot tasks. The
     * reading maps are not cleared here; init does that.
     */
    override fun destroy() {

        val MESSAGE_PREFIX = "destroy()"

        BPLog.LI(TAG, MESSAGE_PREFIX, "")
        // The package name argument is not read by unregisterDeviceBatteryInfoChanged.
        unregisterDeviceBatteryInfoChanged("")
        mTimer?.cancel()
        mTimer = null
        bluetoothAdapter = null
    }

    /**
     * Builds one BudsBatteryInfo per headset in mConnectionList. For a connected headset, a
     * metadata snapshot is used when both the platform rule and the device's SPP support allow it;
     * otherwise the reflective level read is used. A disconnected headset gets a placeholder
     * entry. Headsets whose read fails are left out. Returns null while no connection list has
     * arrived.
     */
    override fun getDeviceBatteryInfo(): BatteryInfo? {
        if(mConnectionList != null) {
            val budsBatList = ArrayList<BudsBatteryInfo>()

            // For example, on a qualifying platform with three headsets: a connected SPP-capable
            // one gets a metadata snapshot, a connected one without SPP gets a reflection read,
            // and a disconnected one gets an all -1 placeholder.
            for(headset in mConnectionList!!) {
                if(headset.isConnected) {
                    if (SharedCommonUtils.isSamsungDevice()) {
                        if (!DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)) {
                            if (BatteryProviderUtility.isBluetoothDeviceSPPSupportedBuds(context, headset.device)) {
                                val budsBatInfo = getIndividualSppBatteryData(headset.device)

                                if(budsBatInfo != null) {
                                    budsBatList.add(budsBatInfo)
                                }
                            } else {
                                val budsBatInfo = getIndividualStockBatteryData(headset.device, true)

                                if(budsBatInfo != null) {
                                    budsBatList.add(budsBatInfo)
                                }
                            }
                        }
                        else {
                            val budsBatInfo = getIndividualStockBatteryData(headset.device, true)

                            if(budsBatInfo != null) {
                                budsBatList.add(budsBatInfo)
                            }
                        }
                    } else {
                        val budsBatInfo = getIndividualStockBatteryData(headset.device, true)

                        if(budsBatInfo != null) {
                            budsBatList.add(budsBatInfo)
                        }
                    }
                } else {
                    val budsBatInfo = getIndividualStockBatteryData(headset.device, false)

                    if(budsBatInfo != null) {
                        budsBatList.add(budsBatInfo)
                    }
                }
            }

            // Carries the last-activated address, or an empty string when there is none.
            val address = if(mLastActivated != null) mLastActivated!!.device.address
                          else ""

            // Ring fields are fixed placeholders, because this provider ignores ring updates.
            val ringBatInfo = RingBatteryInfo(0, -1, -1, -1, -1)

            val batInfo = BatteryInfo(-1, -1, address, budsBatList, "", ringBatInfo)
            BPLog.LI(TAG, "getDeviceBatteryInfo()", "batInfo: $batInfo")

            return batInfo
        }
        return null
    }

    /**
     * Clearing the maps means the first reading for each address after init always counts as a
     * change, so it reaches the listener even if it equals a value from an earlier session.
     */
    override fun init() {

        val MESSAGE_PREFIX = "init()"

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        leftBudsBattery.clear()
        rightBudsBattery.clear()
        cradleBattery.clear()
        leftBudsCharging.clear()
        rightBudsCharging.clear()
        cradleCharging.clear()
        budsBattery.clear()
        chargingSupported.clear()
        BPLog.LI(TAG, MESSAGE_PREFIX, "")
    }

    /**
     * Only replaces the list. It neither changes mLastActivated nor pushes anything.
     */
    override fun onBudsConnectionListChanged(connectionList: List<Headset>) {
        mConnectionList = connectionList

        BPLog.LI(TAG, "onBudsConnectionListChanged()", "${connectionList.size}")
    }

    /**
     * Replaces both fields, then schedules a snapshot push 1000 ms later. Each call schedules its
     * own task, so rapid calls produce several pushes, each built from the state at the time it
     * runs.
     */
    override fun onBudsLastActivatedChanged(connectionList: List<Headset>, lastActivated: Headset?) {

        mConnectionList = connectionList
        mLastActivated = lastActivated

        BPLog.LI(TAG, "onBudsLastActivatedChanged()", "connectionList: ${connectionList.size}, lastActivated is null = ${lastActivated == null}")

        // Runs one second later on the Timer's own thread, while mReceiver runs on the main
        // thread. Both paths write the same ConcurrentHashMaps, and all calls share one Timer.
        val timer = mTimer ?: Timer().also { mTimer = it }
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Checked when the task runs, not when it is scheduled, so a listener set within
                // that second still receives the push.
                if(providerListener != null) {

                    val batInfo = getDeviceBatteryInfo()
                    BPLog.LI(TAG, "onBudsLastActivatedChanged()", "output: $batInfo")

                    if(batInfo != null) {
                        providerListener?.onReceiveBudsConnectionChangeInfo(2, batInfo)
                    }

                } else {
                    BPLog.LI(TAG, "onBudsLastActivatedChanged()", "providerListener is null")
                }
            }
        }, 1000)
    }

    override fun onRingLastActivatedChanged(lastActivated: RingDevice?) {
        // Do nothing
    }

    /**
     * The package name is not read. The receiver is registered once no matter how many callers
     * ask, and one unregister call removes it for all of them.
     */
    override fun registerDeviceBatteryInfoChanged(packageName: String) {

        val MESSAGE_PREFIX = "registerDeviceBatteryInfoChanged()"

        if(!isReceiverRegistered) {
            registerReceivers()
            isReceiverRegistered = true
        } else {
            BPLog.LI(TAG, MESSAGE_PREFIX, "Already registered")
        }
    }

    /**
     * Setting null silences both the broadcast pushes and the timer pushes.
     */
    override fun setBatteryProviderListener(listener: IDeviceBatteryInfoListener?) {
        BPLog.LI(TAG, "setBatteryProviderListener()", "is listener null : ${listener == null}")
        providerListener = listener
    }

    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {

        val MESSAGE_PREFIX = "registerDeviceBatteryInfoChanged()"

        // The flag is cleared even if unregisterReceivers caught an exception.
        if(isReceiverRegistered) {
            unregisterReceivers()
            isReceiverRegistered = false
        } else {
            BPLog.LI(TAG, MESSAGE_PREFIX, "Already unregistered")
        }
    }

    /**
     * Shared sink for the metadata branch and for forwardBatteryInfo.
     */
    private fun postValueToListener(deviceBatteryInfo: DeviceBatteryInfo) {
        if(providerListener != null) {
            providerListener?.onReceiveBatteryInfo(deviceBatteryInfo)
            BPLog.LI(TAG, "postValueToListener()", "Posted $deviceBatteryInfo")
        } else {
            BPLog.LI(TAG, "postValueToListener()", "Receiver not set")
        }
    }

    /**
     * Logs each parsed entry's tag description, value and numeric tag id.
     */
    private fun printSPPData(data: ArrayList<SEMMetaData>) {
        for(metaData in data) {
            BPLog.LI(TAG, "printSPPData()", "${metaData.tag.desc} : value ${metaData.value}, tag id ${metaData.tag.tag}")
        }
    }

    /**
     * Adds exactly one action, chosen by the same platform rule as checkPlatformForSPP. From
     * Android 13 (TIRAMISU), registerReceiver needs an export flag, and RECEIVER_EXPORTED lets
     * broadcasts from outside this app arrive. A failure here is only logged, and the caller still
     * marks the receiver as registered.
     */
    private fun registerReceivers() {

        val MESSAGE_PREFIX = "registerReceivers()"

        val filter = IntentFilter()

        if(SharedCommonUtils.isSamsungDevice() && !DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)) {
            BPLog.LI(TAG, MESSAGE_PREFIX, "Samsung device + OneUi 3.1 or above")
            filter.addAction("com.samsung.bluetooth.device.action.META_DATA_CHANGED")
        } else {
            BPLog.LI(TAG, MESSAGE_PREFIX, "Non samsung device or less than one ui 3.1")
            filter.addAction(BLUETOOTH_BATTERY_CHANGE)
        }

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(mReceiver, filter)
            }
            BPLog.LI(TAG, MESSAGE_PREFIX, "Receiver registered")
        } catch (error: Exception) {
            MessageLog.logBatteryProvider("register error ", error.localizedMessage, BPLog, TAG, MESSAGE_PREFIX)
            error.printStackTrace()
        }
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered. That exception is caught and logged here.
     */
    private fun unregisterReceivers() {

        val MESSAGE_PREFIX = "unregisterReceivers()"

        try {
            context.unregisterReceiver(mReceiver)
            BPLog.LI(TAG, MESSAGE_PREFIX, "Receiver unregistered")
        } catch (error: Exception) {
            MessageLog.logBatteryProvider("Receiver error ", error.localizedMessage, BPLog, TAG, MESSAGE_PREFIX)
            error.printStackTrace()
        }
    }

    companion object {
        /** A changed buds battery reading goes to the provider's listener. */
        @JvmStatic
        fun forwardBatteryInfo(provider: BudsBatteryProvider, info: DeviceBatteryInfo): Any {
            // The Unit return value is typed as Any, and the caller in mReceiver ignores it.
            provider.postValueToListener(info)
            return Unit
        }
    }
}
