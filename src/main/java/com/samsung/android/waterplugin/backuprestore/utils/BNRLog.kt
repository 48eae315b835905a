/*
 * Wraps android.util.Log: every tag gets the "[BackupRestore]" prefix, and a fixed message
 * replaces a null one. The dw, ew and iw variants do not use Log. They pass a level string, a
 * class name and a message to the companion service's bnrLifeLogging2.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient

object BNRLog {
    private const val MAIN_TAG: String = "[BackupRestore]"
    private const val noLog: String = "No log found for this event."
    const val noClassName: String = "Class name not available"

    /**
     * Level strings passed first to bnrLifeLogging2.
     */
    const val DEBUG = "debug"
    const val INFO = "info"
    const val ERROR = "error"

    fun w(tag: String, msg: String?): Int {
        return Log.w(MAIN_TAG + tag, msg ?: noLog)
    }

    fun w(tag: String, msg: String?, tr: Throwable?): Int {
        return Log.w(MAIN_TAG + tag, msg ?: noLog, tr)
    }

    /**
     * The throwable-only overload logs no message text, so the null substitute does not apply.
     */
    fun w(tag: String, tr: Throwable?): Int {
        return Log.w(MAIN_TAG + tag, tr)
    }

    fun d(tag: String, msg: String?): Int {
        return Log.d(MAIN_TAG + tag, msg ?: noLog)
    }

    fun dw(className: String?, msg: String?) {
        CompanionServiceClient.instance.bnrLifeLogging2(DEBUG, className, msg)
    }

    fun e(tag: String, msg: String?): Int {
        return Log.e(MAIN_TAG + tag, msg ?: noLog)
    }

    fun ew(className: String?, msg: String?) {
        CompanionServiceClient.instance.bnrLifeLogging2(ERROR, className, msg)
    }

    fun i(tag: String, msg: String?): Int {
        return Log.i(MAIN_TAG + tag, msg ?: noLog)
    }

    fun iw(className: String?, msg: String?) {
        CompanionServiceClient.instance.bnrLifeLogging2(INFO, className, msg)
    }
}
