/*
 * Keeps a per-address connection-enabled flag and reports flag changes, disconnects and SDK
 * initialization to one listener set through create. On first use of the object, its initializer
 * registers a connection callback, so any state other than DISCONNECTED for a watch with a
 * non-empty MAC address turns the flag on. disconnect turns the flag off with a reason string
 * built from the numeric type. The listener is told only when a flag actually changes and only if
 * a listener is set, but flags still change without one.
 */
package com.samsung.android.companionservice.linker

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.connection.sdkwrapper.PluginConnectionCallback

object CmcCompanionLinker : BaseCompanionLinker() {
    private val TAG: String = CmcCompanionLinker::class.java.simpleName
    override var listener: ICmcCompanionLinkerListener? = null
        private set
    /**
     * Maps a Bluetooth address to its last enabler value; an address never seen counts as disabled
     * in isConnectionEnabled.
     */
    private val companionConnectionEnabler = mutableMapOf<String, Boolean>()

    init {
        ConnectionWrapper.registerCallback(object : PluginConnectionCallback {
            override fun onConnectionChanged(device: Watch?, status: ConnectionState) {
                device?.getMacAddress()?.get()?.takeIf { it.isNotEmpty() }?.let {
                    if (status != ConnectionState.DISCONNECTED) {
                        setConnectionEnabler(it, true, "connection changed to $status")
                    }
                }
            }
        })
    }

    fun create(listener: ICmcCompanionLinkerListener) {
        this@CmcCompanionLinker.listener = listener
    }

    fun firstCallbackFromSDK() {
        if (isCreated) {
            listener?.onCompanionSdkInitialized()
        }
    }

    /**
     * Type 2, for example, gives the reason "DISCONNECT by UPDATE"; the flag is cleared before
     * onDisconnected is sent.
     */
    fun disconnect(btAddress: String, type: Int = 0) {
        val disconnectTypeString = getDisconnectTypeString(type)
        setConnectionEnabler(btAddress, false, disconnectTypeString)
        if (isCreated)
            listener?.onDisconnected(btAddress, disconnectTypeString)
    }

    private fun setConnectionEnabler(btAddress: String, enabler: Boolean, reason: String) {
        // A missing entry compares as null, so the first call for an address always stores and
        // notifies, even with false; for example, disconnect on a new address records false and
        // reports it.
        if (companionConnectionEnabler.get(btAddress) != enabler) {
            companionConnectionEnabler.set(btAddress, enabler)
            if (isCreated)
                listener?.onCompanionConnectionChanged(btAddress, enabler, reason)
        }
    }

    fun isConnectionEnabled(btAddress: String): Boolean = (companionConnectionEnabler.get(btAddress) == true)

    fun isSetupWizardCompleted(btAddress: String): Boolean {
        return SetupWizardCompanionLinker.isSetupWizardCompleted(btAddress)
    }

    // 0: plain disconnect, 1: by switch, 2: by update, 3: by plugin disabled
    private fun getDisconnectTypeString(type: Int): String {
        return when (type) {
            0 -> "DISCONNECT"
            1 -> "DISCONNECT by SWITCH"
            2 -> "DISCONNECT by UPDATE"
            3 -> "DISCONNECT by PLUGIN_DISABLED"
            else -> "UNKNOWN"
        }
    }

    interface ICmcCompanionLinkerListener : IBaseCompanionLinkerListener {
        fun onDisconnected(btAddress: String, reason: String)
        fun onCompanionSdkInitialized()
        fun onCompanionConnectionChanged(
            btAddress: String,
            isConnected: Boolean,
            reason: String
        )
    }
}
