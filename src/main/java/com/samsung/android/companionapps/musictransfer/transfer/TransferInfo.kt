/*
 * Keeps one process-wide transfer state (none, ready or sending) in a StateFlow that callers set
 * and observe. get() creates the single instance on first use, and construction starts a
 * main-thread collector that logs each new value when debug logging is on and copies it into
 * curState. getState() and isTransferring read the flow directly, so they see a new value at once,
 * while curState catches up only after the collector runs.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TransferInfo private constructor() {

    /**
     * The lazy flow is first built when init subscribes to it, so its first value is always NONE.
     */
    private val _state: MutableStateFlow<@State Int> by lazy { createStateFlow() }

    /**
     * Written only by the collector in init.
     */
    internal var curState: @State Int = State.NONE

    @State
    fun getState(): Int {
        return _state.value
    }

    val isTransferring: Boolean
        get() = getState() != State.NONE

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.TYPE
    )
    annotation class State {
        companion object {
            const val NONE = 0
            const val READY = 1
            const val SENDING = 2
        }
    }

    /**
     * The value is not checked against the State constants, and setting the value already held
     * sends nothing to collectors, since StateFlow skips equal values.
     */
    fun setState(state: @State Int) {
        _state.value = state
    }

    fun state(): StateFlow<@State Int> {
        return _state
    }

    companion object {

        private const val TAG = "FT-TransferInfo"

        /** The state flow's first value (GlobalInfoSupplier 1). */
        @JvmStatic
        fun createStateFlow(): MutableStateFlow<@State Int> = MutableStateFlow(State.NONE)

        @VisibleForTesting
        const val DEBUG = false

        @Volatile
        private var instance: TransferInfo? =
            null

        @MainThread
        fun get(): TransferInfo {
            // The lock and second null check make two first callers share one instance instead of
            // each building their own.
            return instance ?: synchronized(this) {
                instance ?: TransferInfo().also { instance = it }
            }
        }
    }

    init {
        // The catch sees only failures in launching the coroutine; an exception thrown inside
        // collect stays in the coroutine and does not reach it.
        try {
            // Mirrors every state change into curState on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                state().collect {
                    if (DEV || appLogLevel <= Log.DEBUG) {
                        Log.i(
                            Logger.buildTag(TAG),
                            prependIndent("state changed() state=${it}".toPrivacy(), 0)
                        )
                    }
                    // curState follows _state only after this collector runs on the main thread,
                    // getState() reads _state directly, so it does not wait for this collector.
                    // StateFlow conflates, so quick successive states may be skipped here.
                    curState = it
                }
            }
        } catch (e: Exception) {
            Log.e(
                Logger.buildTag(TAG), prependIndent("exception $e".toPrivacy(), 0)
            )
        }
    }
}
