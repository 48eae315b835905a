/*
 * Sends search logs to WMLog under the SEARCH long-life category, with [SEARCH]_ as the main tag
 * and the caller's class name passed separately. Null class names and messages are replaced first,
 * so WMLog always receives non-null strings.
 */
package com.samsung.android.companionservice.searchable.util

import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object SearchLifeLog {
    private const val MAIN_TAG = "[SEARCH]_"
    private val category = LongLifeLogger.Category.SEARCH
    /**
     * Fixed return codes, one per level, returned whatever WMLog does.
     */
    private const val DEBUG_LOG_RETURN = 1
    private const val INFO_LOG_RETURN = 2
    private const val ERROR_LOG_RETURN = 6
    private const val noClassName = "No class Name Available"

    fun d(className: String?, msg: String?): Int {
        val classNameArg = className ?: noClassName
        val msgArg = msg ?: " "
        WMLog.d(category, MAIN_TAG, classNameArg, msgArg)
        return DEBUG_LOG_RETURN
    }

    fun i(className: String?, msg: String?): Int {
        val classNameArg = className ?: noClassName
        val msgArg = msg ?: " "
        WMLog.i(category, MAIN_TAG, classNameArg, msgArg)
        return INFO_LOG_RETURN
    }

    fun e(className: String?, msg: String?): Int {
        val classNameArg = className ?: noClassName
        val msgArg = msg ?: " "
        WMLog.e(category, MAIN_TAG, classNameArg, msgArg)
        return ERROR_LOG_RETURN
    }
}
