/*
 * Passes a LiveData value on only when it differs from the last one. The mediator observes the
 * source and hands each value to onSourceChanged, which compares with equals and either sets it or
 * logs the repeat.
 */
package com.samsung.android.companionservice.watchface.transaction.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.companionservice.watchface.util.WFLog

internal fun <T : Any?> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { newValue -> onSourceChanged(mediator, newValue) }
    return mediator
}

/** One source value for distinctUntilChanged's mediator (LiveDataInvoker): a repeat is ignored. */
fun <T> onSourceChanged(mediator: MediatorLiveData<T>, newValue: T): Any {
    // Before the first set the mediator's value is null, so a null as the source's first value is
    // dropped.
    if (mediator.value != newValue) {
        mediator.value = newValue
    } else {
        WFLog.d("distinctUntilChanged", "ignored : $newValue")
    }
    return Unit
}
