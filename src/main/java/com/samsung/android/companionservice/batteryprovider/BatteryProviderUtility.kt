/*
 * Stateless helpers that turn SemCompanionDeviceBatteryInfo records into the phone, buds and ring
 * battery models. They also map raw charging codes to a 0/1 flag, decide whether a Bluetooth
 * device offers the buds SPP UUID behind a BLUETOOTH_CONNECT permission check, and parse
 * tag-length-value metadata bytes into SEMMetaData entries. Every battery conversion sends its raw
 * charging codes through getChargingStatus. The metadata parser looks up each tag through
 * getSmepKey. Nothing is cached between calls, so the methods can be called in any order.
 */
package com.samsung.android.companionservice.batteryprovider

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.batteryprovider.models.BudsBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.RingBatteryInfo
import com.samsung.android.os.SemCompanionDeviceBatteryInfo

import java.util.ArrayList
import java.util.Arrays

object BatteryProviderUtility {
    private val TAG = BatteryProviderUtility::class.java.simpleName
    /**
     * Compared against semInfo.deviceType in getDeviceBatteryInfo to pick the ring branch.
     */
    val SEM_BATTERY_INFO_DEVICE_TYPE_RING = 7

    /**
     * Matched by exact string equality against each ParcelUuid's toString(), so it must stay in
     * lowercase canonical form.
     */
    val BUDS_UUID = "f8620674-a1ed-41ab-a8b9-de9ad655729d"
    /**
     * Converts an integer to a byte array, least significant byte first (little-endian).
     *
     * @param value The integer to convert.
     * @return A byte array of size 2 representing the integer in little-endian format.
     */
    fun intToBytes(value: Int): ByteArray {
        // Only the low 16 bits survive, e.g. 0x1234 gives [0x34, 0x12] and 0x11170 gives [0x70,
        // 0x11].
        return byteArrayOf(
            value.toByte(),
            (value shr 8).toByte()
        )
    }

    /**
     * Checks if the bluetooth device advertises the buds SPP UUID
     * @param context: current context
     * @param bluetoothDevice: device to check
     * @return if device supports the feature
     */
    fun isBluetoothDeviceSPPSupportedBuds(context: Context, bluetoothDevice: BluetoothDevice): Boolean {
        var isSupported = false

        // Without the permission, reading the device name or UUIDs is not attempted and the result
        // is false.
        if (checkForBluetoothConnectPermission(context)) {
            var name: String? = "N/A"
            try {
                name = bluetoothDevice.name
                val bluetoothDeviceUUID = bluetoothDevice.uuids
                // If the device reports no UUID array, iterating it throws, and the catch below
                // logs the error and returns false.
                for (pu in bluetoothDeviceUUID) {
                    if (BUDS_UUID == pu.uuid.toString()) {
                        isSupported = true
                        break
                    }
                }
                BPLog.LI(TAG, "isBluetoothDeviceSPPSupportedBuds()", "Returning $isSupported for $name")
            } catch (e: Exception) {
                MessageLog.logBatteryProvider(
                    "Returning false. error : ",
                    e.localizedMessage,
                    BPLog, TAG, "isBluetoothDeviceSPPSupportedBuds()"
                )
                e.printStackTrace()
                return false
            }
            return isSupported
        } else {
            BPLog.LI(TAG, "isBluetoothDeviceSPPSupportedBuds()", "Permission issue")
            return false
        }
    }

