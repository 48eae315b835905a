/*
 * Keeps a buffer of views inflated ahead of time from one layout, so get() can hand one out
 * without inflating on the spot. init starts a producer in the given scope that inflates views one
 * after another on a single-thread slice of the default dispatcher. The producer suspends once
 * poolSize views wait unclaimed, and get() takes the next one. init must come before get, and the
 * producer runs until its scope ends.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.uihelper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

class LayoutViewPool(
    private val context: Context,
    @LayoutRes private val resource: Int,
    private val poolSize: Int
) {
    private val TAG = "LayoutViewPool(#${resource.toString(16)})"
    private val dispatcher by lazy {
        Dispatchers.Default.limitedParallelism(1)
    }
    private val layoutInflater by lazy {
        LayoutInflater.from(context)
    }
    private var channel: ReceiveChannel<View>? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    fun init(scope: CoroutineScope) {
        channel = scope.produce(dispatcher, poolSize) {
            while (true) {
                // The null parent means the view comes without layout params from a parent.
                send(layoutInflater.inflate(resource, null))
            }
        }
    }

    /**
     * Blocks the calling thread, the main thread included, until the producer has a view ready.
     */
    fun get(): View = runBlocking {
        val view = channel?.receive()
            ?: throw IllegalStateException("init() should be called before get()")
        WFLog.d(TAG, "get() : $view ")
        view
    }

    companion object {
        /** The inflater of the pool's context, the value its lazy inflater holds. */
        @JvmStatic
        fun lazyInit(pool: LayoutViewPool): LayoutInflater = LayoutInflater.from(pool.context)
    }
}
