/*
 * Static logging facade that forwards each call to the single Loggable stored by setLoggable.
 * Until setLoggable runs, loggable is null and every call is silently dropped, so anything logged
 * earlier is lost. @JvmStatic lets Java callers write Logger.d(...) without going through
 * INSTANCE.
 */
package com.samsung.android.bixby.companion.di

object Logger {

    /**
     * Plain field with no synchronization, so install the Loggable early, before other threads
     * log.
     */
    private var loggable: Loggable? = null

    @JvmStatic
    fun d(className: String, message: String) {
        loggable?.d(className, message)
    }

    @JvmStatic
    fun e(className: String, message: String) {
        loggable?.e(className, message)
    }

    @JvmStatic
    fun i(className: String, message: String) {
        loggable?.i(className, message)
    }

    @JvmStatic
    fun v(className: String, message: String) {
        loggable?.v(className, message)
    }

    @JvmStatic
    fun w(className: String, message: String) {
        loggable?.w(className, message)
    }

    @JvmStatic
    fun wtf(className: String, message: String) {
        loggable?.wtf(className, message)
    }

    @JvmStatic
    fun d(className: String, message: String, vararg args: Any?) {
        // The spread operator passes args on as the same vararg list rather than as one nested
        // array element.
        loggable?.d(className, message, *args)
    }

    @JvmStatic
    fun e(className: String, message: String, vararg args: Any?) {
        loggable?.e(className, message, *args)
    }

    @JvmStatic
    fun i(className: String, message: String, vararg args: Any?) {
        loggable?.i(className, message, *args)
    }

    @JvmStatic
    fun v(className: String, message: String, vararg args: Any?) {
        loggable?.v(className, message, *args)
    }

    @JvmStatic
    fun w(className: String, message: String, vararg args: Any?) {
        loggable?.w(className, message, *args)
    }

    @JvmStatic
    fun wtf(className: String, message: String, vararg args: Any?) {
        loggable?.wtf(className, message, *args)
    }

    @JvmStatic
    fun e(className: String, message: String, tr: Throwable?) {
        // tr is passed through unchanged, including null.
        loggable?.e(className, message, tr)
    }

    @JvmStatic
    fun w(className: String, message: String, tr: Throwable?) {
        loggable?.w(className, message, tr)
    }

    @JvmStatic
    fun setLoggable(loggable: Loggable) {
        this.loggable = loggable
    }
}