    /**
     * Method checks permission for android S and above
     *
     * @param context: current context
     * @return whether BLUETOOTH_CONNECT can be used
     */
    fun checkForBluetoothConnectPermission(context: Context): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from Android S, so older releases are
        // treated as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                BPLog.LI(
                    TAG,
                    "checkForBluetoothConnectPermission()",
                    "BLUETOOTH_CONNECT granted"
                )
                true
            } else {
                BPLog.LI(
                    TAG,
                    "checkForBluetoothConnectPermission()",
                    "BLUETOOTH_CONNECT not granted"
                )
                false
            }
        } else {
            BPLog.LI(
                TAG,
                "checkForBluetoothConnectPermission()",
                "Granted as less than Android S"
            )
            true
        }
    }

    /**
     * Builds one DeviceBatteryInfo in which at most one device group (phone, buds or ring) holds
     * real values, chosen by semInfo.deviceType; all other fields keep their defaults. A null
     * semInfo or an unmatched type gives an all-default result with status -1.
     */
    fun getDeviceBatteryInfo(
        semInfo: SemCompanionDeviceBatteryInfo?, lastActivatedRing: String
    ): DeviceBatteryInfo {
        BPLog.LI(TAG, "getDeviceBatteryInfo()", "lastActivatedRing: $lastActivatedRing")
        // -1 marks a level or charging flag as not reported for this update.
        var buds_l_status = -1
        var buds_r_status = -1
        var cradle_status = -1
        var buds_status = -1
        var phone_status = -1
        var buds_charging_l_status = -1
        var buds_charging_r_status = -1
        var buds_charging_cradle_status = -1
        var buds_charging_status = -1
        // The phone charging flag defaults to 0 (not charging) rather than -1.
        var phone_charging_status = 0
        var ring_status = -1 // ring has no left, right status, as of now
        var ring_cradle_status = -1
        var ring_charging_status = -1
        var ring_cradle_charging_status = -1
        var status = -1
        var budsConnectionStatus =
            DeviceConnectionType.DISCONNECTED.value
        var ringBatteryConnectionStatus =
            DeviceConnectionType.DISCONNECTED.value
        var budsMacAddress = ""
        var budsName = ""
        if (semInfo != null) {
            // device type 2 is the phone, 3 and 11 are buds
            when (semInfo.deviceType) {
                2 -> {
                    status = DeviceInfoChangeType.PHONE.value
                    phone_status = semInfo.batteryLevel
                    phone_charging_status = getChargingStatus(semInfo.batteryStatus)
                }
                3, 11 -> {
                    budsMacAddress = semInfo.address
                    budsName = semInfo.deviceName
                    status = DeviceInfoChangeType.BUDS.value
                    buds_status = semInfo.batteryLevel
                    buds_charging_status = getChargingStatus(semInfo.batteryStatus)
                    buds_l_status = semInfo.extraBatteryLevelLeft
                    buds_charging_l_status = getChargingStatus(semInfo.extraBatteryStatusLeft)
                    buds_r_status = semInfo.extraBatteryLevelRight
                    buds_charging_r_status = getChargingStatus(semInfo.extraBatteryStatusRight)
                    cradle_status = semInfo.extraBatteryLevelCradle
                    buds_charging_cradle_status = getChargingStatus(semInfo.extraBatteryStatusCradle)
                    budsConnectionStatus = DeviceConnectionType.CONNECTED.value
                }
                // A ring update is used only when its address equals lastActivatedRing; any other
                // ring leaves every ring field at its default and status at -1.
                SEM_BATTERY_INFO_DEVICE_TYPE_RING -> if (lastActivatedRing == semInfo.address) {
                    status = DeviceInfoChangeType.RING.value
                    ring_status = semInfo.batteryLevel
                    ring_charging_status = getChargingStatus(semInfo.batteryStatus)
                    ring_cradle_status = semInfo.extraBatteryLevelCradle
                    ring_cradle_charging_status = getChargingStatus(semInfo.extraBatteryStatusCradle)
                    ringBatteryConnectionStatus = DeviceConnectionType.CONNECTED.value
                }
                else -> {}
            }
        }
        // Arguments are positional, so this order must match the DeviceBatteryInfo constructor
        // exactly.
        val output = DeviceBatteryInfo(
            status,
            phone_status,
            phone_charging_status,
            buds_l_status,
            buds_charging_l_status,
            buds_r_status,
            buds_charging_r_status,
            cradle_status,
            buds_charging_cradle_status,
            buds_status,
            buds_charging_status,
            budsConnectionStatus,
            budsMacAddress,
            budsName,
            ringBatteryConnectionStatus,
            ring_status,
            ring_charging_status,
            ring_cradle_status,
            ring_cradle_charging_status
        )
        BPLog.LI(TAG, "getDeviceBatteryInfo()", "output: $output")
        return output
    }

    /**
     * Returns null for null input; otherwise copies left, right, case and overall levels, converts
     * each status through getChargingStatus, and always marks the buds as CONNECTED.
     */
    fun getBudsBatteryInfo(semCompanionDeviceBatteryInfo: SemCompanionDeviceBatteryInfo?): BudsBatteryInfo? {
        if (semCompanionDeviceBatteryInfo != null) {
            val leftBudLevel = semCompanionDeviceBatteryInfo.extraBatteryLevelLeft
            val leftBudStatus = getChargingStatus(semCompanionDeviceBatteryInfo.extraBatteryStatusLeft)
            val rightBudLevel = semCompanionDeviceBatteryInfo.extraBatteryLevelRight
            val rightBudStatus = getChargingStatus(semCompanionDeviceBatteryInfo.extraBatteryStatusRight)
            val caseLevel = semCompanionDeviceBatteryInfo.extraBatteryLevelCradle
            val caseStatus = getChargingStatus(semCompanionDeviceBatteryInfo.extraBatteryStatusCradle)
            val level = semCompanionDeviceBatteryInfo.batteryLevel
            val status = getChargingStatus(semCompanionDeviceBatteryInfo.batteryStatus)
            val connStatus = DeviceConnectionType.CONNECTED.value
            val macId = semCompanionDeviceBatteryInfo.address
            val deviceName = semCompanionDeviceBatteryInfo.deviceName
            return BudsBatteryInfo(
                leftBudLevel,
                leftBudStatus,
                rightBudLevel,
                rightBudStatus,
                caseLevel,
                caseStatus,
                level,
                status,
                connStatus,
               macId,
                deviceName
            )
        }
        return null
    }

    /**
     * For example, 5 returns 1 and 3 returns 0; every input maps to exactly 0 or 1.
     */
    fun getChargingStatus(chargingValue: Int): Int {
        BPLog.LI(TAG, "getChargingStatus()", "chargingStatusValue: $chargingValue")
        // statuses 2 and 5 are reported as charging (1), everything else as 0
        if (chargingValue == 2
            || chargingValue == 5
        ) return 1
        return 0
    }

    /**
     * Returns null for null input; otherwise the ring is always reported CONNECTED with its own
     * and cradle levels and charging flags.
     */
    fun getRingBatteryInfo(semCompanionDeviceBatteryInfo: SemCompanionDeviceBatteryInfo?): RingBatteryInfo? {
        if (semCompanionDeviceBatteryInfo != null) {
            val level = semCompanionDeviceBatteryInfo.batteryLevel
            val status = getChargingStatus(semCompanionDeviceBatteryInfo.batteryStatus)
            val caseLevel = semCompanionDeviceBatteryInfo.extraBatteryLevelCradle
            val caseStatus = getChargingStatus(semCompanionDeviceBatteryInfo.extraBatteryStatusCradle)
            val connStatus = DeviceConnectionType.CONNECTED.value
            return RingBatteryInfo(
                connStatus,
                level,
                status,
                caseLevel,
                caseStatus
            )
        }
        return null
    }

    /**
     * Linear search over SmepTag values; the first constant whose tag matches wins, and null means
     * the tag is unknown.
     */
    private fun getSmepKey(tag: Int): SmepTag? {
        BPLog.I(TAG, "getSmepKey()", tag.toString())
        for (tag_e in SmepTag.values()) {
            if (tag_e.tag == tag) {
                BPLog.I(
                    TAG,
                    "getSmepKey()",
                    "Found " + tag_e.desc + " of tag " + tag
                )
                return tag_e
            }
        }
        return null
    }

    /**
     * Returns an empty list for null or short input, and otherwise one SEMMetaData per known tag
     * whose value parses.
     */
    fun parseSEMExtraMetaData(data: ByteArray?): ArrayList<SEMMetaData> {
        BPLog.I(TAG, "parseSEMExtraMetaData()", "")
        val lstSemMetaData: ArrayList<SEMMetaData> = ArrayList()
        try {
            // Four bytes is the smallest input accepted, e.g. a SUPPORTED_FEATURES header plus a
            // zero-length entry.
            if (data != null && data.size >= 4) {
                var index = 0

                // Little-endian 16-bit tag, e.g. bytes 0x34, 0x12 give 0x1234.
                val mTag = (0xFF and data[index].toInt()) or (0xFF and data[index + 1].toInt() shl 8) and 0xFFFF
                // A leading SUPPORTED_FEATURES tag is only a header and is skipped; otherwise
                // parsing starts at the first byte as an entry.
                if (mTag == SmepTag.SUPPORTED_FEATURES.tag) {
                    BPLog.I(TAG, "parseSEMExtraMetaData()", "Feature supported")
                    index = index + 2
                } else {
                    index = 0
                }

                // each entry: 2-byte little-endian tag, 1-byte length, then the value bytes
                while (index < data.size) {
                    val meta = (0xFF and data[index].toInt()) or (0xFF and data[index + 1].toInt() shl 8) and 0xFFFF
                    // The length byte is read unsigned, so a value can be 0 to 255 bytes long.
                    val `val` = 0xFF and data[index + 2].toInt()
                    val buffer = ByteArray(`val`)
                    // If a length runs past the end of data, this copy throws and the outer catch
                    // ends parsing, keeping the entries added so far.
                    System.arraycopy(data, index + 3, buffer, 0, `val`)
                    // The index moves past the entry before the tag lookup, so entries with
                    // unknown tags are stepped over, not reparsed.
                    index = index + 3 + `val`
                    val key = getSmepKey(meta)
                    if (key != null) {
                        BPLog.I(TAG, "parseSEMExtraMetaData()", "Key: " + key.desc)
                        try {
                            // Bytes become their signed decimal text and are parsed back, e.g.
                            // [0x05, 0xFF] gives "5, -1" and values [5, -1]. A zero-length value
                            // yields one empty string, which fails toInt and lands in the catch
                            // below.
                            val strings =
                                Arrays.toString(buffer).replace("[", "").replace("]", "")
                                    .split(",".toRegex()).toTypedArray()

                            val values: ArrayList<Int?> = ArrayList()

                            for (str in strings) {
                                values.add(str.trim().toInt())
                            }
                            if (values.size > 0) {
                                BPLog.I(
                                    TAG,
                                    "parseSEMExtraMetaData()",
                                    "Adding " + key + " and value " + values.get(
                                        0
                                    )
                                )
                                // Only the first value byte is stored, as a signed int, so 0xFF is
                                // stored as -1.
                                lstSemMetaData.add(SEMMetaData(key, values.get(0)!!))
                            } else {
                                BPLog.I(
                                    TAG,
                                    "parseSEMExtraMetaData()",
                                    "Invalid value $values"
                                )
                            }
                        } catch (e: Exception) {
                            // A value that fails to parse drops only this entry; the loop goes on
                            // with the next one.
                            BPLog.I(
                                TAG,
                                "parseSEMExtraMetaData()",
                                "Unable to parse to integer"
                            )
                            e.printStackTrace()
                        }
                    } else {
                        BPLog.I(TAG, "parseSEMExtraMetaData()", "Tag key not found.")
                    }
                }
            } else {
                BPLog.I(TAG, "parseSEMExtraMetaData()", "DataPacket is too short.")
            }
        } catch (e: Exception) {
            // Any other failure, such as an entry cut off at the end, stops parsing but still
            // returns what was collected.
            BPLog.I(
                TAG,
                "parseSEMExtraMetaData()",
                "Error " + e.localizedMessage
            )
            e.printStackTrace()
        }
        return lstSemMetaData
    }
}
