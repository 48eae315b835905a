/*
 * Wraps android.util.Log so every message goes out under one fixed tag, prefixed in brackets with
 * either a caller-supplied class tag or the calling file and line read from the current thread's
 * stack. Error, warning and info calls always log, while debug and verbose calls log only on an
 * eng build. The callstack methods log at info level together with a full stack trace.
 */
package com.samsung.android.companionservice.service.samsungaccount

import android.os.Build
import android.util.Log

class SALog {
    companion object {
        private const val TAG = "SamsungAccount(W)"
        /**
         * The build type is compared without regard to case, so ENG also enables debug and verbose
         * output; the value is computed once when the companion object is initialised.
         */
        private var ENG_BINARY = "eng".equals(Build.TYPE, ignoreCase = true)

        private fun bracket(msg: String): String = "[$msg] "

        /**
         * Index 5 counts frames from the top of the stack and is meant to land on the code that
         * called a one-argument logging method through getFileLine, so adding or removing any call
         * layer in between points it at the wrong frame.
         */
        private fun getLineNumber(): Int =
            Thread.currentThread().stackTrace[5].lineNumber

        private fun getFileName(): String =
            Thread.currentThread().stackTrace[5].fileName

        private fun getFileLine(): String =
            bracket("${getFileName()}:${getLineNumber()}")

        fun e(paramException: Exception) {
            Log.e(TAG, getFileLine() + paramException.message, paramException)
        }

        fun e(paramString: String) {
            Log.e(TAG, getFileLine() + paramString)
        }

        fun e(classTag: String, paramString: String, tr: Throwable?) {
            Log.e(TAG, bracket(classTag) + paramString, tr)
        }
        fun e(classTag: String, paramString: String) {
            Log.e(TAG, bracket(classTag) + paramString)
        }

        fun w(paramString: String) {
            Log.w(TAG, getFileLine() + paramString)
        }
        fun w(classTag: String, paramString: String) {
            Log.w(TAG, bracket(classTag) + paramString)
        }

        fun i(paramString: String?) {
            // The non-null assertion throws on a null message instead of logging it.
            Log.i(TAG, paramString!!)
        }
        fun i(classTag: String, paramString: String) {
            Log.i(TAG, bracket(classTag) + paramString)
        }

        fun i(classTag: String, paramString: String, tr: Throwable?) {
            Log.i(TAG, bracket(classTag) + paramString, tr)
        }

        fun d(paramString: String) {
            if (ENG_BINARY) {
                Log.d(TAG, getFileLine() + paramString)
            }
        }

        fun d(classTag: String, paramString: String) {
            if (ENG_BINARY) {
                Log.d(TAG, bracket(classTag) + paramString)
            }
        }

        fun d(classTag: String, paramString: String, tr: Throwable?) {
            if (ENG_BINARY) {
                Log.d(TAG, bracket(classTag) + paramString, tr)
            }
        }

        fun v(paramString: String) {
            if (ENG_BINARY) {
                Log.v(TAG, getFileLine() + paramString)
            }
        }

        fun v(classTag: String, paramString: String) {
            if (ENG_BINARY) {
                Log.v(TAG, bracket(classTag) + paramString)
            }
        }

        fun callstack(paramString: String) {
            // Index 3 is used, two fewer frames than getFileLine, because this method reads the
            // stack directly; the calling file's name becomes the bracketed tag.
            callstack(Thread.currentThread().stackTrace[3].fileName, paramString)
        }

        fun callstack(classTag: String, paramString: String) {
            Log.i(TAG, """
             ${bracket(classTag)}$paramString
             ${Log.getStackTraceString(Throwable(paramString))}
             """.trimIndent())
        }

    }
}
