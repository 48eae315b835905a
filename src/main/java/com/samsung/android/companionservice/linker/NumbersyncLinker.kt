/*
 * Answers per-device number-sync queries by delegating to the listener stored by create. No
 * isCreated check guards these calls. create must come first, and no call may follow destroy,
 * because every access dereferences mListener with !!, which throws NullPointerException while it
 * is null.
 */
package com.samsung.android.companionservice.linker

object NumbersyncLinker : BaseCompanionLinker() {
    interface INumbersyncLinker : IBaseCompanionLinkerListener {
        fun isRegistered(deviceID: String): Boolean
        fun isState(deviceID: String): Boolean
    }

    private var mListener: INumbersyncLinker? = null

    override val listener: IBaseCompanionLinkerListener
        get() = mListener!!

    fun create(listener: INumbersyncLinker) {
        mListener = listener
    }

    fun destroy() {
        mListener = null
    }

    fun isRegistered(deviceID: String): Boolean {
        return mListener!!.isRegistered(deviceID)
    }

    fun isState(deviceID: String): Boolean {
        return mListener!!.isState(deviceID)
    }
}
