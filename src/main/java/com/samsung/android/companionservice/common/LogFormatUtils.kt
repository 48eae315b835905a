package com.samsung.android.companionservice.common

import com.samsung.android.companionservice.watchapps.common.WALog

/**
 * Log lines built from a label, a number and a closing text, for the watch apps screens.
 */
object LogFormatUtils {
    /** Logs prefix + value + suffix at debug level under tag, e.g. "[event] type: [" 3 "]". */
    fun logWithInt(prefix: String, value: Int, suffix: String, logger: WALog, tag: String) {
        logger.d(tag, prefix + value + suffix)
    }
}
