/*
 * Logging contract of five methods, each taking any message, null included.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger

interface Logger {
    fun e(msg: Any?)
    fun w(msg: Any?)
    fun i(msg: Any?)
    fun d(msg: Any?)
    fun v(msg: Any?)
}
