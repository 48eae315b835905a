/*
 * Relays backup and restore start requests to a registered SOSCompanionLinkerApi, which is also
 * exposed to BaseCompanionLinker as its listener. Each call is logged first, with "Null" standing
 * in for a missing node id. It is forwarded only when the node id is non-null and a listener is
 * set.
 */
package com.samsung.android.companionservice.linker

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.inputs.SOSCompanionLinkerApi
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

object SOSCompanionLinker : BaseCompanionLinker() {

    private var mListener: SOSCompanionLinkerApi? = null
    private const val TAG = "SOSCompanionLinker"

    override val listener: IBaseCompanionLinkerListener?
        get() = mListener

    /**
     * Accepts null, which unregisters the current listener.
     */
    fun setListener(listener: SOSCompanionLinkerApi?) {
        this.mListener = listener
    }

    fun startModuleBackUp(nodeId: String?) {
        LogHelper.log("startModuleBackUp: called [", nodeId ?: "Null", "]", SOSLogManager, TAG)
        if (nodeId != null) mListener?.startModuleBackUp(nodeId)
    }

    fun startModuleRestore(nodeId: String?, deviceOSType: String) {
        LogHelper.log("startModuleRestore: called [", nodeId ?: "Null", "]", SOSLogManager, TAG)
        if (nodeId != null) mListener?.startModuleRestore(nodeId, deviceOSType)
    }

}
