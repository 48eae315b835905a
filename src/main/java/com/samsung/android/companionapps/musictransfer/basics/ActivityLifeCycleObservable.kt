package com.samsung.android.companionapps.musictransfer.basics

/**
 * An interface for objects that can set `Activity` life cycle callbacks.
 *
 * If a lifecycle event is dispatched, observable object should dispatch the event to all of the
 * `ActivityLifeCycleCallbacks` observing the object.
 */
interface ActivityLifeCycleObservable {
    /**
     * Adds the given objects to the observer list.
     * @param callbacks which will be notified when an `Activity` is in each of the lifecycle states.
     */
    fun addActivityLifeCycleCallbacks(callbacks: ActivityLifeCycleCallbacks?)

    /**
     * Remove the given objects from the observer list
     * @param callbacks callbacks to receive the `Activity` life cycle callback events
     */
    fun removeActivityLifeCycleCallbacks(callbacks: ActivityLifeCycleCallbacks?)
}
