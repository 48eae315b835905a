package com.samsung.android.companionapps.musicsettings.debug

import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import kotlin.math.min

class Logger {
    var tag: String = ""
    var forceLog: Boolean = false
    var minLogLevel: Int = Log.DEBUG
    var versionEnabled: Boolean = true

    // Stored with a trailing space so it can be prefixed directly to messages
    var preLog: String = ""
        set(value) {
            field = "$value "
        }

    /**
     * PublishedApi lets the public inline functions read this internal value. It is computed once,
     * on first use, so changing minLogLevel afterwards has no effect.
     */
    @PublishedApi
    internal val logLevel: Int by lazy {
        // Lower Android levels are more verbose, so the more permissive setting wins. For example,
        // appLogLevel INFO (4) and minLogLevel DEBUG (3) give 3.
        min(appLogLevel, minLogLevel)
    }

    /**
     * This is also fixed on first use, so tag and versionEnabled must be set before anything is
     * logged.
     */
    @PublishedApi
    internal val tagInfo: String by lazy {
        "WSAMU-$tag" + if (versionEnabled) "($version)" else ""
    }

    companion object {
        fun buildTag(tag: String): String {
            return "WSAMU-$tag" + if (version != "") "($version)" else ""
        }

        inline fun verbose(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.VERBOSE || force) {
                Log.i(buildTag(tag), toPrivacy(log()))
            }
        }

        inline fun debug(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.DEBUG || force) {
                Log.i(buildTag(tag), toPrivacy(log()))
            }
        }

        inline fun info(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.INFO || force) {
                Log.i(buildTag(tag), toPrivacy(log()))
            }
        }

        inline fun warn(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.WARN || force) {
                Log.w(buildTag(tag), toPrivacy(log()))
            }
        }

        /**
         * This always logs, with no level check. The new Throwable only records the caller's stack
         * trace.
         */
        inline fun error(tag: String, callStack: Boolean = false, log: () -> String) {
            if (callStack) {
                Log.e(buildTag(tag), toPrivacy(log()), Throwable())
            } else {
                Log.e(buildTag(tag), toPrivacy(log()))
            }
        }

        fun perf(msg: String): Int {
            return Log.i(buildTag("Perf"), msg)
        }
    }

    inline fun debug(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.DEBUG || force) {
            Log.d(tagInfo, preLog + toPrivacy(log()))
        }
    }

    inline fun info(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.INFO || force) {
            MessageLog.logInfoConcat(preLog, toPrivacy(log()), tagInfo)
        }
    }

    inline fun error(log: () -> String) {
        MessageLog.logErrorPlain(preLog, toPrivacy(log()), tagInfo)
    }

    inline fun errorOrThrow(log: () -> String) {
        if (DEV) {
            // In DEV builds the raw message is thrown without passing through toPrivacy.
            throw RuntimeException(log())
        } else {
            MessageLog.logErrorPlain(preLog, toPrivacy(log()), tagInfo)
        }
    }

    inline fun warn(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.WARN || force) {
            MessageLog.logWarn(preLog, toPrivacy(log()), tagInfo)
        }
    }

    inline fun verbose(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.VERBOSE || force) {
            Log.v(tagInfo, preLog + toPrivacy(log()))
        }
    }
}
