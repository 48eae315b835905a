package com.samsung.android.companionservice.watchface.transaction.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.companionservice.watchface.util.WFLog

internal fun <T : Any?> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { newValue ->
        if (mediator.value != newValue) {
            mediator.value = newValue
        } else {
            WFLog.d("distinctUntilChanged", "ignored : $newValue")
        }
    }
    return mediator
}
