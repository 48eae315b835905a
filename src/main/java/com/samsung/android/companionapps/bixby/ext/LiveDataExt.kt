package com.samsung.android.companionapps.bixby.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Nulls are dropped, so observers keep the last non-null value.
 */
fun <T> LiveData<T?>.filterNotNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value ->
        if (value != null) {
            result.value = value
        }
    }
    return result
}
