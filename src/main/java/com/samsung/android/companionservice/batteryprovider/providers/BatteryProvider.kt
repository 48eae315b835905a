/*
 * Combines a phone provider and a buds provider behind the base contract by forwarding lifecycle,
 * listener and registration calls to both of them, phone first. Both children are built in the
 * constructor, but their own init runs only when init() is called, so init() has to follow
 * construction and destroy() ends their use. getDeviceBatteryInfo merges the two snapshots into
 * one, and ring events are ignored.
 */
package com.samsung.android.companionservice.batteryprovider.providers

import android.content.Context
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.Headset
import com.samsung.android.companionservice.batteryprovider.RingDevice
import com.samsung.android.companionservice.batteryprovider.inferfaces.IDeviceBatteryInfoListener
import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo

class BatteryProvider(
    private val context: Context
): BaseBatteryProvider() {
    private val TAG = "BatteryProvider"

    /**
     * Both fields are set in the init block and are not reassigned in this class. They stay public
     * and nullable, so every call uses ?. and skips a child that has been set to null.
     */
    var phoneBatteryProvider: PhoneBatteryProvider? = null
    var budsBatteryProvider: BudsBatteryProvider? = null


    /**
     * Only constructs the children; starting them is left to the overriding init() below.
     */
    init {
        BPLog.LI(TAG, "init", "")
        this.phoneBatteryProvider = PhoneBatteryProvider(context)
        this.budsBatteryProvider = BudsBatteryProvider(context)
    }

    override fun destroy() {
        BPLog.LI(TAG, "destroy()", "")
        phoneBatteryProvider?.destroy()
        budsBatteryProvider?.destroy()
    }

    override fun init() {
        BPLog.LI(TAG, "init()", "")
        phoneBatteryProvider?.init()
        budsBatteryProvider?.init()
    }

    /**
     * The result is the buds snapshot with the phone's battery level and charging state written
     * into that same object, not into a new one.
     */
    override fun getDeviceBatteryInfo(): BatteryInfo?  {
        val phoneData = phoneBatteryProvider?.getDeviceBatteryInfo()
        val mixedData = budsBatteryProvider?.getDeviceBatteryInfo()

        // If either child returns null, or either child reference is null, the whole result is
        // null, even when the other side has data.
        if (phoneData != null && mixedData != null) {
            mixedData.mobileBattery = phoneData.mobileBattery
            mixedData.mobileChargingState = phoneData.mobileChargingState

            BPLog.LI(TAG, "getDeviceBatteryInfo()", "phoneData: $phoneData")
            BPLog.LI(TAG, "getDeviceBatteryInfo()", "mixed: $mixedData")

            return mixedData
        } else {
            BPLog.LI(TAG, "getDeviceBatteryInfo()", "null")
            return null
        }

    }

    override fun onBudsLastActivatedChanged(
        connectionList: List<Headset>,
        lastActivated: Headset?
    ) {
        BPLog.LI(TAG, "onBudsLastActivatedChanged()", "lastActivated: $lastActivated")
        budsBatteryProvider?.onBudsLastActivatedChanged(connectionList, lastActivated)
    }

    override fun onBudsConnectionListChanged(connectionList: List<Headset>) {
        BPLog.LI(TAG, "onBudsConnectionListChanged()", "")
        budsBatteryProvider?.onBudsConnectionListChanged(connectionList)
    }

    /**
     * Ring activation changes have no effect in this provider.
     */
    override fun onRingLastActivatedChanged(lastActivated: RingDevice?) {
        // empty
    }

    /**
     * The same listener, possibly null, is handed to both children, so each child reports through
     * it on its own.
     */
    override fun setBatteryProviderListener(listener: IDeviceBatteryInfoListener?) {
        BPLog.LI(TAG, "setBatteryProviderListener", "is listener null: ${listener == null}")

        phoneBatteryProvider?.setBatteryProviderListener(listener)
        budsBatteryProvider?.setBatteryProviderListener(listener)
    }

    /**
     * Each package name is forwarded to both children, so one registration subscribes to both
     * phone and buds changes.
     */
    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        BPLog.LI(TAG, "registerDeviceBatteryInfoChanged()", "packageName: $packageName")
        phoneBatteryProvider?.registerDeviceBatteryInfoChanged(packageName)
        budsBatteryProvider?.registerDeviceBatteryInfoChanged(packageName)
    }

    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {
        BPLog.LI(TAG, "unregisterDeviceBatteryInfoChanged()", "packageName: $packageName")
        phoneBatteryProvider?.unregisterDeviceBatteryInfoChanged(packageName)
        budsBatteryProvider?.unregisterDeviceBatteryInfoChanged(packageName)
    }

}
