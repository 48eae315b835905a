/*
 * Callback for an OOBE-finished event that carries the device's Bluetooth address, node id and
 * phone-switching flag.
 */
package com.samsung.android.companionservice.cmc.receiver

interface CmcOobeProgressListener {
    fun onOobeFinished(btAddress: String, nodeId: String, isPhoneSwitching: Boolean)
}
