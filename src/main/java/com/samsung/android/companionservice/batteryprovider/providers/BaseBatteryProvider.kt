/*
 * Declares the contract that every battery provider here implements: an init/destroy lifecycle, a
 * query returning one battery snapshot or null, callbacks for buds and ring activation changes,
 * and a single listener plus per-package subscriptions to battery-change events.
 */
package com.samsung.android.companionservice.batteryprovider.providers

import com.samsung.android.companionservice.batteryprovider.Headset
import com.samsung.android.companionservice.batteryprovider.RingDevice
import com.samsung.android.companionservice.batteryprovider.inferfaces.IDeviceBatteryInfoListener
import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo

abstract class BaseBatteryProvider {
    abstract fun init()
    abstract fun destroy()

    abstract fun getDeviceBatteryInfo(): BatteryInfo?

    abstract fun onBudsConnectionListChanged(connectionList: List<Headset>)
    abstract fun onBudsLastActivatedChanged(connectionList: List<Headset>, lastActivated: Headset?)

    abstract fun onRingLastActivatedChanged(lastActivated: RingDevice?)

    /**
     * The listener is replaceable and may be null, while registration is keyed by package name.
     */
    abstract fun setBatteryProviderListener(listener: IDeviceBatteryInfoListener?)
    abstract fun registerDeviceBatteryInfoChanged(packageName: String)
    abstract fun unregisterDeviceBatteryInfoChanged(packageName: String)

    companion object {
        private const val TAG = "BaseBatteryProvider "
    }
}
