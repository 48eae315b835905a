package com.samsung.android.companionservice.linker

import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BixbyBatteryData
import com.samsung.android.companionservice.bixbyrequest.BRLog

/**
 * Companion linker for BixbyBattery.
 */
object BixbyBatteryStatusCompanionLinker : BaseCompanionLinker() {
    private const val TAG = "BixbyBatteryStatusCompanionLinker"
    override var listener: IBixbyBatteryCompanionLinkerListener? = null
        private set

    /**
     * Bixby Battery Status Companion Linker Create
     */
    fun create(listener: IBixbyBatteryCompanionLinkerListener) {
        this@BixbyBatteryStatusCompanionLinker.listener = listener
    }

    /**
     * get Bixby Battery information
     * @return BixbyBatteryData
     */
    fun getBixbyBatteryInfo(): BixbyBatteryData? {
        // Null means either no listener or no data from the listener; only the first case is
        // logged.
        return if (listener != null) {
            listener?.onGetBixbyBatteryInfo()
        } else {
            BRLog.i(TAG, "getBixbyBatteryInfo() listener not set")
            null
        }
    }

    /**
     * start Bixby battery refresh
     */
    fun startBixbyRefresh() {
        // Ignored until create() has been called; the refresh is not deferred.
        listener?.onStartBatteryRefresh()
    }

    /**
     * Bixby Battery Companion Linker Listener Interface
     */
    interface IBixbyBatteryCompanionLinkerListener : IBaseCompanionLinkerListener {
        /**
         * get Bixby Battery information
         * @return BixbyBatteryData
         */
        fun onGetBixbyBatteryInfo(): BixbyBatteryData?

        /**
         * start Bixby battery refresh
         */
        fun onStartBatteryRefresh()
    }
}
