/*
 * Relays a fragment's lifecycle to registered LifecycleCallbacks, and drops some observers at the
 * teardown step that mirrors the state they joined in. Each state assignment calls the matching
 * hook on every observer through forEach. forEach also counts observers that joined one state
 * earlier and hands that count to checkMemoryLeak for comparison with the previous pass.
 * addCallbacks lets late joiners catch up on the current state only. ON_DESTROYED empties both the
 * observer list and the counts.
 */
package com.samsung.android.companionapps.musictransfer.basics.lifecycle

import android.os.Bundle
import android.util.SparseIntArray
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.isDebuggable
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import java.util.concurrent.CopyOnWriteArrayList

class LifecycleManager {
    companion object {
        /**
         * Neighbouring steps differ by one, which forEach relies on: ON_STARTED (4) - 1 =
         * ON_ACTIVITY_CREATED (3).
         */
        const val INITIAL = -1
        const val ON_ATTACH = 0
        const val ON_CREATED = 1
        const val ON_VIEW_CREATED = 2
        const val ON_ACTIVITY_CREATED = 3
        const val ON_STARTED = 4
        const val ON_RESUMED = 5
        const val ON_PAUSED = 6
        const val ON_STOPPED = 7
        const val ON_VIEW_DESTROYED = 8
        const val ON_DESTROYED = 9
        const val ON_DETACH = 10

        @VisibleForTesting
        const val DEBUG = false
    }
    /**
     * Joiners at ON_RESUMED, ON_STARTED or ON_VIEW_CREATED leave at ON_PAUSED, ON_STOPPED or
     * ON_VIEW_DESTROYED respectively; others stay until ON_DESTROYED.
     */
    data class Observer(val initialState: Int, val callbacks: LifecycleCallbacks)

    /**
     * Reads fragment when first built, so fragment must be set before anything logs.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        MessageLog.createLogger("Lifecycle").apply { preLog = "$fragment" }
    }

    /**
     * Iterators walk a snapshot, so the dispatch loops can remove observers mid-pass without
     * disturbing the pass.
     */
    private val observers = CopyOnWriteArrayList<Observer>()
    internal lateinit var fragment: BaseFragment

    /**
     * Maps a state to its observer count at the last leak check; a missing key reads as -1.
     */
    private val refCountMap = SparseIntArray()

    /**
     * Dispatches the new state to every observer and compares the observer
     * reference counts with the previous pass to detect leaks.
     */
    internal var state = INITIAL
        set(value) {
            // Stored before dispatch, so addCallbacks called from a hook works against the new
            // state. The observer it adds is absent from the snapshot and is not called again in
            // this pass.
            field = value
            // INITIAL, ON_ATTACH and ON_DETACH have no branch and only record the state.
            when(field) {
                ON_CREATED -> {
                    forEach(observers, ON_CREATED) {
                        it.callbacks.onCreated(fragment, fragment.getSavedInstanceState())
                    }
                }

                ON_VIEW_CREATED -> {
                    forEach(observers, ON_VIEW_CREATED) {
                        it.callbacks.onViewCreated(fragment, fragment.getSavedInstanceState(), fragment.isCachedViewUsed())
                    }
                }

                ON_ACTIVITY_CREATED -> {
                    forEach(observers, ON_ACTIVITY_CREATED) {
                        it.callbacks.onActivityCreated(fragment, fragment.getSavedInstanceState())
                    }
                }

                ON_STARTED -> {
                    forEach(observers, ON_STARTED) {
                        it.callbacks.onStarted(fragment)
                    }
                }

                ON_RESUMED -> {
                    forEach(observers, ON_RESUMED) {
                        it.callbacks.onResumed(fragment)
                    }
                }

                ON_PAUSED -> {
                    forEach(observers, ON_PAUSED) {
                        it.callbacks.onPaused(fragment)
                        // Resume-time joiners see one resume/pause pair and must register again
                        // for the next resume.
                        if(it.initialState == ON_RESUMED)
                            observers.remove(it)
                    }
                }

                ON_STOPPED -> {
                    forEach(observers, ON_STOPPED) {
                        it.callbacks.onStopped(fragment)
                        if(it.initialState == ON_STARTED)
                            observers.remove(it)
                    }
                }

                ON_VIEW_DESTROYED -> {
                    // reference counts are compared against the observers added in ON_CREATED
                    forEach(observers, ON_VIEW_CREATED) {
                        it.callbacks.onViewDestroyed(fragment)
                        // View-time joiners go with the view; a recreated view needs a new
                        // registration.
                        if(it.initialState == ON_VIEW_CREATED)
                            observers.remove(it)
                    }
                }

                ON_DESTROYED -> {
                    forEach(observers, ON_DESTROYED) {
                        it.callbacks.onDestroyed(fragment)
                    }
                    // Cleared after dispatch so every observer gets onDestroyed first; leak counts
                    // restart for any later lifecycle.
                    observers.clear()
                    refCountMap.clear()
                }
            }
        }

