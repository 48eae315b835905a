/*
 * Serves gesture clients over binder: clients register listeners by key, and the owning service
 * sets companionServiceInterface and calls the state getters. Each getter queries that interface
 * and pushes the result to every listener. Access to the listener map is synchronized on the map,
 * and callers iterate over a copied list.
 */
package com.samsung.android.companionservice.gesture.service

import com.samsung.android.aidl.gesture.WatchGestureListener
import com.samsung.android.aidl.gesture.WatchGestureStub
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.gesture.utils.GestureLog

class WatchGestureServiceBinder : WatchGestureStub() {
    companion object {
        private const val TAG = "WatchGestureServiceBinder"
    }

    /**
     * Keys are strings chosen by the client; a null value is allowed, and every caller that
     * invokes listeners skips it.
     */
    private val listenerMap = HashMap<String, WatchGestureListener?>()

    // id of the watch device
    var deviceId: String? = null

    var companionServiceInterface: ICompanionServiceInterface? = null

    init {
        // Registers this object as the local implementation of the named descriptor, so an
        // in-process queryLocalInterface returns this instance.
        attachInterface(this, "com.samsung.android.aidl.gesture.IWatchGestureInterface")
    }

    /**
     * The values are copied under the lock, so callbacks run outside it and adding or removing a
     * listener during a loop does not affect that loop.
     */
    val gestureListenerList: List<WatchGestureListener?>
        get() = synchronized(listenerMap) { listenerMap.values.toList() }

    override fun getWatchInWearingState() {
        GestureLog.d(TAG, "getWatchInWearingState() deviceId: $deviceId")
        val wearingState = companionServiceInterface?.getWatchWearingState(deviceId)
        GestureLog.i(TAG, "getWatchInWearingState() wearingState: $wearingState")
        // A null interface or a null answer counts as not worn.
        gestureListenerList.forEach { it?.onWearingState(wearingState == true) }
     }

    override fun addGestureListener(key: String?, listener: WatchGestureListener?): Boolean {
        GestureLog.i(TAG, "addGestureListener() key: $key")
        if(key != null) {
            synchronized(listenerMap) {
                // Adding an existing key replaces its listener, so each key holds at most one.
                if (listenerMap.containsKey(key)) {
                    listenerMap.remove(key)
                }
                listenerMap[key] = listener
            }
            return true
        }
        return false
    }

    /**
     * Returns false for a null or unknown key, and true only when an entry was removed.
     */
    override fun removeGestureListener(key: String?): Boolean {
        GestureLog.i(TAG, "removeGestureListener() key: $key")
        var result = false
        synchronized(listenerMap) {
            if (key != null && listenerMap.containsKey(key)) {
                listenerMap.remove(key)
                result = true
            }
        }
        return result
    }

    override fun getWatchDoublePinchState() {
        GestureLog.d(TAG, "getWatchDoublePinchState() enter")
        val advanced = companionServiceInterface?.getAdvanced(deviceId)
        // Falls back to false when no interface is set or getAdvanced returns null.
        val doublePinchValue: Boolean = advanced?.doublePinchEnabled ?: false
        GestureLog.i(TAG, "getWatchDoublePinchState() doublePinchValue: $doublePinchValue")
        gestureListenerList.forEach { it?.onDoublePinchState(doublePinchValue) }
    }

}
