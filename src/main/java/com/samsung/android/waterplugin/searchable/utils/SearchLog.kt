/*
 * Wraps android.util.Log for search code. Each tag gets the "[SEARCH]_" prefix, and a null tag or
 * message is replaced by a placeholder text, so no call passes null text. The one-letter methods
 * write to logcat. The dw, ew and iw variants skip logcat and pass a level string, the tag and the
 * message to CompanionServiceClient.searchLogging.
 */
package com.samsung.android.waterplugin.searchable.utils

import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient

object SearchLog {
    const val INFO = "info"
    const val ERROR = "error"
    private const val DEBUG = "debug"
    const val NO_CLASS_NAME = "NoClassNameFound"
    private const val NO_MESSAGE = "no message is found"
    private const val TAG = "[SEARCH]_"

    /**
     * A null tag gives "[SEARCH]_NoClassNameFound" once the prefix is added.
     */
    private fun getTag(tag: String?): String {
        return tag ?: NO_CLASS_NAME
    }

    private fun getMessage(message: String?): String {
        return message ?: NO_MESSAGE
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(TAG + getTag(tag), getMessage(msg))
    }

    @JvmStatic
    fun w(tag: String?, msg: String?, tr: Throwable?) {
        Log.w(TAG + getTag(tag), getMessage(msg), tr)
    }

    /**
     * This is the only overload that returns Log's int result, and it logs just the throwable.
     */
    @JvmStatic
    fun w(tag: String?, tr: Throwable?): Int {
        return Log.w(TAG + getTag(tag), tr)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(TAG + getTag(tag), getMessage(msg))
    }

    @JvmStatic
    fun dw(tag: String?, msg: String?) {
        // DEBUG is private but still reaches searchLogging as the level string.
        CompanionServiceClient.searchLogging(DEBUG, TAG + getTag(tag), getMessage(msg))
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(TAG + getTag(tag), getMessage(msg))
    }

    @JvmStatic
    fun ew(tag: String?, msg: String?) {
        CompanionServiceClient.searchLogging(ERROR, TAG + getTag(tag), getMessage(msg))
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(TAG + getTag(tag), getMessage(msg))
    }

    @JvmStatic
    fun iw(tag: String?, msg: String?) {
        CompanionServiceClient.searchLogging(INFO, TAG + getTag(tag), getMessage(msg))
    }

    /** A count as the log text shows it. */
    @JvmStatic
    fun dumpInt(value: Int): String = value.toString()
}
