package com.samsung.android.waterplugin.watchface.customization.model

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.plugin.sharedlib.log.Log

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each set value at most once, so re-subscribing does not replay an event that was
 * already handled.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData, forwarding each pending value only once
        super.observe(owner, Observer<T> { t -> dispatchToObserver(this, observer, t) })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set before super.setValue, because observers that are already active
        // are dispatched inside that call.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value to notify the observer.
     */
    @MainThread
    fun call() {
        // Observers must accept null, since this is the value they receive.
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"

        /** Forwards a value to the observer only if it is still pending, so it is handled once. */
        @JvmStatic
        fun <T> dispatchToObserver(event: SingleLiveEvent<T>, observer: Observer<in T>, value: T) {
            if (event.mPending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
