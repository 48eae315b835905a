package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.Observable

class DeviceCapabilityModel {
    fun isQuickCommandSupportedDevice(serviceId: String): Observable<Boolean> {
        // The check runs on every device-list emission. distinctUntilChanged() drops a value
        // equal to the one just before it, so only changes pass.
        return InjectionMember.provideDeviceRepository().getDeviceList()
            .map { hasQuickCommandCapability(serviceId, it) }
            .distinctUntilChanged()
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeCapabilityCheck(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun hasQuickCommandCapability(serviceId: String, devices: List<Device>): Boolean {
            // False when no device has this serviceId or its capabilities are null.
            return devices.firstOrNull { it.serviceId == serviceId }?.capabilities?.contains("QuickCommandSupported") ?: false
        }
    }
}
