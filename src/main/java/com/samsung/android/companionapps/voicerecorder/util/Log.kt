/*
 * Wraps android.util.Log so every tag gets the "VoiceRecorder#" prefix and returns the platform
 * call's Int result unchanged. For example, tag "SALogProvider" is logged as
 * "VoiceRecorder#SALogProvider".
 */
package com.samsung.android.companionapps.voicerecorder.util

internal class Log {
    companion object {
        private const val prefix = "VoiceRecorder#"

        @JvmStatic
        fun e(tag: String, msg: String): Int {
            return android.util.Log.e(prefix + tag, msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String): Int {
            return android.util.Log.w(prefix + tag, msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String?, tr: Throwable?): Int {
            return android.util.Log.e(prefix + tag, msg, tr)
        }

        @JvmStatic
        fun w(tag: String, msg: String?, tr: Throwable?): Int {
            return android.util.Log.w(prefix + tag, msg, tr)
        }

        @JvmStatic
        fun d(tag: String, msg: String?): Int {
            // msg.toString() turns a null message into the text "null", so null is never passed to
            // the platform.
            return android.util.Log.d(prefix + tag, msg.toString())
        }

        @JvmStatic
        fun i(tag: String, msg: String): Int {
            return android.util.Log.i(prefix + tag, msg)
        }
    }
}
