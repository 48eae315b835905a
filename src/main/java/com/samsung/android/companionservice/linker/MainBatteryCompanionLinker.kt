/*
 * Passes a battery-change listener for a Bluetooth address on to the registered implementation.
 * create must run first, since before creation the registration is dropped and the
 * IBatteryChangedListener is not passed on.
 */
package com.samsung.android.companionservice.linker

import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener

object MainBatteryCompanionLinker : BaseCompanionLinker() {
    interface IMainBatteryCompanionLinkerListener : IBaseCompanionLinkerListener {
        fun registerMainBatteryListener(btAddress: String?, listener: IBatteryChangedListener)
    }

    /**
     * Shared singleton state, replaced by each create and exposed to the base class through
     * listener.
     */
    private var mListener: IMainBatteryCompanionLinkerListener? = null

    override val listener: IBaseCompanionLinkerListener?
        get() = mListener

    fun create(listener: IMainBatteryCompanionLinkerListener) {
        mListener = listener
    }

    fun registerMainBatteryListener(btAddress: String?, listener: IBatteryChangedListener) {
        if (isCreated())
            mListener?.registerMainBatteryListener(btAddress, listener)
    }
}
