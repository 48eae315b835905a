package com.samsung.android.waterplugin.maininfo.domain

import android.content.Context

import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.util.HomeLog

class DeviceListUseCase(private val context: Context, private val btAddress: String) {
    companion object {
        private const val TAG = "DeviceListUseCase"

        /** True when the repository's list already holds a device with this one's id. */
        @JvmStatic
        fun isDeviceInList(useCase: DeviceListUseCase, item: ConnectedDeviceInfo): Boolean =
            useCase.getDeviceList().any { item.deviceId == it.deviceId }
    }

    private fun getDeviceList() = DeviceListRepository.deviceList

    private fun addNewDeviceAtViewPager(
        newResultList: MutableList<ConnectedDeviceInfo>,
        onComplete: (String, List<ConnectedDeviceInfo>?) -> Unit
    ) {
        // Keep only the devices that are not in the current list yet
        newResultList.removeIf { newItem -> isDeviceInList(this, newItem) }
        onComplete.invoke("Add Item", newResultList)
    }

    private fun removeDeviceAtViewPager(
        newResultList: MutableList<ConnectedDeviceInfo>,
        onComplete: (String, List<ConnectedDeviceInfo>?) -> Unit
    ) {
        val list = getDeviceList().toMutableList()
        // Keep only the devices that are no longer connected
        list.removeIf { deviceItem ->
            newResultList.stream().anyMatch { it.deviceId == deviceItem.deviceId }
        }
        onComplete.invoke("Remove Item", list)
    }

    fun updateConnectedDeviceList(onComplete: (String, List<ConnectedDeviceInfo>?) -> Unit) {
        val newResultList = DashboardHelper().getConnectedDeviceInfoListWithImage(context, btAddress)
        HomeLog.d(
            TAG, "connectedDeviceList >> DashHelper List :: ${newResultList.size}" +
                    " , deviceList :: ${getDeviceList().size} "
        )

        // Only a size change is acted on. The same size with different devices reports nothing.
        when {
            (getDeviceList().size < newResultList.size) -> addNewDeviceAtViewPager(newResultList.toMutableList(), onComplete)
            (getDeviceList().size > newResultList.size) -> removeDeviceAtViewPager(newResultList.toMutableList(), onComplete)
            else -> HomeLog.d(TAG, "connectedDeviceList same size with resultList ")
        }
    }
}
