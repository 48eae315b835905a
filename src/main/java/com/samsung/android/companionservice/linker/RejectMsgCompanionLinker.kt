/*
 * Holds one CallRejectMessageListener and relays backup and restore start requests to it, logging
 * each call under a shared tag. setListener replaces any earlier listener and destroy clears it. A
 * call made while no listener is set is still logged but not forwarded. Unlike the other linkers,
 * this object does not extend BaseCompanionLinker.
 */
package com.samsung.android.companionservice.linker

import android.util.Log

import com.samsung.android.companionservice.aidl.backuprestore.CallRejectMessageListener

internal object RejectMsgCompanionLinker {

    private val DEBUG_TAG = " [BackupRestore] [" + javaClass.simpleName + "]"
    private val REJECT_MESSAGE_TAG = "RejectMessageTag" + DEBUG_TAG
    private var listener: CallRejectMessageListener? = null

    fun setListener(listener: CallRejectMessageListener) {
        Log.i(REJECT_MESSAGE_TAG, "setListener: called")
        this.listener = listener
    }

    fun startModuleBackUp(nodeId: String?) {
        Log.i(REJECT_MESSAGE_TAG, "startModuleBackUp: called")
        listener?.startModuleBackUp(nodeId)
    }

    fun startModuleRestore(nodeId: String?, deviceOSType: String?) {
        Log.i(REJECT_MESSAGE_TAG, "startModuleRestore: called")
        listener?.startModuleRestore(nodeId, deviceOSType)
    }

    fun destroy() {
        Log.i(REJECT_MESSAGE_TAG, "destroy: called")
        listener = null
    }
}
