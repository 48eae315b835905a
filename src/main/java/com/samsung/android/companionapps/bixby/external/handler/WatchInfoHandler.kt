/*
 * Answers data-layer events from a watch node by finding the matching device, reading its alias
 * name by Bluetooth address and passing that name to SendWatchInfoUseCase. Both handler methods
 * run the same lookup chain on the caller's coroutine scope and differ only in the last call: a
 * data item ends in postAliasName, a message in sendAliasName.
 */
package com.samsung.android.companionapps.bixby.external.handler

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.domain.common.SendWatchInfoUseCase
import com.samsung.android.companionapps.bixby.domain.main.GetDeviceInfoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WatchInfoHandler(
    private val deviceManager: WearBixbyDeviceManager,
    private val deviceInfoUseCase: GetDeviceInfoUseCase,
    private val sendUseCase: SendWatchInfoUseCase
) : DataLayerHandler {
    override fun handleDataItem(
        nodeId: String,
        path: String,
        dataMap: DataMap,
        scope: CoroutineScope
    ) {
        scope.launch {
            // An unknown node ID or a device without a Bluetooth address ends the coroutine
            // quietly, so nothing is sent.
            val device = deviceManager.getDeviceByNodeId(nodeId) ?: return@launch
            val address = device.btAddress ?: return@launch
            val aliasName = deviceInfoUseCase.getWearAliasName(address)
            sendUseCase.postAliasName(address, aliasName)
        }
    }

    override fun handleMessage(
        nodeId: String,
        path: String,
        json: String,
        scope: CoroutineScope
    ) {
        scope.launch {
            val device = deviceManager.getDeviceByNodeId(nodeId) ?: return@launch
            val address = device.btAddress ?: return@launch
            val aliasName = deviceInfoUseCase.getWearAliasName(address)
            sendUseCase.sendAliasName(address, aliasName)
        }
    }
}
