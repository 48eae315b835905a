/*
 * Supplies main, io, default and main-immediate coroutine dispatchers through one injectable
 * interface.
 */
package com.samsung.android.companionapps.bixby.datasource

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val mainImmediate: CoroutineDispatcher
}
