/*
 * Keeps the device pager in step with the devices connected for one Bluetooth address.
 * updateConnectedDeviceList fetches a fresh list from DashboardHelper and compares its size with
 * DeviceListRepository's list: a longer fresh list yields its new devices as "Add Item", a shorter
 * one yields the stale current devices as "Remove Item", and equal sizes report nothing. Devices
 * are matched by deviceId alone. The companion helpers expose these comparisons and cast the
 * results of given function objects to Boolean.
 */
package com.samsung.android.waterplugin.maininfo.domain

import android.content.Context

import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher
import com.samsung.android.waterplugin.cmc.repository.CmcListFunction
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.util.HomeLog

class DeviceListUseCase(private val context: Context, private val btAddress: String) {
    companion object {
        private const val TAG = "DeviceListUseCase"

        /** True when the repository's list already holds a device with this one's id. */
        @JvmStatic
        fun isDeviceInList(useCase: DeviceListUseCase, item: ConnectedDeviceInfo): Boolean =
            useCase.getDeviceList().any { hasSameDeviceIdReversed(item, it) }

        /** The device lists' comparisons by device id (DeviceListMapper's kinds 0 and 1). */
        @JvmStatic
        fun hasSameDeviceIdReversed(info: ConnectedDeviceInfo, other: ConnectedDeviceInfo): Boolean =
            info.deviceId == other.deviceId

        /**
         * The same test with the operands swapped; matchConnectedDevice uses it.
         */
        @JvmStatic
        fun hasSameDeviceId(info: ConnectedDeviceInfo, other: ConnectedDeviceInfo): Boolean =
            other.deviceId == info.deviceId

        /** True when the list holds a device with this one's id. */
        @JvmStatic
        fun matchConnectedDevice(list: List<*>, info: ConnectedDeviceInfo): Boolean =
            list.any { it is ConnectedDeviceInfo && hasSameDeviceId(info, it) }

        /** The device-list predicates of DispatchPredicate: each asks its function and reads the answer. */
        @JvmStatic
        fun invokeMatcher(mapper: DeviceListMapper, value: Any?): Boolean = mapper.invoke(value) as Boolean

        /**
         * Like invokeMatcher, this cast throws ClassCastException when the function returns
         * anything but a Boolean.
         */
        @JvmStatic
        fun invokeRemovalMatcher(mapper: DeviceListMapper, value: Any?): Boolean = mapper.invoke(value) as Boolean

        @JvmStatic
        fun testWithPredicate(function: FeatureCallbackDispatcher, value: Any?): Boolean = function.invoke(value) as Boolean

        @JvmStatic
        fun testRemovalPredicate(function: CmcListFunction, value: Any?): Boolean = function.invoke(value) as Boolean
    }

    /**
     * Read on each call, so every size check sees the repository's current list.
     */
    private fun getDeviceList() = DeviceListRepository.deviceList

    private fun addNewDeviceAtViewPager(
        newResultList: MutableList<ConnectedDeviceInfo>,
        onComplete: (String, List<ConnectedDeviceInfo>?) -> Unit
    ) {
        // Keep only the devices that are not in the current list yet
        newResultList.removeIf { newItem -> isDeviceInList(this, newItem) }
        // Example: current {A}, fresh {A, B} passes on just B.
        onComplete.invoke("Add Item", newResultList)
    }

    private fun removeDeviceAtViewPager(
        newResultList: MutableList<ConnectedDeviceInfo>,
        onComplete: (String, List<ConnectedDeviceInfo>?) -> Unit
    ) {
        // A copy, so the repository's list is not changed here.
        val list = getDeviceList().toMutableList()
        // Keep only the devices that are no longer connected
        list.removeIf { deviceItem ->
            matchConnectedDevice(newResultList, deviceItem)
        }
        // Example: current {A, B}, fresh {A} passes on {B} as the devices to remove.
        onComplete.invoke("Remove Item", list)
    }

    fun updateConnectedDeviceList(onComplete: (String, List<ConnectedDeviceInfo>?) -> Unit) {
        val newResultList = DashboardHelper().getConnectedDeviceInfoListWithImage(context, btAddress)
        HomeLog.d(
            TAG, "connectedDeviceList >> DashHelper List :: ${newResultList.size}" +
                    " , deviceList :: ${getDeviceList().size} "
        )

        // Only sizes pick the branch: if {A} becomes {B}, nothing is reported.
        when {
            (getDeviceList().size < newResultList.size) -> addNewDeviceAtViewPager(newResultList.toMutableList(), onComplete)
            (getDeviceList().size > newResultList.size) -> removeDeviceAtViewPager(newResultList.toMutableList(), onComplete)
            else -> HomeLog.d(TAG, "connectedDeviceList same size with resultList ")
        }
    }
}
