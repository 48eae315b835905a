/*
 * Contract for the local device storage that DeviceLocalDataSourceDelegator forwards to. It mixes
 * reads that return a Single with one blocking read, and its two update calls return nothing, so
 * callers get no signal when an update completes.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.di

import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device

import io.reactivex.Single

interface DeviceLocalDataSourceProvider {
    fun getDeviceInfo(serviceId: String): Single<Device?>
    fun getDeviceListAll(withUnlinked: Boolean): Single<List<Device>>
    fun getDeviceListAllSync(withUnlinked: Boolean): List<Device>
    fun getDeviceListByDeviceType(deviceType: String): Single<List<Device>?>
    fun getUnlinkedServiceIdList(): Single<List<String>>
    fun updateDeviceList(newDevices: List<Device>)
    fun updateDeviceName(serviceId: String, deviceName: String)
}
