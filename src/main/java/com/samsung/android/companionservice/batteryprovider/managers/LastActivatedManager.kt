/*
 * Tracks which device, identified by its "bt_id" entry, counts as the last activated one, by
 * comparing each new list of device Bundles with the list from the previous call. updateDeviceList
 * is the entry point: it tries three rules in a fixed priority and stops at the first that changes
 * the selection. The rules are a device newly flagged as last launched, then a supported device
 * that just became connected, then a replacement for an activated device that lost its connection.
 * It then stores the list as the baseline for the next call and, if the selection is still empty,
 * falls back to a plain scan of the current list. The supported-package interface decides which
 * devices take part and whether a package may switch in the background.
 */
package com.samsung.android.companionservice.batteryprovider.managers

import android.os.Bundle
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.inferfaces.IsSupportedPackageApi
import com.samsung.android.companionservice.budscontroller.util.HearableMgrUtil

/**
 * With a null interface isSupportedPackage is false for every device, so no rule and no fallback
 * ever selects a device and mLastActivated keeps the value it had or was set to.
 */
class LastActivatedManager(
    private val mIsSupportedPackageApi: IsSupportedPackageApi?
) {
    private val TAG = "LastActivatedManager"

    /**
     * Baseline for the transition checks. It is replaced by every non-null updateDeviceList call,
     * even one whose checks threw. It starts empty, so on the first call no device is found in it
     * and the first two rules cannot fire.
     */
    private var mLastDeviceList: List<Bundle> = ArrayList()
    /**
     * Starts empty, so the first update falls through to setCurrentLastLaunch unless a rule sets
     * it.
     */
    private var mLastActivated: String? = ""
    /**
     * The setter overwrites the value without consulting any device list and logs the value being
     * replaced, not the new one; a later updateDeviceList may override it through any of its
     * rules.
     */
    var lastActivated: String?
        get() {
            BPLog.I(TAG, "getLastActivated()", mLastActivated.toString())
            return mLastActivated
        }
        set(lastActivated) {
            BPLog.LI(TAG, "setLastActivated()", mLastActivated.toString())
            mLastActivated = lastActivated
        }

    /**
     * Returns true only when the current selection is in the list but not connected and another
     * supported, connected device replaces it. Candidates are taken in list order, and the
     * disconnected device can never be picked since it fails isConnected. A candidate sharing the
     * old device's package is skipped when that package has no background switching: with the old
     * device in package A and candidates A then B connected, B is chosen, but if only A is
     * connected nothing changes. A selection absent from the list is left as is.
     */
    private fun checkActivatedDeviceDisconnected(deviceList: List<Bundle>): Boolean {
        // LAST_LAUNCHED이 없는데 현재 기기가 연결이 끊어진 경우 유일하게 연결된 기기로 변경
        try {
            val activatedDevice = getDevice(mLastActivated, deviceList)
            if (isNotNull(activatedDevice) && !isConnected(activatedDevice)) {
                // 예외 발생할 수 있음 => 위에서 null 체크 하고 있음.
                for (device in deviceList) {
                    if (isSupportedPackage(getPackageName(device)) && isConnected(device)) {
                        BPLog.LI(
                            TAG,
                            "checkActivatedDeviceDisconnected()",
                            "DISCONNECTED : " + getDeviceId(activatedDevice) + " -> " + getDeviceId(device)
                        )
                        if (HearableMgrUtil.equalsIgnoreCase(
                                getPackageName(device),
                                getPackageName(activatedDevice)
                            ) && !isBgSwitchingSupport(getPackageName(device))
                        ) {
                            BPLog.LI(
                                TAG,
                                "checkActivatedDeviceDisconnected()",
                                "DISCONNECTED : Exception : isBgSwitchingSupport(" + getPackageName(
                                    device
                                ) + ") : false"
                            )
                            // Skipping moves on to the next candidate instead of ending the
                            // search.
                            continue
                        }
                        mLastActivated = getDeviceId(device)
                        BPLog.LI(
                            TAG,
                            "checkActivatedDeviceDisconnected()",
                            "mLastActivated: $mLastActivated"
                        )
                        return true
                    }
                }
            } else {
                BPLog.LI(
                    TAG,
                    "checkActivatedDeviceDisconnected()",
                    "Either activatedDevice is null or isConnected(activatedDevice) is true"
                )
            }
        } catch (exception: Exception) {
            BPLog.LI(
                TAG,
                "checkActivatedDeviceDisconnected()",
                "Exception : $exception"
            )
        }
        BPLog.LI(TAG, "checkActivatedDeviceDisconnected()", "false")
        return false
    }

    /**
     * Finds a supported device flagged last launched now that was present in mLastDeviceList
     * without the flag; the first such device in list order wins. A device new to the list does
     * not count, because getDevice returns null for it. A device flagged in both lists is ignored,
     * so a flag that stays on never re-selects its device after the selection moved elsewhere.
     */
    private fun checkLastLaunchChanged(deviceList: List<Bundle>): Boolean {
        try {
            for (device in deviceList) {
                BPLog.I(TAG, "checkLastLaunchChanged()", "device: " + getDeviceId(device))
                if (isLastLaunch(device) && isSupportedPackage(getPackageName(device))) {
                    val lastStateOfDevice = getDevice(getDeviceId(device), mLastDeviceList)
                    if (isNotNull(lastStateOfDevice) && !isLastLaunch(lastStateOfDevice)) {
                        BPLog.LI(
                            TAG,
                            "checkLastLaunchChanged()",
                            "LAST_LAUNCHED : " + getDeviceId(device)
                        )
                        mLastActivated = getDeviceId(device)
                        return true
                    } else {
                        BPLog.LI(
                            TAG,
                            "checkLastLaunchChanged()",
                            "Either lastStateOfDevice is null or isLastLaunch(lastStateOfDevice) is true"
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            BPLog.LI(TAG, "checkLastLaunchChanged()", "Exception : $exception")
        }
        BPLog.LI(TAG, "checkLastLaunchChanged()", "false")
        return false
    }

    /**
     * Selects the first supported device that is connected now and was present but not connected
     * in the previous list. Only one other device is checked: the first supported, connected one
     * with a different id. With the new device in package A and others connected as B then A, the
     * switch happens; if the first match is in A and A lacks background switching, the loop
     * continues to the next device instead.
     */
    private fun checkNewConnectedDevice(deviceList: List<Bundle>): Boolean {
        try {
            for (device in deviceList) {
                BPLog.I(
                    TAG,
                    "checkNewConnectedDevice()",
                    "device: " + getDeviceId(device)
                )
                if (isSupportedPackage(getPackageName(device)) && isConnected(device)) {
                    val lastStateOfDevice = getDevice(getDeviceId(device), mLastDeviceList)
                    if (isNotNull(lastStateOfDevice) && !isConnected(lastStateOfDevice)) {
                        BPLog.LI(
                            TAG,
                            "checkNewConnectedDevice()",
                            "CONNECTED : " + getDeviceId(device)
                        )
                        // 같은 패키지의 다른 buds가 연결되어 있고 백그라운드 전환을 지원하지 않으면 변경하지 않음
                        val connectedOtherBudsDevice =
                            getOtherConnectedBudsDevice(getDeviceId(device), deviceList)
                        if (isNotNull(connectedOtherBudsDevice) &&
                            HearableMgrUtil.equalsIgnoreCase(
                                getPackageName(device),
                                getPackageName(connectedOtherBudsDevice)
                            ) &&
                            !isBgSwitchingSupport(getPackageName(device))
                        ) {
                            BPLog.LI(
                                TAG,
                                "checkNewConnectedDevice()",
                                "CONNECTED : Exception : isBgSwitchingSupport(" + getPackageName(
                                    device
                                ) + ") : false"
                            )
                            continue
                        }
                        mLastActivated = getDeviceId(device)
                        BPLog.LI(
                            TAG,
                            "checkNewConnectedDevice()",
                            "mLastActivated : $mLastActivated"
                        )
                        return true
                    } else {
                        BPLog.LI(
                            TAG,
                            "checkLastLaunchChanged()",
                            "Either lastStateOfDevice is null or isConnected(lastStateOfDevice) is true"
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            BPLog.LI(TAG, "checkNewConnectedDevice()", "Exception : $exception")
        }
        BPLog.LI(TAG, "checkNewConnectedDevice()", "false")

        return false
    }

    /**
     * Returns the first Bundle whose "bt_id" matches by HearableMgrUtil.equalsIgnoreCase, or null,
     * so duplicate ids resolve to the earliest entry.
     */
    private fun getDevice(deviceId: String?, deviceList: List<Bundle>): Bundle? {
        for (device in deviceList) {
            if (HearableMgrUtil.equalsIgnoreCase(deviceId, getDeviceId(device))) {
                BPLog.I(TAG, "getDevice()", "deviceId: $deviceId, lastState: $device")
                return device
            }
        }
        return null
    }

    /**
     * Null when the Bundle is null or holds no "bt_id" string.
     */
    private fun getDeviceId(device: Bundle?): String? {
        val deviceId = device?.getString("bt_id")
        BPLog.I(TAG, "getDeviceId()", "deviceId: $deviceId")
        return deviceId
    }

    private fun getOtherConnectedBudsDevice(curDeviceId: String?, deviceList: List<Bundle>?): Bundle? {
        if (deviceList != null) {
            for (device in deviceList) {
                if (!HearableMgrUtil.equalsIgnoreCase(
                        curDeviceId,
                        getDeviceId(device)
                    ) && isSupportedPackage(getPackageName(device)) && isConnected(device)
                ) {
                    BPLog.I(TAG, "getOtherConnectedBudsDevice()", "device: $device")
                    return device
                }
            }
        }
        BPLog.I(TAG, "getOtherConnectedBudsDevice()", "null")
        return null
    }

    /**
     * Every rule and the fallback pass devices through this filter first, so no device is selected
     * from a package the interface does not accept.
     */
    private fun isSupportedPackage(packageName: String?): Boolean {
        val isSupportedPackage =
            mIsSupportedPackageApi != null && mIsSupportedPackageApi.isSupportedPackage(packageName)
        BPLog.I(
            TAG,
            "isSupportedPackage()",
            isSupportedPackage.toString()
        )
        return isSupportedPackage
    }

    private fun isBgSwitchingSupport(packageName: String?): Boolean {
        // Both callers reach this only after isSupportedPackage returned true for a device, which
        // already required a non-null interface.
        return mIsSupportedPackageApi!!.isBgSwitchingSupport(packageName)
    }

    private fun getPackageName(device: Bundle?): String? {
        val packageName = device?.getString("package_name")
        BPLog.I(TAG, "packageName()", packageName.toString())
        return packageName
    }

    /**
     * A missing key reads as 0 from Bundle.getInt, and a null device compares null with 1, so both
     * count as not last launched.
     */
    private fun isLastLaunch(device: Bundle?): Boolean {
        val isLastLaunch = device?.getInt("last_launch") == 1
        BPLog.I(TAG, "isLastLaunch()", isLastLaunch.toString())
        return isLastLaunch
    }

    private fun isConnected(device: Bundle?): Boolean {
        // Only the value 2 counts as connected; a missing key or a null device gives false.
        val isConnected = device?.getInt("connected") == 2
        BPLog.I(TAG, "isConnected()", isConnected.toString())
        return isConnected
    }

    private fun isNotNull(deviceId: Any?): Boolean {
        return deviceId != null
    }

    /**
     * A null list leaves the selection and the baseline untouched. The check functions catch
     * Exception themselves, so anything caught here is a Throwable that is not an Exception. It is
     * rethrown only after the baseline is saved and the fallback has run, so a failing update
     * still advances the baseline.
     */
    fun updateDeviceList(deviceList: List<Bundle>?) {
        if (deviceList == null) {
            BPLog.LI(TAG, "updateDeviceList()", "deviceList == null")
            return
        }
        var throwable: Throwable? = null
        try {
            // The nesting fixes the priority: a lower rule runs only when every higher one
            // returned false.
            if (!checkLastLaunchChanged(deviceList)) {
                if (!checkNewConnectedDevice(deviceList)) {
                    checkActivatedDeviceDisconnected(deviceList)
                }
            }
        } catch (newThrowable: Throwable) {
            throwable = newThrowable
        }
        mLastDeviceList = deviceList
        MessageLog.logBatteryProvider(
            "mLastActivated: ",
            mLastActivated,
            BPLog,
            TAG,
            "updateDeviceList()"
        )
        // Runs after the rules, so it only fills an empty selection, including a null one that a
        // rule set from a Bundle without "bt_id".
        if (mLastActivated.isNullOrEmpty()) {
            setCurrentLastLaunch(deviceList)
        }
        throwable?.let {
            throw it
        }
    }

    // mLastActivated 가 비어 있을 때 재설정하기 위함
    private fun setCurrentLastLaunch(deviceList: List<Bundle>) {
        // Walks supported devices in list order and stops at the first that is flagged last
        // launched or, when the interface enables it, is connected. Both tests run per device, so
        // an earlier connected device beats a later flagged one: with X connected and then Y
        // flagged, and the option on, X is selected. With the option off and no flagged device,
        // the selection stays empty.
        try {
            for (device in deviceList) {
                if (isSupportedPackage(getPackageName(device))) {
                    if (isLastLaunch(device)) {
                        mLastActivated = getDeviceId(device)
                        BPLog.LI(
                            TAG,
                            "setCurrentLastLaunch()",
                            "#1 mLastActivated: $mLastActivated"
                        )
                        break
                    }
                    // 연결된 기기로부터 마지막 활성 기기를 설정하도록 지정된 경우
                    if (mIsSupportedPackageApi != null && mIsSupportedPackageApi.doesSetLastActivatedFromConnectedDevices()) {
                        if (isConnected(device)) {
                            mLastActivated = getDeviceId(device)
                            BPLog.LI(
                                TAG,
                                "setCurrentLastLaunch()",
                                "#2 mLastActivated: $mLastActivated"
                            )
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            BPLog.LI(TAG, "setCurrentLastLaunch()", "Exception : $e")
            e.printStackTrace()
        }
    }
}
