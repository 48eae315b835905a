/*
 * Listener contract for the SOS module: the base companion linker callbacks plus backup and
 * restore entry points keyed by node id.
 */
package com.samsung.android.companionservice.sos.inputs

import com.samsung.android.companionservice.linker.BaseCompanionLinker

interface SOSCompanionLinkerApi : BaseCompanionLinker.IBaseCompanionLinkerListener {

    fun startModuleBackUp(nodeId: String)

    fun startModuleRestore(nodeId: String, deviceOSType: String)
}
