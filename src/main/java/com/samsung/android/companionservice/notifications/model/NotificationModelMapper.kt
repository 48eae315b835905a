/*
 * Keeps one NotificationModels per watch, keyed by peer id. createModels builds models for an
 * unknown watch, or only forwards a changed connection state for a known one. removeModels tears a
 * watch's models down before dropping the entry. destroy does that for every entry and then
 * empties the map. resetWatchModel chains removal and creation to rebuild a connected watch from
 * scratch.
 */
package com.samsung.android.companionservice.notifications.model

import android.content.Context
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.notifications.utils.log.NSLog

class NotificationModelMapper(private val context: Context) {
    private val tag = "NotificationModelMapper"
    /**
     * A plain HashMap with no locking. clear() only empties it without calling removeModel,
     * whereas destroy() tears each entry down first.
     */
    val modelMap = HashMap<String, NotificationModels>()

    fun removeModels(watch: Watch): Boolean {
        return removeModels(watch.peerId)
    }

    fun removeModels(nodeId: String): Boolean {
        if (modelMap.containsKey(nodeId)) {
            // remove returns the dropped entry, so its models are deinitialized even after leaving
            // the map.
            modelMap.remove(nodeId)?.removeModel()
            NSLog.d(tag, "removeModels", "Model($nodeId) remove success.")
            return true
        }
        return false
    }

    fun clear() {
        modelMap.clear()
    }

    fun createModels(watch: Watch, status: ConnectionState): Boolean {

        // True is returned only when a new entry is made. A known watch yields false even if its
        // state changed.
        if (!modelMap.containsKey(watch.peerId)) {
            val newModel = NotificationModels(context).apply {
                createModel(watch, status)
            }
            modelMap[watch.peerId] = newModel
            NSLog.d(tag, "createModels", "Model(${watch.peerId}) create success.")
            return true
        } else {
            modelMap[watch.peerId]?.let {
                if (it.connectionState != status) {
                    NSLog.d(tag, "createModels", "Change connection state ${it.connectionState} to $status for ${watch.peerId}")
                    it.changeConnectionState(status)
                }
            }
        }
        return false
    }

    fun destroy() {
        modelMap.values.forEach {
            it.removeModel()
        }
        clear()
    }

    fun resetWatchModel(watch: Watch) {
        NSLog.enter(tag, "resetWatchModel")

        // if prev connect state is connected.
        modelMap[watch.peerId]?.connectionState?.let {
            // Here it is the previous state, captured before removal, so the rebuilt models start
            // with that same state.
            if (it.isConnected()) {
                modelMap[watch.peerId]?.let {
                    // Stored data is cleared while the models are still initialized, before
                    // removeModels deinitializes them.
                    it.removeData()
                }

                removeModels(watch)
                // The entry was just removed, so this always takes the creation branch.
                createModels(watch, it)
            }
        }
    }
}
