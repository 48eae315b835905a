package com.samsung.android.companionservice.common

import com.samsung.android.companionservice.tiles.util.TLSLog

/**
 * Log lines built from a label and a count, for the tiles screens.
 */
object LogUtil {
    /** Logs prefix + size at info level under tag, e.g. "[updateActiveTilesAdapter] model size: 4". */
    fun logWithSize(prefix: String, size: Int, logger: TLSLog, tag: String) {
        logger.i(tag, prefix + size)
    }
}
