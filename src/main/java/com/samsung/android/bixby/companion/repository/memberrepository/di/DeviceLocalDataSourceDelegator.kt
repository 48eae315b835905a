/*
 * Routes every device lookup and update to one DeviceLocalDataSourceProvider: the one given to
 * setProvider, or DeviceLocalDataCache when none is set. Each method looks up the provider when it
 * is called, so swapping in a provider affects only calls made after the swap.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.di

import com.samsung.android.bixby.companion.repository.memberrepository.device.local.DeviceLocalDataCache
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device

import io.reactivex.Single

object DeviceLocalDataSourceDelegator {
    @JvmStatic
    fun getDeviceInfo(serviceId: String): Single<Device?> = getActiveProvider().getDeviceInfo(serviceId)

    @JvmStatic
    fun getDeviceListAll(withUnlinked: Boolean): Single<List<Device>> =
        getActiveProvider().getDeviceListAll(withUnlinked)

    @JvmStatic
    fun getDeviceListAllSync(withUnlinked: Boolean): List<Device> =
        getActiveProvider().getDeviceListAllSync(withUnlinked)

    @JvmStatic
    fun getDeviceListByDeviceType(deviceType: String): Single<List<Device>?> =
        getActiveProvider().getDeviceListByDeviceType(deviceType)

    @JvmStatic
    fun getUnlinkedServiceIdList(): Single<List<String>> =
        getActiveProvider().getUnlinkedServiceIdList()

    @JvmStatic
    fun updateDeviceName(serviceId: String, deviceName: String) =
        getActiveProvider().updateDeviceName(serviceId, deviceName)

    @JvmStatic
    fun updateDeviceList(newDevices: List<Device>) =
        getActiveProvider().updateDeviceList(newDevices)

    /**
     * Null means no override, so setProvider(null) sends calls back to DeviceLocalDataCache.
     */
    private var provider: DeviceLocalDataSourceProvider? = null
    private fun getActiveProvider() = provider ?: DeviceLocalDataCache

    fun setProvider(provider: DeviceLocalDataSourceProvider?) {
        this.provider = provider
    }
}
