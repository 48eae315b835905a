/*
 * Quick panel logger built on WSLog. Each LD, LE and LI wrapper forwards to the WSLog method of
 * the same name and adds the QuickPanel long-life category, with or without a mask argument, so
 * callers never pass the category themselves. LVERSION builds a version message before logging it,
 * and the stack-trace helper returns its text instead of logging.
 */
package com.samsung.android.companionservice.quickpanel.utils

import android.content.pm.PackageInfo
import android.os.Build
import com.samsung.android.companionservice.watchstatus.WSLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.charset.StandardCharsets

object QPLog : WSLog() {
    override val TAG: String = "[QuickPanel]"

    private val CATEGORY = LongLifeLogger.Category.QuickPanel

    fun LD(className: String, methodName: String?, msg: String?) {
        super.LD(className, methodName, msg, CATEGORY)
    }

    fun LE(className: String, methodName: String?, msg: String?) {
        super.LE(className, methodName, msg, CATEGORY)
    }

    fun LI(className: String, methodName: String?, msg: String?) {
        super.LI(className, methodName, msg, CATEGORY)
    }

    fun LD(className: String, methodName: String?, msg: String?, mask: String) {
        super.LD(className, methodName, msg, CATEGORY, mask)
    }

    fun LE(className: String, methodName: String?, msg: String?, mask: String) {
        super.LE(className, methodName, msg, CATEGORY, mask)
    }

    fun LI(className: String, methodName: String?, msg: String?, mask: String) {
        super.LI(className, methodName, msg, CATEGORY, mask)
    }

    /**
     * Logs the version name and long version code at info level, for example "version: 1.2.3
     * [10203]". If building that message throws, it logs the SDK level at error level and prints
     * the stack trace instead.
     */
    fun LVERSION(className: String, methodName: String?, packageInfo: PackageInfo) {
        val msg: String
        try {
            msg = "version: " + packageInfo.versionName + " [" + packageInfo.longVersionCode + "]"
            super.LI(className, methodName, msg, CATEGORY)
        } catch (e: Exception) {
            super.LE(
                className,
                methodName,
                "Failed to read app version info. [" + Build.VERSION.SDK_INT + "]",
                CATEGORY
            )
            e.printStackTrace()
        }
    }

    /**
     * This is a member extension, so it can be called only where QPLog is the dispatch receiver,
     * such as inside this object or in a with(QPLog) block.
     */
    fun Throwable.toStackTraceString(): String {
        val os = ByteArrayOutputStream()
        // Autoflush is on, so the trace that printStackTrace writes with println reaches the byte
        // buffer before it is decoded as UTF-8.
        val ps = PrintStream(os, true, "UTF-8")
        printStackTrace(ps)

        // Both streams are closed in also, after the string has already been built from the bytes.
        return os.toByteArray().toString(StandardCharsets.UTF_8).also {
            ps.close()
            os.close()
        }
    }
}
