/*
 * Keeps one shared connection type for the process, exposed both as a StateFlow for observers and
 * as a plain value for direct reads. setType pushes new values into the flow. A coroutine on the
 * main dispatcher, started when the single instance is built, collects that flow, logs each value
 * when logging is enabled and copies it into the plain field. Because of that hop, getType can lag
 * a setType call until the main thread runs the collector.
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
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConnectionInfo private constructor() {

    /**
     * Written only by the collector in init; it starts at NONE, the same as the flow's first
     * value.
     */
    private var connectionType: ConnectionType = ConnectionType.NONE

    private val _connectionType: MutableStateFlow<ConnectionType> by lazy { createConnectionTypeFlow() }

    fun getType(): ConnectionType {
        return connectionType
    }

    /**
     * A StateFlow skips a value equal to its current one, so setting the same type twice emits
     * nothing and logs nothing.
     */
    fun setType(state: ConnectionType) {
        _connectionType.value = state
    }

    fun type(): StateFlow<ConnectionType> = _connectionType

    init {
        @Suppress("EXPERIMENTAL_API_USAGE")
        try {
            // Keeps connectionType in step with the latest value of the flow
            GlobalScope.launch(Dispatchers.Main) {
                type().onEach {
                    if (DEV || appLogLevel <= 3) {
                        Log.i(Logger.buildTag(TAG), "connectionType changed() type=$it".toPrivacy().prependIndent(0))
                    }
                    connectionType = it
                }.collect()
            }
        } catch (e: Exception) {
            Log.e(Logger.buildTag(TAG), "exception $e".toPrivacy().prependIndent(0))
        }
    }

    companion object {
        private const val TAG = "ConnectionInfo"

        /** The connection type flow's first value (GlobalInfoSupplier 0). */
        @JvmStatic
        fun createConnectionTypeFlow(): MutableStateFlow<ConnectionType> = MutableStateFlow(ConnectionType.NONE)

        @VisibleForTesting
        const val DEBUG = false

        @Volatile
        private var instance: ConnectionInfo? = null

        @MainThread
        fun get(): ConnectionInfo {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: ConnectionInfo().also {
                    instance = it
                }
            }
        }
    }
}
