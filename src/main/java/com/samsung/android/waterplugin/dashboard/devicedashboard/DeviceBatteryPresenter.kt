package com.samsung.android.waterplugin.dashboard.devicedashboard

/**
 * The battery side of the device dashboard: keeps the last battery status of the watch and tells
 * its callback when a new one is posted.
 */
class DeviceBatteryPresenter {
    var batteryStatus: String? = null
        private set
    var callback: IDeviceInfo.Battery? = null

    companion object {
        /** The posted update of the battery status (CallbackRunnable kind 22). */
        @JvmStatic
        fun updateBatteryStatus(presenter: DeviceBatteryPresenter, status: String) {
            presenter.batteryStatus = status
            presenter.callback?.onDataUpdated()
        }
    }
}
