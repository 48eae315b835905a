/*
 * Maps each DispatcherProvider slot to the matching standard kotlinx Dispatchers instance, giving
 * the rest of the code one place to choose dispatchers.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    override val main: CoroutineDispatcher = Dispatchers.Main
    /**
     * Main.immediate runs a block at once when already on the main thread instead of posting it to
     * the queue.
     */
    override val mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
    override val io = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
}
