package com.samsung.android.companionservice.linker.settings

/**
 * Listener for Disconnection Alert Mute Response.
 */
interface DisconnectionAlertMuteResponseListener {
    /**
     * Called when a response is received from the remote device.
     *
     * @param isSuccess true if the alert was successfully muted, false otherwise.
     */
    fun onDisconnectionAlertMuteResponse(isSuccess: Boolean)
}
