/*
 * Answers data-layer messages from a connected node by sending that node this device's OS version,
 * manufacturer and whether Bixby is installed, through SendConnectedDeviceInfoUseCase. Data item
 * events are only logged.
 */
package com.samsung.android.companionapps.bixby.external.handler

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.domain.common.SendConnectedDeviceInfoUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbyDeviceInfoUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectedDeviceInfoHandler(
    private val sendUseCase: SendConnectedDeviceInfoUseCase,
    private val systemService: SystemService
) : DataLayerHandler {
    override fun handleDataItem(
        nodeId: String,
        path: String,
        dataMap: DataMap,
        scope: CoroutineScope
    ) {
        BLog.d(TAG, "do not handle data event for $path")
    }

    /**
     * Path and json are never read, so any message routed here triggers a send. The work runs as a
     * child of the caller's scope and stops if that scope is cancelled.
     */
    override fun handleMessage(nodeId: String, path: String, json: String, scope: CoroutineScope) {
        scope.launch {
            val osVersion = BixbyDeviceInfoUtils.oSVersion
            val deviceManufacturer = BixbyDeviceInfoUtils.deviceManufacturer
            val isBixbyInstalled = systemService.isBixbyInstalled()
            sendUseCase.sendConnectedDeviceInfo(nodeId, osVersion, deviceManufacturer, isBixbyInstalled)
        }
    }
    companion object {
        private val TAG = "ConnectedDeviceInfoHandler"
    }
}
