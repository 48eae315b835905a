/*
 * Two precondition checks. One decides whether the active connected device is in setup-wizard kids
 * mode, by going from the activated node id to its Bluetooth address and then to
 * WRCompanionServiceInterface. The other replaces a call App's channels with a given sub-channel
 * list under the condition described on that method.
 */
package com.samsung.android.companionservice.notifications.model.apps.utils

import com.samsung.android.companionservice.aidl.notifications.attribute.SubChannel
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

object PreconditionUtil {

    private val TAG = PreconditionUtil::class.java.simpleName

    /**
     * Returns false when there is no activated node, or when that node has no Bluetooth address.
     * Otherwise the kids-mode answer comes from WRCompanionServiceInterface.
     */
    fun isKidsMode(): Boolean {
        val nodeId = ConnectionCompanionLinker.getActivatedNodeId()
        if (nodeId == null) {
            NSLog.w(TAG, "getAppListFilteredByMode", "NODE ID NULL")
            return false
        }
        val btMacAddress =
            ConnectionCompanionLinker.getBTAddressFromNodeId(nodeId)
        if (btMacAddress == null) {
            NSLog.w(TAG, "getAppListFilteredByMode", "BT ADDR NULL")
            return false
        }
        return WRCompanionServiceInterface.isSetupWizardKidsMode(btMacAddress)
    }

    /**
     * The channels are replaced only when at least one existing channel has an empty
     * realPackageName or virtualName. In that case, the flag named nameEmpty is false.
     */
    fun setCallSubChannels(callApp: App?, subChannels: ArrayList<SubChannel>) {
        if (callApp == null) {
            NSLog.w(TAG, "setCallSubChannels", "Call app is not created yet")
        } else {
            val nameEmpty = Array(1) { true }
            // When channels is null, or every channel has both names set, the flag stays true and
            // the current channels are kept.
            if (callApp.channels != null) {
                for (sc in callApp.channels!!) {
                    if (sc.realPackageName.isEmpty() || sc.virtualName.isEmpty()) {
                        nameEmpty[0] = false
                    }
                }
            }
            if (!nameEmpty[0]) {
                NSLog.i(TAG, "setCallSubChannels", "Init channels $subChannels")
                callApp.channels = subChannels
            }
        }
    }
}
