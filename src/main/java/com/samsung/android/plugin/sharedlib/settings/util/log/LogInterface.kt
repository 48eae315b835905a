package com.samsung.android.plugin.sharedlib.settings.util.log

/**
 * Interface for log.
 * Making this interface prevents to depend on [android.util.Log] from some of process-independent codes.
 */
interface LogInterface {
    /**
     * The first argument identifies the caller, the second is the message.
     */
    fun d(className: String, msg: String)
    fun e(className: String, msg: String)
}
