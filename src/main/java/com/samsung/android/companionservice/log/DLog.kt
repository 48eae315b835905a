/*
 * Sends log calls to WMLog under the fixed MAIN_TAG and the HM long-life category, except wifiP2p,
 * which uses the WIFI_P2P category. It also lets callers dump or subscribe to that category's
 * buffer. Every logging method forces className to be non-null.
 */
package com.samsung.android.companionservice.log

import android.annotation.SuppressLint
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import java.io.PrintWriter

class DLog {
    companion object {
        private val CATEGORY = LongLifeLogger.Category.HM
        private const val MAIN_TAG: String = "HostManager4W"
        @SuppressLint("LogConditional")
        fun v(className: String?, msg: String) {
            // className!! throws NullPointerException when the name is null, so callers must pass
            // a class name; HMLog substitutes an empty string instead.
            WMLog.v(CATEGORY, MAIN_TAG, className!!, msg)
        }

        @SuppressLint("LogConditional")
        fun i(className: String?, msg: String) {
            WMLog.i(CATEGORY, MAIN_TAG, className!!, msg)
        }

        @SuppressLint("LogConditional")
        fun wifiP2p(className: String?, msg: String) {
            // Logs at debug level, but under the WIFI_P2P category instead of CATEGORY.
            WMLog.d(LongLifeLogger.Category.WIFI_P2P, MAIN_TAG, className!!, msg)
        }

        @SuppressLint("LogConditional")
        fun w(className: String?, msg: String) {
            WMLog.w(CATEGORY, MAIN_TAG, className!!, msg)
        }

        @SuppressLint("LogConditional")
        fun w(className: String?, msg: String, e: Exception) {
            WMLog.w(CATEGORY, MAIN_TAG, className!!, msg, e)
        }

        @SuppressLint("LogConditional")
        @JvmStatic
        fun d(className: String?, msg: String) {
            WMLog.d(CATEGORY, MAIN_TAG, className!!, msg)
        }

        @SuppressLint("LogConditional")
        fun m(className: String?, msg: String) {
            WMLog.m(CATEGORY, MAIN_TAG, className!!, msg)
        }

        fun subscribeDumpListener(dumpListener : LongLifeLogger.LongLifeLogListener?) {
            LongLifeLogger.subscribe(CATEGORY, dumpListener)
        }

        /**
         * Print the DLog's long life buffer to a given `PrintWriter`.
         */
        fun printDump(writer: PrintWriter?) {
            // Writes a marker to the platform log under MAIN_TAG before the buffer is printed to
            // writer.
            android.util.Log.d(MAIN_TAG,"printDump")
            LongLifeLogger.printBuff(CATEGORY, writer,true)
        }

        fun isUserBinary(): Boolean {
            return WMLog.isUserBinary()
        }
    }
}
