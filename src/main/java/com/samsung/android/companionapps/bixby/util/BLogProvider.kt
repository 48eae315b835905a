/*
 * Adapts BLog to the Loggable and AuthenticationLogger interfaces, so those modules log under
 * BLog's tag and chunking. The plain overloads pass straight through, and the vararg overloads run
 * String.format on the message first. The nullable-Throwable overloads choose between BLog's
 * Throwable form and its plain form.
 */
package com.samsung.android.companionapps.bixby.util

import com.samsung.android.bixby.agent.authentication.di.AuthenticationLogger
import com.samsung.android.bixby.companion.di.Loggable

/**
 * Interface for accessing logs
 */
object BLogProvider: Loggable, AuthenticationLogger {
    override fun i(className: String, message: String) {
        BLog.i(className, message)
    }

    override fun d(className: String, message: String) {
        BLog.d(className, message)
    }

    override fun v(className: String, message: String) {
        BLog.v(className, message)
    }

    override fun w(className: String, message: String) {
        BLog.w(className, message)
    }

    override fun e(className: String, message: String) {
        BLog.e(className, message)
    }

    override fun wtf(className: String, message: String) {
        BLog.wtf(className, message)
    }

    override fun d(className: String, message: String, vararg args: Any?) {
        // The placeholders must match args: a placeholder with no argument makes format throw, and
        // that throw escapes the log call, while any '%' that is meant as text must be written
        // "%%".
        BLog.d(className, message.format(*args))
    }

    override fun e(className: String, message: String, vararg args: Any?) {
        BLog.e(className, message.format(*args))
    }

    override fun i(className: String, message: String, vararg args: Any?) {
        BLog.i(className, message.format(*args))
    }

    override fun v(className: String, message: String, vararg args: Any?) {
        BLog.v(className, message.format(*args))
    }

    override fun w(className: String, message: String, vararg args: Any?) {
        BLog.w(className, message.format(*args))
    }

    override fun wtf(className: String, message: String, vararg args: Any?) {
        BLog.wtf(className, message.format(*args))
    }

    override fun e(className: String, message: String, tr: Throwable?) {
        // BLog.e returns Unit, so the let block yields a non-null value and the elvis branch runs
        // only when tr is null; that branch logs the message in chunks, while the Throwable branch
        // logs it unsplit.
        tr?.let {
            BLog.e(className, message, it)
        } ?: BLog.e(className, message)
    }

    override fun w(className: String, message: String, tr: Throwable?) {
        tr?.let {
            BLog.w(className, message, it)
        } ?: BLog.w(className, message)
    }
}
