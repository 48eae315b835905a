/*
 * Logging contract that Logger forwards every call to. Each level takes a class-name tag and a
 * message, with vararg overloads for extra arguments.
 */
package com.samsung.android.bixby.companion.di

interface Loggable {
    fun d(className: String, message: String)
    fun e(className: String, message: String)
    fun i(className: String, message: String)
    fun v(className: String, message: String)
    fun w(className: String, message: String)
    fun wtf(className: String, message: String)
    /**
     * How the extra args combine with the message is left to the implementation.
     */
    fun d(className: String, message: String, vararg args: Any?)
    fun e(className: String, message: String, vararg args: Any?)
    fun i(className: String, message: String, vararg args: Any?)
    fun v(className: String, message: String, vararg args: Any?)
    fun w(className: String, message: String, vararg args: Any?)
    fun wtf(className: String, message: String, vararg args: Any?)
    /**
     * Only the error and warning levels take a Throwable, and it may be null.
     */
    fun e(className: String, message: String, tr: Throwable?)
    fun w(className: String, message: String, tr: Throwable?)
}
