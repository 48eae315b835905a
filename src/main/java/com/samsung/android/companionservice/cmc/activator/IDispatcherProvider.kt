/*
 * Abstracts the four coroutine dispatchers so code can receive them instead of naming Dispatchers
 * directly.
 */
package com.samsung.android.companionservice.cmc.activator

import kotlinx.coroutines.CoroutineDispatcher

interface IDispatcherProvider {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
    val io: CoroutineDispatcher
}
