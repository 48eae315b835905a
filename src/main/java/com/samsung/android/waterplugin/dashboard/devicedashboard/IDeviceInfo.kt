/*
 * Callback interfaces for data changes; Contents receives DeviceInfoPresenter's database change
 * events.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard

interface IDeviceInfo {
    interface Battery {
        fun onDataUpdated()
    }

    interface Contents {
        fun onDBUpdated()
    }
}
