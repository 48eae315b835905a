/*
 * Keeps the device list in memory, backed by a persistent cache entry, and answers device lookups
 * from it. Reads go through tryLoad, which fills the in-memory list from the persistent cache
 * once. Updates write the persistent cache first and then replace the in-memory list. The
 * asynchronous getters wrap the synchronous ones in Single.fromCallable, so the work and any
 * thrown exception happen at subscription.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.device.local

import com.samsung.android.bixby.companion.repository.common.utils.CacheUtils
import com.samsung.android.bixby.companion.repository.memberrepository.di.DeviceLocalDataSourceProvider
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.Single

/**
 * In - Memory cache
 */
object DeviceLocalDataCache : DeviceLocalDataSourceProvider {

    /**
     * device status about unLink
     */
    private const val COMPANION_DEVICE_STATUS_UNLINKED = "UNLINKED"

    /**
     * Null means not yet loaded; once loaded, even an empty result is kept, so later reads skip
     * the persistent cache.
     */
    private var deviceCache: List<Device>? = null

    private fun matchDeviceStatus(device: Device, withUnlinked: Boolean): Boolean {
        // With withUnlinked true every device passes; otherwise only devices whose status is not
        // UNLINKED pass.
        return withUnlinked || COMPANION_DEVICE_STATUS_UNLINKED != device.companionDeviceStatus
    }

    private fun loadDevices() : List<Device> {
        val cacheItem = CacheUtils.getCachedItem(
            "companion_cache",
            "key_device",
            CacheUtils.getType(List::class.java, Device::class.java)
        ) ?: return emptyList()
        // A missing entry yields an empty list; a stored item is cast unchecked to a device list.
        return cacheItem as List<Device>
    }

    private fun cacheDevices(newDevices: List<Device>) {
        CacheUtils.cacheItem(
            "companion_cache",
            "key_device",
            newDevices
        )
    }

    private fun tryLoad(): List<Device> = deviceCache ?: loadDevices().apply { deviceCache = this }

    override fun getDeviceInfo(serviceId: String): Single<Device?> {
        // A service id with no matching device surfaces as an error of the Single rather than as a
        // null value.
        return Single.fromCallable { getDeviceByServiceId(serviceId) }
    }

    /** The device of [serviceId]; throws NoSuchElementException when none matches. */
    @JvmStatic
    fun getDeviceByServiceId(serviceId: String): Device =
            tryLoad().first { serviceId == it.serviceId }

    override fun getDeviceListAll(withUnlinked: Boolean): Single<List<Device>> {
        return Single.fromCallable {
            getDeviceListAllSync(withUnlinked)
        }
    }

    override fun getDeviceListAllSync(withUnlinked: Boolean): List<Device> {
        return tryLoad()
            .filter { matchDeviceStatus(it, withUnlinked) }
    }

    override fun updateDeviceList(newDevices: List<Device>) {
        cacheDevices(newDevices)
        // toList keeps a separate list, so later changes to the caller's list do not alter the
        // in-memory cache.
        deviceCache = newDevices.toList()
    }

    override fun getDeviceListByDeviceType(deviceType: String): Single<List<Device>?> =
        Single.fromCallable { getDevicesByType(deviceType) }

    /** The linked devices of [deviceType]. */
    @JvmStatic
    fun getDevicesByType(deviceType: String): List<Device> =
            tryLoad()
                .filter { COMPANION_DEVICE_STATUS_UNLINKED != it.companionDeviceStatus && deviceType == it.deviceType }

    override fun getUnlinkedServiceIdList(): Single<List<String>> =
        Single.fromCallable { getUnlinkedIds() }

    /** The service ids of the unlinked or non-companion devices (StaticInstanceCallable 0). */
    @JvmStatic
    fun getUnlinkedIds(): List<String> =
        tryLoad()
            .filterNot { COMPANION_DEVICE_STATUS_UNLINKED != it.companionDeviceStatus && it.isCompanion }
            .map { it.serviceId }

    override fun updateDeviceName(serviceId: String, deviceName: String) {
        // map returns the same device objects, so the renamed device is changed in place, even
        // inside the current in-memory list, before both caches are rewritten.
        val devices = tryLoad().map {
            if (it.serviceId == serviceId) {
                it.deviceName = deviceName
            }
            it
        }
        cacheDevices(devices)
        deviceCache = devices
    }
}
