package com.samsung.android.companionservice.backuprestore.bnrlog

import android.util.Log
import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object BNRLog {

    private const val MAIN_TAG = "[BackupRestore]"
    private const val NO_LOG = "No log found for this event."
    private const val NO_CLASS_NAME = "Class name not available"
    private val CATEGORY = LongLifeLogger.Category.BNR
    private const val DEBUG_LOG_RETURN = 1
    private const val INFO_LOG_RETURN = 2
    private const val ERROR_LOG_RETURN = 6

    /**
     * BNR debug log formatting method
     * @param tag TAG [Class name]
     * @param msg Log string
     */
    fun d(tag: String, msg: String?) : Int {
        // The tag is joined to the main tag with no separator, so tag "Foo" logs as
        // "[BackupRestore]Foo". A null message is replaced by NO_LOG.
        return Log.d("$MAIN_TAG$tag", msg ?: NO_LOG)
    }

    /**
     * BNR debug log formatting method
     * @param className TAG [Class name]
     * @param msg Log string
     */
    fun dw(className: String?, msg: String?) : Int {
        // A null class name becomes NO_CLASS_NAME, and a null message becomes a single space
        // rather than NO_LOG.
        WMLog.d(CATEGORY, MAIN_TAG, (className ?: NO_CLASS_NAME), msg ?: " ")
        // WMLog's result is not passed back. Each level returns its own fixed constant, so callers
        // get no byte count from it.
        return DEBUG_LOG_RETURN
    }

    /**
     * BNR error log formatting method
     * @param tag TAG [Class name]
     * @param msg Log string
     */
    fun e(tag: String, msg: String?) : Int {
        return Log.e("$MAIN_TAG$tag", msg ?: NO_LOG)
    }

    /**
     * BNR error log formatting method
     * @param className TAG [Class name]
     * @param msg Log string
     */
    fun ew(className: String?, msg: String?) : Int {
        WMLog.e(CATEGORY, MAIN_TAG, (className ?: NO_CLASS_NAME), msg ?: " ")
        return ERROR_LOG_RETURN
    }

    /**
     * BNR info log formatting method
     * @param tag TAG [Class name]
     * @param msg Log string
     */
    fun i(tag: String, msg: String?) : Int {
        return Log.i("$MAIN_TAG$tag", msg ?: NO_LOG)
    }

    /**
     * BNR info log formatting method
     * @param className TAG [Class name]
     * @param msg Log string
     */
    fun iw(className: String?, msg: String?) : Int {
        WMLog.i(CATEGORY, MAIN_TAG, (className ?: NO_CLASS_NAME), msg ?: " ")
        return INFO_LOG_RETURN
    }

    /**
     * BNR warn log formatting method
     * @param tag TAG [Class name]
     * @param msg Log string
     */
    fun w(tag: String, msg: String?) : Int {
        return Log.w("$MAIN_TAG$tag", msg ?: NO_LOG)
    }

    /**
     * BNR warn log formatting method with throwable
     * @param tag TAG [Class name]
     * @param msg Log string
     * @param tr Throwable object
     */
    fun w(tag: String, msg: String?, tr: Throwable?) : Int {
        return Log.w("$MAIN_TAG$tag", msg ?: NO_LOG, tr)
    }

    /**
     * BNR warn log formatting method with throwable
     * @param tag TAG [Class name]
     * @param tr Throwable object
     */
    fun w(tag: String, tr: Throwable?) : Int {
        // This overload passes no message; only the throwable is logged under the tag.
        return Log.w("$MAIN_TAG$tag", tr)
    }
}
