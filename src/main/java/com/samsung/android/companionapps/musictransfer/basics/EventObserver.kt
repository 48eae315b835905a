/*
 * Forwards an observed Event's content to the callback only when getContentIfNotHandled returns a
 * non-null value.
 */
package com.samsung.android.companionapps.musictransfer.basics

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
