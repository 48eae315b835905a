package com.samsung.android.companionapps.bixby.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Nulls are dropped, so observers keep the last non-null value.
 */
fun <T> LiveData<T?>.filterNotNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value -> forwardNonNull(result, value) }
    return result
}

/** One source value for filterNotNull's result (LiveDataInvoker kind 0): a null is dropped. */
fun <T> forwardNonNull(result: MediatorLiveData<T>, value: T?): Any {
    if (value != null) {
        result.value = value
    }
    return Unit
}
