/*
 * Bridges privacy policy and EULA versions, watch identity and version lookups, wearing state and
 * battery statistics to one IWatchStatusCompanionLinkerListener. That listener is held in a
 * singleton that extends BaseCompanionLinker and also exposes it through the overridden listener
 * property. create or setMListener installs the listener. Until then, the String getters log and
 * return an empty string, the wearing-state and battery getters return false or null, and the void
 * calls only log. getConnectedWatch, registStatusChangedHandler, unregistStatusChangedListener and
 * the listener property use !! instead, so they throw NullPointerException when no listener is
 * set.
 */
package com.samsung.android.companionservice.linker

import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusEventHandler
import com.samsung.android.wreventhandler.base.EventHandlerListener

object WatchStatusCompanionLinker : BaseCompanionLinker() {
    private const val TAG: String = "WatchStatusCompanionLinker"

    /**
     * The shared delegate for every method. It is null until create or setMListener runs, and
     * setMListener(null) clears it again, so guarded calls fall back to their defaults.
     */
    private var mListener: IWatchStatusCompanionLinkerListener? = null

    fun create(listener: IWatchStatusCompanionLinkerListener) {
        mListener = listener
    }

    /**
     * Overrides the base class property. Reading it while no listener is set throws
     * NullPointerException.
     */
    override val listener: IBaseCompanionLinkerListener
        get() = mListener!!

    fun getMListener(): IWatchStatusCompanionLinkerListener? {
        return mListener
    }

    fun setMListener(mListener: IWatchStatusCompanionLinkerListener?) {
        WatchStatusCompanionLinker.mListener = mListener
    }


    fun saveAgreedPrivacyPolicyAndEulaVersion(
        privacyVersion: String,
        EULAVersion: String
    ) {
        // The listener call returns Unit, which is never null, so the logging branch runs only
        // when no listener is set.
        mListener?.onSaveAgreedPrivacyPolicyAndEulaVersion(privacyVersion, EULAVersion)
            ?: WSTSLog.I(
                TAG, "saveAgreedPrivacyPolicyAndEulaVersion()",
                "Listener is null"
            )
    }

    fun getCurrentPrivacyPolicyVersion(fromOOBE: Boolean): String {
        // The empty-string fallback runs both when no listener is set and when the listener itself
        // returns null, because the elvis operator sees either case as null. The log text says the
        // listener is null in both cases. The other String getters below follow the same pattern.
        return mListener?.onGetCurrentPrivacyPolicyVersion(fromOOBE) ?: run {
            WSTSLog.I(
                TAG,
                "getCurrentPrivacyPolicyVersion()", "Listener is null, returning empty string"
            )
            ""
        }
    }

    fun getCurrentEULAVersion(): String {
        return mListener?.onGetCurrentEULAVersion() ?: run {
            WSTSLog.I(
                TAG, "getCurrentEULAVersion()", "Listener is null, returning empty string"
            )
            ""
        }
    }

    fun getConnectedWatch(): Watch? {
        // This uses !! rather than a safe call, so with no listener set it throws instead of
        // returning null, even though the return type allows null.
        return mListener!!.onGetConnectedWatch()
    }

    fun getWatchIMEIFromStatusExchange(btAddr: String): String {
         return mListener?.onGetWatchIMEIFromStatusExchange(btAddr) ?: run {
            WSTSLog.I(
                TAG, "getWatchIMEIFromStatusExchange()", "Listener is null, returning empty string"
            )
            ""
        }
    }

    fun getWatchEidFromStatusExchange(btAddr: String): String {
        return mListener?.onGetWatchEidFromStatusExchange(btAddr) ?: run {
            WSTSLog.I(
                TAG, "getWatchEidFromStatusExchange()",
                "Listener is null, returning empty string"
            )
            ""
        }
    }

    fun getWearOSVersionFromStatusExchange(btAddr: String): String {
        return mListener?.onGetWearOSVersionFromStatusExchange(btAddr)?: run {
            WSTSLog.I(
                TAG, "getWearOSVersionFromStatusExchange()",
                "Listener is null, returning empty string"
            )
            ""
        }
    }

    fun getGooglePlayServices(btAddr: String): String {
        return mListener?.onGetGooglePlayServices(btAddr) ?: run {
            WSTSLog.I(
                TAG, "getGooglePlayServices()",
                "Listener is null, returning empty string"
            )
            ""
        }
    }

    fun getWatchCountryCode(btAddr: String): String {
         return mListener?.getWatchCountryCode(btAddr) ?: run {
            WSTSLog.I(
                TAG, "getWatchCountryCode()",
                "Listener is null, returning empty string"
            )
            ""
        }
    }

    fun registStatusChangedHandler(
        handler: WatchStatusEventHandler, listener: EventHandlerListener
    ) {
        // Registration and unregistration both require a listener. With none set, they throw
        // NullPointerException instead of logging.
        mListener!!.onRegistStatusChangedListener(handler, listener)
    }

