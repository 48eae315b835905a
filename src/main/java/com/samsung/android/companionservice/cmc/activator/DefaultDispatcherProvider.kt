/*
 * Supplies the standard kotlinx Dispatchers for IDispatcherProvider; each is a constructor
 * parameter, so callers such as tests can pass replacements.
 */
package com.samsung.android.companionservice.cmc.activator

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider(
    override val main: CoroutineDispatcher = Dispatchers.Main,
    override val default: CoroutineDispatcher = Dispatchers.Default,
    override val io: CoroutineDispatcher = Dispatchers.IO,
    override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
) : IDispatcherProvider
