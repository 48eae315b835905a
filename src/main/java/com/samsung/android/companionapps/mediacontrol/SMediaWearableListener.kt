/*
 * Wearable message service that hands each received message to SMediaCompanion after the base
 * class has handled it.
 */
package com.samsung.android.companionapps.mediacontrol

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

class SMediaWearableListener : WearableListenerService() {

    override fun onMessageReceived(message: MessageEvent) {
        super.onMessageReceived(message)
        SMediaCompanion.onMessageReceived(message = message)
    }
}
