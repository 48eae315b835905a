/*
 * Sends tile log messages to one of two sinks chosen per call from the process name. A process
 * name containing ":plugin" (any case) goes to Log with the "[_TILES_UI_]_" prefix. Any other
 * process goes to WMLog under the TILES category with the "[_TILES_]_" prefix. d and i both log at
 * info level.
 */
package com.samsung.android.companionservice.tiles.util

import android.app.Application
import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object TLSLog {
    private const val TAG = "[_TILES_]_"
    private const val TAG_UI = "[_TILES_UI_]_"
    private fun getTag(): String {
        // A null process name fails the comparison, so the message goes to the non-UI path.
        return if (Application.getProcessName()?.contains(":plugin", true) == true) {
            TAG_UI
        } else {
            TAG
        }
    }
    fun d(tag: String, msg: String) {
        if (getTag() == TAG_UI) {
            Log.i(getTag() + tag, msg)
        } else {
            WMLog.i(LongLifeLogger.Category.TILES, TAG + tag, tag, "", msg)
        }
    }
    fun i(tag: String, msg: String) {
        if (getTag() == TAG_UI) {
            Log.i(getTag() + tag, msg)
        } else {
            WMLog.i(LongLifeLogger.Category.TILES, TAG + tag, tag, "", msg)
        }
    }
    fun e(tag: String, msg: String) {
        if (getTag() == TAG_UI) {
            Log.e(getTag() + tag, msg)
        } else {
            WMLog.e(LongLifeLogger.Category.TILES, TAG + tag, tag, "", msg)
        }
    }
}
