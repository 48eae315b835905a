/*
 * Forwards pay-category dump requests from LongLifeLogger to the pay plugin as a broadcast.
 * subscribeDumpListener must run first: it stores the context that notifyPayPluginForDump sends
 * with, and it registers a listener whose two onDump overloads both trigger that broadcast.
 */
package com.samsung.android.companionservice.service.pay

import android.content.Context
import android.content.Intent
import android.util.Log

import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

import java.io.PrintWriter

object PayLog {
    private var context: Context? = null
    private val TAG = "SASamsungPayLog"

    /**
     * Sends the "dumpLog" action only to com.samsung.android.samsungpay.gear, and only receivers
     * holding com.samsung.android.pay.EVENT get it; until a context is stored it does nothing.
     */
    internal fun notifyPayPluginForDump() {
        Log.i(TAG, "notifyPayPluginForDump() called")
        context?.let {
            val intent = Intent("dumpLog")
            intent.`package` = "com.samsung.android.samsungpay.gear"
            it.sendBroadcast(intent, "com.samsung.android.pay.EVENT")
            Log.i(TAG, "notifyPayPluginForDump() broadcast sent")
        }
    }

    fun subscribeDumpListener(context: Context) {
        PayLog.context = context
        LongLifeLogger.subscribe(LongLifeLogger.Category.PAY,
                object : LongLifeLogger.LongLifeLogListener {
                    override fun onDump(
                            category: LongLifeLogger.Category,
                            dumpType: LongLifeLogger.DumpType,
                            writer: PrintWriter
                    ) {
                        notifyPayPluginForDump()
                    }

                    override fun onDump(
                            category: LongLifeLogger.Category,
                            dumpType: LongLifeLogger.DumpType
                    ) {
                        notifyPayPluginForDump()
                    }
                })
    }
}
