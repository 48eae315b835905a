/*
 * Forwards PLMN lookups to whatever listener create stored; with no isCreated guard,
 * getProfilePlmn returns null before create or after destroy.
 */
package com.samsung.android.companionservice.linker

object EsimCompanionLinker {
    interface IEsimCompanionLinker : BaseCompanionLinker.IBaseCompanionLinkerListener {
        fun getProfilePlmn(deviceId: String): String?
    }

    private var mListener: IEsimCompanionLinker? = null

    fun create(listener: IEsimCompanionLinker) {
        mListener = listener
    }

    fun destroy() {
        mListener = null
    }

    fun getProfilePlmn(deviceId: String): String? {
        return mListener?.getProfilePlmn(deviceId)
    }
}
