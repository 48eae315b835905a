/*
 * Declares lookups between a watch's MAC address, its node id and its Watch object, plus a
 * per-address isOOBEDone check.
 */
package com.samsung.android.companionservice.sos.service.entity

import com.google.android.libraries.wear.companion.watch.Watch

interface SOSWatchInfoApi {
    fun getNodeIdFromMacAddress(macAddress: String?): String?
    fun getMacAddressFromNodeId(nodeId: String): String?
    fun getWatchFromMacAddress(macAddress: String?): Watch?
    fun getWatchFromNodeId(nodeId: String?): Watch?
    fun isOOBEDone(macAddress: String?): Boolean
}
