/*
 * Writes each message to standard output with a level label and a fixed tag. A throwable appears
 * only through its string form, without a stack trace, and an absent one prints as empty text.
 */
package com.samsung.android.companionapps.keyboard.logger

internal class PrintLogger(level: Int, tag: String) : LoggerBase(level, tag) {

    override fun message(level: Int, msg: String, throwable: Throwable?) {
        when (level) {
            Logger.LEVEL_ERROR -> println("[ERROR] [HBDc] $msg ${throwable ?: ""}")
            Logger.LEVEL_WARNING -> println("[WARN] [HBDc] $msg ${throwable ?: ""}")
            Logger.LEVEL_INFO -> println("[INFO] [HBDc] $msg ${throwable ?: ""}")
            Logger.LEVEL_DEBUG -> println("[DEBUG] [HBDc] $msg ${throwable ?: ""}")
        }
    }
}
