/*
 * Routes log calls through WMLog under one fixed tag and the SM category of LongLifeLogger, and
 * exposes that category's buffer for dumps and listeners. Every class, method and message argument
 * is forced non-null with !!, so passing null throws NullPointerException before anything is
 * logged. The d2 overloads log only when isUserBinary returns false, and then at warning level
 * with an "eng-only : " prefix.
 */
package com.samsung.android.companionservice.settings.log

import android.util.Log

import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

import java.io.PrintWriter

object SMLog {

    private const val TAG = "Heart:WatchSettings"
    private val CATEGORY = LongLifeLogger.Category.SM

    fun d(className: String?, methodName: String?, msg: String?) {
        WMLog.d(
            CATEGORY, TAG, className!!,
            methodName!!, msg!!
        );
    }

    /**
     * Here the prefix goes on the message; the other d2 overload prefixes the method name instead.
     */
    fun d2(className: String?, msg: String) {
        if (!isUserBinary()) {
            WMLog.w(CATEGORY, TAG, className!!, "eng-only : $msg")
        }
    }

    fun e(className: String?, methodName: String?, msg: String?) {
        WMLog.e(
            CATEGORY, TAG, className!!,
            methodName!!, msg!!
        )
    }

    fun i(className: String?, methodName: String?, msg: String?) {
        WMLog.i(
            CATEGORY, TAG, className!!,
            methodName!!, msg!!
        );
    }

    fun v(className: String?, methodName: String?, msg: String?) {
        WMLog.v(
            CATEGORY, TAG, className!!,
            methodName!!, msg!!
        );
    }

    fun w(className: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className!!, msg!!);
    }

    fun w(className: String?, methodName: String?, msg: String?) {
        WMLog.w(
            CATEGORY, TAG, className!!,
            methodName!!, msg!!
        );
    }

    fun d2(className: String?, methodName: String, msg: String?) {
        if (!isUserBinary()) {
            WMLog.w(
                CATEGORY, TAG, className!!,
                "eng-only : $methodName", msg!!
            )
        }
    }

    fun d(className: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className!!, msg!!);
    }

    fun e(className: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!);
    }

    /**
     * Unlike the three-argument i, this overload calls WMLog.i2.
     */
    fun i(className: String?, msg: String?) {
        WMLog.i2(CATEGORY, TAG, className!!, msg!!);
    }

    fun v(className: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className!!, msg!!);
    }

    /**
     * The exception is also required non-null, so a null e throws rather than logging the message
     * alone.
     */
    fun e(className: String?, msg: String?, e: java.lang.Exception?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!, e!!)
    }

    fun w(className: String?, msg: String?, e: java.lang.Exception?) {
        WMLog.w(CATEGORY, TAG, className!!, msg!!, e!!)
    }

    fun isUserBinary() : Boolean {
        return WMLog.isUserBinary()
    }

    fun m(className: String?, msg: String?) {
        WMLog.m(CATEGORY, TAG, className!!, msg!!)
    }

    /**
     * Writes the SM category buffer to the given writer after a plain Log.d marker under the same
     * tag.
     */
    fun printDump(writer: PrintWriter?) {
        Log.d(TAG, "printDump");
        LongLifeLogger.printBuff(LongLifeLogger.Category.SM, writer, true);
    }

    /**
     * The listener is registered for the SM category only.
     */
    fun subscribeDumpListener(dumpListener: LongLifeLogger.LongLifeLogListener) {
        LongLifeLogger.subscribe(LongLifeLogger.Category.SM, dumpListener);
    }
}
