/*
 * Writes a watch face section into a LongLifeLogger dump. The section is a marked block that first
 * holds the device's watch face state from WatchFaceDumpUtil, then whatever the caller-supplied
 * dump lambda prints to the same writer. Any exception is logged and its stack trace printed, so a
 * failed dump does not propagate to the logger.
 */
package com.samsung.android.companionservice.watchface.util.log

import android.content.Context
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceDumpUtil
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.PrintWriter

/**
 *  LongLifeLogger에서 사용할 WatchFaceLogListener
 */
internal class WatchFaceLogListener(private val context: Context, private val dump: (writer : PrintWriter) -> Unit) :
    LongLifeLogger.LongLifeLogListener {
    /**
     * The writer-less overload does nothing; only the overload that is given a PrintWriter
     * produces output.
     */
    override fun onDump(category: LongLifeLogger.Category, dumpType: LongLifeLogger.DumpType) {
    }
    override fun onDump(
        category: LongLifeLogger.Category,
        dumpType: LongLifeLogger.DumpType,
        writer: PrintWriter
    ) {
        try {
            writer.println("===============[WatchFace Dump]================")
            WatchFaceDumpUtil.dumpWatchFace(context, writer, WatchFaceSharedUtil.getDeviceID(context))
            writer.println()
            dump(writer)
            writer.println("===============[WatchFace Dump]================")
        } catch (e: Exception) {
            WFLog.e(getTAG(this),"Exception occurred during make dump")
            e.printStackTrace()
        }
    }
}