    /**
     * The count is taken after action, so an observer that action removed is still counted;
     * ON_PAUSED (6) counts joiners at ON_RESUMED (5).
     */
    private inline fun forEach(observers: Iterable<Observer>, state: Int, action: (Observer) -> Unit) {
        var refCount = 0
        for (observer in observers) {
            action(observer)
            if(observer.initialState == (state - 1))
                refCount++
        }
        checkMemoryLeak(state-1, refCount)
    }

    /**
     * The first check for a state stores 0, not refCount, and a stored 0 never logs. So counts 2,
     * 2, 3 store 0, then store 2 silently, then log prev 2 against 3.
     */
    private fun checkMemoryLeak(state: Int, refCount: Int) {
        val prevRefCount = refCountMap.get(state, -1)
        if (prevRefCount == -1) {
            refCountMap.put(state, 0)
        } else {
            if (prevRefCount > 0 && prevRefCount != refCount) {
                with(logger) {
                    e { "candidate causing leak" }
                    // Candidates are read from the list after this pass's removals.
                    observers.forEach {
                        if(it.initialState == state)
                            error(1) { simpleTag(it.callbacks) }
                    }
                }
                logger.e { "$fragment Leak detected. state=$state, prevRef=$prevRefCount, curRef=$refCount" }
            }
            refCountMap.put(state, refCount)
        }
    }
    private fun toName(state: Int) = when (state) {
        INITIAL -> "INITIAL"
        ON_CREATED -> "ON_CREATED"
        ON_VIEW_CREATED -> "ON_VIEW_CREATED"
        ON_ACTIVITY_CREATED -> "ON_ACTIVITY_CREATED"
        ON_STARTED -> "ON_STARTED"
        ON_RESUMED -> "ON_RESUMED"
        ON_PAUSED -> "ON_PAUSED"
        ON_STOPPED -> "ON_STOPPED"
        ON_VIEW_DESTROYED -> "ON_VIEW_DESTROYED"
        ON_DESTROYED -> "ON_DESTROYED"
        else -> ""
    }

    /**
     * initialState only decides auto-removal; the replay follows the current state, so a callback
     * added at ON_RESUMED gets onResumed but not onCreated or onStarted. With allowDuplicateClass
     * false, the first observer of the same runtime class is dropped first. From ON_PAUSED on,
     * debuggable builds throw and others log and skip the add.
     */
    fun addCallbacks(callbacks: LifecycleCallbacks, initialState: Int = state, allowDuplicateClass: Boolean = true) {
        if(!allowDuplicateClass) {
            val prevCallback = observers.find { it.callbacks::class.java == callbacks::class.java }
            if(prevCallback != null) {
                observers.remove(prevCallback)
                logger.w { "prev ${callbacks::class.java} removed" }
            }
        }
        when (state) {
            INITIAL, ON_ATTACH -> {
                observers.add(Observer(initialState, callbacks))
            }
            ON_CREATED -> {
                observers.add(Observer(initialState, callbacks))
                callbacks.onCreated(fragment, fragment.getSavedInstanceState())
            }
            ON_VIEW_CREATED -> {
                observers.add(Observer(initialState, callbacks))
                callbacks.onViewCreated(fragment, fragment.getSavedInstanceState(), fragment.isCachedViewUsed())
            }
            ON_ACTIVITY_CREATED -> {
                observers.add(Observer(initialState, callbacks))
                callbacks.onActivityCreated(fragment, fragment.getSavedInstanceState())
            }
            ON_STARTED -> {
                observers.add(Observer(initialState, callbacks))
                callbacks.onStarted(fragment)
            }
            ON_RESUMED -> {
                observers.add(Observer(initialState, callbacks))
                callbacks.onResumed(fragment)
            }
            else -> {
                if (isDebuggable()) throw RuntimeException("Cannot addCallbacks() state=${state}")
                logger.e { "Cannot addCallbacks() state=${state}. ignore" }
            }
        }
    }

    /**
     * Joins as INITIAL in any state with no replay. It therefore survives pause, stop and view
     * destruction until removeCallbacks or ON_DESTROYED.
     */
    fun addResumeCallbacks(callbacks: LifecycleCallbacks) {
        observers.add(Observer(-1, callbacks))
    }

    /**
     * Removes only the first observer whose callbacks equal the argument; duplicates stay.
     */
    fun removeCallbacks(callbacks: LifecycleCallbacks) {
        for (observer in observers) {
            if (observer.callbacks == callbacks) {
                observers.remove(observer)
                break
            }
        }
    }

    fun removeResumeCallbacks(callbacks: LifecycleCallbacks) {
        // just remove
        removeCallbacks(callbacks)
    }

    /**
     * Reaches every current observer, whatever its initialState.
     */
    internal fun saveState(outState: Bundle) {
        observers.forEach {
            it.callbacks.onSaveInstanceState(fragment, outState)
        }
    }

    internal fun setUserVisibleHint(isVisibleToUser: Boolean) {
        observers.forEach {
            it.callbacks.setUserVisibleHint(fragment, isVisibleToUser)
        }
    }
}
