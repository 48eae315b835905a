package com.samsung.android.companionapps.musictransfer.basics

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base class holding a thread-safe list of observers.
 */
abstract class AbstractObservers<out T> {
    /**
     * The [MutableList] of observers object.
     */
    private val observerList: MutableList<@UnsafeVariance T> = CopyOnWriteArrayList();

    /** The registered observers. */
    val observer: List<T>
        get() = observerList

    /**
     * Adds a new observer object.
     * @param observer New observer.
     */
    fun add(observer: @UnsafeVariance T) {
        // Duplicates are kept, so an observer added twice is listed twice.
        observerList.add(observer)
    }

    /** Removes all observers. */
    fun clear() {
        observerList.clear()
    }

    /**
     * Removes an observer.
     * @param observer observer to remove.
     */
    fun remove(observer: @UnsafeVariance T) {
        // Only the first matching entry is removed; a missing observer is a no-op.
        observerList.remove(observer)
    }

}
