/*
 * Tracks whether the search database is being updated and relays that flag to remote
 * ISearchableListener clients kept by id. init() starts a background coroutine that collects the
 * update flow from SearchProviderOperationHelper, stores the latest value and pushes it to every
 * registered listener. Registration sends the current value at once, so a new client does not wait
 * for the next emission. destroy() drops all listeners and cancels the collector.
 */
package com.samsung.android.companionservice.service

import android.os.RemoteException
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.searchable.ISearchableListener
import com.samsung.android.companionservice.searchable.db.SearchProviderOperationHelper
import com.samsung.android.companionservice.searchable.util.SearchLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SearchableCompanion : BaseCompanion() {

    companion object {
        private const val TAG = "SearchableCompanion"
    }

    /**
     * Keyed by listener id; values may be null, and null entries are skipped when notifying.
     */
    internal val listenerMap = HashMap<String, ISearchableListener?>()

    private var databaseUpdateListenerJob: Job? = null

    internal var isDatabaseUpdateOngoing: Boolean = false

    /**
     * Receives anything the collector coroutine throws, so a failure only prints a stack trace
     * instead of reaching the default handler.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    override fun onTrimMemory(level: Int) {
        SearchLog.i(TAG, "onTrimMemory() level: $level")
    }

    override fun destroy() {
        SearchLog.i(TAG, "destroy() enter")
        synchronized(listenerMap) { listenerMap.clear() }
        if(databaseUpdateListenerJob?.isActive==true){
            databaseUpdateListenerJob?.cancel("destroy() Database update job is cancelled as companion is dead")
        }
    }

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        SearchLog.i(TAG, "init() enter")
        listenerMap.clear()
        databaseUpdateListenerJob = CoroutineScope(Dispatchers.Default + coroutineExceptionHandler).launch {
            SearchProviderOperationHelper.getInstance(context).isUpdatingDB().collect {
                SearchLog.i(TAG, "init() search database update value: $it")
                // A null emission counts as no update in progress.
                isDatabaseUpdateOngoing = it ?: false
                // Iterating over a copy taken under the lock lets clients register or unregister
                // while notifications go out; a failing listener is logged and the rest are still
                // called.
                for (listener in synchronized(listenerMap) { listenerMap.values.toList() }) {
                    try {
                        listener?.isDatabaseUpdateOngoing(isDatabaseUpdateOngoing)
                    } catch (e: Exception) {
                        SearchLog.ew(TAG, "init() error while updating remote ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        SearchLog.i(TAG, "onConnectionStateChanged() enter")
    }

    @Throws(RemoteException::class)
    fun registerCompanionListener(listenerId: String?, listener: ISearchableListener?): Boolean {
        SearchLog.i(TAG, "registerCompanionListener() listenerId: $listenerId")

        listenerId?.let { listenerKey ->
            synchronized(listenerMap) {
                // Removing and then putting replaces any earlier listener with the same id.
                listenerMap.remove(listenerKey)
                listenerMap[listenerKey] = listener
            }
            // This call is not wrapped in try, so a RemoteException from the client reaches the
            // caller; a null listenerId leaves everything untouched and still returns true.
            listener?.isDatabaseUpdateOngoing(isDatabaseUpdateOngoing)
        }
        return true
    }

    fun unregisterCompanionListener(listenerId: String?): Boolean {
        SearchLog.i(TAG, "unregisterCompanionListener() listenerId: $listenerId")

        listenerId?.let {
            synchronized(listenerMap) { listenerMap.remove(it) }
        }
        return true
    }
}