    fun unregistStatusChangedListener(handler: WatchStatusEventHandler) {
        mListener!!.onUnregistStatusChangedListener(handler)
    }
    fun getWatchWearingState(btAddr: String): Boolean {
        // Checks the base class's isCreated before touching the listener. The result is false when
        // isCreated is false or no listener is set; otherwise it is whatever the listener reports.
        if(isCreated){
            return mListener?.getWatchWearingState(btAddr) ?: false
        }
        return false
    }

    fun getWatchWearingStateByNodeId(nodeId: String): Boolean {
        if(isCreated){
            return mListener?.getWatchWearingStateByNodeId(nodeId) ?: false
        }
        return false
    }

    fun getCurrentBatteryStatistics(deviceId: String): BatteryLevelData? {
        WSTSLog.I(TAG, "getCurrentBatteryStatistics()", deviceId)
        // Copies mListener into a local value so that the null check and the call use the same
        // reference. On null, it logs and returns null early.
        val listener = mListener ?: run {
            WSTSLog.I(TAG, "getCurrentBatteryStatistics()", "Listener is null, returning null")
            return null
        }
        return listener.onGetCurrentBatteryStatistics(deviceId)
    }

    fun refreshForBatteryStatistics(deviceId: String) {
        WSTSLog.I(TAG, "refreshForBatteryStatistics()", deviceId)
        // onRefreshForBatteryStatistics returns Unit, so the run block executes only when no
        // listener is set. The return inside it ends a method that would end there anyway.
        mListener?.onRefreshForBatteryStatistics(deviceId) ?: run {
            WSTSLog.I(TAG, "refreshForBatteryStatistics()", "Listener is null")
            return
        }
    }

    interface IWatchStatusCompanionLinkerListener : IBaseCompanionLinkerListener {

        fun onSaveAgreedPrivacyPolicyAndEulaVersion(
            privacyVersion: String,
            eula_version: String
        )

        fun onGetCurrentPrivacyPolicyVersion(fromOOBE: Boolean): String?

        fun onGetCurrentEULAVersion(): String?

        fun onGetConnectedWatch(): Watch?

        fun onGetWatchIMEIFromStatusExchange(btAddr: String): String?

        fun onGetWatchEidFromStatusExchange(btAddr: String): String?

        fun onGetWearOSVersionFromStatusExchange(btAddr: String): String?

        fun onGetGooglePlayServices(btAddr: String): String?

        fun getWatchCountryCode(btAddr: String): String?

        fun onRegistStatusChangedListener(
            handler: WatchStatusEventHandler, listener: EventHandlerListener
        )

        fun onUnregistStatusChangedListener(handler: WatchStatusEventHandler)

        fun getWatchWearingState(btAddr: String): Boolean

        fun getWatchWearingStateByNodeId(nodeId: String): Boolean

        fun onGetCurrentBatteryStatistics(deviceId: String): BatteryLevelData?

        fun onRefreshForBatteryStatistics(deviceId: String)

        fun onRegisterForBatteryStatistics(
            listenerName: String,
            deviceId: String,
            listener: IBatteryDataListener
        )

        fun onUnregisterForBatteryStatistics(listenerName: String, deviceId: String)
    }

    interface IBatteryDataListener {
        /**
         * The callback that registerForBatteryStatistics hands to the listener. deviceId may be
         * null, and the levels, status and saver values arrive as plain Int and Long numbers.
         */
        fun onBatteryDataReceived(
            deviceId: String?,
            batteryLevel: Int,
            timeRemainingMillis: Long,
            timeSinceLastChargedMillis: Long,
            lowBatteryLevel: Int,
            criticalBatteryLevel: Int,
            batteryStatus: Int,
            batterySaver: Int
        )
    }

    fun registerForBatteryStatistics(
        listenerName: String,
        deviceId: String,
        listener: IBatteryDataListener
    ) {
        WSTSLog.I(TAG, "registerForBatteryStatistics()", "$listenerName $deviceId")
        // Logs the name and device id before forwarding. With no listener set, the registration is
        // dropped after a log line and the callback is never handed on.
        mListener?.onRegisterForBatteryStatistics(listenerName, deviceId, listener) ?: run {
            WSTSLog.I(TAG, "registerForBatteryStatistics()", "Listener is null")
            return
        }
    }

    fun unregisterForBatteryStatistics(
        listenerName: String,
        deviceId: String
    ) {
        WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "$listenerName $deviceId")
        // Mirrors registerForBatteryStatistics: a missing listener only produces a log line, and
        // nothing is unregistered.
        mListener?.onUnregisterForBatteryStatistics(listenerName, deviceId) ?: run {
            WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "Listener is null")
        }
    }
}
