/*
 * Routes connection-module log calls to WMLog, stamping every entry with the CM category and the
 * fixed tag, so callers pass only class, method and message. The overloads mirror WMLog's levels,
 * with and without a method name, plus an exception form for w and e. d2 adds eng-only output that
 * user binaries drop. The last two functions expose the CM long-life buffer for dumps and for
 * listeners.
 */
package com.samsung.android.companionservice.connection.log

import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger.Category
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger.LongLifeLogListener
import java.io.PrintWriter

object CMLog {
    private const val TAG = "Connection4Heart"
    private val CATEGORY = Category.CM

    /**
     * Each nullable argument is unwrapped with !!, so a null throws NullPointerException here
     * instead of reaching WMLog; the same holds for every forwarder below.
     */
    fun m(className: String?, methodName: String?, msg: String?) {
        WMLog.m(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun m(className: String?, msg: String?) {
        WMLog.m(CATEGORY, TAG, className!!, msg!!)
    }

    fun v(className: String?, methodName: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun v(className: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className!!, msg!!)
    }

    fun d(className: String?, methodName: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun d(className: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className!!, msg!!)
    }

    /**
     * Logs at warn level with eng-only before the method name, and only when isUserBinary is
     * false; on user binaries nothing is written and msg is never checked for null.
     */
    fun d2(className: String?, methodName: String, msg: String?) {
        if (!isUserBinary()) {
            WMLog.w(CATEGORY, TAG, className!!, "eng-only : $methodName", msg!!)
        }
    }

    /**
     * With no method name field, the eng-only prefix goes onto the message itself.
     */
    fun d2(className: String?, msg: String) {
        if (!isUserBinary()) {
            WMLog.w(CATEGORY, TAG, className!!, "eng-only : $msg")
        }
    }

    fun i(className: String?, methodName: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun i(className: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className!!, msg!!)
    }

    fun w(className: String?, methodName: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun w(className: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className!!, msg!!)
    }

    fun w(className: String?, msg: String?, e: Exception?) {
        WMLog.w(CATEGORY, TAG, className!!, msg!!, e!!)
    }

    fun e(className: String?, methodName: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun e(className: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!)
    }

    fun e(className: String?, msg: String?, e: Exception?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!, e!!)
    }

    fun enter(className: String?, methodName: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, ">>> Enter <<<")
    }

    fun isUserBinary(): Boolean {
        return WMLog.isUserBinary()
    }

    /**
     * The logcat line goes straight through android.util.Log, outside WMLog, before LongLifeLogger
     * prints the CM buffer to writer.
     */
    fun printDump(writer: PrintWriter?) {
        android.util.Log.d("Connection4Heart", "printDump")
        LongLifeLogger.printBuff(Category.CM, writer, true)
    }

    fun subscribeDumpListener(dumpListener: LongLifeLogListener?) {
        LongLifeLogger.subscribe(Category.CM, dumpListener)
    }
}
