/*
 * Keeps four registries of listeners, one for each kind of watch event: connection state, lock
 * state, searching state and owner info. Each registry is keyed by a tag the caller chooses.
 * Callers register through an add method, and remove drops a listener by its tag. Each notify
 * method sends its event to every listener of that kind in insertion order. A listener that throws
 * is logged and skipped, so the others still get the event. The maps are plain LinkedHashMaps and
 * this class does no locking of its own.
 */
package com.samsung.android.companionservice.fmw.managers

import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener
import com.samsung.android.companionservice.fmw.log.FMWLogManager

class FMWCallBackManager {
    /**
     * Delivery follows the order in which tags were first added. Adding an existing tag again
     * swaps in the new listener but keeps the tag's original position.
     */
    private val lSearchingState = LinkedHashMap<String, IFMWSearchingStateChangedListener>()
    private val lConnectionState = LinkedHashMap<String, IFMWConnectionStateChangedListener>()
    private val lWatchLockState = LinkedHashMap<String, IFMWLockWatchStateChangedListener>()
    private val lWatchOwnerInfo = LinkedHashMap<String, IFMWWatchOwnerInfoChangedListener>()

    fun addFMWConnectionStateChangeListener(tag: String, listener: IFMWConnectionStateChangedListener) {
        lConnectionState[tag] = listener
    }

    fun addFMWLockWatchStateChangeListener(tag: String, listener: IFMWLockWatchStateChangedListener) {
        lWatchLockState[tag] = listener
    }

    fun addFMWOwnerInfoChangeListener(tag: String, listener: IFMWWatchOwnerInfoChangedListener) {
        lWatchOwnerInfo[tag] = listener
    }

    fun addFMWSearchingStateChangeListener(tag: String, listener: IFMWSearchingStateChangedListener) {
        lSearchingState[tag] = listener
    }

    fun notifyConnectionStateChanged(deviceId: String?, state: Int) {
        for ((_, value) in lConnectionState) {
            // The per-listener try means a failing callback only costs that one delivery. The
            // listener stays registered and is called again on the next event.
            try {
                value.onConnectionStateChanged(deviceId, state)
            } catch (e: Exception) {
                FMWLogManager.e(TAG, "notifyConnectionStateChanged: error=$e")
            }
        }
    }

    fun notifyLockWatchStateChanged(deviceId: String?, status: Boolean) {
        for ((_, value) in lWatchLockState) {
            try {
                value.onWatchLockStateChanged(deviceId, status)
            } catch (e: Exception) {
                FMWLogManager.e(TAG, "notifyLockWatchStateChanged error: error=$e")
            }
        }
    }

    fun notifySearchingStateChanged(deviceId: String?, status: Boolean) {
        for ((_, value) in lSearchingState) {
            try {
                value.onWatchSearchingStateChanged(deviceId, status)
            } catch (e: Exception) {
                FMWLogManager.e(TAG, "notifySearchingStateChanged: error=$e")
            }
        }
    }

    fun notifyWatchOwnerInfoChanged(deviceId: String?, name: String) {
        for ((_, value) in lWatchOwnerInfo) {
            try {
                value.onWatchOwnerInfoChanged(deviceId, name)
            } catch (e: Exception) {
                FMWLogManager.e(TAG, "notifyWatchOwnerInfoChanged error: error=$e")
            }
        }
    }

    fun removeFMWConnectionStateChangeListener(tag: String) {
        // Removing a tag that is not registered leaves the map unchanged.
        lConnectionState.remove(tag)
    }

    fun removeFMWLockWatchStateChangeListener(tag: String) {
        lWatchLockState.remove(tag)
    }

    fun removeFMWOwnerInfoChangeListener(tag: String) {
        lWatchOwnerInfo.remove(tag)
    }

    fun removeFMWSearchingStateChangeListener(tag: String) {
        lSearchingState.remove(tag)
    }

    companion object {
        /**
         * This is sent as the bracketed tag, so lines from this class are logged under
         * FMWLogManager's shared tag with "[CallBack] " in front of the message.
         */
        private const val TAG = "CallBack"
    }
}
