/*
 * Tracks LiveData observers in a map keyed by each LiveData's identity hash, so that observers
 * attached through observe by a MainInfoActivity can later be detached together by
 * clearAllObservers. For any other owner, both observe and clearAllObservers only log an error.
 * getOrAwaitValue is separate: it blocks the caller until the LiveData emits, using a latch and an
 * observer with no owner.
 */
package com.samsung.android.waterplugin.maininfo.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object HomeLiveDataManager {
    private const val TAG = "HomeLiveDataManager"

    /**
     * There is one entry per LiveData, so registering another observer on the same LiveData
     * replaces the entry without detaching the earlier observer.
     */
    private val observerMap = mutableMapOf<Int, ObserverEntry<*>>()

    data class ObserverEntry<T>(
        val liveData: LiveData<T>,
        val observer: Observer<T>,
        val owner: LifecycleOwner
    )

    fun <T> LiveData<T>.getOrAwaitValue(
        time: Long = 2,
        timeUnit: TimeUnit = TimeUnit.SECONDS
    ): T {
        var data: T? = null
        val latch = CountDownLatch(1)

        val observer = object : Observer<T> {
            override fun onChanged(t: T) {
                data = t
                latch.countDown()
                this@getOrAwaitValue.removeObserver(this)
            }
        }

        // An observer with no owner is never removed automatically, which is why onChanged removes
        // it. If the LiveData already holds a value, onChanged runs at once.
        observeForever(observer)

        if (!latch.await(time, timeUnit)) {
            throw TimeoutException("LiveData value was never set.")
        }

        // A null emission still releases the latch, but it ends in IllegalStateException here.
        @Suppress("UNCHECKED_CAST")
        return data as T? ?: throw IllegalStateException("LiveData value was null")
    }

    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<T>) {
        if(owner !is MainInfoActivity){
            HomeLog.e(TAG,"cannot observe it because it is not MainInfoActivity.")
            return
        }
        // The key depends on object identity, not equals, so two equal but distinct LiveData
        // objects get separate entries.
        val key = System.identityHashCode(liveData)

        @Suppress("UNCHECKED_CAST")
        val existingEntry = observerMap[key] as? ObserverEntry<T>

        // LiveData rejects the same observer attached under a different owner, so the old
        // attachment is removed first. Re-registering with the same owner skips removal.
        if (shouldRemoveObserver(existingEntry, owner, observer)) {
            HomeLog.e(TAG, "removeExistingObserver()")
            removeExistingObserver(existingEntry)
        }

        liveData.observe(owner, observer)

        observerMap[key] = ObserverEntry(liveData, observer, owner)
    }

    fun LifecycleOwner.clearAllObservers() {
        if(this !is MainInfoActivity){
            HomeLog.e(TAG,"It cannot be cleared because it is not MainInfoActivity.")
            return
        }
        // Drop every entry registered by this owner, detaching its observer first
        observerMap.entries.removeAll { removeObserversOwnedBy(this, it) }
    }

    /** Detaches the entry's observer when this owner registered it; true when it did. */
    @JvmStatic
    fun removeObserversOwnedBy(owner: LifecycleOwner, entry: Map.Entry<*, *>): Boolean {
        // Values of any other type are left in the map.
        val observerEntry = entry.value as? ObserverEntry<*> ?: return false
        if (observerEntry.owner != owner) {
            return false
        }
        removeExistingObserver(observerEntry)
        return true
    }

    private fun <T> removeExistingObserver(entry: ObserverEntry<T>?) {
        entry?.let {
            it.liveData.removeObserver(it.observer)
        }
    }

    private fun <T> shouldRemoveObserver(
        entry: ObserverEntry<T>?,
        newOwner: LifecycleOwner,
        newObserver: Observer<T>
    ): Boolean {
        return entry != null && entry.observer == newObserver && entry.owner != newOwner
    }

}
