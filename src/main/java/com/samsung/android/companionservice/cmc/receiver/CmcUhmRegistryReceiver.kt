/*
 * A ContentObserver that reports every change on its observed URI as a single callback, carrying
 * no details of the change.
 */
package com.samsung.android.companionservice.cmc.receiver

import android.database.ContentObserver
import android.os.Handler

class CmcUhmRegistryReceiver(
    handler: Handler,
    private val listener: CmcUhmRegistryListener
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        listener.onUhmAppRegistryChanged()
    }
}
