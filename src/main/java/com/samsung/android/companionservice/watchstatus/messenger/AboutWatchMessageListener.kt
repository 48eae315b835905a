/*
 * Callback interface that receives a peer's FCC certificate support flag.
 */
package com.samsung.android.companionservice.watchstatus.messenger

interface AboutWatchMessageListener {

    fun onWatchFCCIDSupportValueReceived(
        peerId: String,
        valueAboutWatchFCCCertificateSupported: Boolean
    )
}
