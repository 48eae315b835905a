/*
 * Singleton hub that keeps keyed listeners and fans each incoming data item or message out to
 * every registered one. DcBaseStats instances add and remove themselves through create and
 * destroy, and DcWearableListenerService feeds the two process methods.
 */
package com.samsung.android.companionservice.watchstatus.devicecare

import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageEvent
import java.util.concurrent.ConcurrentHashMap

object DcCompanionLinker: DcBaseLinker() {
    private const val TAG = DcBaseStats.TAG_PREFIX + "DcCompanionLinker"

    /**
     * ConcurrentHashMap lets registrations change while a dispatch is iterating. A second create
     * with the same key replaces the first listener.
     */
    private val listeners = ConcurrentHashMap<String, DcLinkerListener>()

    fun create(key: String, listener: DcLinkerListener) {
        listeners[key] = listener
        Log.i(TAG, "add listener : $key")
    }

    fun destroy(key: String) {
        Log.i(TAG, "remove listener : $key")
        listeners.remove(key)
    }

    override fun processDataItem(item: DataItem) {
        // Each listener runs inside its own try, so one that throws is logged and the rest still
        // get the item.
        listeners.forEach {
            try {
                Log.i(TAG, "processDataItem: ${it.key}")
                it.value.onDataChange(item)
            } catch (e: Exception) {
                Log.w(TAG, "processDataItem error ", e)
            }
        }
    }

    override fun processMessageReceived(messageEvent: MessageEvent) {
        listeners.forEach {
            try {
                Log.i(TAG, "processMessageReceived: ${it.key}")
                it.value.onMessageReceived(messageEvent)
            } catch (e: Exception) {
                Log.w(TAG, "processMessageReceived error ", e)
            }
        }
    }
}
