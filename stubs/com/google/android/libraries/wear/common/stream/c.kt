// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). A stream of values that the SDK pushes: g() subscribes a callback, b() reads it as a Flow
// (from the value pushed last on), a() gives the value pushed last.
package com.google.android.libraries.wear.common.stream

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

open class c<T> {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    @Volatile
    private var last: T? = null

    /** The value delivered last, or null before the first. */
    fun a(): T? = last

    fun g(callback: (T) -> Unit): b {
        subscribers.add(callback)
        return b { subscribers.remove(callback) }
    }

    fun b(): Flow<T> = callbackFlow {
        val subscription = g { trySend(it) }
        last?.let { trySend(it) }
        awaitClose { subscription.dispose() }
    }

    /** Delivers a value to every subscriber, in the caller's thread. */
    fun emit(value: T) {
        last = value
        subscribers.forEach { it(value) }
    }
}
