@file:JvmName("WSLogKt")

package com.samsung.android.plugin.sharedlib.settings.log

/**
 * Exposes WSLog under the name Log, so Log.i(...) calls resolve to WSLog where this is imported.
 */
@get:JvmName("getLogAsLog")
val Log = WSLog

/**
 * WSLog under the name log, for the callers that import it in lower case. This getter and Log's
 * are named apart on the JVM from getLog() below, which has the same signature.
 */
@get:JvmName("getLogAsLowerLog")
val log = WSLog

/**
 * WSLog, for the callers that fetch the logger with a call.
 */
fun getLog(): WSLog = WSLog
