/*
 * Callbacks for start and stop messages, each identified by the sending node's id.
 */
package com.samsung.android.companionservice.batteryprovider.inferfaces

interface IBatteryProviderMessageListener {
    fun onBatteryProviderStartMessageReceived(nodeId: String)
    fun onBatteryProviderStopMessageReceived(nodeId: String)
}
